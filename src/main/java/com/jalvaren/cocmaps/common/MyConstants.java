/*
 * Shared string constants: a bundled guide page, the preference key for the ad switch, the maps
 * host and its list file, and the base-type names.
 */
package com.jalvaren.cocmaps.common;

public class MyConstants {
	public static final String URL_GUIDE = "file:///android_asset/base_types.html"; 

	/**
	 * Preference key read by Utils.needDisableAd; a stored "0" turns ads off.
	 */
	public static final String ADMOB_AD_STATUS	= "admob";

	public static final String URL_MAPS_HOST		= "https://maps-host.example/CoC/master/";
	/**
	 * Built from URL_MAPS_HOST, so changing the host also moves the list file.
	 */
	public static final String URL_MAPS_CONFIG_FILE	= URL_MAPS_HOST + "map_list.txt";

	public interface BaseType {
		public static final String TROPHY 	= "trophy";
		public static final String WAR 		= "war";
		public static final String FARMING 	= "farming";
		public static final String HYBRID 	= "hybrid";
	}
}
