/*
 * Builds the network stack behind CalvenexService. A Gson converter, an RxJava2 call adapter and
 * an OkHttp client are combined into one Retrofit instance, and that instance creates the service
 * implementation. Every provider except the base URL is a singleton, so the whole component shares
 * one client, one Retrofit and one service. Each request passes through the header interceptor,
 * then the logging interceptor, then a connectivity check that turns offline state and some
 * connection failures into NoNetworkException.
 */
package com.calvenex.android.injection.module

import android.content.Context
import android.net.ConnectivityManager
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.Config
import com.calvenex.android.data.api.HeaderInterceptor
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.isConnected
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

    @Singleton
    @Provides internal fun provideGsonConverterFactory(): Converter.Factory = GsonConverterFactory.create()

    @Singleton
    @Provides internal fun provideHeaderInterceptor(): HeaderInterceptor = HeaderInterceptor()

    @Singleton
    @Provides
    internal fun provideHttpClient(
        headerInterceptor: HeaderInterceptor,
        httpInterceptor: HttpLoggingInterceptor,
        app: CalvenexApplication
    ): OkHttpClient {
        // The ConnectivityManager is looked up once, when the client is built, and the interceptor
        // below keeps it for every later request.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request as the header interceptor passed it on. The connectivity check runs
        // last, just before the network call.
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(httpInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(
                // Reports missing connectivity and connection failures as NoNetworkException
                object : Interceptor {
                    // Because the connectivity check throws before proceed, no request leaves the
                    // device while offline.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val originalRequest = chain.request()
                        // The builder is built again without changes, so the request sent matches
                        // the original.
                        val builder = originalRequest.newBuilder()
                        if (!isConnected(connectivityManager)) {
                            throw NoNetworkException
                        }
                        // Only these three exception types are converted. Any other IOException,
                        // such as a refused connection, reaches the caller unchanged.
                        return try {
                            chain.proceed(builder.build())
                        } catch (exception: SocketTimeoutException) {
                            throw NoNetworkException
                        } catch (exception: UnknownHostException) {
                            throw NoNetworkException
                        } catch (exception: SSLPeerUnverifiedException) {
                            throw NoNetworkException
                        }
                    }
                }
            )
            .build()
    }


    /**
     * This BASIC level does not last: provideHttpClient calls setLevel(NONE) on this same shared
     * instance, so no logging takes place.
     */
    @Singleton @Provides internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Retrofit is a singleton, so it keeps the base URL that was read when it was first built.
     */
    @Singleton
    @Provides
    internal fun provideRetrofit(
        @Named(BASE_URL) baseUrl: String,
        converterFactory: Converter.Factory,
        callAdapterFactory: CallAdapter.Factory,
        client: OkHttpClient
    ): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(client)
            .build()

    /**
     * This adapter lets service methods return RxJava2 types instead of Call.
     */
    @Singleton @Provides internal fun provideRxJavaAdapterFactory(): CallAdapter.Factory =
        RxJava2CallAdapterFactory.create()

    /**
     * Retrofit.create returns a proxy that turns each annotated interface method into an HTTP
     * request.
     */
    @Singleton @Provides fun provideCalvenexService(retrofit: Retrofit): CalvenexService = retrofit.create(CalvenexService::class.java)

    /**
     * Not scoped, so the setting is read again on each injection.
     */
    @Provides @Named(BASE_URL) internal fun provideBaseUrl(): String = Config.getApiHost()

    companion object {
        // Qualifier key that ties provideBaseUrl to the baseUrl parameter of provideRetrofit.
        const val BASE_URL = "base_url"
    }
}
