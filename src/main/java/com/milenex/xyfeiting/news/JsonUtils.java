package com.milenex.xyfeiting.news;

import com.google.gson.Gson;

/**
 * Turns a JSON answer into a bean; an answer that doesn't fit throws Gson's JsonSyntaxException.
 */
public class JsonUtils {
    private static final Gson mGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
