/*
 * Builds map download URLs and reads the stored ad switch.
 */
package com.jalvaren.cocmaps.common;

import android.content.Context;

public class Utils {
	
	public static String getUrl(int level, String mapName) {
		// For example, level 7 and "base1" give URL_MAPS_HOST + "level7/base1.json".
		return MyConstants.URL_MAPS_HOST + "level" + level + "/" + mapName + ".json";
	}

	public static boolean needDisableAd(Context context) {
		String adStatus = DataStore.get(context, MyConstants.ADMOB_AD_STATUS);
		// Only the exact value "0" disables ads. An absent key comes back as "" and, like "1" or
		// any other value, keeps ads on.
		if (adStatus!=null && !adStatus.isEmpty() && adStatus.equals("0")) {
			return true;
		}
		return false;
	}
}
