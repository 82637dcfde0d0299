package com.zaltarix.cricketwcwc.model;

/**
 * One choice of a fixtures filter spinner. The spinner shows toString(), so it returns the name.
 */
public class SpinnerDataItem {
	/**
	 * Callers read the id back through getId. The spinner sees only the name.
	 */
	private int id;
	private String name;

	public SpinnerDataItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return name;
	}
}
