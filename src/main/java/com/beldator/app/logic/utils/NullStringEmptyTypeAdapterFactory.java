/*
 * Gson factory that supplies a StringNullAdapter for String and returns null for every other type,
 * which makes Gson try its remaining factories for those.
 */
package com.beldator.app.logic.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 处理将string默认返回的null转换为""
 *
 * @param <T>
 */
public class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();

        // The check is an exact class match, so only String values receive the adapter.
        if (rawType != String.class)
            return null;

        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
