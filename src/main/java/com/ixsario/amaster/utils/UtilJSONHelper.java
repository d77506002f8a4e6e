package com.ixsario.amaster.utils;

import com.google.gson.Gson;

public class UtilJSONHelper {
	private static final Gson GSON = new Gson();

	public static <T> T getSingleBean(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}
