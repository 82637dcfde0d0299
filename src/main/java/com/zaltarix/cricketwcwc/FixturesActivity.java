/*
 * Shows a list of fixtures fetched from the network and filtered by three spinners (pool, team and
 * venue) whose choices come from SpinnerData lists. Every spinner selection goes to
 * onItemSelected, which counts it; from the third call on, each call posts the three selected ids
 * to the fixtures endpoint. The JSON array that comes back is wrapped in a new FixtureAdapter and
 * set on the list, while a load counter drops responses from every request except the newest.
 * Errors show a toast plus the custom dialog from alert, and onDestroy walks the view tree to
 * detach background drawables.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.zaltarix.cricketwcwc.adapter.FixtureAdapter;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.data.SpinnerData;
import com.zaltarix.cricketwcwc.model.SpinnerDataItem;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FixturesActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
	private ListView listviewfixtures;
	private ProgressBar progressBar;
	/**
	 * Sequence number of the newest fixtures request; each callback keeps its own number and
	 * compares it with this field.
	 */
	private int fixturesLoads;
	private Spinner sp_pool,sp_team,sp_venue;
	private ImageLoader imgloader;
	/**
	 * Total selection callbacks from all three spinners; it is never reset, so after the first
	 * three every selection starts a load.
	 */
	private int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fixtures);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		imgloader=ImageLoader.getInstance();
		listviewfixtures=(ListView) findViewById(R.id.fixtures_list);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		sp_pool=(Spinner) findViewById(R.id.spinner_pool);
		sp_team=(Spinner) findViewById(R.id.spinner_team);
		sp_venue=(Spinner) findViewById(R.id.spinner_venue);
		listviewfixtures.setScrollingCacheEnabled(false);
		listviewfixtures.setAnimationCacheEnabled(false);
		listviewfixtures.setSmoothScrollbarEnabled(true);
		// Listeners are attached before setUpSpinners gives each spinner an adapter and selection
		// 0, so the initial selection each spinner reports is counted too.
		sp_team.setOnItemSelectedListener(this);
		sp_venue.setOnItemSelectedListener(this);
		sp_pool.setOnItemSelectedListener(this);
		setUpSpinners();
		
		listviewfixtures.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on a fixture only checks connectivity: with no connection it shows the
				// dialog, otherwise nothing happens.
				ConnectionDetector connectionDetector=new ConnectionDetector(FixturesActivity. this);
				if(!connectionDetector.isConnectingToInternet()){
					alert("No Internet Connection");
				}
			}
		});
	}
	
	private void PopulateFixtures(JsonArray result) {
		showFixturesList(result);
	}
	private void showFixturesList(JsonArray result){
		// A fresh adapter is built for each response and replaces the previous one outright,
		// sharing the activity's ImageLoader instance.
		FixtureAdapter fixtureAdapter=new FixtureAdapter(result, this, this, imgloader);
		listviewfixtures.setAdapter(fixtureAdapter);
	}

	@Override
	public void onBackPressed() {
		// Back always opens MainActivity and finishes this activity before the default back
		// handling runs.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		this.finish();
		super.onBackPressed();
	}
	
	/**
	 * Shows the message in a dialog with the custom theme, whose button only dismisses it; any
	 * exception while building or showing it is logged rather than thrown.
	 */
	void alert(String message) {
		try {
			final Dialog dlg = new Dialog(this, R.style.Theme_CustomDialog);
			dlg.setContentView(R.layout.cust_dialog_layout);
			TextView alert_message = (TextView) dlg.findViewById(R.id.alert_message);
			Button ok_dialog = (Button) dlg.findViewById(R.id.ok_dailog);
			alert_message.setText(message);

			ok_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();

				}
			});
			Log.e("FixturesList", "Showing alert dialog: " + message);
			dlg.show();
		}

		catch (Exception e) {
			Log.e("Fixtures alert excep", e.toString());
		}
	}
	
	private void setUpSpinners(){
		try{
			// Each spinner has its own try block, so a failure setting up one still lets the other
			// two get adapters; ArrayAdapter shows each SpinnerDataItem through its toString.
			ArrayAdapter<SpinnerDataItem>sp_team_dataAdapter=new ArrayAdapter<SpinnerDataItem>(this,android.R.layout.simple_spinner_item,SpinnerData.sp_team_data);
			sp_team_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_team.setAdapter(sp_team_dataAdapter); 
			sp_team.setSelection(0);
		}catch(Exception e){
			Log.e("spinner_team",e.toString());
		}
		try{
			ArrayAdapter<SpinnerDataItem>sp_venue_dataAdapter=new ArrayAdapter<SpinnerDataItem>(this,android.R.layout.simple_spinner_item,SpinnerData.sp_venue_data);
			sp_venue_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_venue.setAdapter(sp_venue_dataAdapter); 
			sp_venue.setSelection(0);
		}catch(Exception e){
			Log.e("spinner_venue",e.toString());
		}
		try{
			ArrayAdapter<SpinnerDataItem>sp_pool_dataAdapter=new ArrayAdapter<SpinnerDataItem>(this,android.R.layout.simple_spinner_item,SpinnerData.sp_pool_data);
			sp_pool_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_pool.setAdapter(sp_pool_dataAdapter); 
			sp_pool.setSelection(0);
		}catch(Exception e){
			Log.e("spinner_pool",e.toString());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		count++;
		// Load only once all three spinners have reported their initial selection
		if(count >= 3){
			progressBar.setVisibility(View.VISIBLE);
			listviewfixtures.setVisibility(View.GONE);
			// Selected ids are cast from long to int, and an id of 0 is sent as an empty
			// parameter; for team 5, venue 0 and pool 2 the body is team="5", venue="", pool="2".
			int teamidint=(int)((SpinnerDataItem)sp_team.getSelectedItem()).getId();
			int venueidint=(int)((SpinnerDataItem)sp_venue.getSelectedItem()).getId();
			int poolidint=(int)((SpinnerDataItem)sp_pool.getSelectedItem()).getId();
			String teamid,venueid,poolid;
			if(teamidint==0){
				teamid="";
			}else{
				teamid=String.valueOf(teamidint);
			}
			if(venueidint==0){
				venueid="";
			}else{
				venueid=String.valueOf(venueidint);
			}
			if(poolidint==0){
				poolid="";
			}else{
				poolid=String.valueOf(poolidint);
			}
			// Sends the three filters as form body parameters. Every qualifying selection change
			// starts a new request; only the latest one's result replaces the list's adapter.
			final int load=++fixturesLoads;
			Ion.with(getApplicationContext())
			.load(Cricket2015Commons.getFixturesApi)
			.setBodyParameter("team", teamid)
			.setBodyParameter("venue", venueid)
			.setBodyParameter("pool", poolid)
			.asJsonArray()
			.setCallback(new FutureCallback<JsonArray>() {
				
				@Override
				public void onCompleted(Exception e, JsonArray result) {
					// With loads 1 and 2 in flight, load 1 finishing last sees 1 != 2 and returns,
					// so an older response cannot overwrite the newer list.
					if(load!=fixturesLoads){
						return;
					}
					if(e!=null){
						// The bar is hidden only if it is currently visible. On failure the list
						// stays GONE, because it was hidden before the request.
						if(progressBar.getVisibility() == View.VISIBLE){
							progressBar.setVisibility(View.GONE);
						}
						Toast.makeText(FixturesActivity.this, "Error loading Fixtures", Toast.LENGTH_SHORT).show();
						// Every failure, whatever its cause, shows both the toast and the same
						// connection dialog.
						alert("No Internet Connection");
					}else{
						if(progressBar.getVisibility() == View.VISIBLE){
							progressBar.setVisibility(View.GONE);
							// The list is made visible only when the progress bar was visible, so
							// both visibility changes happen together.
							listviewfixtures.setVisibility(View.VISIBLE);
						}
						PopulateFixtures(result);
					}
				}
			});
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	protected void onDestroy() {
		// Unbinding runs after the superclass teardown; an exception from the walk, such as a
		// missing root view, is only logged.
		super.onDestroy();
		try{
			unbindDrawables(findViewById(R.id.RootView));
		}catch (Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}

	/**
	 * Depth-first: clears each background drawable's callback, then recurses into children before
	 * removing them; AdapterView subclasses keep their children because AdapterView.removeAllViews
	 * throws UnsupportedOperationException.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			if(!(view instanceof AdapterView)){
				((ViewGroup) view).removeAllViews();
			}
		}
	}

}
