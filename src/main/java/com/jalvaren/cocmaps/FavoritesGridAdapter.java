/*
 * Backs the favorites grid with an in-memory list of FavoriteData that the owner fills through
 * clear and add and then publishes with notifyDataSetChanged. Each cell loads the
 * path-plus-thumbnail URL through Glide, center-cropped with a loading placeholder, and shows the
 * item's one-based number.
 */
package com.jalvaren.cocmaps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvaren.cocmaps.common.MyDebug;
import com.jalvaren.cocmaps.config.MapsCfgData;

import java.util.ArrayList;

public class FavoritesGridAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private MapsCfgData mapsCfgData;
	private ArrayList<FavoriteData> favoriteDatas = new ArrayList<>();

	public FavoritesGridAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public void add(FavoriteData favoriteData){
		favoriteDatas.add(favoriteData);
	}

	public void clear(){
		favoriteDatas.clear();
	}

	@Override
	public int getCount() {
		return favoriteDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return favoriteDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever a reload puts the items in a
		// different order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled cell keeps its holder in the tag, so the view lookups run once per inflated
		// cell rather than on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.map_grid_item, null);

			holder.ivMapsThumbnail = (ImageView) convertView.findViewById(R.id.maps_thumbnail);
			holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FavoriteData favoriteData = favoriteDatas.get(position);
		String imagePath = favoriteData.getPath() + favoriteData.getThumbnail();
		MyDebug.log("Load thumbnail>>>" + imagePath);
		// Glide is called on every bind, including for recycled cells, so the new request replaces
		// any pending load for the cell's previous item.
		Glide.with(context).load(imagePath).centerCrop().placeholder(R.mipmap.loading).crossFade().into(holder.ivMapsThumbnail);
		// Position 0 shows "1".
		holder.tvIndex.setText(""+(position+1));

		MyDebug.log("Maps >>>" + imagePath);
		return convertView;
	}

	static class ViewHolder {
		TextView tvIndex;
		ImageView ivMapsThumbnail;
	}
}
