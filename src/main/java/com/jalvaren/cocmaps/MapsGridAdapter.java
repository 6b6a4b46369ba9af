/*
 * Supplies the map-thumbnail cells for a GridView. setAdapterData must run before the grid asks
 * for anything: it stores the MapsCfgData and its item list, which getCount, getItem and getView
 * all read. getView reuses recycled cells through a ViewHolder tag and builds each thumbnail URL
 * from the config's file path, thumbnail folder and the item's image name. It loads that URL with
 * Glide and labels the cell with a 1-based index.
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
import com.jalvaren.cocmaps.config.MapItemData;
import com.jalvaren.cocmaps.config.MapsCfgData;

import java.util.ArrayList;

public class MapsGridAdapter extends BaseAdapter
{

    private MapsCfgData mapsCfgData;
    private LayoutInflater mInflater;
	private Context context;

	static class ViewHolder
	{
		ImageView ivMapsThumbnail;
		TextView tvIndex;
	}

	private ArrayList<MapItemData> mapItemDatas;

	@Override
	public int getCount()
	{
		// Reads the list set by setAdapterData, which has to be called before the adapter is given
		// to a grid.
		return mapItemDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mapItemDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids match grid order.
		return position;
	}
	
	public MapsGridAdapter(Context context)
	{
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new cell is inflated only when there is none to recycle; recycled cells keep their
		// ViewHolder in the tag, which avoids repeated findViewById calls.
		if(convertView == null)
		{
            holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.map_grid_item, null);
			holder.ivMapsThumbnail = (ImageView) convertView.findViewById(R.id.maps_thumbnail);
			holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

        MapItemData itemData = mapItemDatas.get(position);
        String url = mapsCfgData.getFilePath() + mapsCfgData.getThumbnail() + itemData.getImage();

        Glide.with(context)
                .load(url).centerCrop().
                placeholder(R.mipmap.loading).crossFade()
                .into(holder.ivMapsThumbnail);

        // Shows positions counted from 1: position 0 reads "1".
        holder.tvIndex.setText((position + 1) + "");
		MyDebug.log("Maps >>>" + url);
		return convertView;
	}

	public void setAdapterData(MapsCfgData mapsCfgData)
	{
        this.mapsCfgData = mapsCfgData;
		// Both fields are replaced together, so the count and the URL parts always come from the
		// same config.
		this.mapItemDatas = mapsCfgData.getImgArray();
	}

}
