/*
 * Feeds a list view one row per WordOfTheDayBean with its word and date, and supports
 * case-insensitive prefix search through getFilter. The constructor points the shown list and the
 * original list at the same object. The filter always scans the original, publishResults replaces
 * the shown list with the result, and resetData restores the original reference.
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

public class WordOfTheDayAdapter extends BaseAdapter implements Filterable {
	private List<WordOfTheDayBean> wordOfTheDayList;
	private static LayoutInflater inflater = null;
	private Context mContext;
	private List<WordOfTheDayBean> OrigwordOfTheDayList;
	
	public WordOfTheDayAdapter(Context c,List<WordOfTheDayBean> wordOfTheDayList) {
		this.mContext = c;
		this.wordOfTheDayList = wordOfTheDayList;
		this.OrigwordOfTheDayList = wordOfTheDayList;		
	}
	
	public int getCount() {
		return wordOfTheDayList.size();
	}
	
	public Object getItem(int position) {
		return wordOfTheDayList.get(position);
	}
	
	/**
	 * Every row reports id 0, so item ids do not distinguish rows.
	 */
	public long getItemId(int position) {
		return 0;
}
	
	/**
	 * Each call inflates a new row instead of reusing convertView, and reads from the shown list
	 * so rows follow the last published filter result.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.wordofthedayadapter, parent, false);
		TextView wordoftheday_text = (TextView) row.findViewById(R.id.wordoftheday_text);
		TextView wordoftheday_date = (TextView) row.findViewById(R.id.wordoftheday_date);
		wordoftheday_text.setText(wordOfTheDayList.get(position).getWord());
		wordoftheday_date.setText(wordOfTheDayList.get(position).getDate());
		return row;
	}
	
	/**
	 * Only swaps the reference back; no observer is notified, so a refresh must follow for the
	 * list view to change.
	 */
	public void resetData() {
		wordOfTheDayList = OrigwordOfTheDayList;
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

			// A null or empty query restores the full original list.
			if (constraint != null && constraint.length() != 0) {

				// Prefix match against the full, unfiltered list
				List<WordOfTheDayBean> filteredList = new ArrayList<WordOfTheDayBean>();
				for (int i = 0; i < OrigwordOfTheDayList.size(); i++) {
					// Query and word are both uppercased, so "sun" matches "Sunny" and "SUNDAY"
					// but not "Tsunami".
					if (OrigwordOfTheDayList.get(i).getWord().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
						filteredList.add(OrigwordOfTheDayList.get(i));
					}
				}
				results.values = filteredList;
				results.count = filteredList.size();
			} else {
				results.values = OrigwordOfTheDayList;
				results.count = OrigwordOfTheDayList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// When nothing matches, the shown list is emptied and observers are told the data is
			// invalid.
			if (results.count == 0) {
				wordOfTheDayList = (List<WordOfTheDayBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				wordOfTheDayList = (List<WordOfTheDayBean>) results.values;
				notifyDataSetChanged();
			}

		}

	}

}
