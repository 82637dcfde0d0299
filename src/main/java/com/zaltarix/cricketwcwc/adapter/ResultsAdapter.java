/*
 * Binds a JsonArray of result objects to result_list_item rows. Each row shows two team logos
 * looked up by drawable name, a "team v team" title, and a free-text description. Rows are
 * recycled through a ViewHolder stored in the view tag. When any expected field is missing or
 * cannot be converted, the error is logged and all four views of the row are blanked.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.zaltarix.cricketwcwc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ResultsAdapter extends BaseAdapter{
	private JsonArray listOfResults;
    private Context context;
    private DisplayImageOptions options;
    private ImageLoader imgLoaderThis;
   
	/**
	 * The context must be an Activity, because getView casts it to inflate rows.
	 */
	public ResultsAdapter(JsonArray result, Context mcontext,ImageLoader imgloader) {
		context = mcontext;
    	imgLoaderThis = imgloader;

    	listOfResults = result;
    	options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
                .imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return listOfResults.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfResults.get(position);
	}

	@Override
	public long getItemId(int position) {
    	// Every row reports id 0.
    	return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder; 
        if (convertView == null) { 

            // This cast fails with a ClassCastException when the adapter was given a non-Activity
            // context.
            LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.result_list_item, parent, false);
            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();
            viewHolder.imv_team1 = (ImageView) convertView.findViewById(R.id.imv_team1);
            viewHolder.imv_team2 = (ImageView)convertView.findViewById(R.id.imv_team2);
            viewHolder.tv_match_name = (TextView)convertView.findViewById(R.id.tv_match_name);
            viewHolder.tv_match_desc = (TextView)convertView.findViewById(R.id.tv_match_desc);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // This cast is outside the try, so a non-object element throws from getView instead of
        // blanking the row.
        JsonObject obj = (JsonObject) listOfResults.get(position);
        if (obj != null) {
        	try{
            // An unknown logo name makes getIdentifier return 0, which leaves the ImageView
            // without an image.
            viewHolder.imv_team1.setImageResource(context.getResources().getIdentifier(obj.get("team_1").getAsJsonObject().get("logo").getAsString(),
            		"drawable", context.getPackageName()));
            
            viewHolder.imv_team2.setImageResource(context.getResources().getIdentifier(obj.get("team_2").getAsJsonObject().get("logo").getAsString(),
            		"drawable", context.getPackageName()));
            
            // Team values "X" and "Y" give the title "X v Y".
            viewHolder.tv_match_name.setText(obj.get("team_1").getAsJsonObject().get("team").getAsString()+
            		" v "+obj.get("team_2").getAsJsonObject().get("team").getAsString());
            
            // The description string is shown exactly as the JSON holds it.
            viewHolder.tv_match_desc.setText(obj.get("description").getAsString());
        	}catch (Exception e){
        		// Only the exception's toString is logged, without a stack trace.
        		Log.e("resultadapter", e.toString());
        		// A reused row keeps none of the previous result's logos or texts.
        		viewHolder.imv_team1.setImageDrawable(null);
        		viewHolder.imv_team2.setImageDrawable(null);
        		viewHolder.tv_match_name.setText("");
        		viewHolder.tv_match_desc.setText("");
        	}
        }
        return convertView;
    }

	static class ViewHolderItem { 

        TextView tv_match_name,tv_match_desc;

        ImageView imv_team1,imv_team2; 

	}

}
