/*
 * Fragment that downloads a fixed map list over HTTPS, parses the JSON into MapsCfgData and shows
 * the thumbnails in a grid through MapsGridAdapter. The order of calls matters. onCreateView finds
 * the grid, and onViewCreated then calls initData, which creates the adapter before sending the
 * request. The response fills the adapter and attaches it to the grid. A tap builds the full-size
 * image URL from the "original" folder instead of the thumbnail one. It posts a sticky
 * BigMapMessageEvent with the config and position, and then starts BigMapActivity.
 */
package com.jalvaren.cocmaps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.JsonUtils;
import com.jalvaren.cocmaps.common.MyDebug;
import com.jalvaren.cocmaps.config.MapItemData;
import com.jalvaren.cocmaps.config.MapsCfgData;
import com.jalvaren.cocmaps.volley.VolleyDataRequester;

import org.greenrobot.eventbus.EventBus;

public class MapsGridsFragment extends Fragment implements AdapterView.OnItemClickListener
{
	private GoogleAdmobBannerAd gAd;
    private MapsCfgData mapsCfgData;
    private MapsGridAdapter adapter;
    
    private GridView gvMaps;


    private void initData()
    {
        adapter = new MapsGridAdapter(getActivity());
        // The adapter must exist before the request goes out, because the response callback fills
        // it.
        requestMapsConfigData();
    }

    private void requestMapsConfigData()
    {
        VolleyDataRequester.withDefaultHttps(getActivity())
                .setMethod(VolleyDataRequester.Method.GET)
                .setUrl("https://maps.example/map_list.txt")
                .setStringResponseListener(new VolleyDataRequester.StringResponseListener()
                {
                    @Override
                    public void onResponse(String result, String originalUrl)
                    {

                        MyDebug.log("map_list.txt >>>>" + result);
                        // Parses the whole response body into the config that the adapter and
                        // click handler share.
                        mapsCfgData = JsonUtils.objectFromJson(result, MapsCfgData.class);
                        adapter.setAdapterData(mapsCfgData);
                        // The adapter is attached only after it has data, so the grid never calls
                        // getCount on an unset list.
                        gvMaps.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }).requestString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.maps_gridview_fragment, container, false);
		gvMaps = (GridView)view.findViewById(R.id.gridview);
		gvMaps.setOnItemClickListener(this);
		return view;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps are possible only after the adapter is attached, which happens in the response, so
        // mapsCfgData is already set here.
        MapItemData itemData = (MapItemData) adapter.getItem(position);
        // Same pattern as the thumbnail URL, but with the original folder in place of the
        // thumbnail folder.
        String url = mapsCfgData.getFilePath() + mapsCfgData.getOriginal() + itemData.getImage();

        Intent intent = new Intent(getActivity(), BigMapActivity.class);
        intent.putExtra("MapUrl", url);

        // Posted as sticky before the activity starts, so a subscriber that registers later in
        // BigMapActivity can still receive it.
        EventBus.getDefault().postSticky(new BigMapMessageEvent(mapsCfgData, position));
        startActivity(intent);
    }

	/**
	 * 视图创建后开始加载地图数据
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so gvMaps is already set when the response callback uses it.
		initData();
	}

}
