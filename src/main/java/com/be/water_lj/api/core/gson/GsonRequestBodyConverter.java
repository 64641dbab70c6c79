/*
 * Retrofit request-body converter that serializes a value to JSON with the given Gson adapter and
 * sends it as UTF-8 application/json.
 */
package com.be.water_lj.api.core.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The JSON is written into an in-memory okio buffer through a UTF-8 writer, then copied
        // out as bytes.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes both the JsonWriter and the OutputStreamWriter into the buffer. Without
        // it, characters still held in those writers would be missing from readByteString.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
