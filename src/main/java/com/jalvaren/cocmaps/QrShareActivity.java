/*
 * Share screen with one button that opens the system chooser for a plain-text ACTION_SEND carrying
 * the share_body string. A banner ad is created in onCreate and paused, resumed and destroyed with
 * the activity.
 */
package com.jalvaren.cocmaps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.MyAppCompatActivity;

public class QrShareActivity extends MyAppCompatActivity implements View.OnClickListener
{
	private GoogleAdmobBannerAd gAd;
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// Clicks from any other view are ignored.
		case R.id.btnShareQR:
            shareMyApp();
        break;
        default:
        }
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_share_activity);
        
        setTitle("Share with friends");

        gAd = new GoogleAdmobBannerAd(this, R.id.google_ad_query);

        findViewById(R.id.btnShareQR).setOnClickListener(this);
    }
	
	@Override
	public void onDestroy()
	{
		// Destroy and pause check gAd for null, but onResume does not and relies on onCreate
		// having set it.
		if(gAd != null)
		{
			gAd.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		if(gAd != null)
		{
			gAd.pause();
		}
	}
  
	@Override
	public void onResume()
	{
		super.onResume();
		gAd.resume();
	}
	
	/**
     * 通过系统分享菜单分享本应用
     */
    public void shareMyApp()
    {
        //Share your APP WITH FRIEND
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getResources().getString(R.string.share_body);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser lets the user pick the target app, and its title comes from share_using.
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
    }

}
