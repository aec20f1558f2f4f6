/*
 * Feeds a list view one row per WordOfTheDayBean, showing its word, and offers a case-insensitive
 * prefix search through getFilter. Two references are kept: the list being shown and the original
 * list. Filtering always scans the original, publishResults swaps the result in, and resetData
 * points the shown list back at the original.
 */
package com.dalsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.beans.WordOfTheDayBean;

import java.util.ArrayList;
import java.util.List;

public class AntonymsAdapter extends BaseAdapter implements Filterable {
	private List<WordOfTheDayBean> antonymsList;
	private static LayoutInflater inflater = null;
	private Context mContext;
	private List<WordOfTheDayBean> OrigantonymsList;
	
	/**
	 * Both fields start as the same list object, so until a filter result is published the shown
	 * and original lists are one.
	 */
	public AntonymsAdapter(Context c, List<WordOfTheDayBean> antonymsList) {
		this.mContext = c;
		this.antonymsList = antonymsList;
		this.OrigantonymsList = antonymsList;		
	}	

	public int getCount() {
		return antonymsList.size();
	}
	
	public Object getItem(int position) {
		return antonymsList.get(position);
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * A fresh row is inflated on every call and convertView is not reused; text comes from the
	 * shown list, so positions follow the latest filter result.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.antonymsadapter, parent, false);
		
		TextView tv1 = (TextView) row.findViewById(R.id.antonymsTextView);
		if (antonymsList.get(position).getWord() != null) {
			tv1.setText(antonymsList.get(position).getWord().toString());
		}
		return row;
	}
	
	/**
	 * Only the reference changes here; nothing notifies observers, so the list view keeps its old
	 * rows until the caller triggers a refresh.
	 */
	public void resetData() {
		antonymsList = OrigantonymsList;
	}
	
	private Filter searchFilter;
	
	@Override
	public Filter getFilter() {
		if (searchFilter == null)
			searchFilter = new SearchFilter();
		return searchFilter;
	}

	private class SearchFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty query yields the whole original list rather than an empty result.
			if (constraint != null && constraint.length() != 0) {

				// Prefix match against the full, unfiltered list
				List<WordOfTheDayBean> filteredList = new ArrayList<WordOfTheDayBean>();
				for (int i = 0; i < OrigantonymsList.size(); i++) {
					// Both sides are uppercased, so the query "ab" keeps "Abandon" and "abate" but
					// not "Cab"; beans with a null word are skipped.
					if (OrigantonymsList.get(i).getWord() != null
							&& OrigantonymsList.get(i).getWord().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
						filteredList.add(OrigantonymsList.get(i));
					}					
				}
				results.values = filteredList;
				results.count = filteredList.size();
			} else {
				results.values = OrigantonymsList;
				results.count = OrigantonymsList.size();
			}
			return results;
		}

		/**
		 * Android runs this on the UI thread after performFiltering finishes on a worker thread,
		 * which is why the shown list is replaced here.
		 */
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// When nothing matches, the shown list is emptied and observers are told the data is
			// invalid.
			if (results.count == 0) {
				antonymsList = (List<WordOfTheDayBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				antonymsList = (List<WordOfTheDayBean>) results.values;
				notifyDataSetChanged();
			}

		}

	}
}
