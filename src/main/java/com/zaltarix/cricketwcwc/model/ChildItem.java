package com.zaltarix.cricketwcwc.model;

/**
 * One player row of a standings group: player, team, matches, and the group's label and value
 * (for example "Runs : " and "547").
 */
public class ChildItem {
	private String player;
	private String team;
	private String matches;
	private String label;
	private String value;

	/**
	 * Each string is shown as given. The label carries its own separator: "Runs : " and "547" show
	 * as "Runs : 547".
	 */
	public ChildItem(String image, String player, String team, String matches, String label, String value) {
		this.player = player;
		this.team = team;
		this.matches = matches;
		this.label = label;
		this.value = value;
	}

	public String getPlayer() {
		return player;
	}

	public String getTeam() {
		return team;
	}

	public String getMatches() {
		return matches;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
