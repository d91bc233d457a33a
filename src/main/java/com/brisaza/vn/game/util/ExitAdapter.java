/*
 * Feeds a ListView from a list of maps, one row per map, inflating exit_item only when no recycled
 * row is given. Each row shows the map's name text and an image that AdsImageLoader fetches on a
 * worker thread, and gets a click listener bound to that same map.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaza.vn.game.xml.AdsImageLoader;
import com.vn.brironor.treasureisland.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the games (Name, Image, Link); a tap on a row opens its Link.
 */
public class ExitAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;
	private AdsImageLoader imageLoader;

	public ExitAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
		inflater = LayoutInflater.from(activity);
		imageLoader = new AdsImageLoader(activity);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.exit_item, parent, false);
		}
		final HashMap<String, String> game = data.get(position);
		TextView name = (TextView) vi.findViewById(R.id.exit_name);
		ImageView image = (ImageView) vi.findViewById(R.id.exit_image);
		name.setText(game.get(ExitAds.KEY_NAME));
		// Cleared first so a recycled row never shows the previous game's picture while the new
		// one loads; the loader's per-view url keeps a late old load out.
		image.setImageDrawable(null);
		imageLoader.DisplayImage(game.get(ExitAds.KEY_IMAGE), image, activity);
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure, such as no activity able to view the link, is swallowed and the tap
				// does nothing.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(game.get(ExitAds.KEY_LINK)));
					activity.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		return vi;
	}
}
