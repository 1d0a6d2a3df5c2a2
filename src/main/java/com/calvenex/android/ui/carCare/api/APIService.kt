/*
 * Declares the app's HTTP API for accounts, vehicles and push tokens, and builds a working client
 * for it. Retrofit reads the annotations on each interface method to form a request, and the
 * companion's factory supplies the base address, the JSON conversion and the RxJava adapter. Each
 * method returns an Observable that runs the request when subscribed and emits one parsed Model
 * object. Login, signup and both password calls send no token, while the vehicle and FCM calls
 * need the caller to pass an access token, which goes in the x-access-token header.
 */
package com.calvenex.android.ui.carCare.api

import com.calvenex.android.ui.carCare.model.Model
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface APIService {

    /**
     * Login
     */
    @FormUrlEncoded
    @POST("login")
    fun checkLogin(
        @Field("email") email: String,
        @Field("password") password: String
    ):
            Observable<Model.Result>

    /**
     * Register
     */
    @FormUrlEncoded
    @POST("signup")
    fun registerUser(
        @Field("name") name: String,
        @Field("password") password: String,
        @Field("email") email: String,
        @Field("mobileno") mobilNo: String,
        @Field("osType") osType: String,
        @Field("deviceId") deviceId: String,
        @Field("fcmToken") fcmToken: String
    ):
            Observable<Model.Register>

    /**
     * Forgot Password
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(
        @Field("email") email: String,
        @Field("mobileno") mobilNo: String
    ):
            Observable<Model.ForgotPassword>

    /**
     * Reset Password
     */
    @FormUrlEncoded
    @POST("resetpassword")
    fun resetPassword(
        @Field("otp") otp: String,
        @Field("email") email: String,
        @Field("mobileno") mobilNo: String,
        @Field("password") password: String
    ):
            Observable<Model.ResetPassword>

    /**
     * Get vehicle types
     */
    @GET("vehicletype")
    fun getVehicleType(
        @Header("x-access-token") access_token: String
    ):
            Observable<Model.Vehicles>

    /**
     * Get vehicle details added by the user
     */
    @GET("vehiclemaster")
    fun getVehicleDetails(
        @Header("x-access-token") access_token: String
    ):
            Observable<Model.VehiclesInfo>

    /**
     * Add vehicle details added by the user
     */
    @FormUrlEncoded
    @POST("vehiclemaster")
    fun addVehicleDetails1(
        @Field("Vehicle_No") regNo: String,
        @Field("vehicleTypeId") vehicleTypeId: String?,
        @Field("OdometerReading") odometer: String,
        @Header("x-access-token") access_token: String
    ):

            Observable<Model.AddVehicleCall>


    /**
     * Delete a vehicle by its id
     */
    @DELETE("vehiclemaster/{vehicle_id}")
    fun deleteVehicleById(
        @Path("vehicle_id") vehicle_id:String,
        @Header("x-access-token") access_token: String
    ):

            Observable<Model.DeleteVehicle>

    /****
     * Update FCM Token
     */
    @FormUrlEncoded
    @POST("updateFCMToken")
    fun updateFcmToken(
        @Field("fcmToken") fcmToken: String,
        @Field("deviceId") deviceId: String,
        @Field("osType") osType: String,
        @Header("x-access-token") access_token: String
    ):

            Observable<Model.FcmToken>


    /**
     * Each call to create() builds a new Retrofit instance, so callers that want one shared client
     * must hold on to the result themselves.
     */
    companion object {
        /**
         * Create a implementation of the API endpoints defined by the [APIService] interface.
         */
        fun create(): APIService {
            // RxJava2CallAdapterFactory.create() sets no scheduler, so a request runs on whatever
            // thread subscribes; callers should pick a background scheduler. Retrofit requires the
            // base URL to end in "/" for relative paths to resolve.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://203.0.113.10:5000/api/")
                .build()

            // Retrofit returns a generated implementation that turns each annotated method into a
            // request.
            return retrofit.create(APIService::class.java)
        }
    }
}
