package com.jalvaren.cocmaps.common;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class JsonUtils {

	/**
	 * Returns null on malformed JSON or a type mismatch instead of throwing.
	 */
	public static <T> T objectFromJson(String strJson, Class<T> clazz) {
		T object			= null;
		try {
			object = sGson.fromJson(strJson, clazz);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}
	
	public static <T> T objectFromJson(InputStream stream, Class<T> clazz) {
		T object			= null;
		// The stream is always decoded as UTF-8 and the reader is closed, also on a parse error.
		// Gson's own JSON exceptions are not caught here, so they reach the caller.
		try (JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"))) {
			object = sGson.fromJson(reader, clazz);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return object;
	}	

	private static Gson sGson = new Gson();

	public static String jsonStringFromObject(Object object) {
		return sGson.toJson(object);
	}
}
