/*
 * Checks the standings and champions screens. Standings load two pool tables and an expandable
 * list of nine stat groups; helpers flatten a table row into cells joined by "|" and a list child
 * into its five fields. The champions table must be complete as soon as the screen is set up, and
 * back from either screen returns to MainActivity.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;

public class StandingsAndChampionsTest extends Screens {

	/** The row's cells joined by "|". */
	private static String row(TableLayout table, int index) {
		// Every row must be a ViewGroup whose children are all TextViews.
		ViewGroup row = (ViewGroup) table.getChildAt(index);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}

	private static String child(ExpandableListView list, int group, int child) {
		// No recycled view is passed, so each call inflates a fresh row.
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		// Label and value are joined with no separator because the label already ends in ": ",
		// giving "Runs : 547".
		return Screens.text(row, R.id.tv_player_name) + "|" + Screens.text(row, R.id.tv_player_team) + "|"
				+ Screens.text(row, R.id.tv_player_matches) + "|" + Screens.text(row, R.id.tv_player_spec_label)
				+ Screens.text(row, R.id.tv_player_spec);
	}

	@Test
	public void standingsFillBothPoolsAndTheNineStatGroups() throws Exception {
		StandingActivity standings = Screens.open(R.id.btn_standing);
		TableLayout poolA = standings.findViewById(R.id.table_layout1);
		TableLayout poolB = standings.findViewById(R.id.table_layout2);
		ExpandableListView list = standings.findViewById(R.id.expandablelistview);
		// Both parts fill from the same load, so the test waits for the pool rows and the adapter
		// together.
		Screens.waitFor(() -> poolA.getChildCount() > 0 && list.getExpandableListAdapter() != null);
		// Seven rows per pool with no header: row 0 is already first place.
		assertEquals(7, poolA.getChildCount());
		assertEquals("1|New Zealand|6|6|0|0|12|2.56", row(poolA, 0));
		assertEquals(7, poolB.getChildCount());
		assertEquals("7|UAE|6|0|6|0|0|-2.03", row(poolB, 6));

		ExpandableListAdapter groups = list.getExpandableListAdapter();
		assertEquals(9, groups.getGroupCount());
		assertEquals("Most Runs", groups.getGroup(0));
		assertEquals("Most Catches", groups.getGroup(8));
		list.expandGroup(0);
		assertEquals(3, groups.getChildrenCount(0));
		// Group 0 has three players, and the first is the top run scorer.
		assertEquals("Martin Guptill|New Zealand|9|Runs : 547", child(list, 0, 0));
		assertEquals("Most Fifties", groups.getGroup(3));
		assertEquals("Steve Smith|Australia|8|Fifties : 4", child(list, 3, 0));
		assertEquals("Tim Southee|New Zealand|9|Best Bowling : 7/33", child(list, 7, 0));
	}

	@Test
	public void failedLoadIsReported() throws Exception {
		Screens.backendDown();
		Screens.assertLoadError(Screens.open(R.id.btn_standing), "Error loading Points");
	}

	@Test
	public void championsShowTheTenPastFinals() throws Exception {
		// No wait here: the table has all its rows by the time setup returns.
		TableLayout table = Screens.open(R.id.btn_champions).findViewById(R.id.table_layout);
		assertEquals(10, table.getChildCount());
		assertEquals("1975|West Indies|Australia|England", row(table, 0));
		// Rows run in year order, 1975 at row 0 to 2011 at row 9.
		assertEquals("2011|India|Sri Lanka|India, Bangladesh & Sri Lanka", row(table, 9));
	}

	@Test
	public void backStartsMainActivity() throws Exception {
		Screens.assertBack(Screens.open(R.id.btn_standing), MainActivity.class);
		Screens.assertBack(Screens.open(R.id.btn_champions), MainActivity.class);
	}
}
