package com.zaltarix.cricketwcwc.model;

/**
 * One app of the store list: its position in the list, the store's app id, picture, name,
 * description and link.
 */
public class Store {
	private int id;
	private String appId;
	private String imageLink;
	private String name;
	private String desc;
	private String storelink;

	/**
	 * Every value is kept as given, null included. Nothing here checks that the app id, picture
	 * and link belong to the same app.
	 */
	public Store(int id, String appId, String imageLink, String name, String desc, String storelink) {
		this.id = id;
		this.appId = appId;
		this.imageLink = imageLink;
		this.name = name;
		this.desc = desc;
		this.storelink = storelink;
	}

	public int getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getImageLink() {
		return imageLink;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getStorelink() {
		return storelink;
	}
}
