/*
 * Shows a List<SquadsItem> as squads_list_item rows, each with an image taken from a resource id
 * and a name. Rows are recycled through a ViewHolder stored in the view tag. Row ids come from
 * each item's getId, and the caller's list is held without copying.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.model.SquadsItem;

import java.util.ArrayList;
import java.util.List;

public class SquadsListAdapter extends BaseAdapter{
	private List<SquadsItem> listOfSquadsThis = new ArrayList<SquadsItem>();
    private Context context;

    public SquadsListAdapter(List<SquadsItem> listOfsquads, Context mcontext) {
    	// Replaces the empty list from the field initializer; a null argument would make getCount
    	// throw.
    	listOfSquadsThis = listOfsquads;
    	context = mcontext;
    	
    }

	@Override
	public int getCount() {
		return listOfSquadsThis.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfSquadsThis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids follow each item's getId, not its position.
		return listOfSquadsThis.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder; 
        if (convertView == null) { 

            // Inflating needs the context to be an Activity; any other Context fails this cast.
            LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.squads_list_item, parent, false);
            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imv_squad_image);
            viewHolder.ll_tv_squad_name = (LinearLayout)convertView.findViewById(R.id.ll_tv_squad_name);
            viewHolder.name = (TextView)convertView.findViewById(R.id.tv_squad_name);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        SquadsItem objectItem = listOfSquadsThis.get(position);
        // A null entry is not bound, so a reused row keeps its previous image and name.
        if (objectItem != null) {
        	// getImageid must return a drawable resource id, because it is passed directly to
        	// setImageResource.
        	viewHolder.image.setImageResource(objectItem.getImageid());
            viewHolder.name.setText(objectItem.getName());
        }
        return convertView;
    }

	static class ViewHolderItem { 

        LinearLayout ll_tv_squad_name;
        
		TextView name;
        ImageView image;
	}
	
	

}
