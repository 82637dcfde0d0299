package com.zaltarix.cricketwcwc.model;

/**
 * One team of the squads list: the tag that picks its roster, its image resource and its name.
 */
public class SquadsItem {
	private int id;
	private String tag;
	private int imageid;
	private String name;

	/**
	 * The values are kept as given. Nothing here checks that the tag matches a roster or that
	 * imageid is a real resource.
	 */
	public SquadsItem(int id, String tag, int imageid, String name) {
		this.id = id;
		this.tag = tag;
		this.imageid = imageid;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public int getImageid() {
		return imageid;
	}

	public String getName() {
		return name;
	}
}
