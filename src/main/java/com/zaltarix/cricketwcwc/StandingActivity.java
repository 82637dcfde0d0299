/*
 * Shows tournament statistics and group points tables fetched from two JSON endpoints with Ion.
 * onCreate wires up the expandable list and the two tables, then starts both requests. Their
 * callbacks run independently, and each hides the shared progress bar, so whichever finishes first
 * removes it. The statistics response becomes nine headed groups of ChildItem rows handed to
 * StandingsExpandableAdapter, while the "A" and "B" arrays of the points response each fill one
 * TableLayout row by row. A failed request shows a toast plus a custom dialog, and onDestroy
 * detaches drawables across the view tree.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.adapter.StandingsAdapter;
import com.zaltarix.cricketwcwc.adapter.StandingsExpandableAdapter;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.model.ChildItem;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

public class StandingActivity extends BaseActivity {

    ImageView back;
    TextView title;
    LinearLayout layoutlinear;
    private ProgressBar progressBar;
    /**
     * Points tables for the two groups, filled from the "A" and "B" arrays of the points response
     * respectively.
     */
    private TableLayout table_layout1, table_layout2;

    private ExpandableListView expandableList;
    /**
     * One JSON array per statistics heading, appended in the same order as parentItems so index i
     * of each list refers to the same category.
     */
    private ArrayList<JsonArray> childItemJsonArrays = new ArrayList<JsonArray>();
    private ArrayList<String> parentItems = new ArrayList<String>();
    /**
     * Holds one ArrayList<ChildItem> per heading, at the same index as its title in parentItems;
     * the element type is Object, so each entry is a list of ChildItem only by how setGroupParents
     * fills it.
     */
    private ArrayList<Object> childItems = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedData) {

        setContentView(R.layout.activity_standing);

        super.onCreate(savedData);

        setAd(AdSize.BANNER);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        expandableList = (ExpandableListView) findViewById(R.id.expandablelistview);

        expandableList.setScrollingCacheEnabled(false);
        expandableList.setAnimationCacheEnabled(false);
        expandableList.setSmoothScrollbarEnabled(true);
        // Passing null removes the default expand/collapse indicator from every group heading.
        expandableList.setGroupIndicator(null);
        expandableList.setClickable(true);

        table_layout1 = (TableLayout) findViewById(R.id.table_layout1);
        table_layout2 = (TableLayout) findViewById(R.id.table_layout2);
        // Both requests are fired together; neither waits for the other, and their callbacks may
        // arrive in either order.
        getStandings();
        getPoints();
    }

    private void getStandings() {

        // Ion parses the response body as a JSON object and delivers it to the callback on the UI
        // thread, which is why views are touched there directly.
        Ion.with(getApplicationContext())
                .load(Cricket2015Commons.getStandingsApi)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                        // A network or parse failure arrives as e; the spinner is hidden first so
                        // it does not stay up, then the user gets a toast and the no-connection
                        // dialog.
                        if (e != null) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(StandingActivity.this, "Error loading Points", Toast.LENGTH_SHORT).show();
                            alert("No Internet Connection");
                        } else {

                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // A null result with no exception leaves the list empty instead of
                            // being parsed.
                            if (result != null) {
                                setGroupParents(result);
                            }
                        }
                    }
                });
    }

    /**
     * Converts the statistics object into headings and child groups, then builds and installs the
     * adapter. The lists are only appended to, so each call adds nine more headings and groups
     * after any existing ones.
     */
    public void setGroupParents(JsonObject result) {

        // Set Group Parents
        parentItems.add("Most Runs");
        // Headings must stay in the same order as the keys read below; reordering one list without
        // the other pairs a title with another category's data.
        parentItems.add("High Scores");
        parentItems.add("Most Hundreds");
        parentItems.add("Most Fifties");
        parentItems.add("Most Sixes");
        parentItems.add("Most Fours");
        parentItems.add("Most Wickets");
        parentItems.add("Best Bowling");
        parentItems.add("Most Catches");

        // Gson's get returns null for an absent key, so a response missing any of these nine keys
        // throws here before the adapter is set.
        childItemJsonArrays.add(result.get("most_runs").getAsJsonArray());
        childItemJsonArrays.add(result.get("high_scores").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_hundreds").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_fiifties").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_sixes").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_fours").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_wickets").getAsJsonArray());
        childItemJsonArrays.add(result.get("best_bowling").getAsJsonArray());
        childItemJsonArrays.add(result.get("most_catches").getAsJsonArray());

        // Each pass builds a fresh Child list; the switch index picks the label prefix and the
        // JSON field read for the value, while image, player, team and matches are read the same
        // way in every case. For example, i = 6 takes the most_wickets array and turns each entry
        // into a ChildItem labelled "Wickets : " whose value is that entry's wickets field.
        for (int i = 0; i < childItemJsonArrays.size(); i++) {

            ArrayList<ChildItem> Child = new ArrayList<ChildItem>();

            switch (i) {
                case 0:

                    JsonArray childItemJsonArray = childItemJsonArrays.get(0);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Runs : ", childItemJsonObject.get("runs").getAsString()));
                    }
                    // The group is added even when its array is empty, which keeps childItems
                    // aligned index for index with parentItems.
                    childItems.add(Child);
                    break;
                case 1:
                    childItemJsonArray = childItemJsonArrays.get(1);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Highest Score : ", childItemJsonObject.get("highest_score").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                case 2:
                    childItemJsonArray = childItemJsonArrays.get(2);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Hundreds : ", childItemJsonObject.get("hundreds").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                case 3:
                    childItemJsonArray = childItemJsonArrays.get(3);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Fifties : ", childItemJsonObject.get("fifties").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                case 4:
                    childItemJsonArray = childItemJsonArrays.get(4);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Sixes : ", childItemJsonObject.get("sixes").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                case 5:
                    childItemJsonArray = childItemJsonArrays.get(5);

                    for (int j = 0; j < childItemJsonArray.size(); j++) {

                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Fours : ", childItemJsonObject.get("fours").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                case 6:
                    childItemJsonArray = childItemJsonArrays.get(6);
                    for (int j = 0; j < childItemJsonArray.size(); j++) {
                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Wickets : ", childItemJsonObject.get("wickets").getAsString()));
                    }
                    childItems.add(Child);
                    break;
                // The best bowling figure is kept as the server's string, so it is shown exactly
                // as formatted in the response.
                case 7:
                    childItemJsonArray = childItemJsonArrays.get(7);
                    for (int j = 0; j < childItemJsonArray.size(); j++) {
                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Best Bowling : ", childItemJsonObject.get("best_bowling").getAsString()));
                    }
                    childItems.add(Child);

                    break;
                case 8:
                    childItemJsonArray = childItemJsonArrays.get(8);
                    for (int j = 0; j < childItemJsonArray.size(); j++) {
                        JsonObject childItemJsonObject = childItemJsonArray.get(j).getAsJsonObject();
                        Child.add(new ChildItem(childItemJsonObject.get("image").getAsString(), childItemJsonObject.get("player").getAsString(), childItemJsonObject.get("team").getAsString(), childItemJsonObject.get("matches").getAsString(), "Catches : ", childItemJsonObject.get("catches").getAsString()));
                    }
                    childItems.add(Child);
                    break;
            }
        }
        // The adapter is created only after all nine groups exist and receives the complete parent
        // and child lists.
        StandingsExpandableAdapter adapter = new StandingsExpandableAdapter(parentItems, childItems);
        // The inflater and this activity are supplied after construction but before the adapter is
        // attached to the list.
        adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
        expandableList.setAdapter(adapter);
    }

    /**
     * Fetches the points object; its "A" array fills the first table and its "B" array the second.
     */
    private void getPoints() {

        Ion.with(getApplicationContext())
                .load(Cricket2015Commons.getPointsApi)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {

                // Same failure handling as getStandings, including the same toast text.
                if (e != null) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(StandingActivity.this, "Error loading Points", Toast.LENGTH_SHORT).show();
                    alert("No Internet Connection");
                } else {

                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                    if (result != null) {
                        populatePoints(result.get("A").getAsJsonArray(), table_layout1);
                        populatePoints(result.get("B").getAsJsonArray(), table_layout2);
                    }
                }
            }
        });
    }

    /**
     * Hands one group's array and its target table straight to createTable.
     */
    private void populatePoints(JsonArray result, TableLayout table_layout) {

        createTable(result, table_layout);
    }

    /**
     * Appends one TableRow per team to the given table in array order, leaving any rows already
     * there in place; a null array adds nothing.
     */
    private void createTable(JsonArray JArray, TableLayout table_layout) {

        if (JArray != null) {

            TableRow tableRow = null;
            // A single LayoutParams with a 5-pixel bottom margin is shared by every row to space
            // the rows apart.
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 5);
            for (int i = 0; i < JArray.size(); i++) {
                tableRow = new TableRow(this);

                tableRow.setBackgroundColor(getResources().getColor(R.color.cricket_gray));
                tableRow.setPadding(0, 3, 0, 3);
                tableRow.setLayoutParams(lp);

                // Exactly eight cells per row, in the order position, team, played, wins, losses,
                // drawn, points, run rate.
                for (int j = 0; j < 8; j++) {
                    TextView textView = new TextView(this);

                    // Every cell starts centred; only the team column overrides this below.
                    textView.setGravity(Gravity.CENTER);
                    switch (j) {
                        case 0:
                            // Position is the 1-based array index, so the third entry shows 3; the
                            // ranking follows the server's order, not the points value.
                            textView.setText(String.valueOf(i + 1));
                            break;
                        case 1:
                            // Team names are left-aligned with 10-pixel padding on both sides.
                            textView.setGravity(Gravity.LEFT);
                            textView.setPadding(10, 0, 10, 0);
                            textView.setText(JArray.get(i).getAsJsonObject().get("team").getAsString());
                            break;
                        case 2:
                            textView.setText(JArray.get(i).getAsJsonObject().get("match_played").getAsString());
                            break;
                        case 3:
                            textView.setText(JArray.get(i).getAsJsonObject().get("wins").getAsString());
                            break;
                        case 4:
                            textView.setText(JArray.get(i).getAsJsonObject().get("loses").getAsString());
                            break;
                        case 5:
                            textView.setText(JArray.get(i).getAsJsonObject().get("drawn").getAsString());
                            break;
                        case 6:
                            textView.setText(JArray.get(i).getAsJsonObject().get("points").getAsString());
                            break;
                        case 7:
                            textView.setText(JArray.get(i).getAsJsonObject().get("run_rate").getAsString());
                            break;
                    }
                    tableRow.addView(textView);
                }
                table_layout.addView(tableRow);
            }
        }
    }

    /**
     * Starts MainActivity explicitly and finishes this activity before the default back handling
     * runs.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),
                MainActivity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Shows the message in a custom-themed dialog whose OK button dismisses it. Any exception
     * while building or showing the dialog is caught and logged, so an alert never propagates an
     * error into the network callback that raised it.
     */
    void alert(String message) {
        try {
            final Dialog dlg = new Dialog(this, R.style.Theme_CustomDialog);
            dlg.setContentView(R.layout.cust_dialog_layout);
            TextView alert_message = (TextView) dlg
                    .findViewById(R.id.alert_message);
            Button ok_dialog = (Button) dlg.findViewById(R.id.ok_dailog);
            alert_message.setText(message);
            ok_dialog.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
            Log.e("Standings", "Showing alert dialog: " + message);
            dlg.show();
        } catch (Exception e) {
            Log.e("Standings alert excep", e.toString());
        }
    }

    /**
     * Builds a StandingsAdapter over twenty identical placeholder strings.
     */
    public StandingsAdapter buildDummyData() {
        final List<String> values = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            values.add("Alex Sample " + "");
        }
        return new StandingsAdapter(values, this);
    }

    /**
     * After the base teardown, the view tree under RootView is detached; a failure there is only
     * logged so destruction continues, and then a garbage collection is requested.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            unbindDrawables(findViewById(R.id.RootView));
        } catch (Exception e) {
            Log.e("unbindDrawables", e.toString());
        }
        System.gc();
    }

    /**
     * Recursively clears each background drawable's callback so drawables stop referring back to
     * their views, visiting all children before their parent is emptied.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException; its children are managed by its adapter instead.
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }
}
