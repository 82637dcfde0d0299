/*
 * Backs a list of Store items: each row is inflated from store_layout, gets the item's name and
 * description as text, and its picture is fetched from the item's image link through the shared
 * image loader with the display options built once in the constructor. The list passed in is kept
 * as the data source, so count, item and id lookups all read from it by position.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.StoreList;
import com.zaltarix.cricketwcwc.model.Store;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.LinkedList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {

	/**
	 * The empty list created here is replaced by the constructor's argument before any lookup
	 * runs.
	 */
	private List<Store> listOfStoreThis = new LinkedList<Store>();
	private Context context;
	private ImageLoader imgLoaderThis;
	private DisplayImageOptions options;
	static class ViewHolderItem {
		ImageView image;
		TextView name;
		TextView desc;
	
	}
	public StoreAdapter(List<Store> result, StoreList con,
			ImageLoader imgloader) {
		listOfStoreThis = result;
		this.context = con;
		this.imgLoaderThis = imgloader;
		// Images are cached on disk but not in memory, decoded as RGB_565 (2 bytes per pixel
		// instead of 4 for ARGB_8888), scaled exactly to the target view and rotated by their EXIF
		// data; the Handler ties delivery to the thread that builds the adapter.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return listOfStoreThis.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfStoreThis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return listOfStoreThis.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the holder is not kept as a tag, so it only
		// groups the three views for this one bind; a null item returns the convertView passed in
		// unchanged.
		Store objectItem = listOfStoreThis.get(position);
		if (objectItem != null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.store_layout, parent,
					false);
			ViewHolderItem viewHolder = new ViewHolderItem();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.gift_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.gift_name);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.gift_desc);
			
			imgLoaderThis.displayImage(objectItem.getImageLink(),
					viewHolder.image, options);
			viewHolder.name.setText(objectItem.getName());
			viewHolder.desc.setText(objectItem.getDesc());
		
		}
		return convertView;
	}

}
