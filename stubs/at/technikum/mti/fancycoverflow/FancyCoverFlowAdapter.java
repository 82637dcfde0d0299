/*
 * Small replacement for the FancyCoverFlow library's adapter (not served on Maven Central): a
 * BaseAdapter whose rows come from getCoverFlowItem.
 */
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

	public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);

	/**
	 * Returns the item unwrapped, unlike the library, which wraps each item in a
	 * FancyCoverFlowItemWrapper.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCoverFlowItem(position, convertView, parent);
	}
}
