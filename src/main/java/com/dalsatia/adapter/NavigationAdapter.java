/*
 * Backs the drawer's ListView with a caller's list of NavigationItem objects, keeping the list
 * reference itself. Each row is the drawer_list_item layout with the item's icon resource and
 * title filled in.
 */
package com.dalsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.beans.NavigationItem;

import java.util.List;

/**
 * Drawer rows: each item's icon and title.
 */
public class NavigationAdapter extends BaseAdapter {
	private Context mContext;
	private List<NavigationItem> navigationItems;

	public NavigationAdapter(Context c, List<NavigationItem> navigationItems) {
		this.mContext = c;
		this.navigationItems = navigationItems;
	}

	public int getCount() {
		return navigationItems.size();
	}

	public Object getItem(int position) {
		return navigationItems.get(position);
	}

	/**
	 * The id is just the position, so it does not stay tied to an item if the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with the parent for its layout params but not attached, since
			// the ListView adds it itself. A recycled convertView skips this step and only gets a
			// new icon and title.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.drawer_list_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		icon.setImageResource(navigationItems.get(position).getIcon());
		title.setText(navigationItems.get(position).getTitle());
		return convertView;
	}
}
