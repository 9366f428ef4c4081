package com.valvazo.android.services.support;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;

import unnamed.FirstAdapterFactory;
import unnamed.JsonConverter;
import unnamed.JsonConverterBuilder;
import unnamed.PrimitiveTypes;
import unnamed.SecondAdapterFactory;

/**
 * Shared JSON converters, built lazily with the same two adapter factories. gson omits null
 * fields; gsonWithNulls writes them.
 */
public abstract class GsonHelper {

    public static JsonConverter gson = null;
    public static JsonConverter gsonWithNulls = null;

    /**
     * A null json gives null. The result is cast through PrimitiveTypes.wrap(type) rather than
     * type itself.
     */
    public static Object fromJson(Class type, String json) {
        JsonConverter converter = getGson();
        TypeToken token = TypeToken.get(type);
        Object result = json == null ? null : converter.fromJson(new StringReader(json), token);
        return PrimitiveTypes.wrap(type).cast(result);
    }
    /**
     * Takes a Type, so generic targets can be read. A null json gives null.
     */
    public static Object fromJsonType(String json, Type type) {
        JsonConverter converter = getGson();
        TypeToken token = TypeToken.get(type);
        if (json == null) {
            return null;
        }
        return converter.fromJson(new StringReader(json), token);
    }
    public static JsonConverter getGson() {
        if (gson == null) {
            JsonConverterBuilder builder = new JsonConverterBuilder();
            builder.registerFactory(new FirstAdapterFactory());
            builder.registerFactory(new SecondAdapterFactory());
            gson = builder.build();
        }
        return gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }
    public static String toJsonWithNulls(Object object) {
        if (gsonWithNulls == null) {
            JsonConverterBuilder builder = new JsonConverterBuilder();
            builder.serializeNulls = true;
            builder.registerFactory(new FirstAdapterFactory());
            builder.registerFactory(new SecondAdapterFactory());
            gsonWithNulls = builder.build();
        }
        return gsonWithNulls.toJson(object);
    }
}
