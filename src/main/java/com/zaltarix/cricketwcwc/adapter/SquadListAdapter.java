/*
 * Shows a List<SquadItem> as player-name rows from squad_list_item, recycling rows through a
 * ViewHolder kept in each view's tag. The caller's list is held directly, and each row id comes
 * from that item's getId.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.model.SquadItem;

import java.util.ArrayList;
import java.util.List;

public class SquadListAdapter extends BaseAdapter{
	private List<SquadItem> listOfSquadThis = new ArrayList<SquadItem>();
    private Context context;
  
    /**
     * Constructor to initialize the values
     */
    public SquadListAdapter(List<SquadItem> listOfsquad, Context mcontext) {

    	// Replaces the empty list from the field initializer. A null argument would make getCount
    	// throw.
    	listOfSquadThis = listOfsquad;
    	context = mcontext;

    	
    }

	@Override
	public int getCount() {
		return listOfSquadThis.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfSquadThis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the model, so two items with the same getId report the same row id.
		return listOfSquadThis.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder; 

        if (convertView == null) { 

            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.squad_list_item, parent, false);
            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();
            viewHolder.tv_player_name = (TextView)convertView.findViewById(R.id.tv_player_name);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
       
        SquadItem objectItem = listOfSquadThis.get(position);

        // A null list entry skips binding, so a reused row keeps the name it showed before.
        if (objectItem != null) {
        	viewHolder.tv_player_name.setText(objectItem.getName());
        }

        return convertView;
    }

	static class ViewHolderItem { 
        private TextView tv_player_name;
	}

}
