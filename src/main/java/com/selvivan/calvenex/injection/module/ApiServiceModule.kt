/*
 * Builds the networking graph as singletons. Gson converter, RxJava2 call adapter, OkHttp client
 * and the named base URL all feed one Retrofit instance, which then generates the CalvenexService
 * implementation. The client chains three interceptors in this order: the header interceptor, the
 * shared logging interceptor, and an inline guard. The guard refuses requests while offline and
 * turns selected network failures into NoNetworkException, so callers handle a single error type
 * for those cases.
 */
package com.selvivan.calvenex.injection.module

import android.content.Context
import android.net.ConnectivityManager
import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.api.HeaderInterceptor
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.isConnected
import dagger.Module
import dagger.Provides
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiServiceModule {

    companion object {
        const val BASE_URL = "base_url"
    }

    @Provides
    @Singleton
    internal fun provideGsonConverterFactory(): Converter.Factory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    internal fun provideHeaderInterceptor(): HeaderInterceptor {
        return HeaderInterceptor()
    }

    @Provides
    @Singleton
    internal fun provideHttpClient(
        headerInterceptor: HeaderInterceptor,
        httpInterceptor: HttpLoggingInterceptor,
        app: CalvenexApplication
    ): OkHttpClient {
        // Looked up once when the client is built; the interceptor below captures it and checks it
        // on every request.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Interceptors run in the order they are added. The apply call sets the shared singleton
        // logging interceptor's level to NONE, replacing the BASIC level set in
        // provideHttpLoggingInterceptor.
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(httpInterceptor.apply { level = HttpLoggingInterceptor.Level.NONE })
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder()
                    // Checked before proceeding, so an offline device fails immediately instead of
                    // waiting out the 60-second timeouts.
                    if (connectivityManager.isConnected.not()) {
                        throw NoNetworkException
                    }
                    // Only socket timeouts, unknown hosts and unverified SSL peers become
                    // NoNetworkException; any other IOException propagates unchanged.
                    try {
                        return chain.proceed(request.build())
                    } catch (socketTimeout: SocketTimeoutException) {
                        throw NoNetworkException
                    } catch (unknownHostException: UnknownHostException) {
                        throw NoNetworkException
                    } catch (sslPeerUnverifiedException: SSLPeerUnverifiedException) {
                        throw NoNetworkException
                    }
                }
            })
            .build()
    }

    @Provides
    @Singleton
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(
        @Named(BASE_URL) baseUrl: String,
        converterFactory: Converter.Factory,
        callAdapterFactory: CallAdapter.Factory,
        client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(client)
            .build()
    }

    @Provides
    @Singleton
    internal fun provideRxJavaAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    /**
     * Retrofit generates the interface implementation at runtime from CalvenexService's
     * annotations.
     */
    @Provides
    @Singleton
    fun provideCalvenexService(retrofit: Retrofit): CalvenexService =
        retrofit.create(CalvenexService::class.java)

    /**
     * Unscoped, so it is called for each injection. Retrofit rejects a base URL whose path does
     * not end in '/', so keep the trailing slash.
     */
    @Provides
    @Named(BASE_URL)
    internal fun provideBaseUrl(): String = "https://api.service.example/api/"
}
