package com.google.android.datatransport.runtime;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The app's JSON parsing of stored and bundled data; null when the text does not parse. */
public class RuntimeUtils {

    public static <T> T parseJsonToClass(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object parseJsonToType(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
