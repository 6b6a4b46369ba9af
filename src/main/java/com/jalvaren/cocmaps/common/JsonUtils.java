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
		JsonReader reader = null;
		try {
			// The stream is always decoded as UTF-8. On a parse error the reader is not closed.
			// Gson's own JSON exceptions are not caught here, so they reach the caller.
			reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
			object = sGson.fromJson(reader, clazz);
			reader.close();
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
