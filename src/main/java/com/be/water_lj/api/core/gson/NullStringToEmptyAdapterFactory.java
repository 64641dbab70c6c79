/*
 * Gson factory that supplies StringNullAdapter for String types only.
 */
package com.be.water_lj.api.core.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * <pre>
 *     desc   : 将null转换为""
 * </pre>
 */

public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>)type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
