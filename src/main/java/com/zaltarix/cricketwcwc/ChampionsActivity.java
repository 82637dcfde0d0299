/*
 * Shows a fixed table of past World Cup finals, one row per tournament with its winner, runner-up
 * and hosts, under the header, menu and standard banner that BaseActivity provides. The table is
 * built in code from an in-memory array after the layout is set. When the screen is destroyed, it
 * detaches the background drawables from the whole view tree and then requests garbage collection.
 */
package com.zaltarix.cricketwcwc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class ChampionsActivity extends BaseActivity {

	private TableLayout table_layout;
	/**
	 * Each inner array holds year, champion, runner-up and host(s) in that order, and createTable
	 * prints them left to right.
	 */
	private String champs[][] = {
			{ "1975", "West Indies", "Australia", "England" },
			{ "1979", "West Indies", "England", "England" },
			{ "1983", "India", "West Indies", "England" },
			{ "1987", "Australia", "England", "India & Pakistan" },
			{ "1992", "Pakistan", "England", "Australia & New Zealand" },
			{ "1996", "Sri Lanka", "Australia", "India,Pakistan & Sri Lanka" },
			{ "1999", "Australia", "Pakistan", "England" },
			{ "2003", "Australia", "India", "South Africa,Kenya & Zimbabwe" },
			{ "2007", "Australia", "Sri Lanka", "West Indies" },
			{ "2011", "India", "Sri Lanka", "India, Bangladesh & Sri Lanka" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate because BaseActivity looks up the header
		// stub inside it.
		setContentView(R.layout.activity_champions);
		super.onCreate(savedInstanceState);
		
		setAd(AdSize.BANNER);

		table_layout = (TableLayout) findViewById(R.id.table_layout);
		createTable();
	}

	private void createTable() {

		// Params for the row
		TableLayout.LayoutParams rowParams;
		// One params object is shared by every row and gives each a 5-pixel bottom margin.
		rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(0, 0, 0, 5);
		// The bounds 10 and 4 are written out rather than read from champs, so adding a year needs
		// the row bound raised as well, or the new row is not drawn.
		for (int row = 0; row < 10; row++) {
			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(getResources().getColor(R.color.cricket_gray));
			tableRow.setPadding(0, 3, 0, 3);
			tableRow.setLayoutParams(rowParams);
			for (int col = 0; col < 4; col++) {
					TextView tv = new TextView(this);
					tv.setGravity(Gravity.LEFT);
					tableRow.setPadding(12, 0, 0, 0);
					tv.setText(champs[row][col]);
					tableRow.addView(tv);
			}
			table_layout.addView(tableRow);
		}
	}
	@Override
	public void onBackPressed() {
		// Back opens MainActivity instead of just closing, because screens reached from the menu
		// finished the one before them.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// RootView must be the layout's top view id; any exception during unbinding is logged
			// and ignored so that destruction still completes.
			unbindDrawables(findViewById(R.id.RootView));
		} catch (Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}

	/**
	 * Walks the tree depth first, clearing each background's callback so drawables stop referring
	 * to their views, then empties every ViewGroup except AdapterViews, which throw on
	 * removeAllViews.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
		}
	}
}
