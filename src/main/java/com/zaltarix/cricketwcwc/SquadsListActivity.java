/*
 * Lists the fourteen teams whose squads can be viewed and opens SquadListActivity for the tapped
 * team. Each SquadsItem carries a position index, a tag string, a flag drawable and a display
 * name, and SquadsListAdapter renders these as rows. A tap sends only the tag and this class's
 * name, then finishes this screen. Back returns to MainActivity, and onDestroy detaches drawables
 * like the squad screen does.
 */
package com.zaltarix.cricketwcwc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.zaltarix.cricketwcwc.adapter.SquadsListAdapter;
import com.zaltarix.cricketwcwc.model.SquadsItem;

import java.util.ArrayList;
import java.util.List;

public class SquadsListActivity extends BaseActivity {

    private ListView listviewsquads;

    /**
     * The items are built in alphabetical order, and each index matches its list position.
     */
    private List<SquadsItem> listOfSquads=new ArrayList<SquadsItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_squads_list);

        super.onCreate(savedInstanceState);

        setAd(AdSize.SMART_BANNER);

        listviewsquads = (ListView) findViewById(R.id.squads_list);

        listviewsquads.setScrollingCacheEnabled(false);
        listviewsquads.setAnimationCacheEnabled(false);
        listviewsquads.setSmoothScrollbarEnabled(true);

        // Each tag must equal a case in SquadListActivity's switch; the spelling "afganistan" is
        // the key that switch expects.
        listOfSquads.add(new SquadsItem(0, "australia",R.drawable.team_australia,"Team Australia"));

        listOfSquads.add(new SquadsItem(1, "afganistan",R.drawable.team_afghanistan,"Team Afganistan"));

        listOfSquads.add(new SquadsItem(2, "bangladesh",R.drawable.team_bangladesh,"Team Bangladesh"));

        listOfSquads.add(new SquadsItem(3,"england",R.drawable.team_england,"Team England"));

        listOfSquads.add(new SquadsItem(4,"india", R.drawable.team_india,"Team India"));

        listOfSquads.add(new SquadsItem(5,"ireland",R.drawable.team_ireland,"Team Ireland"));

        listOfSquads.add(new SquadsItem(6,"newzealand",R.drawable.team_new_zealand,"Team New Zealand"));

        listOfSquads.add(new SquadsItem(7,"pakistan",R.drawable.team_pakistan,"Team Pakistan"));

        listOfSquads.add(new SquadsItem(8,"scotland",R.drawable.team_scotland,"Team Scotland"));

        listOfSquads.add(new SquadsItem(9,"southafrica",R.drawable.team_south_africa,"Team South Africa"));

        listOfSquads.add(new SquadsItem(10,"srilanka",R.drawable.team_sri_lanka,"Team Sri Lanka"));

        listOfSquads.add(new SquadsItem(11,"uae",R.drawable.team_uae,"Team UAE"));

        listOfSquads.add(new SquadsItem(12,"westindies",R.drawable.team_west_indies,"Team West Indies"));

        listOfSquads.add(new SquadsItem(13,"zimbabwe",R.drawable.team_zimbabwe,"Team Zimbabwe"));

        listviewsquads.setAdapter(new SquadsListAdapter(listOfSquads,this));

        listviewsquads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This list has no header view, so the clicked position indexes the adapter
                // directly.
                SquadsItem currentobj= (SquadsItem) listviewsquads.getAdapter().getItem(position);

                Intent i=new Intent(getApplicationContext(),SquadListActivity.class);
                i.putExtra("tag",currentobj.getTag());
                // SquadListActivity reads this name in onBackPressed to restart this screen.
                i.putExtra("classname","SquadsListActivity");
                startActivity(i);
                // This screen is finished rather than kept on the back stack; the squad screen
                // starts it again explicitly on back.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly because this screen may have been launched fresh by
        // SquadListActivity with no parent left on the stack.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            unbindDrawables(findViewById(R.id.RootView));
        }catch (Exception e){
            Log.e("unbindDrawables",e.toString());
        }

        System.gc();
    }

    /**
     * Same cleanup as in SquadListActivity: background callbacks are cleared depth-first, and
     * children are removed from every ViewGroup except AdapterViews.
     */
    private void unbindDrawables(View view){

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup)view).getChildAt(i));
            }
            if(!(view instanceof AdapterView))
                ((ViewGroup)view).removeAllViews();
        }
    }



}
