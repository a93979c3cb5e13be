/*
 * Serializes any object to a JSON string with a new default Gson instance on each call.
 */
package com.app.androidtools.utils;

import com.google.gson.Gson;

public class JsonUtils {
	public static String objectToGson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
	}
}
