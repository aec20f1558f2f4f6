/*
 * Backs a ListView with a caller's list of Score objects. It keeps the list reference itself, so
 * the row count and the rows come from whatever that list holds when the view asks. Each row shows
 * one score's place, name and score text.
 */
package com.as.leaderboard_lib.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.as.leaderboard_lib.model.Score;

import info.androidhive.tabsswipe.R;

import java.util.List;

/**
 * Leaderboard rows: place, name and score.
 */
public class ListViewAdapter extends BaseAdapter {
	private Context context;
	private List<Score> scores;

	public ListViewAdapter(Context context, List<Score> scores) {
		this.context = context;
		this.scores = scores;
	}

	public int getCount() {
		return scores.size();
	}

	public Object getItem(int position) {
		return scores.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused, and only its three texts are rewritten.
			convertView = LayoutInflater.from(context).inflate(R.layout.leaderboard_row, parent, false);
		}
		Score score = scores.get(position);
		((TextView) convertView.findViewById(R.id.row_no)).setText(score.getNo());
		((TextView) convertView.findViewById(R.id.row_name)).setText(score.getName());
		((TextView) convertView.findViewById(R.id.row_score)).setText(score.getScore());
		return convertView;
	}
}
