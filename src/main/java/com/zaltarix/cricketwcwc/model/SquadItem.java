package com.zaltarix.cricketwcwc.model;

/**
 * One player of a roster. The rosters leave the last two arguments empty and nothing reads them.
 */
public class SquadItem {
	private int id;
	private String name;

	/**
	 * Only id and name are stored. The role and image arguments are not kept.
	 */
	public SquadItem(int id, String name, String role, String image) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
