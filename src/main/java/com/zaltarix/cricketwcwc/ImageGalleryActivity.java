/*
 * Shows an image gallery as a cover flow above a large banner image with a description for the
 * selected item. onCreate builds display options and starts the gallery request; the JSON array
 * that comes back becomes the cover flow's adapter, and the flow opens on the middle item. Each
 * selection loads that item's "image" URL into the banner and its "description" into the text
 * view, while cover flow cells load the same "image" field themselves. CustomImageLoader shows a
 * given progress bar while an image loads and hides it when the load ends. Errors show a toast and
 * a dialog, and onDestroy detaches background drawables from the view tree.
 */
package com.zaltarix.cricketwcwc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltarix.cricketwcwc.data.Cricket2015Commons;
import com.zaltarix.cricketwcwc.model.CoverFlowProduct;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity{
	private FancyCoverFlow fancycoverflow;
	private ImageView home_banner;
	private ProgressBar progressBar,progressBarBanner;
	private FancyCoverFlowAdapter adapter;
	/**
	 * Banner image options: disk cache only, no memory cache, RGB_565 bitmaps (2 bytes per pixel
	 * instead of 4 for ARGB_8888), scaled to the view exactly.
	 */
	private DisplayImageOptions dispoptions;
	private TextView tv_gallery_desc;
	private List<CoverFlowProduct> coverFlowItems=new ArrayList<CoverFlowProduct>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_image_gallery);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		home_banner=(ImageView) findViewById(R.id.imv_highlight_image);
		tv_gallery_desc=(TextView) findViewById(R.id.tv_gallery_desc);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		progressBarBanner=(ProgressBar) findViewById(R.id.progressBarBanner);
		dispoptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.handler(new Handler())
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new SimpleBitmapDisplayer()).build();
		// setCoverFlowItems uses fancycoverflow, so the response must be handled after that field
		// is assigned a few lines below.
		getGalleryItems();
		fancycoverflow=(FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
		fancycoverflow.setAnimationCacheEnabled(false);
	    fancycoverflow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
					// The banner is reset to a placeholder first, so the previous item's picture
					// is not shown while the new one loads.
					home_banner.setImageResource(R.drawable.white_rectangle);
					// Each item must have string "image" and "description" fields; JsonObject.get
					// returns null for a missing key, and calling getAsString on that throws.
					ImageLoader.getInstance().displayImage(((JsonObject)fancycoverflow.getAdapter().getItem(pos)).get("image").getAsString(), home_banner, dispoptions, new CustomImageLoader(progressBarBanner));
					tv_gallery_desc.setText(((JsonObject)fancycoverflow.getAdapter().getItem(pos)).get("description").getAsString());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		fancycoverflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			}
		});
	}
	
	private void getGalleryItems() {
		Ion.with(getApplicationContext())
		.load(Cricket2015Commons.getGalleryApi)
		.asJsonArray()
		.setCallback(new FutureCallback<JsonArray>() {
			
			@Override
			public void onCompleted(Exception e, JsonArray result) {
				// Both paths hide the main progress bar; only a success with a non-null array
				// builds the cover flow.
				if(e!=null){
					if(progressBar.getVisibility() == View.VISIBLE){
						progressBar.setVisibility(View.GONE);
					}
					Toast.makeText(ImageGalleryActivity.this, "Error loading gallery", Toast.LENGTH_SHORT).show();
					alert("No Internet Connection");
				}else{
					if(progressBar.getVisibility() == View.VISIBLE){
						progressBar.setVisibility(View.GONE);
					}
					if(result!=null){
						setCoverFlowItems(result);
					}
				}
			}
		});
	}
	
	private void setCoverFlowItems(JsonArray result){
		// Height and width are read when the response arrives; if the flow has not been laid out
		// yet, both are 0.
		adapter=new FancyCoverFlowSampleAdapter(ImageGalleryActivity.this,result,fancycoverflow.getHeight(),fancycoverflow.getWidth());
		fancycoverflow.setAdapter(adapter);
		fancycoverflow.setUnselectedAlpha(0.5f);
		fancycoverflow.setUnselectedSaturation(0.5f);
		fancycoverflow.setUnselectedScale(0.5f);
		fancycoverflow.setMaxRotation(90);
		fancycoverflow.setScaleDownGravity(0.5f);
		fancycoverflow.setActionDistance(Integer.MAX_VALUE);
		// Starts on the middle item: 7 items select index 3, 6 items also select index 3, and an
		// empty array selects 0.
		fancycoverflow.setSelection(result.size()/2);
		
	}
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		this.finish();
		super.onBackPressed();
	}
	
	/**
	 * Same dialog as in the fixtures screen, logged under the "Standings" tag.
	 */
	void alert(String message) {
		try {
			final Dialog dlg = new Dialog(this, R.style.Theme_CustomDialog);
			dlg.setContentView(R.layout.cust_dialog_layout);
			TextView alert_message = (TextView) dlg.findViewById(R.id.alert_message);
			Button ok_dialog = (Button) dlg.findViewById(R.id.ok_dailog);
			alert_message.setText(message);

			ok_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();

				}
			});
			Log.e("Standings", "Showing alert dialog: " + message);
			dlg.show();
		}

		catch (Exception e) {
			Log.e("Standings alert excep", e.toString());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			unbindDrawables(findViewById(R.id.RootView));
		}catch (Exception e) {
			Log.e("unbindDrawables", e.toString());
		}
		System.gc();
	}

	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			if(!(view instanceof AdapterView)){
				((ViewGroup) view).removeAllViews();
			}
		}
	}


	/**
	 * Adapter over the JSON array itself: each element is an item, and getItem returns the raw
	 * element that the selection listener casts to JsonObject.
	 */
	private class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter{
		private JsonArray coverflowitems;
		private Context context;
		private int orginalHeight,orginalWidth;
		private DisplayImageOptions options;
		public FancyCoverFlowSampleAdapter(ImageGalleryActivity imageGalleryActivity, JsonArray result, int height, int width) {
			context=imageGalleryActivity;
			orginalHeight=height;
			// Stores half the cover flow width, so a 720-pixel flow gives 360.
			orginalWidth=width/2;
			coverflowitems=result;
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.handler(new Handler())
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();
		}

		@Override
		public int getCount() {
			return coverflowitems.size();
		}

		@Override
		public Object getItem(int i) {
			return coverflowitems.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Every item reports id 0, so ids never tell items apart.
			return 0;
		}

		@Override
		public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
			View customView=reuseableView;
			ViewHolder viewHolder;
			if(reuseableView==null){
			customView = getLayoutInflater().inflate(R.layout.coverflow_item, viewGroup, false);
			viewHolder=new ViewHolder();
			viewHolder.coverimageView=(ImageView) customView.findViewById(R.id.coverflowimage);
			viewHolder.coverimageprogressbar=(ProgressBar) customView.findViewById(R.id.progressBarCoverFlowImage);
			customView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) customView.getTag();
			}
			ImageLoader.getInstance().displayImage(coverflowitems.get(i).getAsJsonObject().get("image").getAsString(), viewHolder.coverimageView, options,new CustomImageLoader(viewHolder.coverimageprogressbar));

			return customView;
		}

		private class ViewHolder{
			private ImageView coverimageView;
			private ProgressBar coverimageprogressbar;
		}
		
	}


	/**
	 * Drives one progress bar through a load: start shows it, and completion, failure or
	 * cancellation each hide it.
	 */
	private class CustomImageLoader implements ImageLoadingListener{
		private ProgressBar progressbar;

		public CustomImageLoader(ProgressBar progressbar) {
			super();
			this.progressbar = progressbar;
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			// The bar is hidden only if it is visible, so callbacks for a bar that is already
			// hidden change nothing.
			if(progressbar.getVisibility() == View.VISIBLE){
				progressbar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if(progressbar.getVisibility() == View.VISIBLE){
				progressbar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if(progressbar.getVisibility() == View.VISIBLE){
				progressbar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			// The bar is shown even if it is already visible, since each new load needs it on.
			progressbar.setVisibility(View.VISIBLE);
		}
	}
}
