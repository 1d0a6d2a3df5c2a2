package com.calvenex.android.data.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the client: sets the headers every request shares. The token is not set
 * here, since each call passes its own x-access-token.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
