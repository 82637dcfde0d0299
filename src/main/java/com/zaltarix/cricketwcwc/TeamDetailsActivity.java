/*
 * Shows one team's details from the extras TeamActivity sends and lists that team's fixtures
 * fetched over the network. onCreate fills the image, name and description straight from the
 * launching Intent, then starts getFixtures. That asynchronous Ion request posts the team id; on
 * completion it either hands the JSON array to a FixtureAdapter or hides the spinner and warns the
 * user. The squad button forwards the same extras to SquadListActivity, and back returns to
 * TeamActivity. One ImageLoader instance feeds the adapter and is paused while the list scrolls.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.zaltarix.cricketwcwc.adapter.FixtureAdapter;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.model.Store;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.LinkedList;
import java.util.List;

public class TeamDetailsActivity extends BaseActivity {

	private ListView listviewfixtures;
	private ProgressBar progressBar;
	private List<Store> listOfStore = new LinkedList<Store>();
	private ImageLoader imgloader;
	private TextView tv_team_desc, tv_team_name;
	private Button btn_squad;
	private ImageView imv_team;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_team_details);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		// getInstance returns the process-wide Universal Image Loader singleton, which the adapter
		// and the scroll listener share. The loader needs init with a configuration before it
		// displays images.
		imgloader = ImageLoader.getInstance();
		listviewfixtures = (ListView) findViewById(R.id.fixtures_list);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		imv_team = (ImageView) findViewById(R.id.imv_team);
		tv_team_desc = (TextView) findViewById(R.id.tv_team_desc);
		tv_team_name = (TextView) findViewById(R.id.tv_team_name);
		btn_squad = (Button) findViewById(R.id.btn_squad);
		listviewfixtures.setScrollingCacheEnabled(false);
		listviewfixtures.setAnimationCacheEnabled(false);
		listviewfixtures.setSmoothScrollbarEnabled(true);
		
		// A missing img extra falls back to the launcher icon. A missing desc or title gives null,
		// which setText shows as empty text.
		imv_team.setImageResource(getIntent().getIntExtra("img", R.drawable.ic_launcher));
		tv_team_desc.setText(getIntent().getStringExtra("desc"));
		tv_team_name.setText(getIntent().getStringExtra("title"));
		
		
		// The squad screen receives every extra this screen was started with, plus classname
		// naming this activity. teamid falls back to 1 if it is absent.
		btn_squad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), SquadListActivity.class);
				i.putExtra("tag", getIntent().getStringExtra("tag"));
				i.putExtra("classname", "TeamDetailsActivity");
				i.putExtra("tag", getIntent().getStringExtra("tag"));
				i.putExtra("teamid", getIntent().getIntExtra("teamid", 1));
				i.putExtra("title", getIntent().getStringExtra("title"));
				i.putExtra("img", getIntent().getIntExtra("img", R.drawable.ic_launcher));
				i.putExtra("desc", getIntent().getStringExtra("desc"));
				startActivity(i);
				finish();
			}
		});
		
		// Called once per creation. The fixtures list is only filled when the request completes.
		getFixtures();
		
		// Tapping a fixture only checks connectivity and warns when offline.
		listviewfixtures.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConnectionDetector connectionDetector = new ConnectionDetector(TeamDetailsActivity.this);
                if (!connectionDetector.isConnectingToInternet()){
                    alert("No Internet Connection");
                }
            }
        });

		// PauseOnScrollListener suspends ImageLoader work while the list is scrolled or flung and
		// resumes it when scrolling stops.
		boolean pauseOnScroll = true;
		boolean pauseOnFling = true;
		PauseOnScrollListener listener = new PauseOnScrollListener(imgloader,
				pauseOnScroll, pauseOnFling);
		listviewfixtures.setOnScrollListener(listener);

	}

	/**
	 * Posts the team id as the team form field, defaulting to 1, with venue and pool sent blank.
	 * Example: arriving from the tv_pak tap sends team=10.
	 */
	private void getFixtures() {

        Ion.with(getApplicationContext())
                .load(Cricket2015Commons.getFixturesApi)
                .setBodyParameter("team", String.valueOf(getIntent().getIntExtra("teamid", 1)))
                .setBodyParameter("venue", "")
                .setBodyParameter("pool", "" )
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        if (e == null) {
                            // The spinner is hidden only if it is still visible. On success the
                            // list is also made visible; on failure it stays hidden.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                                listviewfixtures.setVisibility(View.VISIBLE);
                            }
							// Only reached when e is null. The result goes to the adapter as
							// returned, without any check on its size.
							PopulateFixtures(result);
                        } else {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Any failure shows both a short toast and the alert dialog, whatever
                            // the cause of e.
                            Toast.makeText(TeamDetailsActivity.this, "Error loading Fixtures", Toast.LENGTH_SHORT).show();
                            alert("No Internet Connection");
                        }
                    }
                });
	}

    private void PopulateFixtures(JsonArray result) {
        showFixturesList(result);
    }




    private void showFixturesList(JsonArray result) {
        // A new adapter replaces any earlier one, so repeated calls show only the latest result.
        FixtureAdapter adapter = new FixtureAdapter(result, this, TeamDetailsActivity.this, imgloader);
        listviewfixtures.setAdapter(adapter);
    }

	@Override
	public void onBackPressed() {
		// Back starts TeamActivity again because TeamActivity finished itself when it opened this
		// screen.
		startActivity(new Intent(getApplicationContext(), TeamActivity.class));
		finish();
		super.onBackPressed();
	}
	
	/**
	 * Builds a fresh Dialog with the custom theme and layout on every call; the OK button
	 * dismisses it. Exceptions while building or showing it, such as the activity's window being
	 * gone when a late network callback arrives, are logged rather than thrown.
	 */
	void alert(String message) {
		Dialog dlg;
		TextView alert_message;
		Button ok_dialog;
		try {
			dlg = new Dialog(TeamDetailsActivity.this ,R.style.Theme_CustomDialog);
			dlg.setContentView(R.layout.cust_dialog_layout);
			alert_message = (TextView) dlg.findViewById(R.id.alert_message);
			ok_dialog = (Button)dlg.findViewById(R.id.ok_dailog);
			alert_message.setText(message);
			ok_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
			Log.e("FixturesList", "Showing alert dialog: " + message);
			dlg.show();
			
		}catch (Exception e) {
			Log.e("Fixtures alert excep",e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		// Same teardown as in TeamActivity: a missing RootView or any other failure is only
		// logged. The fixtures ListView is an AdapterView, so its rows get their callbacks cleared
		// but it keeps its children.
		super.onDestroy();
		try {
			unbindDrawables(findViewById(R.id.RootView));
		} catch( Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}
	
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			if( !(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
		}
	}

}
