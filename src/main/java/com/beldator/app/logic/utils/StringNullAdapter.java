/*
 * Gson type adapter that reads a JSON null string as "" instead of null, and writes Java null back
 * out as JSON null.
 */
package com.beldator.app.logic.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 的 String 适配器：JSON 中为 null 的字符串读成 ""
 */
public class StringNullAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader reader) throws IOException {
        // peek only looks at the next token, so nextNull must still consume the null or the reader
        // would stay on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        // Because null is written as JSON null, a null value written out and parsed again with
        // this adapter comes back as "".
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
