/*
 * Checks the fixtures screen against the stub backend: the team, venue and pool spinners each
 * start a getFixture request, whose query the backend records. A load counts as done when a new
 * recorded request with the GET_FIXTURE prefix appears and then the list is visible, has an
 * adapter and no request is pending. The tests also cover a row's ticket and venue links, an
 * offline tap, a failed load and the back button.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zaltarix.cricketwcwc.data.Cricket2015Commons;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.CricketBackend;

public class FixturesTest extends Screens {
	private static final String GET_FIXTURE = "/cricket_worldcup_backend/index.php/api_matches/getFixture?";

	/** Selects an item; the selection starts a load, and this waits for it. */
	private static void select(FixturesActivity fixtures, int spinner, int position) throws InterruptedException {
		// The count is taken before the selection changes, so the request it starts shows up as a
		// rise in the count.
		long before = loads();
		((Spinner) fixtures.findViewById(spinner)).setSelection(position);
		Screens.waitFor(() -> loads() > before);
		loaded(fixtures);
	}

	private static long loads() {
		// Holds the list's lock while streaming, so no addition made under the same lock can
		// interleave with the count.
		synchronized (CricketBackend.requests) {
			return CricketBackend.requests.stream().filter(request -> request.startsWith(GET_FIXTURE)).count();
		}
	}

	private static ListView loaded(FixturesActivity fixtures) throws InterruptedException {
		ListView list = fixtures.findViewById(R.id.fixtures_list);
		// All three must hold together: no pending request, the list shown and an adapter in
		// place.
		Screens.waitFor(() -> Screens.loading() == 0 && list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		return list;
	}

	@Test
	public void filtersListTheMatchingFixturesAndRowsLinkToVenueAndTickets() throws Exception {
		FixturesActivity fixtures = Screens.open(R.id.btn_fixture);
		// Position 0 of each spinner is the unfiltered choice, so the first load sends all three
		// filters empty and gets all 22 fixtures.
		assertEquals("Team", ((Spinner) fixtures.findViewById(R.id.spinner_team)).getSelectedItem().toString());
		assertEquals(22, loaded(fixtures).getAdapter().getCount());
		// The recorded query shows an unset filter as an empty value, here "{pool=, team=,
		// venue=}".
		assertTrue(CricketBackend.requests.contains(GET_FIXTURE + "{pool=, team=, venue=}"));

		// Selecting team position 9 sends team=9 with the other two still empty.
		select(fixtures, R.id.spinner_team, 9);
		assertTrue(CricketBackend.requests.contains(GET_FIXTURE + "{pool=, team=9, venue=}"));
		assertEquals(3, TeamsAndVenuesTest.matches(fixtures).length);
		select(fixtures, R.id.spinner_venue, 7);
		select(fixtures, R.id.spinner_pool, 2);
		// Team 9, venue 7 and pool 2 together match no fixture.
		assertEquals(0, loaded(fixtures).getAdapter().getCount());
		select(fixtures, R.id.spinner_team, 0);
		// Putting the team back to position 0 clears only that filter; pool 2 and venue 7 stay and
		// leave one match.
		assertTrue(CricketBackend.requests.contains(GET_FIXTURE + "{pool=2, team=, venue=7}"));

		ListView list = loaded(fixtures);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Match 19", Screens.text(row, R.id.tv_match_no));
		assertEquals("South Africa v West Indies", Screens.text(row, R.id.tv_match));
		assertEquals("Match 19,Pool B,Sydney Cricket Ground,Sydney.", Screens.text(row, R.id.tv_match_desc));
		assertEquals("27 Feb 2015", Screens.text(row, R.id.tv_match_date));
		assertEquals(R.drawable.southafrica, shadowOf(((ImageView) row.findViewById(R.id.imv_team1_logo)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.westindies, shadowOf(((ImageView) row.findViewById(R.id.imv_team2_logo)).getDrawable()).getCreatedFromResId());

		row.findViewById(R.id.tv_getticket).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The ticket tap only shows the dialog; the ticket link is opened once the dialog is
		// closed and the main looper has run.
		assertEquals(null, shadowOf(fixtures).getNextStartedActivity());
		dialog.findViewById(R.id.close).performClick();
		Screens.idle();
		Intent tickets = shadowOf(fixtures).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tickets.getAction());
		assertEquals(Uri.parse(Cricket2015Commons.getticketslink), tickets.getData());

		// A venue tap finishes the fixtures screen and starts the venue's details screen.
		row.findViewById(R.id.tv_venue).performClick();
		assertTrue(fixtures.isFinishing());
		VenueDetailsActivity sydney = Screens.next(fixtures);
		assertEquals("Sydney Cricket Ground", Screens.text(sydney, R.id.tv_venue_name));
	}

	@Test
	public void tapOnAFixtureWhileOfflineShowsTheDialog() throws Exception {
		FixturesActivity fixtures = Screens.open(R.id.btn_fixture);
		ListView list = loaded(fixtures);
		// The connection is dropped after the list has loaded, so only the row tap meets it
		// offline.
		Screens.offline();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Screens.assertOfflineDialog();
	}

	@Test
	public void failedLoadIsReported() throws Exception {
		// The backend goes down before the screen opens, so its first load gets the 503 answer.
		Screens.backendDown();
		Screens.assertLoadError(Screens.open(R.id.btn_fixture), "Error loading Fixtures");
	}

	@Test
	public void backStartsMainActivity() throws Exception {
		Screens.assertBack(Screens.open(R.id.btn_fixture), MainActivity.class);
	}
}
