/*
 * Adapts a List<String> to standing_list_item rows. Each newly inflated row has four text views
 * (name, team, matches, runs) looked up once and cached in a ViewHolder in its tag. getCount and
 * getItem follow the given list, and each item id equals its position.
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
import com.zaltarix.cricketwcwc.StandingActivity;

import java.util.ArrayList;
import java.util.List;

public class StandingsAdapter extends BaseAdapter{
	private List<String> listOfStringThis = new ArrayList<String>();
    private Context context;
    
	/**
	 * Only a StandingActivity is accepted. It also serves as the Context used for inflating rows.
	 */
	public StandingsAdapter(List<String> listOfStrings, StandingActivity activity) {
		listOfStringThis = listOfStrings;
		context = activity;
	}

	@Override
	public int getCount() {
		return listOfStringThis.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfStringThis.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder; 
        if (convertView == null) { 

            // Rows are inflated with attachToRoot false, so the ListView adds them itself.
            LayoutInflater inflater =  ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.standing_list_item, parent, false);
            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();
            viewHolder.tvname = (TextView) convertView.findViewById(R.id.tv_player_name);
            viewHolder.tvteam = (TextView)convertView.findViewById(R.id.tv_player_team);
            viewHolder.tvmatches = (TextView)convertView.findViewById(R.id.tv_player_matches);
            viewHolder.tvruns = (TextView)convertView.findViewById(R.id.tv_player_runs);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // No item is shown; rows keep their layout's default text.
        return convertView;
    }
	
	static class ViewHolderItem { 

        TextView tvname,tvteam,tvmatches,tvruns;

	}

}
