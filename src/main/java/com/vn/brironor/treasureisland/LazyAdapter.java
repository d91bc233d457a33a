/*
 * Adapts the score maps handed in by HighScore to a ListView, one score_item row per map, reusing
 * a recycled row when given one and filling its three text views from the map's keys.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the ranked scores (pos, name, score) read by HighScore.
 */
public class LazyAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * The position doubles as the id, so an id stays with its row only while the list is
	 * unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			// Not attached to parent here, since the ListView adds the returned row itself.
			vi = inflater.inflate(R.layout.score_item, parent, false);
		}
		HashMap<String, String> score = data.get(position);
		((TextView) vi.findViewById(R.id.score_pos)).setText(score.get(HighScore.KEY_DESC));
		((TextView) vi.findViewById(R.id.score_name)).setText(score.get(HighScore.KEY_NAME));
		((TextView) vi.findViewById(R.id.score_value)).setText(score.get(HighScore.KEY_SCORE));
		return vi;
	}
}
