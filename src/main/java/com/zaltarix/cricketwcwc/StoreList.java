/*
 * Lists promoted apps fetched from a remote store endpoint and opens the link of a tapped app.
 * onCreate loads the list with a POST whose action is getList, turns each JSON entry into a Store,
 * and shows them through StoreAdapter with a shared ImageLoader. A tap first checks connectivity,
 * then opens the link with ACTION_VIEW and reports the tapped app's id in a second POST whose
 * outcome is only logged. Image loading pauses while the list scrolls or flings, and onDestroy
 * detaches drawables from the view tree.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.adapter.StoreAdapter;
import com.zaltarix.cricketwcwc.model.Store;
import com.zaltarix.cricketwcwc.networkconnection.ConnectionDetector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.LinkedList;
import java.util.List;

public class StoreList extends BaseActivity {

    /**
     * Only appended to on each load, never cleared; it is also the list the adapter shows.
     */
    private List<Store> listOfStore = new LinkedList<Store>();
    private ListView listviewstore;
    private ProgressBar progressBar;
    private ImageLoader imgloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.store_page_layout);
        super.onCreate(savedInstanceState);
        setAd(AdSize.SMART_BANNER);

        // Shared ImageLoader singleton, handed to both the adapter and the scroll listener so both
        // act on the same loader.
        imgloader = ImageLoader.getInstance();

        listviewstore = (ListView) findViewById(R.id.gift_list);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        listviewstore.setScrollingCacheEnabled(false);
        listviewstore.setAnimationCacheEnabled(false);
        listviewstore.setSmoothScrollbarEnabled(true);

        getHashAppStore();

        listviewstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter at the clicked position rather than from
                // listOfStore directly.
                Store currentItem = (Store) listviewstore.getAdapter().getItem(position);
                ConnectionDetector cd = new ConnectionDetector(StoreList.this);
                // Without connectivity, neither the link nor the click report is attempted; only
                // the dialog appears.
                if (!cd.isConnectingToInternet()) {
                    alert("No Internet Connection");
                } else {
                    // The link opens first, and the click report is sent whether or not an
                    // activity was found to handle the link.
                    launchMarket(currentItem.getStorelink());
                    Ion.with(getApplicationContext())
                            .load("https://appstore.example/2014/android/controller/app_store.php")
                            .setBodyParameter("action", "connectServer")
                            .setBodyParameter("app_id", "17")
                            .setBodyParameter("click_id", currentItem.getAppId())
                            .asJsonObject()
                            .setCallback(new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {
                                    // The report's outcome reaches only the log; a failure has no
                                    // effect on the user.
                                    if (e != null) {
                                        Log.e("clicked_app_id", "not sent");
                                    } else {
                                        Log.e("clicked_app_id", "sent : " + result.toString());
                                    }
                                }
                            });
                }
            }
        });

        boolean pauseOnScroll = true;
        boolean pauseOnFling = true;
        // With both flags true, image loading pauses during touch scrolling and flinging and
        // resumes once the list settles.
        PauseOnScrollListener listener = new PauseOnScrollListener(imgloader, pauseOnScroll, pauseOnFling);
        listviewstore.setOnScrollListener(listener);
    }

    /**
     * Requests the app list as a JSON array; success hides the spinner and parses the array, while
     * failure hides it and shows a toast plus the no-connection dialog.
     */
    private void getHashAppStore() {

        Ion.with(getApplicationContext())
                .load("https://appstore.example/2014/android/controller/app_store.php")
                .setBodyParameter("action", "getList")
                .setBodyParameter("app_id", "17")
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {

                        if (e != null) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(StoreList.this, "Error loading store", Toast.LENGTH_SHORT).show();
                            alert("No Internet Connection");
                        } else {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            PopulateHashStore(result);
                        }
                    }
                });
    }

    /**
     * Every entry must carry id, image, name, description and link; the loop index is passed as
     * the first Store argument, so the first entry gets 0, the second 1, and so on in response
     * order.
     */
    private void PopulateHashStore(JsonArray result) {

        for (int i = 0; i < result.size(); i++) {
            listOfStore.add(new Store(i, result.get(i).getAsJsonObject().get("id").getAsString(),
                    result.get(i).getAsJsonObject().get("image").getAsString(),
                    result.get(i).getAsJsonObject().get("name").getAsString(),
                    result.get(i).getAsJsonObject().get("description").getAsString(),
                    result.get(i).getAsJsonObject().get("link").getAsString()));
        }
        showStoreList(listOfStore);
    }

    private void showStoreList(List<Store> result) {
        listviewstore.setAdapter(new StoreAdapter(result, this,imgloader));
    }

    /**
     * Parses the link as a URI and opens it with ACTION_VIEW; when no installed app can handle it,
     * a long toast is shown instead of the exception escaping.
     */
    private void launchMarket(String link) {
        Uri uri = Uri.parse(link);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app,Try again Later",
                    Toast.LENGTH_LONG).show();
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
     * Shows the message in a custom-themed dialog whose OK button dismisses it; any exception
     * while building or showing it is caught and logged.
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
            Log.e("StoreList", "Showing alert dialog: " + message);
            dlg.show();
        } catch (Exception e) {
            Log.e("Store alert excep", e.toString());
        }
    }

    /**
     * After the base teardown, the view tree under RootView is detached, failures there are only
     * logged, and a garbage collection is requested.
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
     * Clears every background drawable's callback depth-first, then empties each ViewGroup except
     * AdapterView, whose removeAllViews throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

}
