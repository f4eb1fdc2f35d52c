package com.sollevik.dxsszl.util;

import com.google.gson.Gson;

/**
 * Turns a server's answer into its beans.
 */
public class GsonUtil {
    /**
     * Shared with JsonValidator, which takes its JsonElement adapter from this instance.
     */
    static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
