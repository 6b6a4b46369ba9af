/*
 * Fragment with four category buttons. Each one opens MapsGroupActivity with the stored town hall
 * level and a base type chosen from the clicked view id. The level defaults to 9 and can be
 * changed through setTownHallLevel, which is read at click time. A banner ad is found inside the
 * inflated view and is paused, resumed and destroyed with the fragment.
 */
package com.jalvaren.cocmaps;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;

public class MapsCategoriesFragment extends Fragment implements View.OnClickListener
{

	private GoogleAdmobBannerAd gAd;

	//默认为9本，可在外部直接修改变量值
	public void setTownHallLevel(int townHallLevel)
	{
		// The value is read only when a button is clicked, so calling this any time before a click
		// changes the level that is sent.
		this.townHallLevel = townHallLevel;
	}

	private int townHallLevel = 9;

	@Override
	public void onClick(View v)
	{
		// Example: btnHybrid sends baseType "hybrid" with the current level; an unlisted id falls
		// back to "farming".
		String baseType = "farming";
		switch(v.getId())
		{
		
		case R.id.btnFarming:
			baseType = "farming";
			break;
		case R.id.btnTrophy:
			baseType = "trophy";
			break;
		case R.id.btnHybrid:
			baseType = "hybrid";
			break;
		case R.id.btnWar:
			baseType = "war";
			break;
		}
		Intent intent = new Intent(getActivity(), MapsGroupActivity.class);
		intent.putExtra("level", townHallLevel);
		intent.putExtra("baseType", baseType);
		startActivity(intent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Here the banner is looked up through the host activity, while onCreateView finds it
		// inside the fragment's own view.
		gAd = new GoogleAdmobBannerAd(getActivity(), R.id.google_ad);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable
		ViewGroup container, @Nullable
		Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.maps_categories_fragment, container, false);
		// Looked up in v because the inflated view has not yet been added to the activity at this
		// point.
		gAd = new GoogleAdmobBannerAd(v, R.id.google_ad);
		
		v.findViewById(R.id.btnFarming).setOnClickListener(this);
		v.findViewById(R.id.btnTrophy).setOnClickListener(this);
		v.findViewById(R.id.btnHybrid).setOnClickListener(this);
		v.findViewById(R.id.btnWar).setOnClickListener(this);
		
		return v;
	}

	@Override
	public void onDestroy()
	{
		// Assumes onCreateView already ran and set gAd.
		gAd.destroy();
		super.onDestroy();
	}

	/**
	 * 当该Fragment跳转至另一个Activity被盖住时，Ad暂停，节省资源
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		//used for Google Admob Ad
		gAd.pause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		//used for Google Admob Ad
		gAd.resume();
	}

}
