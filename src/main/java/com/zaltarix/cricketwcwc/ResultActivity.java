/*
 * Shows the detailed summary of one match. onCreate binds the views and calls getSummary, which
 * asynchronously fetches a JSON object for the match id passed in the launching intent. On success
 * the callback fills the team names, scores and description from innings_1 and innings_2, then
 * hands each innings to populateSummary, which builds a six-row table in its own TableLayout. On
 * failure a toast and the custom dialog from alert are shown instead. On destroy, the view tree
 * under RootView is walked to detach drawable callbacks and drop child views.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResultActivity extends BaseActivity{
	private ImageLoader imgloader;
	private TextView tv_team1;
	private TextView tv_team2;
	private TextView tv_score1;
	private TextView tv_score2;
	private TextView tv_match_summary;
	private TableLayout table_layout1;
	private TableLayout table_layout2;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the layout already exists when the
		// base class's onCreate runs; the ad is set up only after that.
		setContentView(R.layout.activity_result);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		tv_team1=(TextView) findViewById(R.id.tv_team1);
		tv_team2=(TextView) findViewById(R.id.tv_team2);
		tv_score1=(TextView) findViewById(R.id.tv_score1);
		tv_score2=(TextView) findViewById(R.id.tv_score2);
		table_layout1=(TableLayout) findViewById(R.id.table_layout1);
		table_layout2=(TableLayout) findViewById(R.id.table_layout2);
		tv_match_summary=(TextView) findViewById(R.id.tv_match_summary);
		getSummary();
	}

	/**
	 * The request URL is the summary endpoint with the "matchid" intent extra appended; if the
	 * extra is absent, getStringExtra gives null and string concatenation appends the text "null".
	 * Ion calls the callback later, so onCreate returns before any data arrives.
	 */
	private void getSummary(){
		Ion
		.with(getApplicationContext())
		.load(Cricket2015Commons.getMatchSummaryApi+getIntent().getStringExtra("matchid"))
		.asJsonObject()
		.setCallback(new FutureCallback<JsonObject>() {
			@Override
			public void onCompleted(Exception e, JsonObject result) {
				// Exactly one branch runs per completion, and both hide the progress bar first, so
				// the spinner stops whether the request failed or succeeded.
				if(e!=null){
					if(progressBar.getVisibility() == View.VISIBLE)
					{
						progressBar.setVisibility(View.GONE);
					}

					// A failed request shows a short toast plus the custom dialog, and the dialog
					// always reports a missing connection whatever the exception was.
					Toast.makeText(ResultActivity.this, "Error loading Summary", Toast.LENGTH_SHORT).show();
					alert("No Internet Connection");
				}else{
					if(progressBar.getVisibility() == View.VISIBLE)
					{
						progressBar.setVisibility(View.GONE);
					}
					// With no exception but a null result, only the progress bar is hidden and
					// every text view and table stays empty.
					if(result!=null)
					{
						// innings_1 feeds the first team name and score and innings_2 the second;
						// each name comes from batting_team.team inside its innings, and each
						// innings then gets its own table below.
						tv_team1.setText(result.get("innings_1").getAsJsonObject().get("batting_team").getAsJsonObject().get("team").getAsString());
						tv_team2.setText(result.get("innings_2").getAsJsonObject().get("batting_team").getAsJsonObject().get("team").getAsString());
						tv_score1.setText(result.get("innings_1").getAsJsonObject().get("score").getAsString());
						tv_score2.setText(result.get("innings_2").getAsJsonObject().get("score").getAsString());
						tv_match_summary.setText(result.get("description").getAsString());
						populateSummary(result.get("innings_1").getAsJsonObject(), table_layout1);
						populateSummary(result.get("innings_2").getAsJsonObject(), table_layout2);

					}



				}
			}
		});
	}

	/**
	 * Passes one innings object straight to createTable; the innings object must hold
	 * batting_summary and bowling_summary arrays.
	 */
	private void populateSummary(JsonObject result, TableLayout table_layout)
	{
		createTable(result, table_layout);
	}

	/**
	 * Appends six rows of six cells to the given table, so calling it twice on the same layout
	 * would append a second set of rows. A null innings adds nothing.
	 */
	private void createTable(JsonObject result, TableLayout table_layout) {
		if (result != null) {
			LayoutParams tableRowParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tableRowParams.setMargins(0, 0, 0, 5);
			// Row layout: 0 is the batting header, 1 and 2 are the first two batting_summary
			// entries, 3 is the bowling header, 4 and 5 are the first two bowling_summary entries.
			for (int i = 0; i < 6; i++) {
				final TableRow tableRow = new TableRow(this);
				// Header rows use the dark gray background, a fixed height of 30 and one pixel of
				// vertical padding; data rows use the lighter gray, wrap their content, get three
				// pixels of padding and share one params object with a 5 pixel bottom margin.
				if (i == 0 || i == 3) {
					LayoutParams headerRowParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT, 30);
					headerRowParams.setMargins(0, 0, 0, 5);
					tableRow.setBackgroundColor(getResources().getColor(
							R.color.cricket_darkgray));
					tableRow.setPadding(0, 1, 0, 1);
					tableRow.setLayoutParams(headerRowParams);
				} else {
					tableRow.setBackgroundColor(getResources().getColor(
							R.color.cricket_gray));
					tableRow.setPadding(0, 3, 0, 3);
					tableRow.setLayoutParams(tableRowParams);
				}
				// Every cell starts centred; column 0 in every row is switched to left-aligned and
				// vertically centred so names line up on the left, and all filled cells get 10
				// pixels of horizontal padding.
				for (int j = 0; j < 6; j++) {
					final TextView textView = new TextView(this);
					String value;
					textView.setGravity(Gravity.CENTER);
					if (i == 0) {
						switch (j) {

						case 0:
							value = "Name";
							textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 1:
							value = "Runs";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 2:
							value = "Balls";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;
						case 3:
							value = "6's";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 4:
							value = "4's";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;
						case 5:
							value = "Strike Rate";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						default:
							break;
						}
					} else if (i == 3) {
						switch (j) {
						case 0:
							value = "Name";
							textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 1:
							value = "Overs";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 2:
							value = "Mdns";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;
						case 3:
							value = "Runs";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						case 4:
							value = "Wickets";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;
						case 5:
							value = "Eco";
							textView.setGravity(Gravity.CENTER);
							textView.setPadding(10, 0, 10, 0);
							textView.setText(value);
							break;

						default:
							break;
						}
					} else if (i == 1 || i == 2) {
						// Row 1 takes array index 0 and row 2 index 1, each only if the array is
						// long enough. For example, a batting_summary of size 1 fills row 1 and
						// leaves batSumObj null for row 2, which then shows six blank cells.
						JsonObject batSumObj = null;
						if (i == 1 ) {
							if (result.get("batting_summary")
									.getAsJsonArray().size() > 0) {
								batSumObj = result
										.get("batting_summary").getAsJsonArray()
										.get(0).getAsJsonObject();
							}
						} else if (i == 2) {
							if (result.get("batting_summary")
									.getAsJsonArray().size() > 1) {
								batSumObj = result
										.get("batting_summary").getAsJsonArray()
										.get(1).getAsJsonObject();
							}
						}
						if (batSumObj != null) {
							switch (j) {
							case 0:
								value = batSumObj.get("batsman").getAsString();
								textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							case 1:
								value = batSumObj.get("runs").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							case 2:
								value = batSumObj.get("balls").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 3:
								value = batSumObj.get("sixes").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							case 4:
								value = batSumObj.get("fours").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 5:
								value = batSumObj.get("strike_rate").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							default:
								break;
							}
						}
					} else if (i == 4 || i == 5) {
						// Same indexing as the batting rows: row 4 reads bowling_summary index 0
						// and row 5 index 1, with an empty row when the array is too short.
						JsonObject bowlSumObj = null;
						if (i == 4) {
							if (result.get("bowling_summary")
									.getAsJsonArray().size() >  0) {
								bowlSumObj = result
										.get("bowling_summary").getAsJsonArray()
										.get(0).getAsJsonObject();
							}
						} else if (i == 5) {
							if (result.get("bowling_summary")
									.getAsJsonArray().size() > 1) {
								bowlSumObj = result
										.get("bowling_summary").getAsJsonArray()
										.get(1).getAsJsonObject();
							}
						}
						if (bowlSumObj != null) {
							switch (j) {
							case 0:
								value = bowlSumObj.get("bowler").getAsString();
								textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 1:
								value = bowlSumObj.get("overs").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 2:
								value = bowlSumObj.get("maiden").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 3:
								value = bowlSumObj.get("runs").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							case 4:
								value = bowlSumObj.get("wickets").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;
							case 5:
								value = bowlSumObj.get("economy").getAsString();
								textView.setGravity(Gravity.CENTER);
								textView.setPadding(10, 0, 10, 0);
								textView.setText(value);
								break;

							default:
								break;
							}
						}
					}
					// Each cell is added even when no data was found, so every row always has six
					// TextViews.
					tableRow.addView(textView);
				}
				table_layout.addView(tableRow);
			}
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(),ResultsListActivity.class));
		finish();
		super.onBackPressed();
	}
	/**
	 * Shows a one-button dialog from the custom layout whose button only dismisses it. Any
	 * exception while building or showing the dialog is logged and swallowed, so a failure here
	 * never reaches the network callback that called it.
	 */
	void alert(String message) {
		try {
			final Dialog dlg = new Dialog(ResultActivity.this,
					R.style.Theme_CustomDialog);
			dlg.setContentView(R.layout.cust_dialog_layout);
			TextView alert_message = (TextView) dlg
					.findViewById(R.id.alert_message);
			Button ok_dialog = (Button) dlg.findViewById(R.id.ok_dailog);
			alert_message.setText(message);
			ok_dialog.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
			Log.e("Summary", "Showing alert dialog: " + message);
			dlg.show();
		} catch (Exception e) {
			Log.e("Summary alert excep", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		// Runs after the base teardown; an exception from the view walk, such as RootView not
		// being found, is logged and does not stop the garbage collection request that follows.
		super.onDestroy();
		try {
			unbindDrawables(findViewById(R.id.RootView));
		} catch (Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}

	/**
	 * Depth first: each view's background drawable loses its callback, children are visited while
	 * still attached, and only then is the group emptied.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			// AdapterView throws on removeAllViews, so its children are detached from their
			// drawables but left in place.
			if (!(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
		}

	}
}
