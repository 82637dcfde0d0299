/*
 * Robolectric tests for the team, squad and venue screens, driven through the Screens helpers,
 * which open a screen from a main-menu button, tap views, follow the started activity and wait for
 * loads. Details screens are checked for their text, image and fixture rows, with the rows read
 * through matches. Fixtures come from the CricketBackend stub, whose recorded requests let a test
 * check the exact call made. Other tests cover back navigation, a fixtures load that finishes
 * while the screen is stopped, and the error shown when the backend is down.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.CricketBackend;

public class TeamsAndVenuesTest extends Screens {

	/**
	 * Opens the team list, taps India and returns the details activity that the tap started.
	 */
	private static TeamDetailsActivity openIndia() throws Exception {
		TeamActivity teams = Screens.open(R.id.btn_teams);
		Screens.tap(teams, R.id.tv_india);
		return Screens.next(teams);
	}

	/** Every fixture row's match text, after the list has loaded. */
	static String[] matches(Activity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.fixtures_list);
		// Rows exist only once the adapter is set, so this polls until then rather than reading an
		// empty list.
		Screens.waitFor(() -> list.getAdapter() != null);
		String[] matches = new String[list.getAdapter().getCount()];
		for (int i = 0; i < matches.length; i++) {
			// A null convertView makes the adapter build each row fresh, so every row is read, not
			// just those on screen.
			View row = list.getAdapter().getView(i, null, list);
			// Joining both texts lets one string be checked for a team name (contains) or a venue
			// (endsWith).
			matches[i] = Screens.text(row, R.id.tv_match) + " / " + Screens.text(row, R.id.tv_match_desc);
		}
		return matches;
	}

	@Test
	public void teamDetailsShowTheTeamAndOnlyItsFixtures() throws Exception {
		TeamDetailsActivity india = openIndia();
		assertEquals("Team India", Screens.text(india, R.id.tv_team_name));
		assertEquals(india.getString(R.string.team_india), Screens.text(india, R.id.tv_team_desc));
		ImageView image = india.findViewById(R.id.imv_team);
		assertEquals(R.drawable.team_india, shadowOf(image.getDrawable()).getCreatedFromResId());
		String[] matches = matches(india);
		assertEquals(3, matches.length);
		for (String match : matches) {
			assertTrue(match, match.contains("India"));
		}
		// The form is recorded through a TreeMap, so keys appear sorted and the unused pool and
		// venue filters show as empty values.
		assertTrue(CricketBackend.requests.contains("/cricket_worldcup_backend/index.php/api_matches/getFixture?{pool=, team=9, venue=}"));
	}

	@Test
	public void squadButtonOpensTheTeamsSquadAndBackRebuildsTheDetails() throws Exception {
		TeamDetailsActivity india = openIndia();
		Screens.tap(india, R.id.btn_squad);
		// Opening the squad finishes the details screen, so back must start a new one, checked
		// below through next(squad).
		assertTrue(india.isFinishing());
		SquadListActivity squad = Screens.next(india);
		assertEquals("Indian Cricket Squad", Screens.text(squad, R.id.tv_squad_title));
		ListView list = squad.findViewById(R.id.squad_list);
		// Row 0 is a header and uses tv_player_name_header; the others, such as row 14, use
		// tv_player_name.
		assertEquals("M S Dhoni", Screens.text(list.getAdapter().getView(0, null, list), R.id.tv_player_name_header));
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("Umesh Yadav", Screens.text(list.getAdapter().getView(14, null, list), R.id.tv_player_name));
		squad.onBackPressed();
		TeamDetailsActivity again = Screens.next(squad);
		assertEquals("Team India", Screens.text(again, R.id.tv_team_name));
		assertEquals(3, matches(again).length);
	}

	@Test
	public void squadsListOpensTheChosenSquadAndBackReturnsToTheList() throws Exception {
		SquadsListActivity squads = Screens.open(R.id.btn_squad);
		ListView list = squads.findViewById(R.id.squads_list);
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("Team Australia", Screens.text(list.getAdapter().getView(0, null, list), R.id.tv_squad_name));
		// Clicks position 0 with no row view, which is enough to fire the list's item click.
		list.performItemClick(null, 0, 0);
		SquadListActivity squad = Screens.next(squads);
		assertEquals("Australian Cricket Squad", Screens.text(squad, R.id.tv_squad_title));
		ListView players = squad.findViewById(R.id.squad_list);
		assertEquals("Steve Smith", Screens.text(players.getAdapter().getView(0, null, players), R.id.tv_player_name_header));
		Screens.assertBack(squad, SquadsListActivity.class);
	}

	@Test
	public void venueDetailsShowTheVenueAndItsFixtures() throws Exception {
		VenueActivity venues = Screens.open(R.id.btn_venue);
		Screens.tap(venues, R.id.tv_melbourne);
		VenueDetailsActivity melbourne = Screens.next(venues);
		assertEquals("Melbourne Cricket Ground", Screens.text(melbourne, R.id.tv_venue_name));
		assertEquals("100,024", Screens.text(melbourne, R.id.tv_capacity));
		assertEquals("Brunton Ave, East Melbourne VIC 8002", Screens.text(melbourne, R.id.tv_address));
		assertEquals(melbourne.getString(R.string.venue_melbourne), Screens.text(melbourne, R.id.tv_venue_desc));
		String[] matches = matches(melbourne);
		assertEquals(3, matches.length);
		for (String match : matches) {
			assertTrue(match, match.endsWith("Melbourne Cricket Ground,Melbourne."));
		}
	}

	@Test
	public void venueFixturesThatLoadWhileTheScreenIsHiddenShowOnReturn() throws Exception {
		VenueActivity venues = Screens.open(R.id.btn_venue);
		Screens.tap(venues, R.id.tv_melbourne);
		// Building the activity from the started intent gives the test its controller, so it can
		// stop and restart the screen itself.
		ActivityController<VenueDetailsActivity> screen = Robolectric.buildActivity(VenueDetailsActivity.class, shadowOf(venues).getNextStartedActivity()).setup();
		// The system hides a stopped screen's window; Robolectric's stop leaves that to the test.
		screen.pause().stop().get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
		// Waiting until no load is pending means the fixtures arrive while the screen is stopped
		// and hidden.
		Screens.waitFor(() -> Screens.loading() == 0);
		VenueDetailsActivity melbourne = screen.restart().resume().visible().get();
		// After restart the hidden-time result must be shown: spinner gone and list visible.
		assertEquals(View.GONE, melbourne.findViewById(R.id.progressBar).getVisibility());
		assertEquals(View.VISIBLE, melbourne.findViewById(R.id.fixtures_list).getVisibility());
	}

	@Test
	public void detailsScreensReportAFailedFixturesLoad() throws Exception {
		// Takes the backend down before either screen opens, so both fixture loads fail.
		Screens.backendDown();
		Screens.assertLoadError(openIndia(), "Error loading Fixtures");
		VenueActivity venues = Screens.open(R.id.btn_venue);
		Screens.tap(venues, R.id.tv_perth);
		Screens.assertLoadError(Screens.next(venues), "Error loading Fixtures");
	}

	@Test
	public void backStartsTheScreenTheCodeNames() throws Exception {
		TeamDetailsActivity india = openIndia();
		Screens.assertBack(india, TeamActivity.class);
		Screens.assertBack(Screens.open(R.id.btn_teams), MainActivity.class);
		Screens.assertBack(Screens.open(R.id.btn_squad), MainActivity.class);
		VenueActivity venues = Screens.open(R.id.btn_venue);
		Screens.tap(venues, R.id.tv_sydney);
		Screens.assertBack(Screens.next(venues), VenueActivity.class);
		Screens.assertBack(venues, MainActivity.class);
	}
}
