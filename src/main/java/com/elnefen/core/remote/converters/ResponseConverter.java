/*
 * Supplies Retrofit with body converters built on the injected Gson: request bodies always go
 * through a GsonConverterFactory wrapping that instance, while a response declared as String is
 * returned as raw text and any other type is parsed by Gson. A fresh GsonConverterFactory is
 * created on each lookup.
 */
package com.elnefen.core.remote.converters;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ResponseConverter
        extends Converter.Factory {

    /**
     * May be null at construction; a converter lookup then throws through checkNotNull.
     */
    private final Gson gson;

    public ResponseConverter(
            Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(parameterAnnotations,
                                         "parameterAnnotations");

        Intrinsics.checkNotNullParameter(methodAnnotations,
                                         "methodAnnotations");

        Intrinsics.checkNotNullParameter(retrofit,
                                         "retrofit");
        // Request bodies have no String special case, so a String argument is serialized as a JSON
        // string.
        Gson currentGson = this.gson;
        Intrinsics.checkNotNull(currentGson);
        GsonConverterFactory factory = GsonConverterFactory.create(currentGson);
        Intrinsics.checkNotNull(type);
        return (Converter) factory.requestBodyConverter(type,
                                                        parameterAnnotations,
                                                        methodAnnotations,
                                                        retrofit);
    }

    @Override
    public Converter responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(annotations,
                                         "annotations");

        Intrinsics.checkNotNullParameter(retrofit,
                                         "retrofit");
        Converter converter = null;
        try {
            // Compares the raw class by identity, so only a plain String takes the text path; a
            // generic type such as List<String> goes to Gson.
            if (type == String.class) {
                converter = new StringResponseConverter();
            } else {
                Gson currentGson = this.gson;
                Intrinsics.checkNotNull(currentGson);
                GsonConverterFactory factory = GsonConverterFactory.create(currentGson);
                Intrinsics.checkNotNull(type);
                converter = factory.responseBodyConverter(type,
                                                           annotations,
                                                           retrofit);
                return converter;
            }
        } catch (OutOfMemoryError error) {
            OutOfMemoryError e = error;
            e.printStackTrace();
        }
        return converter;
    }

    private static final class StringResponseConverter
            implements Converter {

        @Override
        public Object convert(
                Object value) throws IOException {
            // Bridges the raw Converter interface to the typed overload below.
            return convert((ResponseBody) value);
        }

        public String convert(
                ResponseBody value) throws IOException {
            Intrinsics.checkNotNullParameter(value,
                                             "value");
            // Reads the whole body into memory and closes it.
            return value.string();
        }
    }
}
