/*
 * Checks the results list and a match's summary. summary() opens the list, taps a row, follows the
 * intent it sends and waits until the summary's progress bar is gone; cells() then flattens each
 * score table into one string per row. The tests cover a filled match, innings with blank rows, an
 * unknown match id, an offline tap and the back path from summary to list to start.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResultsTest extends Screens {

	private static ListView openList(ResultsListActivity results) throws InterruptedException {
		ListView list = results.findViewById(R.id.lv_results);
		Screens.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * The tapped list screen must finish before the summary built from its intent is returned.
	 */
	private static ResultActivity summary(int position) throws Exception {
		ResultsListActivity results = Screens.open(R.id.btn_result);
		// The tap handler gets no view; only the position chooses the match.
		openList(results).performItemClick(null, position, 0);
		assertTrue(results.isFinishing());
		ResultActivity summary = Screens.next(results);
		Screens.waitFor(() -> summary.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		return summary;
	}

	/** The table's cells, row by row, each row's cells joined by "|". */
	private static String[] cells(ResultActivity summary, int table) {
		TableLayout layout = summary.findViewById(table);
		String[] rows = new String[layout.getChildCount()];
		for (int i = 0; i < rows.length; i++) {
			TableRow row = (TableRow) layout.getChildAt(i);
			// Every row, headers included, must have exactly six cells.
			assertEquals(6, row.getChildCount());
			StringBuilder text = new StringBuilder();
			for (int j = 0; j < 6; j++) {
				// The first cell has no leading separator, giving for example "Aaron
				// Finch|135|128|3|12|105.46".
				text.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
			}
			rows[i] = text.toString();
		}
		return rows;
	}

	@Test
	public void resultsListTheMatchesAndATapShowsItsSummary() throws Exception {
		ListView list = openList(Screens.open(R.id.btn_result));
		// Four results; position 1 is Australia v England.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Australia v England", Screens.text(row, R.id.tv_match_name));
		assertEquals("Australia won by 111 runs", Screens.text(row, R.id.tv_match_desc));
		assertEquals(R.drawable.australia, shadowOf(((ImageView) row.findViewById(R.id.imv_team1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.england, shadowOf(((ImageView) row.findViewById(R.id.imv_team2)).getDrawable()).getCreatedFromResId());

		ResultActivity summary = summary(1);
		assertEquals("Australia", Screens.text(summary, R.id.tv_team1));
		assertEquals("342/9 (50 ov)", Screens.text(summary, R.id.tv_score1));
		assertEquals("England", Screens.text(summary, R.id.tv_team2));
		assertEquals("231 (41.5 ov)", Screens.text(summary, R.id.tv_score2));
		assertEquals("Australia won by 111 runs", Screens.text(summary, R.id.tv_match_summary));
		String[] first = cells(summary, R.id.table_layout1);
		// Six rows in the first table: batting header at 0, batters at 1 and 2, bowling header at
		// 3, bowlers at 4 and 5.
		assertEquals(6, first.length);
		assertEquals("Name|Runs|Balls|6's|4's|Strike Rate", first[0]);
		assertEquals("Aaron Finch|135|128|3|12|105.46", first[1]);
		assertEquals("Name|Overs|Mdns|Runs|Wickets|Eco", first[3]);
		assertEquals("Stuart Broad|10|0|67|2|6.70", first[5]);
		assertEquals("James Taylor|98|90|1|12|108.88", cells(summary, R.id.table_layout2)[1]);
	}

	@Test
	public void inningsWithFewerThanTwoEntriesLeaveBlankCells() throws Exception {
		ResultActivity summary = summary(3);
		String[] first = cells(summary, R.id.table_layout1);
		assertEquals("Matt Machan|56|78|2|4|71.79", first[1]);
		// Six empty cells joined by five separators give "|||||": this innings fills only one
		// batting row.
		assertEquals("|||||", first[2]);
		String[] second = cells(summary, R.id.table_layout2);
		assertEquals("Josh Davey|7|0|40|3|5.71", second[4]);
		// In the second table the second bowling row stays blank in the same way.
		assertEquals("|||||", second[5]);
	}

	@Test
	public void unknownMatchIsReported() throws Exception {
		// The summary is built directly here, so MainActivity is launched first, as open() does in
		// the other tests, to run its one-time ImageLoader set-up.
		Screens.launch();
		// Match id 99 is not in the backend's data, so the summary load fails.
		Intent intent = new Intent().putExtra("matchid", "99");
		intent.setClassName("com.zaltarix.cricketwcwc", ResultActivity.class.getName());
		Screens.assertLoadError(Robolectric.buildActivity(ResultActivity.class, intent).setup().get(), "Error loading Summary");
	}

	@Test
	public void tapWhileOfflineKeepsTheListAndShowsTheDialog() throws Exception {
		ResultsListActivity results = Screens.open(R.id.btn_result);
		ListView list = openList(results);
		Screens.offline();
		list.performItemClick(null, 0, 0);
		// An offline tap leaves the list open instead of finishing it.
		assertTrue(!results.isFinishing());
		Screens.assertOfflineDialog();
	}

	@Test
	public void backGoesFromTheSummaryToTheListAndFromTheListToMainActivity() throws Exception {
		// Back from a summary returns to the results list, not to the start screen.
		Screens.assertBack(summary(0), ResultsListActivity.class);
		Screens.assertBack(Screens.open(R.id.btn_result), MainActivity.class);
	}
}
