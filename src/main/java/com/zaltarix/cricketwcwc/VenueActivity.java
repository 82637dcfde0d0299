/*
 * Shows a screen of fourteen venue labels and attaches to each a VenueDetailsClickListener built
 * with this activity and a fixed venue number. onCreate sets the layout, looks up every label and
 * binds it. Back starts MainActivity explicitly, and onDestroy releases the view tree as the team
 * screens do.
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
import com.zaltarix.cricketwcwc.listener.VenueDetailsClickListener;

public class VenueActivity extends BaseActivity {

    /**
     * The fields are declared alphabetically, but the numbers bound below follow a different
     * order.
     */
    private TextView tv_adelaide,tv_auckland,tv_brisbane,tv_canberra,tv_christchurch,tv_dunedin,tv_hamilton,tv_hobart,tv_melbourne,tv_napier,tv_nelson,tv_perth,tv_sydney,tv_wellington;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_venue);

        super.onCreate(savedInstanceState);
        setAd(AdSize.BANNER);
        tv_adelaide = (TextView) findViewById(R.id.tv_adelaide);
        tv_auckland = (TextView) findViewById(R.id.tv_auckland);
        tv_brisbane = (TextView) findViewById(R.id.tv_brisbane);
        tv_canberra = (TextView) findViewById(R.id.tv_canberra);
        tv_christchurch = (TextView) findViewById(R.id.tv_christchurch);
        tv_dunedin = (TextView) findViewById(R.id.tv_dunedin);
        tv_hamilton = (TextView) findViewById(R.id.tv_hamilton);
        tv_hobart = (TextView) findViewById(R.id.tv_hobart);
        tv_melbourne = (TextView) findViewById(R.id.tv_melbourne);
        tv_napier = (TextView) findViewById(R.id.tv_napier);
        tv_nelson = (TextView) findViewById(R.id.tv_nelson);
        tv_perth = (TextView) findViewById(R.id.tv_perth);
        tv_sydney = (TextView) findViewById(R.id.tv_sydney);
        tv_wellington = (TextView) findViewById(R.id.tv_wellington);

        // Adelaide, brisbane, canberra, hobart, melbourne, perth and sydney take 1 to 7; auckland,
        // wellington, hamilton, napier, nelson, dunedin and christchurch take 8 to 14. For
        // example, tv_hobart gets 4, not the 8 its place in the field list would suggest. Each
        // number is used once, so a tap identifies exactly one venue to the listener.
        tv_adelaide.setOnClickListener(new VenueDetailsClickListener(this, 1));
        tv_brisbane.setOnClickListener(new VenueDetailsClickListener(this, 2));
        tv_canberra.setOnClickListener(new VenueDetailsClickListener(this, 3));
        tv_hobart.setOnClickListener(new VenueDetailsClickListener(this, 4));
        tv_melbourne.setOnClickListener(new VenueDetailsClickListener(this, 5));
        tv_perth.setOnClickListener(new VenueDetailsClickListener(this, 6));
        tv_sydney.setOnClickListener(new VenueDetailsClickListener(this, 7));
        tv_auckland.setOnClickListener(new VenueDetailsClickListener(this, 8));
        tv_wellington.setOnClickListener(new VenueDetailsClickListener(this, 9));
        tv_hamilton.setOnClickListener(new VenueDetailsClickListener(this, 10));
        tv_napier.setOnClickListener(new VenueDetailsClickListener(this, 11));
        tv_nelson.setOnClickListener(new VenueDetailsClickListener(this, 12));
        tv_dunedin.setOnClickListener(new VenueDetailsClickListener(this, 13));
        tv_christchurch.setOnClickListener(new VenueDetailsClickListener(this, 14));


    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and closes this screen rather than returning to whatever stack
        // entry lies below it.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unbindDrawables(findViewById(R.id.RootView));
        } catch( Exception e) {
            Log.e("unbindDrawables", e.toString());
        }
        System.gc();
    }

    /**
     * Same depth-first teardown as in the team screens. Background callbacks are cleared, children
     * are visited before their parent is emptied, and AdapterViews keep their children.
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
