/*
 * Binds each JSON fixture object in a JsonArray to a fixture_list_item row, reusing rows through a
 * ViewHolder kept in each view's tag. Team logos are resolved by name to drawable resources at
 * bind time. The venue text opens details for the fixture's venue id when tapped. The ticket text
 * first shows a banner-ad dialog, created once in the constructor, and opens the tickets link
 * through an ACTION_VIEW intent when that dialog is dismissed; with no dialog it opens the link
 * directly. A missing or mistyped JSON field stops the rest of that row's binding and is only
 * logged.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.DialogBannerAd;
import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.listener.VenueDetailsClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class FixtureAdapter extends BaseAdapter{
	private JsonArray listOfFixtures;
    private Context context;
    private DisplayImageOptions options;
    private Activity mActivity;
    private ImageLoader imgLoaderThis;
    /**
     * Checked for null in the ticket click handler, which then opens the link without showing an
     * ad first.
     */
    private Dialog dialog;
    private DialogBannerAd dialogBannerAd;
    
    public FixtureAdapter(JsonArray result,Activity activity, Context mcontext,ImageLoader imgloader) {
        mActivity = activity;
    	listOfFixtures = result;
    	context = mcontext;
    	imgLoaderThis = imgloader;
    	
    	// In a new instance dialogBannerAd is still null, so this block runs in every constructor
    	// call and each adapter gets its own dialog.
    	if (dialogBannerAd == null){
        	dialogBannerAd = new DialogBannerAd(mActivity);
            dialog = dialogBannerAd.makeSimpleDialog();
    	}
    	
    	options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
                .imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer()).build();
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
    	// Every row reports id 0, whatever its position.
    	return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder; 
        if (convertView == null) { 

            // The context must be an Activity; any other Context fails this cast with a
            // ClassCastException.
            LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.fixture_list_item, parent, false);
            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();
            viewHolder.imv_team1 = (ImageView) convertView.findViewById(R.id.imv_team1_logo);
            viewHolder.imv_team2 = (ImageView)convertView.findViewById(R.id.imv_team2_logo);
            viewHolder.tv_match_no = (TextView)convertView.findViewById(R.id.tv_match_no);
            viewHolder.tv_match_name = (TextView)convertView.findViewById(R.id.tv_match);
            viewHolder.tv_match_desc = (TextView)convertView.findViewById(R.id.tv_match_desc);
            viewHolder.tv_match_date = (TextView)convertView.findViewById(R.id.tv_match_date);
            viewHolder.tv_getticket = (TextView)convertView.findViewById(R.id.tv_getticket);
            viewHolder.tv_venue = (TextView)convertView.findViewById(R.id.tv_venue);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        
        // This cast sits outside the try, so an array element that is not a JSON object throws
        // from getView.
        final JsonObject obj = (JsonObject)listOfFixtures.get(position);
        if (obj != null) {
        	try{
            // getIdentifier returns 0 for a logo name with no matching drawable, and the ImageView
            // then shows no image.
            viewHolder.imv_team1.setImageResource(context.getResources().getIdentifier(obj.get("team_1").getAsJsonObject().get("logo").getAsString(),
            		"drawable", context.getPackageName()));
            
            viewHolder.imv_team2.setImageResource(context.getResources().getIdentifier(obj.get("team_2").getAsJsonObject().get("logo").getAsString(),
            		"drawable", context.getPackageName()));
            
        	// The description uses team_1's pool. For example, id "12", pool "A", stadium "S" and
        	// venue "V" give "Match 12,Pool A,S,V.".
        	viewHolder.tv_match_no.setText("Match "+obj.get("id").getAsString());
            viewHolder.tv_match_name.setText(obj.get("team_1").getAsJsonObject().get("team").getAsString()+
            		" v "+obj.get("team_2").getAsJsonObject().get("team").getAsString());
            viewHolder.tv_match_desc.setText("Match "+obj.get("id").getAsString()+","+
            		"Pool "+obj.get("team_1").getAsJsonObject().get("pool").getAsString()+","+
            		obj.get("venue").getAsJsonObject().get("stadium").getAsString()+","+
            		obj.get("venue").getAsJsonObject().get("venue").getAsString()+".");
            viewHolder.tv_match_date.setText(obj.get("date").getAsString());
            
            // A venue id that is not numeric throws NumberFormatException. The catch below then
            // skips the ticket listener for this row.
            viewHolder.tv_venue.setOnClickListener(new VenueDetailsClickListener(mActivity, Integer.parseInt(obj.get("venue").getAsJsonObject().get("id").getAsString())));
            
            viewHolder.tv_getticket.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Each tap replaces the dismiss listener, so the link opens once per
    				// dismissal, whether that comes from the dialog's own button or from back.
    				if (dialog != null){
    	        	    dialog.show();
    	        	    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    						
    						@Override
    						public void onDismiss(DialogInterface dialog) {
    							launchGetTicketPage();
    						}
    					});
    	            }
    	            else
    	            	launchGetTicketPage();
    			}
    		});
        	}catch (Exception e){
        		// Only the exception text is logged; binding for this row stops at the failing
        		// field.
        		Log.e("fixtureadapter", e.toString());
        	}
        }
        return convertView;
    }

	/**
	 * Caches the row's child views so that a reused row skips findViewById.
	 */
	static class ViewHolderItem { 

        TextView tv_match_no,tv_match_name,tv_match_desc,tv_match_date,tv_getticket,tv_venue;

        ImageView imv_team1,imv_team2; 

	}
	
	/**
	 * The link comes from the shared constants. When no installed app handles the URI, the
	 * ActivityNotFoundException is swallowed and nothing happens.
	 */
	private void launchGetTicketPage(){
		String link = Cricket2015Commons.getticketslink;
		Uri uri = Uri.parse(link);
		Intent ticketsIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			mActivity.startActivity(ticketsIntent);
		} catch (ActivityNotFoundException e) {
		        // Do Nothing
		}
	}

}
