/*
 * Adds an access token and app-wide headers to every outgoing request in an OkHttp chain, then
 * passes the rebuilt request on. The token comes from the UserTokenProducer given at construction
 * and the other values come from AppState.instance.
 */
package com.elnefen.core.remote.interceptors;

import core.AppState;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthorizationInterceptor implements Interceptor {

   private final UserTokenProducer tokenProducer;

   /**
    * The producer may be null here; that only fails later, on the first call to intercept.
    */
   public AuthorizationInterceptor(UserTokenProducer tokenProducer) {
      this.tokenProducer = tokenProducer;
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      if (tokenProducer == null) {
         throw new IllegalStateException("TokenProducer is null");
      }
      Request.Builder builder = null;
      Request request = chain.request();
      if (request != null) {
         builder = request.newBuilder();
      }
      String authHeader = request != null ? request.header("x-access-token") : null;
      // The producer is asked again on every request, so each call uses whatever token it returns
      // at that moment.
      String userToken = tokenProducer != null ? tokenProducer.getUserToken() : null;
      // a token already set on the request is kept
      if (authHeader == null && userToken != null && builder != null) {
         builder.header("x-access-token", userToken);
      }

      if (builder != null) {
         // header replaces any earlier value under the same name, unlike addHeader.
         builder.header("Accepts-platform", "android");
      }
      if (builder != null) {
         builder.header("Accepts-version", AppState.instance.getAppVersion());
      }
      if (builder != null) {
         builder.header("Content-Language", AppState.instance.getLanguageCode());
      }
      if (builder != null) {
         builder.header("Accept-Datetime", AppState.instance.getBaseUrl());
      }
      // Throws if chain.request() gave null, since no builder exists in that case.
      Intrinsics.checkNotNull(builder);
      Request originalRequest = builder.build();
      return chain.proceed(originalRequest);
   }
}
