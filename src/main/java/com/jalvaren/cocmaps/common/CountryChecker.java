/*
 * Asks a remote service for the device's country through VolleyDataRequester and hands the answer
 * to a listener callback.
 */
package com.jalvaren.cocmaps.common;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jalvaren.cocmaps.volley.VolleyDataRequester;

import org.json.JSONObject;

/**
 * The network request starts in the constructor. The listener gets the country, or COUNTRY_DEFAULT
 * on a network error or an answer without a country.
 */
public class CountryChecker {
    public static final String COUNTRY_CHECKER_KEY = "country_key";
    
	public static final String ENDPOINT_URL_QUERY_COUNTRY = "http://country-service.example/audiorecorder/queryCountry";
	
	public static final String COUNTRY_US			=	"United States";
	/**
	 * The fallback reported when the country cannot be determined.
	 */
	public static final String COUNTRY_DEFAULT		=	"NONE";

	public interface CountryCheckerListener {
		public void OnListener(String country);
	}
	
    public CountryChecker(Context context, final CountryCheckerListener listener) {
    	VolleyDataRequester.withHttp(context).setUrl(ENDPOINT_URL_QUERY_COUNTRY)
		.setJsonResponseListener(new VolleyDataRequester.JsonResponseListener() {
			@Override
			public void OnResponse(JSONObject response, Object tag) {
				try {
					// An answer with no "country" key yields COUNTRY_DEFAULT.
					String country = response.optString("country", COUNTRY_DEFAULT);
					// A null listener is allowed: the request is still sent, but its result is
					// dropped.
					if (listener!=null)
						listener.OnListener(country);
				} catch (Exception e) {}
			}
		})
		.setResponseErrorListener(new VolleyDataRequester.ResponseErrorListener(){
			@Override
			public void OnError(VolleyError e) {
				// Any Volley failure reports COUNTRY_DEFAULT, so the listener always gets a value.
				if (listener!=null)
					listener.OnListener(COUNTRY_DEFAULT);
			}
		}).requestJson();
    }
}
