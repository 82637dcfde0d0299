/*
 * Holds the app's shared addresses and ad ids as public static strings: six backend endpoint URLs
 * built on one common base path, two external web links, and two ad unit ids. The fields are not
 * final, so any code can reassign them at run time.
 */
package com.zaltarix.cricketwcwc.data;

public class Cricket2015Commons {
	public static String getFixturesApi = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_matches/getFixture";
	public static String getResultsApi = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_matches/getResults";
	public static String getPointsApi = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_pointstable/getPointsTable";
	/**
	 * The only endpoint ending in a slash, so a path segment can be appended directly.
	 */
	public static String getMatchSummaryApi  = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_matches/getMatchSummary/";
	public static String getGalleryApi  = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_gallery/getGallery";
	public static String getStandingsApi   = "http://backend.example/cricket_worldcup_backend/index.php"
			+ "/api_standings/getStandings";
	
	public static String liveScoreLink	   = "https://m.yahoo.com/w/cricket/scores?.ts=1423136849&.intl=US&.lang=en";
	/**
	 * Read by the fixture adapter when a ticket link is tapped, for every match.
	 */
	public static String getticketslink	   = "http://tickets.cricketworldcup.com/fixtures/default.aspx";
	public static String bannerId  = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialId   = "YOUR_INTERSTITIAL_AD_UNIT_ID";

}
