/*
 * Declares a Retrofit API for a nearby-place search and a factory that builds it. Each call sends
 * its five arguments as query parameters to the "json" path under the base URL. Gson turns the
 * response body into a Model.MapOutput, which is delivered through an RxJava 2 Observable.
 */
package com.calvenex.android.ui.carCare.api

import com.calvenex.android.ui.carCare.model.Model
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface APIMapServices
{
    /**
     * Get nearby places for the given location, radius and type
     */
    @GET("json")
    fun getPlacesDetails(
        @Query("location") location: String,
        @Query("radius") radius: String,
        @Query("type") type: String,
        @Query("sensor") sensor: String,
        @Query("key") key: String
    ):
            Observable<Model.MapOutput>


    companion object {
        /**
         * Create a implementation of the API endpoints defined by the [APIMapServices] interface.
         */
        fun create(): APIMapServices {
            // The RxJava 2 adapter lets methods return Observable, and the request runs when that
            // Observable is subscribed. The base URL ends in a slash, so the relative "json" path
            // resolves beneath it.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://maps.googleapis.com/maps/api/place/nearbysearch/")
                .build()

            return retrofit.create(APIMapServices::class.java)
        }
    }
}
