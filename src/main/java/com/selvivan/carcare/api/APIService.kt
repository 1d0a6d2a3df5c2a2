/*
 * Declares the HTTP endpoints for sign-up, password recovery, login, vehicle listing, adding and
 * deleting, and push-token updates, each returning an RxJava Observable of a Model type. Callers
 * get an implementation from create(), which adds RxJava2 call adaptation and Gson JSON conversion
 * on a fixed base URL. Form-encoded POSTs send each parameter under its @Field name, and
 * authenticated calls pass the token in the x-access-token header.
 */
package com.selvivan.carcare.api

import com.selvivan.calvenex.ui.carCare.model.Model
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

    @POST("signup")
    @FormUrlEncoded
    fun registerUser(@Field("name") name: String,
                     @Field("password") password: String,
                     @Field("email") email: String,
                     @Field("mobileno") mobileno: String,
                     @Field("osType") osType: String,
                     @Field("deviceId") deviceId: String,
                     @Field("fcmToken") fcmToken: String): Observable<Model.Register>

    @POST("forgotPassword")
    @FormUrlEncoded
    fun forgotPassword(@Field("email") email: String, @Field("mobileno") mobileno: String): Observable<Model.ForgotPassword>

    @FormUrlEncoded
    @POST("resetpassword")
    fun resetPassword(@Field("otp") otp: String, @Field("email") email: String, @Field("mobileno") mobileno: String, @Field("password") password: String): Observable<Model.ResetPassword>

    @POST("login")
    @FormUrlEncoded
    fun checkLogin(@Field("email") email: String, @Field("password") password: String): Observable<Model.Result>

    /**
     * The GET calls have no body, so the token header is their only input.
     */
    @GET("vehiclemaster")
    fun getVehicleDetails(@Header("x-access-token") access_token: String): Observable<Model.VehiclesInfo>

    @GET("vehicletype")
    fun getVehicleType(@Header("x-access-token") access_token: String): Observable<Model.Vehicles>

    @POST("vehiclemaster")
    @FormUrlEncoded
    fun addVehicleDetails1(
            @Field("Vehicle_No") vehicleNo: String,
            @Field("vehicleTypeId") vehicleTypeId: String?,
            @Field("OdometerReading") odometer: String,
            @Header("x-access-token") access_token: String): Observable<Model.AddVehicleCall>

    /**
     * The id is URL-encoded into the path, so "42" requests vehiclemaster/42.
     */
    @DELETE("vehiclemaster/{vehicle_id}")
    fun deleteVehicleById(@Path("vehicle_id") vehicle_id: String,
                          @Header("x-access-token") access_token: String): Observable<Model.DeleteVehicle>

    @POST("updateFCMToken")
    @FormUrlEncoded
    fun updateFcmToken(@Field("fcmToken") fcmToken: String,
                       @Field("deviceId") deviceId: String,
                       @Field("osType") osType: String,
                       @Header("x-access-token") access_token: String): Observable<Model.FcmToken>

    companion object {
        // Each call builds a new Retrofit instance. Without the RxJava2 adapter, Retrofit would
        // reject the Observable return types.
        fun create(): APIService {
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://203.0.113.10:5000/api/")
                    .build()
            return retrofit.create(APIService::class.java)
        }
    }
}
