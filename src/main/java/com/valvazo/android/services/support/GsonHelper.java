/*
 * Converts between objects and JSON with two lazily built Gson instances that share the same two
 * adapter factories: one leaves null fields out and the other writes them.
 */
package com.valvazo.android.services.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;

import unnamed.FirstAdapterFactory;
import unnamed.SecondAdapterFactory;

public abstract class GsonHelper {

    public static Gson gson = null;
    public static Gson gsonWithNulls = null;

    /**
     * A null json gives null. The result is cast through Primitives.wrap(type) rather than
     * type itself.
     */
    public static <T> T fromJson(Class<T> type, String json) {
        Gson converter = getGson();
        TypeToken token = TypeToken.get(type);
        Object result = json == null ? null : converter.fromJson(new StringReader(json), token);
        // Class.cast on a primitive class rejects its boxed value, so int.class is first wrapped
        // to Integer.class before the cast.
        return Primitives.wrap(type).cast(result);
    }
    public static Object fromJsonType(String json, Type type) {
        Gson converter = getGson();
        TypeToken token = TypeToken.get(type);
        // A null json returns null before any parsing, and the result is returned unchecked as
        // Object.
        if (json == null) {
            return null;
        }
        return converter.fromJson(new StringReader(json), token);
    }
    public static Gson getGson() {
        // Built on the first call and reused afterwards.
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new FirstAdapterFactory());
            builder.registerTypeAdapterFactory(new SecondAdapterFactory());
            gson = builder.create();
        }
        return gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }
    public static String toJsonWithNulls(Object object) {
        // A separate instance is needed because serializeNulls is fixed at build time; null fields
        // are then written as null instead of being left out.
        if (gsonWithNulls == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.registerTypeAdapterFactory(new FirstAdapterFactory());
            builder.registerTypeAdapterFactory(new SecondAdapterFactory());
            gsonWithNulls = builder.create();
        }
        return gsonWithNulls.toJson(object);
    }
}
