/*
 * Builds the ad dialog that BaseActivity shows after live scores: a custom-themed Dialog holding a
 * medium-rectangle banner and a close button. The no-argument makeSimpleDialog returns null when
 * there is no stored activity or no connection. Otherwise it hands off to the one-argument
 * version, which starts the ad request before returning the dialog. onDestroy releases the last
 * AdView that was built.
 */
package com.zaltarix.cricketwcwc;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;

public class DialogBannerAd {
	/* AD */
	private AdView ad;
	private static final String LOG_TAG = "DialogBannerAdListener";
	private static final String AD_UNIT_ID = Cricket2015Commons.bannerId;
	ConnectionDetector conDetector;
	private Activity mActivity;
	
	public DialogBannerAd(Activity aActivity) {
		mActivity = aActivity;
	}

	public Dialog makeSimpleDialog(final Activity activity) {
		final Dialog dialog = new Dialog(activity,R.style.Theme_CustomDialog);
		// requestWindowFeature has to be called before setContentView, or the Dialog throws.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.dialog_ad_layout);
		// The layout must provide linear_layout for the ad and close for the button; the ad loads
		// right away, so it may already be filled when the dialog is first shown.
		LinearLayout linearLayout = (LinearLayout) dialog
				.findViewById(R.id.linear_layout);
		ad = new AdView(activity);
		ad.setAdUnitId(AD_UNIT_ID);
		ad.setAdSize(AdSize.MEDIUM_RECTANGLE);
		linearLayout.addView(ad);

		ad.setAdListener(new AdListener() {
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
			}
		});

		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		// Cancelable means the back key also dismisses the dialog, as the close button does.
		dialog.setCancelable(true);

		Button close_btn = (Button) dialog.findViewById(R.id.close);
		close_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * Gives the same mapping as in BaseActivity: unknown codes yield an empty string.
	 */
	private static String getErrorReason(int errorCode) {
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
	
	public Dialog makeSimpleDialog() {
		Dialog d = null;
		if (mActivity == null) {
			Log.e("*** makeSimpleDialog failed: no current Activity!", "error");
		} else {
			// Uses the application context for the connection check; a null return here means
			// offline, and callers must check for it before show or dismiss.
			conDetector = new ConnectionDetector(mActivity.getApplicationContext());
			if (conDetector.isConnectingToInternet()) {
				d = makeSimpleDialog(mActivity);
			}
		}

		return d;
	}
	
	protected void onDestroy() {
		Log.e(LOG_TAG, "superondestroy");
		if (ad != null) {
			ad.destroy();
		}
	}


}
