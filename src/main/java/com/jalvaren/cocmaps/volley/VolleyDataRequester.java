/*
 * Wraps Volley behind a fluent builder. A static factory makes a requester, the setters fill in
 * method, url and listeners, and requestString() or requestJson() queues one request whose
 * callbacks forward to the listeners that are set. All requesters share one static RequestQueue,
 * built from the application context on first use. Method and url are read when the request is
 * built, so they must be set before the request call. The listener fields are read when the
 * response arrives.
 */
package com.jalvaren.cocmaps.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Builds one GET (or other method) request on the app's Volley queue; listeners not set are not
 * called.
 */
public class VolleyDataRequester {

	public interface Method {
		int GET = Request.Method.GET;
	}

	public interface StringResponseListener {
		void onResponse(String result, String originalUrl);
	}

	public interface JsonResponseListener {
		void OnResponse(JSONObject response, Object tag);
	}

	public interface ResponseErrorListener {
		void OnError(VolleyError e);
	}

	private static RequestQueue requestQueue;

	/**
	 * Defaults to GET, so setMethod is only needed for other methods.
	 */
	private int method = Method.GET;
	private String url;
	private StringResponseListener stringResponseListener;
	private JsonResponseListener jsonResponseListener;
	private ResponseErrorListener responseErrorListener;

	private VolleyDataRequester(Context context) {
		if (requestQueue == null) {
			// Using the application context stops the shared queue from holding on to the activity
			// that first asked.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
	}

	public static VolleyDataRequester withDefaultHttps(Context context) {
		return new VolleyDataRequester(context);
	}

	public static VolleyDataRequester withHttp(Context context) {
		return new VolleyDataRequester(context);
	}

	public VolleyDataRequester setMethod(int method) {
		this.method = method;
		return this;
	}

	public VolleyDataRequester setUrl(String url) {
		this.url = url;
		return this;
	}

	public VolleyDataRequester setStringResponseListener(StringResponseListener listener) {
		this.stringResponseListener = listener;
		return this;
	}

	public VolleyDataRequester setJsonResponseListener(JsonResponseListener listener) {
		this.jsonResponseListener = listener;
		return this;
	}

	public VolleyDataRequester setResponseErrorListener(ResponseErrorListener listener) {
		this.responseErrorListener = listener;
		return this;
	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (responseErrorListener != null)
					responseErrorListener.OnError(error);
			}
		};
	}

	public void requestString() {
		requestQueue.add(new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (stringResponseListener != null)
					stringResponseListener.onResponse(response, url);
			}
		}, errorListener()));
	}

	public void requestJson() {
		// The null body sends no JSON payload.
		requestQueue.add(new JsonObjectRequest(method, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The tag passed back is the url string.
				if (jsonResponseListener != null)
					jsonResponseListener.OnResponse(response, url);
			}
		}, errorListener()));
	}
}
