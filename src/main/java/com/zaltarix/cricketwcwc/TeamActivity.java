/*
 * Shows a screen of fourteen team labels and turns a tap on any of them into a launch of
 * TeamDetailsActivity. Each launch carries that team's tag, numeric id, title, drawable and
 * description text. onCreate looks up every label and gives each its own TeamDetailsClickListener,
 * whose switch on the tapped view's id picks the extras. The screen finishes itself after opening
 * the details, and back starts MainActivity explicitly, so navigation is rebuilt by starting
 * activities rather than by the back stack. onDestroy walks the layout from RootView to release
 * drawable callbacks and child views.
 */
package com.zaltarix.cricketwcwc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class TeamActivity extends BaseActivity {

	/**
	 * One field per team label. Each is only used in onCreate to attach a listener; the switch in
	 * TeamDetailsClickListener matches on view ids, not on these fields.
	 */
	private TextView tv_afgan,tv_australia,tv_bangla,tv_england,tv_india,tv_ireland,tv_newzealand,tv_pakistan,tv_scotland,tv_southafrica,tv_srilanka,tv_uae,tv_westindies,tv_zimb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set ahead of super.onCreate, so the layout is already attached when
		// BaseActivity's onCreate and setAd run.
		setContentView(R.layout.activity_team);
		super.onCreate(savedInstanceState);
		setAd(AdSize.BANNER);
		// Each lookup assumes activity_team defines the id. A missing one yields null here and a
		// NullPointerException at the matching setOnClickListener call below.
		tv_australia = (TextView) findViewById(R.id.tv_australia);
		tv_afgan = (TextView) findViewById(R.id.tv_afgan);
		tv_bangla = (TextView) findViewById(R.id.tv_bangla);
		tv_england = (TextView) findViewById(R.id.tv_england);
		tv_india = (TextView) findViewById(R.id.tv_india);
		tv_ireland = (TextView) findViewById(R.id.tv_ireland);
		tv_newzealand = (TextView) findViewById(R.id.tv_newzea);
		tv_pakistan = (TextView) findViewById(R.id.tv_pak);
		tv_scotland = (TextView) findViewById(R.id.tv_scotland);
		tv_southafrica = (TextView) findViewById(R.id.tv_south_africa);
		tv_srilanka = (TextView) findViewById(R.id.tv_srilanka);
		tv_uae = (TextView) findViewById(R.id.tv_uae);
		tv_westindies = (TextView) findViewById(R.id.tv_west_ind);
		tv_zimb = (TextView) findViewById(R.id.tv_zimb);
		
		// A separate listener instance per label. The instances hold no state, so what happens on
		// a tap depends only on the clicked view's id.
		tv_australia.setOnClickListener(new TeamDetailsClickListener());
		tv_afgan.setOnClickListener(new TeamDetailsClickListener());
		tv_bangla.setOnClickListener(new TeamDetailsClickListener());
		tv_england.setOnClickListener(new TeamDetailsClickListener());
		tv_india.setOnClickListener(new TeamDetailsClickListener());
		tv_ireland.setOnClickListener(new TeamDetailsClickListener());
		tv_newzealand.setOnClickListener(new TeamDetailsClickListener());
		tv_pakistan.setOnClickListener(new TeamDetailsClickListener());
		tv_scotland.setOnClickListener(new TeamDetailsClickListener());
		tv_southafrica.setOnClickListener(new TeamDetailsClickListener());
		tv_srilanka.setOnClickListener(new TeamDetailsClickListener());
		tv_uae.setOnClickListener(new TeamDetailsClickListener());
		tv_westindies.setOnClickListener(new TeamDetailsClickListener());
		tv_zimb.setOnClickListener(new TeamDetailsClickListener());
		

	}

	@Override
	public void onBackPressed() {
		// Back starts MainActivity explicitly and then closes this screen with finish, which
		// super.onBackPressed repeats.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
		super.onBackPressed();
	}

	/**
	 * Maps a tapped label's view id to a TeamDetailsActivity launch. Every case puts the same five
	 * extras, which TeamDetailsActivity reads back by these exact keys: tag (a lower-case team
	 * key), teamid (sent to the fixtures API as the team parameter), title, img (a drawable
	 * resource id) and desc (description text resolved from string resources at tap time).
	 */
	private class TeamDetailsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent i;
			// Example: tapping tv_pak lands in the tv_pak case, which sends tag "pakistan", teamid
			// 10, title "Team Pakistan" and the team_pakistan drawable. The teamid numbers follow
			// this fixed mapping, not the layout order, so changing one changes which team's
			// fixtures are requested.
			switch (v.getId()) {
			
			case R.id.tv_england:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "england");
				i.putExtra("teamid", 1);
				i.putExtra("title", "Team England");
				i.putExtra("img", R.drawable.team_england);
				i.putExtra("desc",getResources().getString(R.string.team_england));
				startActivity(i);
				// finish removes this list from the back stack, and TeamDetailsActivity's back
				// handler starts TeamActivity again in its place.
				finish();
				break;
				
			case R.id.tv_australia:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "australia");
				i.putExtra("teamid", 2);
				i.putExtra("title", "Team Australia");
				i.putExtra("img", R.drawable.team_australia);
				i.putExtra("desc", getResources().getString(R.string.team_australia));
				startActivity(i);
				finish();
				break;

			case R.id.tv_srilanka:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "srilanka");
				i.putExtra("teamid", 3);
				i.putExtra("title", "Team Sri Lanka");
				i.putExtra("img", R.drawable.team_sri_lanka);
				i.putExtra("desc", getResources().getString(R.string.team_srilanka));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_bangla:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "bangladesh");
				i.putExtra("teamid", 4);
				i.putExtra("title", "Team Bangladesh");
				i.putExtra("img", R.drawable.team_bangladesh);
				i.putExtra("desc", getResources().getString(R.string.team_bangladesh));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_newzea:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "newzealand");
				i.putExtra("teamid", 5);
				i.putExtra("title", "Team New Zealand");
				i.putExtra("img", R.drawable.team_new_zealand);
				i.putExtra("desc", getResources().getString(R.string.team_new_zealand));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_afgan:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "afganistan");
				i.putExtra("teamid", 6);
				i.putExtra("title", "Team Afganistan");
				i.putExtra("img", R.drawable.team_afghanistan);
				i.putExtra("desc", getResources().getString(R.string.team_afganistan));
				startActivity(i);
				finish();
				break;
				
			case R.id.tv_scotland:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "scotland");
				i.putExtra("teamid", 7);
				i.putExtra("title", "Team Scotland");
				i.putExtra("img", R.drawable.team_scotland);
				i.putExtra("desc", getResources().getString(R.string.team_scotland));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_south_africa:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "southafrica");
				i.putExtra("teamid", 8);
				i.putExtra("title", "Team South Africa");
				i.putExtra("img", R.drawable.team_south_africa);
				i.putExtra("desc", getResources().getString(R.string.team_south_africa));
				startActivity(i);
				finish();
				break;
				
			case R.id.tv_india:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "india");
				i.putExtra("teamid", 9);
				i.putExtra("title", "Team India");
				i.putExtra("img", R.drawable.team_india);
				i.putExtra("desc", getResources().getString(R.string.team_india));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_pak:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "pakistan");
				i.putExtra("teamid", 10);
				i.putExtra("title", "Team Pakistan");
				i.putExtra("img", R.drawable.team_pakistan);
				i.putExtra("desc", getResources().getString(R.string.team_pakistan));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_west_ind:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "westindies");
				i.putExtra("teamid", 11);
				i.putExtra("title", "Team West Indies");
				i.putExtra("img", R.drawable.team_west_indies);
				i.putExtra("desc", getResources().getString(R.string.team_west));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_zimb:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "zimbabwe");
				i.putExtra("teamid", 12);
				i.putExtra("title", "Team Zimbabwe");
				i.putExtra("img", R.drawable.team_zimbabwe);
				i.putExtra("desc", getResources().getString(R.string.team_zimb));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_ireland:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "ireland");
				i.putExtra("teamid", 13);
				i.putExtra("title", "Team Ireland");
				i.putExtra("img", R.drawable.team_ireland);
				i.putExtra("desc", getResources().getString(R.string.team_ireland));
				startActivity(i);
				finish();
				break;
			
			case R.id.tv_uae:
				i = new Intent(getApplicationContext(), TeamDetailsActivity.class);
				i.putExtra("tag", "uae");
				i.putExtra("teamid", 14);
				i.putExtra("title", "Team UAE");
				i.putExtra("img", R.drawable.team_uae);
				i.putExtra("desc", getResources().getString(R.string.team_uae));
				startActivity(i);
				finish();
				break;
			
			// Every label registered in onCreate has its own case, so only an unregistered view id
			// would reach here, and it does nothing.
			default:
				break;
			}
		}
		
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// findViewById returns null if the layout has no RootView. The resulting
		// NullPointerException, like any other exception thrown during cleanup, is only logged, so
		// destruction still completes.
		try {
			unbindDrawables(findViewById(R.id.RootView));
		} catch( Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		// System.gc only requests a collection after the view tree has been detached, and the
		// runtime may ignore it.
		System.gc();
    }
    
    /**
     * Walks the tree depth-first. It clears each background drawable's callback so the drawable no
     * longer refers back to its view, and recurses into children before detaching them. It skips
     * removeAllViews on AdapterView subclasses such as ListView, which throw
     * UnsupportedOperationException for that call.
     */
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
