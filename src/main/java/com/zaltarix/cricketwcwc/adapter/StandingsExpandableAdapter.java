/*
 * Feeds an ExpandableListView from two parallel lists given to the constructor: group titles, and
 * at the same index an Object that children() casts to a list of ChildItem rows. Group views show
 * the title, and child views fill five text fields from one ChildItem. Both view methods inflate
 * through the inflater field, so setInflater must run before the list first asks for a view. The
 * adapter keeps the given lists themselves, so the caller's lists and this adapter share the same
 * data.
 */
package com.zaltarix.cricketwcwc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaltarix.cricketwcwc.R;
import com.zaltarix.cricketwcwc.model.ChildItem;

import java.util.ArrayList;

/**
 * Shows the standings groups: parentItems.get(n) is the title of group n and childItems.get(n) its
 * list of ChildItem rows.
 */
public class StandingsExpandableAdapter extends BaseExpandableListAdapter {
	private ArrayList<String> parentItems;
	/**
	 * Each entry must be an ArrayList of ChildItem, and there must be one for every title index;
	 * otherwise reading it throws ClassCastException or IndexOutOfBoundsException.
	 */
	private ArrayList<Object> childItems;
	private LayoutInflater inflater;

	public StandingsExpandableAdapter(ArrayList<String> parents, ArrayList<Object> children) {
		parentItems = parents;
		childItems = children;
	}

	/**
	 * Must be called before the list is shown; a null inflater makes the first inflate throw
	 * NullPointerException.
	 */
	public void setInflater(LayoutInflater inflater, Activity activity) {
		this.inflater = inflater;
	}

	/**
	 * The cast is unchecked, so an element of the wrong type fails only when it is read as a
	 * ChildItem in getChildView.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<ChildItem> children(int groupPosition) {
		return (ArrayList<ChildItem>) childItems.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parentItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so they change whenever the lists change; hasStableIds
		// returns false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is only inflated when none is passed in, and the title is set on every
		// call so a reused view never keeps an old group's text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parent_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_parent_title)).setText(parentItems.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_layout, parent, false);
		}
		// Every one of the five fields is set each time, so a recycled child row shows nothing of
		// the previous player.
		ChildItem item = children(groupPosition).get(childPosition);
		((TextView) convertView.findViewById(R.id.tv_player_name)).setText(item.getPlayer());
		((TextView) convertView.findViewById(R.id.tv_player_team)).setText(item.getTeam());
		((TextView) convertView.findViewById(R.id.tv_player_matches)).setText(item.getMatches());
		((TextView) convertView.findViewById(R.id.tv_player_spec_label)).setText(item.getLabel());
		((TextView) convertView.findViewById(R.id.tv_player_spec)).setText(item.getValue());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
