/*
 * Turns a tap on a venue view into a launch of the venue details screen. The listener is built
 * with the hosting activity and a numeric venue id from 1 to 14. On each click, the id picks one
 * fixed set of venue data, which is packed as intent extras for VenueDetailsActivity. The hosting
 * activity is then finished, so the details screen replaces it rather than stacking above it.
 */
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
		// The activity is kept because it both launches the intent and is finished afterwards. It
		// must be non-null here, since getBaseContext is called on it at once.
		mActivity = activity;
		mContext = activity.getBaseContext();
		// The id is fixed for the listener's lifetime, so each venue view that should show a
		// different venue needs its own listener.
		venueid = id;
	}

	/**
	 * The clicked view is not read. The venue shown depends only on the id given to the
	 * constructor, so one listener attached to several views opens the same venue from each.
	 */
	@Override
	public void onClick(View v) {

		
		// Each case sets the same seven extra keys, so the details screen can read them without
		// knowing which venue it got. A new venue needs a new case with all seven keys. An id with
		// no matching case, such as 0 or 15, leaves the switch without starting anything or
		// finishing the activity.
		switch (venueid) {
		case 1: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			// The tag is the lowercase key that also names this venue's drawable and string
			// resources, here adelaide for venue_adelaide.
			intent.putExtra("tag", "adelaide");
			// The venue id is sent as an int equal to the case label, so the receiver gets 1 back
			// for this case.
			intent.putExtra("venueid", 1);
			intent.putExtra("title", "Adelaide Oval");
			// Only the drawable resource id goes in the intent, as an int, so the details screen
			// has to load the image itself.
			intent.putExtra("img", R.drawable.venue_adelaide);
			// Capacity travels as display text with a thousands separator, so it can be shown
			// directly but must be parsed before being used as a number.
			intent.putExtra("capacity", "53,500");
			intent.putExtra("address", "War Memorial Drive, North Adelaide");
			// Unlike the image, the description is resolved to a String now from the activity's
			// resources, so the receiver gets text rather than a resource id.
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_adelaide));
			
			// The intent is started before finish, so the launch is requested while the activity
			// is still alive. Once it is finished, back navigation from the details screen does
			// not return here.
			mActivity.startActivity(intent);
			mActivity.finish();
			// Without break, control would fall into the next case and launch a second details
			// screen with another venue's data.
			break;
		}

		// Cases 2 to 14 repeat case 1's steps in the same order, and only the literal values and
		// resource names differ.
		case 2: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "brisbane");
			intent.putExtra("venueid", 2);
			intent.putExtra("title", "The Gabba");
			intent.putExtra("img", R.drawable.venue_brisbane);
			intent.putExtra("capacity", "42,000");
			intent.putExtra("address", "Vulture Street, Woolloongabba, Queensland 4102");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_brisbane));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}

		case 3: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "canberra");
			intent.putExtra("venueid", 3);
			intent.putExtra("title", "Manuka Oval");
			intent.putExtra("img", R.drawable.venue_canberra);
			intent.putExtra("capacity", "13,550");
			intent.putExtra("address", "Manuka Circle, Griffith ACT 2603");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_canberra));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 4: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "hobart");
			intent.putExtra("venueid", 4);
			intent.putExtra("title", "Bellerive Oval");
			intent.putExtra("img", R.drawable.venue_hobart);
			intent.putExtra("capacity", "20,000");
			intent.putExtra("address", "15 Derwent St, Bellerive TAS 7018");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_hobart));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 5: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "melbourne");
			intent.putExtra("venueid", 5);
			intent.putExtra("title", "Melbourne Cricket Ground");
			intent.putExtra("img", R.drawable.venue_melbourne);
			intent.putExtra("capacity", "100,024");
			intent.putExtra("address", "Brunton Ave, East Melbourne VIC 8002");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_melbourne));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 6: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "perth");
			intent.putExtra("venueid", 6);
			intent.putExtra("title", "WACA");
			intent.putExtra("img", R.drawable.venue_perth);
			intent.putExtra("capacity", "24,500");
			intent.putExtra("address", "Nelson Crescent, East Perth, Gate 2");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_perth));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 7: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "sydney");
			intent.putExtra("venueid", 7);
			intent.putExtra("title", "Sydney Cricket Ground");
			intent.putExtra("img", R.drawable.venue_sydney);
			intent.putExtra("capacity", "48,000");
			intent.putExtra("address", "Moore Park Rd, Moore Park NSW 2021");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_sydney));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 8: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "auckland");
			intent.putExtra("venueid", 8);
			intent.putExtra("title", "Eden Park");
			intent.putExtra("img", R.drawable.venue_auckland);
			intent.putExtra("capacity", "50,000");
			intent.putExtra("address", "Reimers Avenue, Kingsland, Auckland");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_auckland));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 9: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "wellington");
			intent.putExtra("venueid", 9);
			intent.putExtra("title", "Wellington Regional Stadium");
			intent.putExtra("img", R.drawable.venue_wellington);
			intent.putExtra("capacity", "37,000");
			intent.putExtra("address", "Waterloo Quay, Wellington");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_wellington));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 10: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "hamilton");
			intent.putExtra("venueid", 10);
			intent.putExtra("title", "Seddon Park");
			intent.putExtra("img", R.drawable.venue_hamilton);
			intent.putExtra("capacity", "12,000");
			intent.putExtra("address", "Seddon Park, Seddon Road, Hamilton");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_hamilton));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 11: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "napier");
			intent.putExtra("venueid", 11);
			intent.putExtra("title", "McLean Park");
			intent.putExtra("img", R.drawable.venue_napier);
			intent.putExtra("capacity", "22,500");
			intent.putExtra("address", "McLean Park, Latham Street, Napier");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_napier));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 12: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "nelson");
			intent.putExtra("venueid", 12);
			intent.putExtra("title", "Saxton Oval");
			intent.putExtra("img", R.drawable.venue_nelson);
			intent.putExtra("capacity", "5,000");
			intent.putExtra("address", "Saxton Road, Stoke, Nelson 7001");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_nelson));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 13: {
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "dunedin");
			intent.putExtra("venueid", 13);
			intent.putExtra("title", "University Oval");
			intent.putExtra("img", R.drawable.venue_dunedin);
			intent.putExtra("capacity", "6,000");
			intent.putExtra("address", "Logan Park Drive, Dunedin");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_dunedin));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}case 14: {
			// This is the highest id that opens a screen, so adding a venue means adding a case
			// after this one with the next id.
			Intent intent = new Intent(mActivity, VenueDetailsActivity.class);
			intent.putExtra("tag", "christchurch");
			intent.putExtra("venueid", 14);
			intent.putExtra("title", "Hagley Oval");
			intent.putExtra("img", R.drawable.venue_christchurch);
			intent.putExtra("capacity", "20,000");
			intent.putExtra("address", "Hagley Park, Christchurch");
			intent.putExtra("desc", mActivity.getResources().getString(R.string.venue_christchurch));
			
			mActivity.startActivity(intent);
			mActivity.finish();
			break;
		}

		}

	}

}
