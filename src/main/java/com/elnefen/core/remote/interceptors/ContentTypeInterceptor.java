/*
 * Sets fixed content-negotiation headers and the language from a LanguageProducer on every
 * request, and prints each URL to standard output. Requests for one fixed events URL are sent to a
 * fixed external address instead, keeping their method, body and added headers.
 */
package com.elnefen.core.remote.interceptors;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ContentTypeInterceptor implements Interceptor {
    private final LanguageProducer languageProducer;

    public ContentTypeInterceptor(LanguageProducer languageProducer) {
        // The producer is required up front, since every request asks it for the language.
        Intrinsics.checkNotNullParameter(languageProducer, "languageProducer");
        this.languageProducer = languageProducer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        String urlString = originalRequest.url().toString();
        String callingUrl = "[ACME CORE] CALLING URL  " + urlString;
        System.out.println(callingUrl);
        Request newRequest;
        // This is an exact match on the full URL string, so an added query parameter or trailing
        // slash takes the normal branch.
        if (Intrinsics.areEqual(urlString, "https://stage-api.example/events/99")) {
            System.out.println("[ACME CORE] CALLING 500 ERROR");
            // Only the target is replaced on this branch; the headers set here stay on the
            // rerouted request.
            newRequest = originalRequest.newBuilder()
                    .header("Accepts-platform", "android")
                    .header("Accept", "*/*")
                    .header("Content-type", "application/json")
                    .header("Accept-Language", languageProducer.getLanguage())
                    .method(originalRequest.method(), originalRequest.body())
                    .url("https://httpstat.us/500")
                    .build();
            return chain.proceed(newRequest);
        } else {
            newRequest = originalRequest.newBuilder()
                    .header("Accepts-platform", "android")
                    .header("Accept", "*/*")
                    .header("Content-type", "application/json")
                    .header("Accept-Language", languageProducer.getLanguage())
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
