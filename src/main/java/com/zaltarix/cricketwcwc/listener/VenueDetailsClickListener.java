package com.zaltarix.cricketwcwc.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.VenueDetailsActivity;

/**
 * The Class VenueDetailsClickListener opens the details screen for a venue
 */
public class VenueDetailsClickListener implements View.OnClickListener {

	/** The id of the venue to show */
	private int venueid;

	/** The activity to start from */
	private Activity mActivity;

	/** The context for current activity */
	private Context mContext;
	
	/**
	 * This Constructor takes the current activity and the venue id
	 */
	public VenueDetailsClickListener(Activity activity,
			int id) {
		mActivity = activity;
		// The base context is stored but never read in onClick; every call there goes through
		// mActivity.
		mContext = activity.getBaseContext();
		venueid = id;
	}

	/**
	 * Each case sends the same set of extras (tag, venueid, title, img, capacity, address, desc),
	 * so a new venue must supply all seven keys for the details screen to read.
	 */
	@Override
	public void onClick(View v) {

		
		// Any id outside 1 to 14 matches no case, so the click does nothing: no screen opens and
		// this activity stays open.
		switch (venueid) {
		case 1: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "adelaide");
			// The venueid extra repeats the case label, so the two must be kept equal when a case
			// is added or renumbered.
			iarw.putExtra("venueid", 1);
			iarw.putExtra("title", "Adelaide Oval");
			// The image is sent as a resource id, not as a bitmap, so the receiving screen must
			// look it up itself.
			iarw.putExtra("img", R.drawable.venue_adelaide);
			// Capacity is sent as display text with a thousands separator, for example "53,500",
			// not as a number, so it should not be parsed as an int.
			iarw.putExtra("capacity", "53,500");
			iarw.putExtra("address", "War Memorial Drive, North Adelaide");
			// The description comes from string resources, so it follows the device locale, while
			// the title and address are fixed strings.
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_adelaide));
			
			// The new screen is started before this one finishes, so the details screen is not
			// left as the only way back to this screen.
			mActivity.startActivity(iarw);
			// Finishing here takes the calling activity off the back stack, so pressing back from
			// the details screen does not return to it.
			mActivity.finish();
			break;
		}

		case 2: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "brisbane");
			iarw.putExtra("venueid", 2);
			iarw.putExtra("title", "The Gabba");
			iarw.putExtra("img", R.drawable.venue_brisbane);
			iarw.putExtra("capacity", "42,000");
			iarw.putExtra("address", "Vulture Street, Woolloongabba, Queensland 4102");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_brisbane));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}

		case 3: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "canberra");
			iarw.putExtra("venueid", 3);
			iarw.putExtra("title", "Manuka Oval");
			iarw.putExtra("img", R.drawable.venue_canberra);
			iarw.putExtra("capacity", "13,550");
			iarw.putExtra("address", "Manuka Circle, Griffith ACT 2603");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_canberra));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 4: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "hobart");
			iarw.putExtra("venueid", 4);
			iarw.putExtra("title", "Bellerive Oval");
			iarw.putExtra("img", R.drawable.venue_hobart);
			iarw.putExtra("capacity", "20,000");
			iarw.putExtra("address", "15 Derwent St, Bellerive TAS 7018");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_hobart));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 5: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "melbourne");
			iarw.putExtra("venueid", 5);
			iarw.putExtra("title", "Melbourne Cricket Ground");
			iarw.putExtra("img", R.drawable.venue_melbourne);
			// The largest capacity, "100,024", still fits the same text format as the others.
			iarw.putExtra("capacity", "100,024");
			iarw.putExtra("address", "Brunton Ave, East Melbourne VIC 8002");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_melbourne));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 6: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "perth");
			iarw.putExtra("venueid", 6);
			iarw.putExtra("title", "WACA");
			iarw.putExtra("img", R.drawable.venue_perth);
			iarw.putExtra("capacity", "24,500");
			iarw.putExtra("address", "Nelson Crescent, East Perth, Gate 2");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_perth));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 7: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "sydney");
			iarw.putExtra("venueid", 7);
			iarw.putExtra("title", "Sydney Cricket Ground");
			iarw.putExtra("img", R.drawable.venue_sydney);
			iarw.putExtra("capacity", "48,000");
			iarw.putExtra("address", "Moore Park Rd, Moore Park NSW 2021");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_sydney));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 8: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "auckland");
			iarw.putExtra("venueid", 8);
			iarw.putExtra("title", "Eden Park");
			iarw.putExtra("img", R.drawable.venue_auckland);
			iarw.putExtra("capacity", "50,000");
			iarw.putExtra("address", "Reimers Avenue, Kingsland, Auckland");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_auckland));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 9: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "wellington");
			iarw.putExtra("venueid", 9);
			iarw.putExtra("title", "Wellington Regional Stadium");
			iarw.putExtra("img", R.drawable.venue_wellington);
			iarw.putExtra("capacity", "37,000");
			iarw.putExtra("address", "Waterloo Quay, Wellington");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_wellington));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 10: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "hamilton");
			iarw.putExtra("venueid", 10);
			iarw.putExtra("title", "Seddon Park");
			iarw.putExtra("img", R.drawable.venue_hamilton);
			iarw.putExtra("capacity", "12,000");
			iarw.putExtra("address", "Seddon Park, Seddon Road, Hamilton");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_hamilton));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 11: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "napier");
			iarw.putExtra("venueid", 11);
			iarw.putExtra("title", "McLean Park");
			iarw.putExtra("img", R.drawable.venue_napier);
			iarw.putExtra("capacity", "22,500");
			iarw.putExtra("address", "McLean Park, Latham Street, Napier");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_napier));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 12: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "nelson");
			iarw.putExtra("venueid", 12);
			iarw.putExtra("title", "Saxton Oval");
			iarw.putExtra("img", R.drawable.venue_nelson);
			// The smallest capacity, "5,000", has only one separator; all values are kept as text
			// in this same format.
			iarw.putExtra("capacity", "5,000");
			iarw.putExtra("address", "Saxton Road, Stoke, Nelson 7001");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_nelson));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 13: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "dunedin");
			iarw.putExtra("venueid", 13);
			iarw.putExtra("title", "University Oval");
			iarw.putExtra("img", R.drawable.venue_dunedin);
			iarw.putExtra("capacity", "6,000");
			iarw.putExtra("address", "Logan Park Drive, Dunedin");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_dunedin));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}case 14: {
			Intent iarw = new Intent(mActivity, VenueDetailsActivity.class);
			iarw.putExtra("tag", "christchurch");
			iarw.putExtra("venueid", 14);
			iarw.putExtra("title", "Hagley Oval");
			iarw.putExtra("img", R.drawable.venue_christchurch);
			iarw.putExtra("capacity", "20,000");
			iarw.putExtra("address", "Hagley Park, Christchurch");
			iarw.putExtra("desc", mActivity.getResources().getString(R.string.venue_christchurch));
			
			mActivity.startActivity(iarw);
			mActivity.finish();
			break;
		}

		}

	}

}
