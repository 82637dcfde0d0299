/*
 * Shows one venue's details taken from the launching intent's extras and lists that venue's
 * fixtures, which are fetched asynchronously from a web API. getFixtures posts the intent's
 * "venueid" through Ion. Its callback either hides the progress bar and reports an error, or hands
 * the returned JSON array to a new VenueFixtureAdapter. Row taps and the fetch's error path both
 * report a lost connection through alert, which builds a custom dialog. On destroy, drawable
 * callbacks are cleared across the view tree under R.id.RootView, and child views are detached
 * from every group that is not an AdapterView.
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
import com.zaltarix.cricketwcwc.adapter.VenueFixtureAdapter;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.model.Store;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.LinkedList;
import java.util.List;

public class VenueDetailsActivity extends BaseActivity{
	
	private ListView listviewfixtures;
	/**
	 * Not read or written anywhere else in this class; the fixtures are held by the adapter
	 * instead.
	 */
	private List<Store> listOfStore = new LinkedList<Store>();
	private ProgressBar progressBar;
	private ImageView imv_venue;
	private TextView tv_venue_desc,tv_venue_name,tv_capacity,tv_address;
	/**
	 * The shared ImageLoader singleton; it is passed to the fixtures adapter and to the scroll
	 * listener, so both act on the same loader.
	 */
	private ImageLoader imgloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_venue_details);
		super.onCreate(savedInstanceState);	
		
		setAd(AdSize.SMART_BANNER);
    	
    imgloader = ImageLoader.getInstance();
		
		listviewfixtures = (ListView)findViewById(R.id.fixtures_list);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		imv_venue = (ImageView)findViewById(R.id.imv_venue);
		tv_venue_desc = (TextView)findViewById(R.id.tv_venue_desc);
		tv_venue_name = (TextView)findViewById(R.id.tv_venue_name);
		tv_capacity = (TextView)findViewById(R.id.tv_capacity);
		tv_address = (TextView)findViewById(R.id.tv_address);
		listviewfixtures.setScrollingCacheEnabled(false);listviewfixtures.setAnimationCacheEnabled(false); 
        listviewfixtures.setSmoothScrollbarEnabled(true);
        // A missing "img" extra falls back to ic_launcher, and a missing string extra gives null,
        // which TextView.setText shows as empty text.
        imv_venue.setImageResource(getIntent().getIntExtra("img", R.drawable.ic_launcher));
        tv_venue_desc.setText(getIntent().getStringExtra("desc"));
        tv_venue_name.setText(getIntent().getStringExtra("title"));
        tv_capacity.setText(getIntent().getStringExtra("capacity"));
        tv_address.setText(getIntent().getStringExtra("address"));
          
		// The request is started before the click and scroll listeners are attached, but its
		// result only arrives later through the callback, so the listeners are already in place
		// when the adapter is set.
		getFixtures();
		listviewfixtures.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ConnectionDetector connectionDetector = new ConnectionDetector(VenueDetailsActivity.this);
				// A tap only warns when offline.
				if (!connectionDetector.isConnectingToInternet()){
					alert("No Internet Connection");
				}
			}});
		
		boolean pauseOnScroll = true;
		boolean pauseOnFling = true;
		// The listener pauses the shared loader while the list is scrolled or flung and resumes it
		// when scrolling stops, so image loading does not compete with scrolling.
		PauseOnScrollListener listener = new PauseOnScrollListener(imgloader, pauseOnScroll, pauseOnFling);
		listviewfixtures.setOnScrollListener(listener);
		
	}
	
	/**
	 * The form body always carries three parameters, with team and pool sent as empty strings.
	 * Without a "venueid" extra the venue defaults to 1, so the body sends venue=1.
	 */
	private void getFixtures(){
		Ion.with(getApplicationContext()).load(Cricket2015Commons.getFixturesApi)
		.setBodyParameter("team", "")
		.setBodyParameter("venue",String.valueOf(getIntent().getIntExtra("venueid", 1)))
		.setBodyParameter("pool", "")
		.asJsonArray().setCallback(new FutureCallback<JsonArray>() {

			@Override
			public void onCompleted(Exception e, JsonArray result) {
						// On any failure the user gets both a short toast and the alert dialog.
						// The list's visibility is not changed here.
						if (e != null){
							if (progressBar.getVisibility() == View.VISIBLE)
								progressBar.setVisibility(View.GONE);
							Toast.makeText(VenueDetailsActivity.this, "Error loading Fixtures",
									Toast.LENGTH_SHORT).show();
							alert("No Internet Connection");
						}
			
						else {
							// The list is only made visible here if the progress bar was still
							// visible; otherwise its visibility is left as it was.
							if (progressBar.getVisibility() == View.VISIBLE) {
								progressBar.setVisibility(View.GONE);
								listviewfixtures.setVisibility(View.VISIBLE);
							}
							// Each successful response builds a fresh adapter rather than updating
							// the current one.
							PopulateFixtures(result);
						}		
				
			}
		});

	}
	
	private void PopulateFixtures(JsonArray result){
		showFixturesList(result);
	}
	private void showFixturesList(JsonArray result){
		// The activity is passed as both the Activity and the Context argument. Setting a new
		// adapter replaces whatever the list showed before.
		listviewfixtures.setAdapter(new VenueFixtureAdapter(result,this,this,imgloader));
	}
	@Override
    public void onBackPressed() {

        // Back navigation explicitly starts VenueActivity and finishes this activity before the
        // default back handling in super runs.
        startActivity(new Intent(getApplicationContext(), VenueActivity.class));
        finish();
        super.onBackPressed();
    }
	/**
	 * A new Dialog is built on every call, so two calls show two dialogs. Any exception while
	 * inflating or showing it is logged and not rethrown.
	 */
	void alert(String message) 
	{
		try{
		  final Dialog dlg=new Dialog(this, R.style.Theme_CustomDialog);
		  dlg.setContentView(R.layout.cust_dialog_layout);
		  TextView alert_message = (TextView)dlg.findViewById(R.id.alert_message);
		  Button ok_dialog = (Button)dlg.findViewById(R.id.ok_dailog);
		  alert_message.setText(message);
		  
		  
		        
            // The OK button only dismisses the dialog; no other action follows.
            ok_dialog.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
		  
		  
					    Log.e("FixturesList", "Showing alert dialog: " + message);
		
		   dlg.show();  
		}catch(Exception e){Log.e("Fixtures alert excep",e.toString());}
	}
	@Override
    protected void onDestroy() {
         super.onDestroy();
        
         try{
                 // findViewById returns null when RootView is absent, and unbindDrawables would
                 // then throw on getBackground; the catch only logs this.
                 unbindDrawables(findViewById(R.id.RootView));
         }catch (Exception e){Log.e("unbindDrawables",e.toString());}
         System.gc();
  }
  /**
   * Walks the tree depth-first, clearing each background's callback before descending. Children
   * are visited before their group's views are removed. AdapterView is skipped because its
   * removeAllViews throws UnsupportedOperationException.
   */
  private void unbindDrawables(View view) {
      if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
      }
      if (view instanceof ViewGroup) {
          for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
              unbindDrawables(((ViewGroup) view).getChildAt(i));
          }
          if (!(view instanceof AdapterView))
          ((ViewGroup) view).removeAllViews();
      }
  }

}
