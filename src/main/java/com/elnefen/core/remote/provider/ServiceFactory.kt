/*
 * Builds Retrofit service proxies on OkHttp clients that share interceptors, 30-second timeouts
 * and an on-disk response cache. Both makeService and makeGoogleService get their client from
 * makeOkHttpClientBuilder. It always adds a language-aware content type interceptor, and adds an
 * authorization interceptor only when a token producer is passed. The companion object holds one
 * Cache that is reused by every client whose cache directory matches it. Base URLs come from
 * PreferenceHelper when a service is made, so a later change to a stored URL only reaches services
 * made after it.
 */
package com.elnefen.core.remote.provider

import com.elnefen.alert2me.A2MApplication
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import core.AppState
import core.PreferenceHelper
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import android.content.Context
import com.elnefen.core.remote.converters.ResponseConverter
import com.elnefen.core.remote.interceptors.AuthorizationInterceptor
import com.elnefen.core.remote.interceptors.ContentTypeInterceptor
import com.elnefen.core.remote.interceptors.LanguageProducer
import com.elnefen.core.remote.interceptors.UserTokenProducer
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import retrofit2.Retrofit
import okhttp3.Cache
import okhttp3.OkHttpClient

class ServiceFactory {

    companion object {
        /**
         * Shared across every client built here; it is read and replaced only inside
         * synchronized(this).
         */
        private var httpCache: Cache? = null

        private fun makeOkHttpClientBuilder(context: Context,
                                            producer: UserTokenProducer? = null): OkHttpClient.Builder {

            // Create the Logger
            val logging = LoggingInterceptor()

            // Stored language code, or the app default when none is stored
            val languageProducer = object : LanguageProducer {
                // Called by ContentTypeInterceptor instead of being read once, so a language code
                // stored later is picked up on the next call.
                override fun getLanguage(): String {
                    return PreferenceHelper.getInstance(context)?.languageCode ?: AppState.instance.defaultLanguage
                }
            }

            // The two branches differ only in the authorization interceptor. Application
            // interceptors run in the order they are added, so logging comes last and sees the
            // headers the earlier interceptors set.
            var builder: OkHttpClient.Builder = if (producer != null) {
                OkHttpClient.Builder()
                        .addInterceptor(AuthorizationInterceptor(producer))
                        .addInterceptor(ContentTypeInterceptor(languageProducer))
                        .addInterceptor(logging)
                        .retryOnConnectionFailure(true)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .cache(null)
                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                        .writeTimeout(30000, TimeUnit.MILLISECONDS)
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
            } else {
                OkHttpClient.Builder()
                        .addInterceptor(ContentTypeInterceptor(languageProducer))
                        .addInterceptor(logging)
                        .retryOnConnectionFailure(true)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .cache(null)
                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                        .writeTimeout(30000, TimeUnit.MILLISECONDS)
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
            }

            val cacheDir = context.cacheDir

            // Without a cache directory the client keeps the cache(null) set above, so responses
            // are not cached.
            if (cacheDir != null) {
                val httpCacheDirectory = File(cacheDir, "HttpResponseCache")
                // 50 * 1024 * 1024L = 52,428,800 bytes (50 MiB). The L keeps the multiplication in
                // Long. Every client shares one Cache: OkHttp allows one per directory.
                val cache = synchronized(this) {
                    // Reuses the stored cache only when it points to the same directory; otherwise
                    // a new one is created and replaces the stored reference.
                    httpCache?.takeIf { it.directory == httpCacheDirectory }
                            ?: Cache(httpCacheDirectory, 50 * 1024 * 1024L).also { httpCache = it }
                }
                builder.cache(cache)
            }

            // The helper returns the builder it is given without changes.
            builder = enableTls120nPreLollipop(builder)

            return builder
        }

        /**
         * Returns null when there is no application instance or no application context. forRealm
         * only chooses which Gson the response converter uses.
         */
        fun <T> makeService(serviceClass: Class<T>, forRealm: Boolean = false, token:String = ""): T? {
            val context: android.content.Context? = A2MApplication.getInstance()
            val applicationContext = context?.applicationContext ?: return null

            // Explicit token if given, else the stored user token
            val producer = object : UserTokenProducer {
                override fun getUserToken(): String? {
                    // With token "abc" this returns "abc". With an empty token it falls back to
                    // the stored user token, which may be null and is read again on each call.
                    return if (token.isNotEmpty()) token else
                        PreferenceHelper.getInstance(applicationContext)?.userToken
                }
            }
            val okHttpClientBuilder = makeOkHttpClientBuilder(applicationContext, producer)
            val client = okHttpClientBuilder.build()
            val gson = if (forRealm)
                GsonProvider.makeGsonForRealm()
            else GsonProvider.makeGson()

            // The base URL is read once, so the service built here keeps that URL.
            val baseUrl = PreferenceHelper.getInstance(applicationContext)?.baseUrl ?: ""
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxCallAdapterFactory.create())
                    .addConverterFactory(ResponseConverter(gson))
                    .build()
                    .create(serviceClass)
        }

        fun <T> makeGoogleService(serviceClass: Class<T>, context: Context?): T? {
            // Passing no producer leaves out the authorization interceptor. A null context makes
            // the method return null.
            val okHttpClientBuilder = context?.let { makeOkHttpClientBuilder(it) } ?: return null
            val client = okHttpClientBuilder.build()
            val gson = GsonProvider.makeGsonForRealm()

            // A stored googleBaseUrl, if present, overrides the default Google Maps host.
            return Retrofit.Builder()
                    .baseUrl(PreferenceHelper.getInstance(context)?.googleBaseUrl ?: "https://maps.googleapis.com/")
                    .client(client)
                    .addCallAdapterFactory(RxCallAdapterFactory.create())
                    .addConverterFactory(ResponseConverter(gson))
                    .build()
                    .create(serviceClass)
        }

        private fun enableTls120nPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
            return client
        }

        /**
         * Returns the platform's default X509 trust manager.
         */
        private fun getSystemDefaultTrustManager(): X509TrustManager {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory fall back to the platform's default trust
                // store.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // Requires exactly one trust manager, and it must be an X509TrustManager; any
                // other result throws IllegalStateException listing what was found.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
                }
                return trustManagers[0] as X509TrustManager
            } catch (e: GeneralSecurityException) {
                // A GeneralSecurityException from getInstance or init is turned into an
                // AssertionError with no message and no cause.
                throw AssertionError()
            }

        }
    }
}
