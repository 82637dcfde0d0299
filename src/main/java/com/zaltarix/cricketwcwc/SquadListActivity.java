/*
 * Shows the squad for one team, chosen by the "tag" string passed in the launching intent.
 * onCreate maps that tag to a title and a SquadItem array from SquadsData. Element 0 of the array
 * becomes the list header, and the remaining elements become the rows handed to SquadListAdapter.
 * Back navigation restarts the screen named in the "classname" extra, rebuilding
 * TeamDetailsActivity's extras when that is the caller. onDestroy detaches drawables from the view
 * tree.
 */
package com.zaltarix.cricketwcwc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.zaltarix.cricketwcwc.adapter.SquadListAdapter;
import com.zaltarix.cricketwcwc.data.SquadsData;
import com.zaltarix.cricketwcwc.model.SquadItem;

import java.util.ArrayList;
import java.util.List;

public class SquadListActivity extends BaseActivity {

    private ListView listviewsquad;

    /**
     * Rows for the adapter only; it is filled from currentSquad starting at index 1, because index
     * 0 is shown in the header instead.
     */
    private List<SquadItem> listOfSquad=new ArrayList<SquadItem>();

    private TextView tv_player_name_header;

    private TextView tv_squad_title;

    /**
     * Set only by a matching case in the switch below; every later step in onCreate reads it.
     */
    private SquadItem[] currentSquad;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so BaseActivity's onCreate and the later setAd
        // call run with the content view already in place.
        setContentView(R.layout.activity_squad_list);

        super.onCreate(savedInstanceState);

        setAd(AdSize.SMART_BANNER);

        listviewsquad = (ListView) findViewById(R.id.squad_list);

        tv_squad_title= (TextView) findViewById(R.id.tv_squad_title);

        listviewsquad.setScrollingCacheEnabled(false);
        listviewsquad.setAnimationCacheEnabled(false);
        listviewsquad.setSmoothScrollbarEnabled(true);

        // The tag must exactly match one of these lowercase keys, such as "newzealand" or
        // "afganistan", which are the tags SquadsListActivity sends.
        switch(getIntent().getStringExtra("tag")){

            case "india": tv_squad_title.setText("Indian Cricket Squad");
                          currentSquad= SquadsData.squadindia;
                          break;

            case "australia":tv_squad_title.setText("Australian Cricket Squad");
                             currentSquad=SquadsData.squadaustralia;
                             break;

            case "england":tv_squad_title.setText("England Cricket Squad");
                currentSquad= SquadsData.squadengland;
                break;

            case "newzealand":tv_squad_title.setText("New Zealand Cricket Squad");
                currentSquad= SquadsData.squadnewzealand;
                break;

            case "southafrica":tv_squad_title.setText("South Africa Cricket Squad");
                currentSquad= SquadsData.squadsouthafrica;
                break;

            case "pakistan":tv_squad_title.setText("Pakistan Cricket Squad");
                currentSquad= SquadsData.squadpakistan;
                break;

            case "westindies":tv_squad_title.setText("West Indies Cricket Squad");
                currentSquad= SquadsData.squadwestindies;
                break;

            case "srilanka":tv_squad_title.setText("Sri Lanka Cricket Squad");
                currentSquad= SquadsData.squadsrilanka;
                break;

            case "ireland":tv_squad_title.setText("Ireland Cricket Squad");
                currentSquad= SquadsData.squadireland;
                break;

            case "uae":tv_squad_title.setText("U A E Cricket Squad");
                currentSquad= SquadsData.squaduae;
                break;

            case "scotland":tv_squad_title.setText("Scotland Cricket Squad");
                currentSquad= SquadsData.squadscotland;
                break;

            case "zimbabwe":tv_squad_title.setText("Zimbabwe Cricket Squad");
                currentSquad= SquadsData.squadzimbabwe;
                break;

            case "afganistan":tv_squad_title.setText("Afganistan Cricket Squad");
                currentSquad= SquadsData.squadafganistan;
                break;

            case "bangladesh": tv_squad_title.setText("Bangladesh Cricket Squad");
                               currentSquad= SquadsData.squadbangladesh;
                               break;

            // An unknown tag sets neither the title nor currentSquad.
            default:break;
        }

        // Starting at 1 skips the header entry; for a 16-element array, index 0 becomes the header
        // and indices 1 to 15 give 15 rows.
        for(int i=1;i<currentSquad.length;i++){
            listOfSquad.add(currentSquad[i]);
        }

        // The header is inflated with a null parent, so it takes no layout params from the list
        // until addHeaderView attaches it.
        headerView=View.inflate(getApplicationContext(),R.layout.squad_header_layout,null);

        tv_player_name_header= (TextView) headerView.findViewById(R.id.tv_player_name_header);
        tv_player_name_header.setText(currentSquad[0].getName());

        // Adding the header before setAdapter keeps it working on older Android versions, which
        // accept header views only before an adapter is set.
        listviewsquad.addHeaderView(headerView);

        listviewsquad.setAdapter(new SquadListAdapter(listOfSquad,this));

    }

    @Override
    public void onBackPressed() {
        // Back does not rely on the back stack, because callers finish themselves after launching
        // this screen; the caller is restarted by name.
        Log.e("classname",getIntent().getStringExtra("classname"));

        switch (getIntent().getStringExtra("classname")){

            case "TeamDetailsActivity":
                Intent i=new Intent(getApplicationContext(),TeamDetailsActivity.class);
                i.putExtra("tag",getIntent().getStringExtra("tag"));
                // Forwards the extras TeamDetailsActivity was opened with so it can rebuild the
                // same team; teamid falls back to 1 and img to the launcher icon when they are
                // absent.
                i.putExtra("teamid",getIntent().getIntExtra("teamid",1));
                i.putExtra("title",getIntent().getStringExtra("title"));
                i.putExtra("img",getIntent().getIntExtra("img",R.drawable.ic_launcher));
                i.putExtra("desc",getIntent().getStringExtra("desc"));
                startActivity(i);
                break;

            case "SquadsListActivity": startActivity(new Intent(getApplicationContext(),SquadsListActivity.class));
                break;

            default:break;
        }

        // Finishing first removes this screen before the default back handling runs on top of the
        // newly started activity.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the cleanup, such as a missing RootView, is logged so that onDestroy
        // still completes.
        try{
            unbindDrawables(findViewById(R.id.RootView));
        }catch (Exception e){
            Log.e("unbindDrawables",e.toString());
        }

        System.gc();
    }

    /**
     * Recursively clears each background drawable's callback so that drawables no longer reference
     * their views, then empties each ViewGroup after its children are done.
     */
    private void unbindDrawables(View view){

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup)view).getChildAt(i));
            }
            // AdapterView subclasses such as ListView throw UnsupportedOperationException from
            // removeAllViews, so they keep their children.
            if(!(view instanceof AdapterView))
                ((ViewGroup)view).removeAllViews();
        }
    }



}
