/*
 * Lists the maps for one town hall level and base type, both read from the launching Intent
 * ("level", default 9, and "baseType"). It builds the request URL with Utils.getUrl, fetches it
 * with Volley, parses the JSON into MapsCfgData and fills the grid through MapsGridAdapter. A tap
 * passes the position and the whole config to BigMapActivity as extras. The menu shows an
 * interstitial ad or opens the share screen. The banner and interstitial wrappers are created in
 * onCreate and rebuilt on configuration changes, and the banner follows pause, resume and destroy.
 */
package com.jalvaren.cocmaps;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.GoogleAdmobInteristialAd;
import com.jalvaren.cocmaps.common.JsonUtils;
import com.jalvaren.cocmaps.common.MyAppCompatActivity;
import com.jalvaren.cocmaps.common.Utils;
import com.jalvaren.cocmaps.config.MapsCfgData;
import com.jalvaren.cocmaps.volley.VolleyDataRequester;

public class MapsGroupActivity extends MyAppCompatActivity implements AdapterView.OnItemClickListener
{
	private GoogleAdmobBannerAd gAd;
    private GoogleAdmobInteristialAd pAd;

    private int baseLevel;   //大本营等级
    private String baseType;  //baseType有四种类型：trophy/farming/hybrid/war

    private MapsCfgData mapsCfgData;
    private MapsGridAdapter adapter;
    private GridView gvMaps;

    private void initData()
    {
        adapter = new MapsGridAdapter(this);

        // Creates the adapter first, since the asynchronous response fills it.
        requestMapsConfigData();
    }

    private void requestMapsConfigData()
    {
        VolleyDataRequester.withDefaultHttps(this)
                .setMethod(VolleyDataRequester.Method.GET)
                .setUrl(Utils.getUrl(baseLevel, baseType))
                .setStringResponseListener(new VolleyDataRequester.StringResponseListener()
                {
                    @Override
                    public void onResponse(String result, String originalUrl)
                    {
                    	mapsCfgData = JsonUtils.objectFromJson(result, MapsCfgData.class);
                        adapter.setAdapterData(mapsCfgData);
                        // The grid gets its adapter only once data is present, which means taps
                        // cannot happen before mapsCfgData is set.
                        gvMaps.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }).requestString();
    }
    
    /**
     * 通过判断插页广告是否加载完毕以展示该广告
     */
    public void displayInteristialAd()
    {
        // Checks loading first and the disable flag second: a loaded ad with ads disabled shows
        // nothing and gives no toast, while an ad that is not loaded gives the toast even when ads
        // are disabled.
        if ( pAd.isLoaded() )
        {
            if (!Utils.needDisableAd(this))
                pAd.displayInterstitial();
        }
        else
            Toast.makeText(this, "This Ad Promotion is not ready for display.Please try again later..", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Both ad wrappers are rebuilt so they match the current configuration.
        gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);

        pAd = new GoogleAdmobInteristialAd(this, R.string.interstitial_ad_id, new GoogleAdmobInteristialAd.InteristialAdListener()
        {
            @Override
            public void onInteristialAdClose()
            {
                // Reloads through the field, so it works on the wrapper pAd holds when the ad
                // closes.
                pAd.loadAd();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_gridview_fragment);
        gvMaps = (GridView)findViewById(R.id.gridview);
        gvMaps.setOnItemClickListener(this);
        // Null if no extra was given; string concatenation then puts "null" in the title.
        baseType = getIntent().getStringExtra("baseType");
        // Falls back to 9 when the extra is missing; HomeActivity always sends 8. Example: level
        // 10 and "war" give the title "TH 10 - war".
        baseLevel = getIntent().getIntExtra("level", 9);
        setTitle("TH " + baseLevel + " - " + baseType);

        // The request is asynchronous, so the ads below are created before any response arrives.
        initData();

        gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);

        /**
         * 通过GoogleAdmobInteristialAd对象来新建一个插页广告Ad对象
         * 其参数为Ad的ID、一个在广告关闭后重新请求加载新的Ad数据的listener
         */
        pAd = new GoogleAdmobInteristialAd(this, R.string.interstitial_ad_id, new GoogleAdmobInteristialAd.InteristialAdListener()
        {
            @Override
            public void onInteristialAdClose()
            {
                pAd.loadAd();
            }
        });
    }

    //创建Action Bar菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // 填充这个layout，将动作（如果有的话）放到Action Bar
        getMenuInflater().inflate(R.menu.ads_menu, menu);
        // Defers to the superclass result after adding the ad and share items.
        return super.onCreateOptionsMenu(menu);
    }
    
	@Override
	protected void onDestroy()
	{
		gAd.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(MapsGroupActivity.this, BigMapActivity.class);
        intent.putExtra("Position", position);
        // For this putExtra overload to apply, MapsCfgData must be Serializable or Parcelable.
        intent.putExtra("MapsCfgData", mapsCfgData);
		startActivity(intent);
	}

    /**
     * 选中Action Bar下拉菜单中应用推荐（Ad）项，则展示Ad
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // 让Action Bar处理点击事件去触发Home/Up button
        boolean handled = true;
        switch (item.getItemId())
        {
            case R.id.ads_btn:
                displayInteristialAd();
                break;
            case R.id.share_btn:
                startActivity(new Intent(this, QrShareActivity.class));
                break;

            default:
                // Items not handled here, such as Home/Up, go to the superclass.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

	@Override
    public void onPause()
    {
        super.onPause();
        //used for Google Admob Ad
        gAd.pause();
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		//used for Google Admob Ad
		gAd.resume();
	}

}
