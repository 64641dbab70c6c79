/*
 * Retrofit response-body converter that reads the whole body as text and parses it with a Gson
 * adapter. It keeps an empty body apart from a read or parse failure. The constructor takes the
 * request method and path from the Retrofit annotations once, so each parse failure can report
 * them together with the body text. The body is closed in every case.
 */
package com.be.water_lj.api.core.gson;

import android.text.TextUtils;

import com.be.water_lj.api.core.exception.AppJsonParseException;
import com.be.water_lj.api.core.exception.ResponseBodyEmptyException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.http.GET;
import retrofit2.http.POST;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public String path = "";
    public String httpMethod = "";
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final Annotation[] annotations;
    public final Type type;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Annotation[] annotations,
            Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.annotations = annotations;
        this.type = type;
        // Only the first POST or GET annotation counts. With neither, or with null annotations,
        // path and httpMethod stay empty strings.
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof POST) {
                    path = ((POST)annotation).value();
                    httpMethod = "post";
                    break;
                } else if (annotation instanceof GET) {
                    path = ((GET)annotation).value();
                    httpMethod = "get";
                    break;
                }
            }
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // This is declared outside the try so the catch can attach whatever body text was read. If
        // string() itself fails, it is still empty.
        String response = "";
        T result;
        try {
            response = value.string();


            // 响应体为空
            if (TextUtils.isEmpty(response)) {
                throw new ResponseBodyEmptyException();
            }

            Reader jsonReader = new StringReader(response);
            JsonReader jsonReaderNew = gson.newJsonReader(jsonReader);

            result = adapter.read(jsonReaderNew);

        } catch (Exception e) {
            // The empty-body exception thrown above is caught here as well, so it is rethrown on
            // its own instead of being wrapped as a parse error.
            if (e instanceof ResponseBodyEmptyException) {
                throw new ResponseBodyEmptyException();
            } else {
                throw new AppJsonParseException(e, response, httpMethod, path);
            }
        } finally {
            value.close();
        }

        return result;
    }
}
