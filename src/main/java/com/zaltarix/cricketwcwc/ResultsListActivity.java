/*
 * Lists match results and opens the chosen one. onCreate binds the list, starts the asynchronous
 * fetch in getResults and installs the click handler; the fetched JSON array reaches the list
 * through populateResults and showResultsList, which wrap it in a ResultsAdapter sharing the
 * ImageLoader instance. A click checks connectivity, then starts ResultActivity with the item's id
 * and finishes this screen. On destroy the view tree is cleaned up the same way as in the detail
 * screen.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.adapter.ResultsAdapter;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResultsListActivity extends BaseActivity{
	private ImageLoader imgloader;
	private ListView listviewresults;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_result_list);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		imgloader=ImageLoader.getInstance();
		listviewresults=(ListView) findViewById(R.id.lv_results);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		listviewresults.setScrollingCacheEnabled(false);
		listviewresults.setAnimationCacheEnabled(false);
		listviewresults.setSmoothScrollbarEnabled(true);
		getResults();
		listviewresults.setOnItemClickListener(new OnItemClickListener() {

			// The adapter's getItem must return a JsonObject with an "id" field, since the cast
			// and lookup assume that shape. Without a connection only the dialog appears and this
			// screen stays open.
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				JsonObject currentItem = (JsonObject) listviewresults.getAdapter().getItem(position);
				ConnectionDetector connectionDetector = new ConnectionDetector(ResultsListActivity.this);
				if (!connectionDetector.isConnectingToInternet()) {
					alert("No Internet Connection");
				} else {
					Intent i = new Intent(getApplicationContext(), ResultActivity.class);
					// The key "matchid" must match the extra read by ResultActivity's summary
					// request.
					i.putExtra("matchid", currentItem.get("id").getAsString());
					startActivity(i);
					finish();
				}
			}
		});

	}

	/**
	 * Fetches the results array asynchronously; on either outcome the progress bar is hidden
	 * first, and a failure shows a toast plus the no-connection dialog while success hands the
	 * array to populateResults.
	 */
	private void getResults()
	{
		Ion
		.with(getApplicationContext())
		.load(Cricket2015Commons.getResultsApi)
		.asJsonArray()
		.setCallback(new FutureCallback<JsonArray>() {
			@Override
			public void onCompleted(Exception e, JsonArray result) {
				if(e!=null){
					if(progressBar.getVisibility() == View.VISIBLE)
					{
						progressBar.setVisibility(View.GONE);
					}

					Toast.makeText(ResultsListActivity.this, "Error loading Results", Toast.LENGTH_SHORT).show();
					alert("No Internet Connection");
				}else{
					if(progressBar.getVisibility() == View.VISIBLE)
					{
						progressBar.setVisibility(View.GONE);
					}
					populateResults(result);
				}
			}
		});
	}

	private void populateResults(JsonArray result)
	{
		showResultsList(result);
	}

	/**
	 * Replaces the list's adapter each time it is called, so a repeated fetch shows the newest
	 * array.
	 */
	private void showResultsList(JsonArray result){
		listviewresults.setAdapter(new ResultsAdapter(result,this,imgloader));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(),MainActivity.class));
		finish();
		super.onBackPressed();
	}
	/**
	 * Same one-button dialog as the detail screen; exceptions while showing it are logged, not
	 * thrown.
	 */
	void alert(String message) {
		try {
			final Dialog dlg = new Dialog(ResultsListActivity.this,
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
			Log.e("ResultsList", "Showing alert dialog: " + message);
			dlg.show();
		} catch (Exception e) {
			Log.e("ResultsList alert excep", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unbindDrawables(findViewById(R.id.RootView));
		} catch (Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}

	/**
	 * Clears background callbacks depth first and empties each group except AdapterView, whose
	 * removeAllViews throws.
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
