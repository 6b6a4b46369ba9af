/*
 * Finds an AdView by id in an Activity or a root view and loads a plain ad request as soon as it
 * is constructed. It forwards pause, resume and destroy to that view. updateAdStatus shows or
 * hides the banner according to the stored ad switch read by Utils.needDisableAd.
 */
package com.jalvaren.cocmaps.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GoogleAdmobBannerAd {

	private boolean isScreenShot = false;
    private AdView	adView = null;
    
    public GoogleAdmobBannerAd(Activity activity, int resId) {
		// The id must exist in this layout, because the constructor uses the view right away.
		adView = (AdView) activity.findViewById(resId);
        if (isScreenShot) {
        	adView.setVisibility(View.GONE);
        }	        
        
        initBannerAd();
    }

    public GoogleAdmobBannerAd(View rootView, int resId) {
		adView = (AdView) rootView.findViewById(resId);
        if (isScreenShot) {
        	adView.setVisibility(View.GONE);
        }

        initBannerAd();
    }

	private void initBannerAd() {
        // The request is built without any targeting options.
        final AdRequest adRequest = new AdRequest.Builder()
									    		 .build();   
        MyDebug.log("Real device ad >>> adRequest = " + adRequest);
        adView.loadAd(adRequest);
	}
    
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }        
    }
    
	public void pause() {
        if (adView != null) {
            adView.pause();
        }
	}

	public void resume() {
        if (adView != null) {
            adView.resume();
        }
	}

	/**
	 * INVISIBLE keeps the banner's layout space, so surrounding views do not shift when ads are
	 * switched off.
	 */
	public void updateAdStatus(Context context) {
		if (Utils.needDisableAd(context)) {
      	  	adView.setVisibility(View.INVISIBLE);
	    } else {
	  	  	adView.setVisibility(View.VISIBLE);
	    }		
	}
}
