/*
 * Builds the app's network stack for dependency injection: a header interceptor, an OkHttp client,
 * a Retrofit instance and the ApiHelper wrapping it. Each request passes the header interceptor
 * first and then the body logger before reaching the network. Retrofit uses that client with Gson
 * conversion and the Rx error-handling call adapter. All four providers are singletons, so their
 * settings are read once, when each is first built.
 */
package app.di

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.remote.ApiHelper
import com.elnefen.alert2me.data.remote.AppApiHelper
import com.elnefen.alert2me.global.RxErrorHandlingCallAdapterFactory
import core.AppState
import core.PreferenceHelper
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideApiHelper(retrofit: Retrofit): ApiHelper {
        return AppApiHelper(retrofit)
    }

    @Singleton
    @Provides
    fun provideHeaderInterceptor(pref: PreferenceStorage): Interceptor {
        // The interceptor reads the language and token on every request rather than at creation,
        // so a later login or language change applies to the next call.
        return Interceptor { chain -> addHeadersInterceptor(chain) }
    }

    private fun addHeadersInterceptor(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // header() replaces any Content-Type already on the request, while the addHeader calls
        // below append values.
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.addHeader(
            "Accepts-platform",
            "android"
        )
        requestBuilder.addHeader("Accepts-version", AppState.appVersion)
        // Falls back to "en" when there is no storage instance, no user settings or no language.
        val language = SharedPreferenceStorage.getInstance()?.getUserSettings()?.language ?: "en"
        requestBuilder.addHeader("Accept-Language", language)
        val sharedPreference = PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)
        var userToken: String = ""
        if (sharedPreference !=null) {
            userToken = sharedPreference.getUserToken() ?: ""

        }

        // The token header is only sent when a non-empty token is stored, so anonymous calls go
        // without it.
        if (userToken.length > 0) {
            requestBuilder.addHeader("x-access-token", userToken)
        }
        val request = requestBuilder.build()

        System.out.println("[A2ME APP] CALLING URL  ${originalRequest.url}")

        return chain.proceed(request)
    }

    /**
     * Create OkHttpClient with supported options
     */
    @Singleton
    @Provides
     fun provideOkHttpClient(
        context: Context,
        headerInterceptor: Interceptor,
    ): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Redaction keeps the token out of the BODY-level log output.
        interceptor.redactHeader("x-access-token")
        val builder = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
        // Added after the header interceptor, so the log shows the request with the added headers.
        builder.addInterceptor(interceptor)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // Cache size is given in bytes. For example, a large memory class of 512 MB at 0.25 gives
        // 1024 × 1024 × 512 × 0.25 = 134,217,728 bytes.
        builder.cache(
            Cache(
                File(context.getCacheDir(), "OkCache"),
                calculateCacheSize(
                    context, 0.25f
                ).toLong()
            )
        )
        return builder.build()
    }

    /**
     * Calculate OkHttp cache size as a fraction of the application's large memory class
     */
    private fun calculateCacheSize(context: Context, cacheSizePercent: Float): Float {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass =
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) activityManager.largeMemoryClass else activityManager.largeMemoryClass
        // The memory class is in megabytes, so multiplying by 1024 × 1024 converts it to bytes
        // before applying the fraction.
        return 1024.0f * 1024.0f * memoryClass * cacheSizePercent
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        // The base URL is taken from storage when the singleton is built; Retrofit requires it to
        // end with "/".
        return Retrofit.Builder().let { builder ->
            builder.baseUrl(
                SharedPreferenceStorage.getInstance()?.baseUrl ?: ("https://api.example/")
            )
            builder.client(okHttpClient)
            builder.addConverterFactory(
                GsonConverterFactory.create(
                    gson
                )
            )
            builder.addCallAdapterFactory(
                RxErrorHandlingCallAdapterFactory.create()
            )
            builder.build()
        }
    }


}
