/*
 * Supplies the fixed choices for three filter spinners: team, pool and venue. In every array,
 * entry 0 is a label naming the filter, and each item's number equals its array position, so a
 * selected position and its item number match.
 */
package com.zaltarix.cricketwcwc.data;

import com.zaltarix.cricketwcwc.model.SpinnerDataItem;

public class SpinnerData {
	/**
	 * Fifteen entries: the "Team" label followed by fourteen teams numbered 1 to 14.
	 */
	public static SpinnerDataItem sp_team_data[] = { new SpinnerDataItem(0,"Team"),
		new SpinnerDataItem(1,"England"), new SpinnerDataItem(2,"Australia"), new SpinnerDataItem(3,"SriLanka"), 
		new SpinnerDataItem(4,"Bangladesh"), new SpinnerDataItem(5,"NewZealand"), new SpinnerDataItem(6,"Afganisthan"), 
		new SpinnerDataItem(7,"Scotland"), new SpinnerDataItem(8,"South Africa"), new SpinnerDataItem(9,"India"),
		new SpinnerDataItem(10,"Pakistan") ,new SpinnerDataItem(11,"West Indies"), new SpinnerDataItem(12,"Zimbabwe"),
		new SpinnerDataItem(13,"Ireland"), new SpinnerDataItem(14,"UAE")};
	/**
	 * Three entries: the "Pool" label, then pools A and B as 1 and 2.
	 */
	public static SpinnerDataItem sp_pool_data[] = { new SpinnerDataItem(0,"Pool"),
		new SpinnerDataItem(1,"POOL A"), new SpinnerDataItem(2,"POOL B")};
	/**
	 * Fifteen entries: the "Venue" label followed by fourteen cities numbered 1 to 14.
	 */
	public static SpinnerDataItem sp_venue_data[] = { new SpinnerDataItem(0,"Venue"),
		new SpinnerDataItem(1,"Adelaide"), new SpinnerDataItem(2,"Brisbane"), new SpinnerDataItem(3,"Canberra"), new SpinnerDataItem(4,"Hobart"),
		new SpinnerDataItem(5,"Melbourne"), new SpinnerDataItem(6,"Perth"), new SpinnerDataItem(7,"Sydney"),
		new SpinnerDataItem(8,"Auckland"), new SpinnerDataItem(9,"Wellington"), new SpinnerDataItem(10,"Hamilton"),
		new SpinnerDataItem(11,"Napier"), new SpinnerDataItem(12,"Nelson"), new SpinnerDataItem(13,"Dunedin"), new SpinnerDataItem(14,"Christchurch")};
}
