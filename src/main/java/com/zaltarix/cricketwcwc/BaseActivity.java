/*
 * Supplies the header menu, footer banner ad and exit-dialog ad that the app's screens inherit.
 * onCreate inflates the header stub and builds the dialog, so a subclass must call setContentView
 * before super.onCreate. After that it may call setAd to add a footer banner, which appears only
 * when a connection is present. Header buttons share one listener that starts the chosen screen
 * and finishes this one, except live scores, which opens a web page and shows the dialog when that
 * returns cancelled. The lifecycle callbacks pass pause, resume and destroy on to whichever ads
 * were actually created.
 */
package com.zaltarix.cricketwcwc;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;

public class BaseActivity extends Activity {
	/**
	 * Counts menu-button clicks since setHeader ran; its parity decides whether the menu is shown.
	 */
	private int count = 0;
	private RelativeLayout menuLayout;
	private ViewStub stubHeader;
	private View inflatedHeader, inflated;
	private ViewStub stub;
	ConnectionDetector conDetector;
	/* AD */
	private AdView adView;
	private static final String LOG_TAG = "BannerAdListener";
	private static final String AD_UNIT_ID = Cricket2015Commons.bannerId;
	/**
	 * Stays null when DialogBannerAd finds no connection, which is why every use checks for null
	 * first.
	 */
	private Dialog cricActDialog;
	private DialogBannerAd cricActDialogBannerAd;
	private Button btn_menu,btn_teams,btn_venue,btn_fixture,btn_live_scores,btn_standing,btn_champions,btn_squad,btn_result,btn_gallery,btn_store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader();
		if (cricActDialogBannerAd == null) {
			// The dialog is built once here and its ad request starts at once, so the ad begins
			// loading long before the dialog can be shown.
			cricActDialogBannerAd = new DialogBannerAd(this);
			cricActDialog = cricActDialogBannerAd.makeSimpleDialog();
		}
		
	}
	
	public void setHeader(){
		// The stub must exist in the layout the subclass has already set; inflate replaces it, and
		// the returned view is where every header button is looked up.
		stubHeader = (ViewStub) findViewById(R.id.header);
		inflatedHeader = stubHeader.inflate();
		menuLayout = (RelativeLayout) inflatedHeader.findViewById(R.id.scrollableContents);

		btn_menu = (Button) inflatedHeader.findViewById(R.id.slide_menu_button_layout).findViewById(R.id.menu);
		btn_teams = (Button) inflatedHeader.findViewById(R.id.btn_teams);
		btn_venue = (Button) inflatedHeader.findViewById(R.id.btn_venue);
		btn_fixture = (Button) inflatedHeader.findViewById(R.id.btn_fixture);
		btn_live_scores = (Button) inflatedHeader.findViewById(R.id.btn_live_score);
		btn_standing = (Button) inflatedHeader.findViewById(R.id.btn_standing);
		btn_champions = (Button) inflatedHeader.findViewById(R.id.btn_champions);
		btn_squad = (Button) inflatedHeader.findViewById(R.id.btn_squad);
		btn_result = (Button) inflatedHeader.findViewById(R.id.btn_result);
		btn_gallery = (Button) inflatedHeader.findViewById(R.id.btn_gallery);
		btn_store = (Button) inflatedHeader.findViewById(R.id.btn_store);
		// The menu starts hidden to match count 0, so the first click (count 1) shows it and the
		// second (count 2) hides it.
		menuLayout.setVisibility(View.GONE);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				count++;
				// Odd click count shows the menu, even hides it
				if (count % 2 != 0) {
					menuLayout.setVisibility(View.VISIBLE);
				} else {
					menuLayout.setVisibility(View.GONE);
				}

			}
		});
		// All these buttons go through the same switch on view id, so a new button needs both a
		// setter here and a case in HomeButtonsClickListener.
		btn_teams.setOnClickListener(new HomeButtonsClickListener());
		btn_venue.setOnClickListener(new HomeButtonsClickListener());
		btn_store.setOnClickListener(new HomeButtonsClickListener());
		btn_gallery.setOnClickListener(new HomeButtonsClickListener());
		btn_squad.setOnClickListener(new HomeButtonsClickListener());
		btn_champions.setOnClickListener(new HomeButtonsClickListener());
		btn_fixture.setOnClickListener(new HomeButtonsClickListener());
		btn_standing.setOnClickListener(new HomeButtonsClickListener());
		btn_result.setOnClickListener(new HomeButtonsClickListener());
		btn_live_scores.setOnClickListener(new HomeButtonsClickListener());
	
	}

	/**
	 * Each navigation case finishes this activity after starting the target, so menu screens
	 * replace one another instead of piling up.
	 */
	private class HomeButtonsClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
		
			case R.id.btn_squad:
				startActivity(new Intent(getApplicationContext(),SquadsListActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_teams:
				startActivity(new Intent(getApplicationContext(),TeamActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_venue:
				startActivity(new Intent(getApplicationContext(),VenueActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_fixture:
				startActivity(new Intent(getApplicationContext(),FixturesActivity.class));
				BaseActivity.this.finish();
				break;
			// Live scores does not finish the activity, because its result must come back to
			// onActivityResult to decide whether to show the dialog.
			case R.id.btn_live_score:
				launchLiveScore();
				break;
			case R.id.btn_standing:
				startActivity(new Intent(getApplicationContext(),StandingActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_champions:
				startActivity(new Intent(getApplicationContext(),ChampionsActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_result:
				startActivity(new Intent(getApplicationContext(),ResultsListActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_gallery:
				startActivity(new Intent(getApplicationContext(),ImageGalleryActivity.class));
				BaseActivity.this.finish();
				break;
			case R.id.btn_store:
				startActivity(new Intent(getApplicationContext(),StoreList.class));
				BaseActivity.this.finish();
				break;
			default:
				break;

			}
		}

	}
	
	/**
	 * Only when connected, the footer stub is inflated and a banner of the given size is loaded
	 * into its linear_layout; offline, adView stays null and the lifecycle methods skip it. Call
	 * it at most once per activity, because a ViewStub can be inflated only once.
	 */
	public void setAd(AdSize adSize){
	/* AD */
		conDetector = new ConnectionDetector(this);
	if (conDetector.isConnectingToInternet()) {
		stub = (ViewStub) findViewById(R.id.ad_footer);
		inflated = stub.inflate();
		adView = new AdView(this);		
		adView.setAdSize(adSize);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.e(LOG_TAG, "onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = "onAdFailedToLoad: "
						+ getErrorReason(errorCode);
				Log.e(LOG_TAG, message);
			}

			@Override
			public void onAdLeftApplication() {
				Log.e(LOG_TAG, "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.e(LOG_TAG, "onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				Log.e(LOG_TAG, "onAdLoaded");
				stub.setVisibility(View.VISIBLE);
			}
		});

		LinearLayout linearLayout = (LinearLayout) inflated
				.findViewById(R.id.linear_layout);
		linearLayout.addView(adView);

		// The request carries no targeting; loading is asynchronous, and the listener above
		// reports the outcome to the log.
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e(LOG_TAG, "superonResume");
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, so it is active
		// only while the activity is in the foreground.
		Log.e(LOG_TAG, "superonPause");
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.e(LOG_TAG, "superondestroy");
		// Ads are released and the dialog dismissed before super.onDestroy; the null checks cover
		// setAd never being called, or finding no connection when it was.
		if (adView != null) {
			adView.destroy();
		}
		if (cricActDialogBannerAd != null ) {
			cricActDialogBannerAd.onDestroy();
	    }
		if (cricActDialog != null) {
			cricActDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Maps the four AdRequest error codes to text for the log; any other code yields an empty
	 * string, so the message then ends right after the colon.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	/**
	 * Opens the link from Cricket2015Commons in whichever app handles ACTION_VIEW; request code 1
	 * is what onActivityResult checks for. If no app can handle it, a toast is shown and no result
	 * ever arrives.
	 */
	private void launchLiveScore() {
		String liveScoreLink = Cricket2015Commons.liveScoreLink;
		Uri webpage = Uri.parse(liveScoreLink);
		Intent liveScoreIntent = new Intent(Intent.ACTION_VIEW, webpage);
		try {
			startActivityForResult(liveScoreIntent, 1);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Unable to open live score, Try again Later", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int request, int result, Intent d) {
		super.onActivityResult(request, result, d);
		// Only a cancelled return from the live-score request shows the dialog; other request
		// codes and results are ignored.
		if (request == 1 && result == RESULT_CANCELED) {
			if (cricActDialog != null) {
				cricActDialog.show();
			}
		}
	}
}
