/*
 * Turns a JSON array of fixtures into list rows, reusing recycled rows through a holder kept in
 * each view's tag. Each row shows two team logos looked up as drawable resources by name, a match
 * number, the team pairing, a line with match number, pool, stadium and venue, and the date.
 * Tapping the ticket text shows a banner ad dialog built once in the constructor; the ticket web
 * page opens when that dialog is dismissed, or at once if no dialog exists. All rows open the same
 * ticket link.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.DialogBannerAd;
import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class VenueFixtureAdapter extends BaseAdapter {

	private JsonArray listOfFixtures;
	private Context context;
	private ImageLoader imgLoaderThis;
	private DisplayImageOptions options;
	private Activity mActivity;
	private Dialog dialog;
	private DialogBannerAd dialogBannerAd;

	static class ViewHolderItem {
		ImageView imv_team1;
		ImageView imv_team2;
		TextView tv_match_no;
		TextView tv_match_name;
		TextView tv_match_desc;
		TextView tv_match_date;
		TextView tv_getticket;

	}

	public VenueFixtureAdapter(JsonArray result, Activity activity,
			Context con, ImageLoader imgloader) {
		this.mActivity = activity;
		this.listOfFixtures = result;
		this.context = con;
		this.imgLoaderThis = imgloader;
		// At this point in the constructor the field is always null, so one ad dialog is built for
		// each adapter instance.
		if (dialogBannerAd == null) {
			dialogBannerAd = new DialogBannerAd(mActivity);
			dialog = dialogBannerAd
					.makeSimpleDialog();
		}

		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return listOfFixtures.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfFixtures.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, since fixtures here have no id lookup.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;
		// Views are looked up only when a row is first inflated; the holder saved with setTag is
		// read back for recycled rows.
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.venue_fixture_list_item,
					parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.imv_team1 = (ImageView) convertView
					.findViewById(R.id.imv_team1_logo);
			viewHolder.imv_team2 = (ImageView) convertView
					.findViewById(R.id.imv_team2_logo);
			viewHolder.tv_match_no = (TextView) convertView
					.findViewById(R.id.tv_match_no);
			viewHolder.tv_match_name = (TextView) convertView
					.findViewById(R.id.tv_match);
			viewHolder.tv_match_desc = (TextView) convertView
					.findViewById(R.id.tv_match_desc);
			viewHolder.tv_match_date = (TextView) convertView
					.findViewById(R.id.tv_match_date);
			viewHolder.tv_getticket = (TextView) convertView.findViewById(R.id.tv_getticket);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		// The cast sits outside the try block, so an array element that is not a JSON object
		// throws to the caller instead of being logged.
		JsonObject obj = (JsonObject) listOfFixtures.get(position);
		if (obj != null) {
			// A missing key or wrong type throws part way through; the catch logs it, and views
			// not yet set keep whatever a recycled row showed before.
			try {
				// Team logos are drawable resources looked up by the name given in the data
				viewHolder.imv_team1.setImageResource(context.getResources().getIdentifier(obj.get("team_1").getAsJsonObject().get("logo").getAsString(), 
						"drawable",context.getPackageName()));
				viewHolder.imv_team2.setImageResource(context.getResources().getIdentifier(obj.get("team_2").getAsJsonObject().get("logo").getAsString(), 
						"drawable",context.getPackageName()));
				viewHolder.tv_match_no.setText("Match "+obj.get("id").getAsString());
				viewHolder.tv_match_name.setText(obj.get("team_1").getAsJsonObject().get("team").getAsString()+" v "+
						obj.get("team_2").getAsJsonObject().get("team").getAsString());
				// The pool comes from team_1 only; for id "12", pool "A", stadium "S" and venue
				// "V" the text is "Match 12,Pool A,S,V." with no spaces after the commas.
				viewHolder.tv_match_desc.setText("Match "+obj.get("id").getAsString()+","
				+ "Pool "+obj.get("team_1").getAsJsonObject().get("pool").getAsString()+","+obj.get("venue").getAsJsonObject().get("stadium").getAsString()+","+
				obj.get("venue").getAsJsonObject().get("venue").getAsString()+".");
				viewHolder.tv_match_date.setText(obj.get("date").getAsString());
				// A new listener is set on each bind, replacing the one a recycled row carried.
				viewHolder.tv_getticket.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Show the ad dialog first; the ticket page opens once it is dismissed
						if (dialog != null) {
							dialog.show();
							// Each click sets the dismiss listener again on the same shared
							// dialog, replacing the previous one, so one dismissal launches the
							// ticket page once.
							dialog
									.setOnDismissListener(new DialogInterface.OnDismissListener() {
										public void onDismiss(
												DialogInterface dialog) {
											launchGetTicketPage();
										}
									});
						} else {
							launchGetTicketPage();
						}
					}
				});
			} catch (Exception e) {
				Log.e("fixtureadapter", e.toString());
			}
		}

		return convertView;
	}

	private void launchGetTicketPage() {
		// The link does not depend on the row, so every fixture opens the same page.
		String link = Cricket2015Commons.getticketslink;
        Uri uri = Uri.parse(link);
        Intent ticketsIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
        	// If no installed app can view the URI, the exception is caught and the tap does
        	// nothing.
        	mActivity.startActivity(ticketsIntent);
        } catch (ActivityNotFoundException exception) {
        }
		
	}

}
