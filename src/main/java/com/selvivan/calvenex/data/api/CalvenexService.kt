/*
 * Declares the HTTP endpoints of a vehicle and tyre-sensor app as one Retrofit interface, covering
 * accounts, vehicles and their sensor configurations, sharing, car-care records, device data,
 * alerts and dealer lookups. Retrofit turns each annotated method into a request built from its
 * path template, form fields, query parameters, multipart parts or a raw body. The RxJava adapter
 * hands the request back as a Single or Flowable that runs only when subscribed. The interface
 * keeps no state: authenticated calls take the token as an x-access-token argument, so the caller
 * supplies it on every request. Paths have no leading slash, so each resolves against the base URL
 * of the Retrofit instance that creates this interface.
 */
package com.selvivan.calvenex.data.api

import com.selvivan.calvenex.data.database.model.VehicleManufacturerResponse
import com.selvivan.calvenex.data.database.model.VehicleModelsResponse
import com.selvivan.calvenex.data.repository.remote.model.AddMultipleVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.AddOBDDeviceResponse
import com.selvivan.calvenex.data.repository.remote.model.AddUpdateHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.AddVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.AlertsResponse
import com.selvivan.calvenex.data.repository.remote.model.AllProductsResponse
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.ExpensesHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.ForgotPasswordResponse
import com.selvivan.calvenex.data.repository.remote.model.HDBAlertResponse
import com.selvivan.calvenex.data.repository.remote.model.HistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.LoginResponse
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ProductValidationResponse
import com.selvivan.calvenex.data.repository.remote.model.RefuelHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.RegisterResponse
import com.selvivan.calvenex.data.repository.remote.model.RemindersResponse
import com.selvivan.calvenex.data.repository.remote.model.ServicesHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.SharedUsersResponse
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendDataResponse
import com.selvivan.calvenex.data.repository.remote.model.TripDataResponse
import com.selvivan.calvenex.data.repository.remote.model.TripRouteDataResponse
import com.selvivan.calvenex.data.repository.remote.model.UploadImageResponse
import com.selvivan.calvenex.data.repository.remote.model.UploadProfileImageResponse
import com.selvivan.calvenex.data.repository.remote.model.VehicleTypesResponse
import com.selvivan.calvenex.data.repository.remote.model.VehiclesConfigurationResponse

import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. No method has a body, and
 * the argument types and annotation names alone decide what is sent.
 */
interface CalvenexService {

    /**
     * All eight fields are non-null Kotlin strings, so each one is always sent in the form body.
     * The parameter loginBy goes out under the field name accountType. No x-access-token header is
     * attached to this call.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("email") email: String,
              @Field("password") password: String,
              @Field("accessToken") accessToken: String,
              @Field("accountType") loginBy: String,
              @Field("osType") osType: String,
              @Field("deviceId") deviceId: String,
              @Field("fcmToken") fcmToken: String,
              @Field("profilePicture") profilePicture: String): Single<LoginResponse>

    /**
     * Sends both email and mobileNumber as form fields, without a token header.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(@Field("email") email: String,
                       @Field("mobileNumber") mobileNo: String): Single<ForgotPasswordResponse>

    /**
     * The email, mobile number and otp travel together as form fields. The reply is the generic
     * ApiResponse rather than a dedicated type.
     */
    @FormUrlEncoded
    @POST("v1/check/otp")
    fun verifyOTP(@Field("email") email: String,
                  @Field("mobileNumber") mobileno: String,
                  @Field("otp") otp: String): Single<ApiResponse>

    /**
     * Takes the same email, mobileNumber and otp triple as verifyOTP, plus the new password. The
     * interface keeps nothing between the two calls, so the otp has to be passed again here.
     */
    @FormUrlEncoded
    @POST("resetpassword")
    fun resetPassword(@Field("email") email: String,
                      @Field("mobileNumber") mobileno: String,
                      @Field("password") password: String,
                      @Field("otp") otp: String ): Single<ApiResponse>

    /**
     * Retrofit sends the annotation's name, not the Kotlin parameter name. For example, deviceID
     * goes out as deviceId and mobileNo as mobileNumber.
     */
    @FormUrlEncoded
    @POST("signup")
    fun register(@Field("name") name:String,
                 @Field("email") email: String,
                 @Field("mobileNumber") mobileNo: String,
                 @Field("password") password: String,
                 @Field("fcmToken") fcmToken:String,
                 @Field("osType") osType: String,
                 @Field("deviceId") deviceID:String):Single<RegisterResponse>

    /**
     * The email is placed in the URL path. Retrofit percent-encodes characters such as '/' and '%'
     * in a path value, so the address stays a single path segment.
     */
    @GET("resendEmailVerificationLink/{email}")
    fun resendVerficationLink(@Path("email") email: String): Single<ApiResponse>

    /**
     * Retrofit applies no converter to a RequestBody, so the caller serialises the vehicle and
     * chooses its content type before calling.
     */
    @POST("vehiclemaster")
    fun addNewVehicle(@Header("x-access-token") authorizationToken:String,
                      @Body vehicles: RequestBody): Single<AddVehicleResponse>

    /**
     * Uses the same raw-body approach as addNewVehicle, but with PUT and the id in the path. The
     * token comes last here, so callers using positional arguments must follow this order.
     */
    @PUT("vehiclemaster/{vehicleID}")
    fun updateVehicle(@Path("vehicleID") vehicleID: String,
                      @Body vehicles: RequestBody,
                      @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * These field names are capitalised (VehicleID, LowPressureSP, ...), while the two
     * configuration calls below use camelCase. The strings are sent exactly as written. The Int
     * thresholds become decimal text, for example a lowPressure of 30 is sent as LowPressureSP=30.
     */
    @FormUrlEncoded
    @POST("VehicleConfiguration")
    fun saveVehicleConfigurations(@Field("VehicleID") vehicleID: String,
                                  @Field("TirePositionId") tyrePosition: String,
                                  @Field("ScanningQRCodeDetailsId") tagID: String,
                                  @Field("LowPressureSP") lowPressure: Int,
                                  @Field("HighPressureSP") highPressure: Int,
                                  @Field("HighTemperatureSP") highTemperature: Int,
                                  @Field("TpmsProductServerId") tpmsProductID: String,
                                  @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Sent as a PUT with a form body. Compared with saveVehicleConfigurations, it adds
     * recommendedPressureSP, and vehicleId travels as a field rather than in the path.
     */
    @FormUrlEncoded
    @PUT("UpdateVehicleConfigurationbyVehicleId")
    fun updateVehicleConfigurations(@Field("vehicleId") vehicleID: String,
                                    @Field("tirePositionId") tyrePosition: String,
                                    @Field("scanningQRCodeDetailsId") tagID: String,
                                    @Field("lowPressureSP") lowPressure: Int,
                                    @Field("highPressureSP") highPressure: Int,
                                    @Field("highTemperatureSP") highTemperature: Int,
                                    @Field("recommendedPressureSP") recommendedPressure: Int,
                                    @Field("tpmsProductServerId") tpmsProductID: String,
                                    @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * One request carries both the old tag id (scanningQRCodeDetailsId_old) and the new one for a
     * tyre position. The Booleans are sent as the text true or false. highPressure is declared
     * before lowPressure here, the reverse of the two calls above, so positional arguments must
     * match this order.
     */
    @FormUrlEncoded
    @POST("v1/update/vehicletag")
    fun updateVehicleConfigurations1(@Field("vehicleId") vehicleID: String,
                                     @Field("tirePositionId") tyrePosition: String,
                                     @Field("scanningQRCodeDetailsId_old") previousTagId: String,
                                     @Field("scanningQRCodeDetailsId") tagID: String,
                                     @Field("highPressureSP") highPressure: Int,
                                     @Field("lowPressureSP") lowPressure: Int,
                                     @Field("highTemperatureSP") highTemperature: Int,
                                     @Field("recommendedPressureSP") recommendedPressure: Int,
                                     @Field("tagDetails") tagDetails: Boolean,
                                     @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                     @Field("hudSyncSource") hudSyncSource: String,
                                     @Field("tagType") tagType: String,
                                     @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * The argument names differ from the wire names: vehicleServerId is sent as vehicleId,
     * connectedDeviceId as deviceId and connectedStatus as obdStatus. The reply is
     * AddOBDDeviceResponse rather than ApiResponse.
     */
    @FormUrlEncoded
    @POST("attachConnectOnVehicle")
    fun attachConnectedOnVehicle(@Field("vehicleId") vehicleServerId: String,
                                 @Field("deviceId") connectedDeviceId: String,
                                 @Field("obdStatus") connectedStatus: Boolean,
                                 @Field("vehicleNo") vehicleNo: String,
                                 @Field("trackPodMacId") trackPodMacId: String,
                                 @Field("deviceType") deviceType: String,
                                 @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                 @Field("hudSyncSource") hudSyncSource: String,
                                 @Header("x-access-token") authorizationToken: String): Single<AddOBDDeviceResponse>

    /**
     * Takes the same fields in the same order, with the same reply type, as
     * attachConnectedOnVehicle. Only the path differs.
     */
    @FormUrlEncoded
    @POST("v1/replaceAttachConnectDevice")
    fun replaceConnectedOnVehicle(@Field("vehicleId") vehicleServerId: String,
                                  @Field("deviceId") connectedDeviceId: String,
                                  @Field("obdStatus") connectedStatus: Boolean,
                                  @Field("vehicleNo") vehicleNo: String,
                                  @Field("trackPodMacId") trackPodMacId: String,
                                  @Field("deviceType") deviceType: String,
                                  @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                  @Field("hudSyncSource") hudSyncSource: String,
                                  @Header("x-access-token") authorizationToken: String): Single<AddOBDDeviceResponse>

    @HTTP(method ="DELETE", path ="DeleteMultipleVehicle", hasBody = true)
    fun deleteMultipleVehicles(@Header("x-access-token") authorizationToken:String,
                               @Body vehicles: RequestBody): Single<ApiResponse>

    @DELETE("vehiclemaster/{vehicleID}")
    fun deleteVehicle(@Header("x-access-token") authorizationToken: String,
                      @Path("vehicleID") vehicleID: String?): Single<ApiResponse>

    /**
     * Uses GET for a removal. The request names only the device id and the token, never a vehicle.
     */
    @GET("remove/obdfromvehicle/{deviceId}")
    fun removeObdFromVehicle(@Path("deviceId") deviceId: String,
                             @Header("x-access-token") authorizationToken: String): Single<ApiResponse>


    /**
     * Only the token identifies whose vehicles come back. Nothing here pages or filters the
     * result.
     */
    @GET("getAllVehicleandConfiguration1")
    fun getAllVehicles(@Header("x-access-token") authorizationToken: String): Single<VehiclesConfigurationResponse>

    /**
     * A bulk upload: the caller packs several vehicles into one RequestBody, and the reply is
     * AddMultipleVehicleResponse rather than the single-add type.
     */
    @POST("BulkVehicles")
    fun syncUnsyncedVehicles(@Header("x-access-token") authorizationToken: String,
                             @Body vehicles: RequestBody): Single<AddMultipleVehicleResponse>

    /**
     * Follows the same bulk pattern for configurations, but the reply is only the generic
     * ApiResponse.
     */
    @POST("BulkVehicleConfiguration")
    fun syncUnsyncedVehiclesConfigurations(@Header("x-access-token") authorizationToken: String,
                                           @Body vehicles: RequestBody): Single<ApiResponse>

				  /**
				   * Returns a Flowable instead of a Single. With Retrofit's RxJava adapter, a
				   * Flowable over a body type still emits one response and completes, or signals
				   * an error such as HttpException for a non-2xx status.
				   */
				  @GET("v1/get/VehicleManufacturer/{vehicleGroup}")
    fun getAllVehicleManufacturersList(@Path("vehicleGroup") vehicleGroup: String,
																																					 @Header(
																																							 "x-access-token") authorizationToken: String): Flowable<VehicleManufacturerResponse>

    /**
     * The manufacturer id fills the {id} path segment, and the token is the only other input.
     */
    @GET("v1/getallVehicleModel/{id}")
    fun getVehicleModelsList(@Path("id") vehicleManufacturerID: String,
																																			 @Header("x-access-token") authorizationToken: String): Flowable<VehicleModelsResponse>

				  /**
				   * Takes no argument besides the token, so the list has no filter.
				   */
				  @GET("vehicletype")
    fun getVehicleTypesList(@Header("x-access-token") authorizationToken: String): Flowable<VehicleTypesResponse>

    /**
     * A form-encoded request that pairs a model number with an existing manufacturer id.
     */
    @FormUrlEncoded
    @POST("v1/addVehicleModel")
    fun addVehicleModel(@Field("vehicleModelNo") vehicleModelNo: String,
                        @Field("vehicleManufacturerId") vehicleManufacturerId: String,
                        @Header("x-access-token") authorizationToken: String): Single<ApiResponse>


    @Multipart
    @POST("uploadVehiclePic/{vehicleId}")
    fun uploadVehicleImage(@Header("x-access-token") authorizationToken: String,
                           @Path("vehicleId") vehicleId:String,
                           @Part uploaded_file: MultipartBody.Part): Single<UploadImageResponse>

    /**
     * Follows the same multipart rule as uploadVehicleImage. There is no id in the path, so the
     * token alone points at the profile.
     */
    @Multipart
    @POST("updateProfilePic")
    fun uploadProfileImage(@Header("x-access-token") authorizationToken: String,
                           @Part uploaded_file: MultipartBody.Part): Single<UploadProfileImageResponse>

    /**
     * A plain DELETE with no body, where the token alone selects what is removed.
     */
    @DELETE("deleteProfilePic")
    fun deleteProfileImageFromServer(@Header("x-access-token") authorizationToken: String): Single<ApiResponse>


    /**
     * Nine string form fields are sent with the token. Each is non-null, so a caller changing only
     * one value must still supply all the others. channelID goes out as channelId.
     */
    @FormUrlEncoded
    @PUT("v1/update/device")
    fun updateDeviceDetails(@Field("appVersion") appVersion :String ,@Field("deviceId") deviceId:String ,
                            @Field("deviceModel") deviceModel:String ,@Field("osVersion") osVersion:String ,
                            @Field("deviceType") deviceType:String, @Field("alertTone") alertTone:String ,@Field("channelId") channelID:String,@Field("fcmToken") fcmToken :String,@Field("appType")  appType :String ,
                            @Header("x-access-token") authorizationToken: String): Single<DeviceDetailsResponse>

    /**
     * A GET that carries only the token. The interface holds no token, so nothing here clears it
     * afterwards.
     */
    @GET("v1/user/logout")
    fun userLogout(@Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Both the district id and the dealer name are path segments. Retrofit percent-encodes them,
     * so a name "A B" becomes A%20B, and a '/' becomes %2F instead of adding a path level.
     */
    @GET("v1/dealer/{districtId}/{dealerName}")
    fun getDealerDetails(@Path("districtId") districtId: String,
																																	 @Path("dealerName") dealerName: String,
																																	 @Header(
																																			 "x-access-token")  authorizationToken: String): Flowable<DealerShopDetailsResponse>

    /**
     * The search text sits in the path rather than the query, so it is percent-encoded as a single
     * segment.
     */
    @GET("v1/district/{districtName}")
    fun getSearchDealerDistrictList(@Path("districtName") districtName: String,
																																								@Header("x-access-token")  authorizationToken: String ): Flowable<DealerDistrictDetailsResponse>

    /**
     * Returns the same DealerShopDetailsResponse type as getDealerDetails, but looks up by one
     * dealer code under v2.
     */
    @GET("v2/dealer/{dealerCode}")
    fun getDealerDetailsByCustomerCode(@Path("dealerCode") dealerCode: String,
																									@Header(
																											"x-access-token")  authorizationToken: String): Flowable<DealerShopDetailsResponse>

    /**
     * Mixes three parameter kinds: the recipient as a shareTo query parameter, the vehicle ids as
     * a raw body and the token as a header.
     */
    @POST("shareVehicle")
    fun shareVehicle(@Header("x-access-token") authorizationToken: String,
                     @Query("shareTo") email: String,
                     @Body vehicleIDs : RequestBody): Single<ApiResponse>

    /**
     * The vehicle id in the path selects which share list is returned.
     */
    @GET("getSharedVehicles/{vehicleID}")
    fun getSharedUsersList(@Header("x-access-token") authorizationToken: String,
																																						@Path("vehicleID") vehicleID: String): Single<SharedUsersResponse>

		@HTTP(method ="DELETE", path ="unshareVehicle", hasBody = true)
  fun removeShare(@Header("x-access-token") authorizationToken: String,
																										@Body shareIDs : RequestBody): Single<ApiResponse>

   /**
    * Shaped like shareVehicle, with the recipient in a transferTo query parameter and the ids in
    * the body.
    */
   @POST("transferVehicle")
    fun transferVehicle(@Header("x-access-token") authorizationToken: String,
                     @Query("transferTo") email: String,
                     @Body vehicleIDs : RequestBody): Single<ApiResponse>

   /**
    * A PUT with the vehicle id in the path and the configurations as a raw body built by the
    * caller.
    */
   @PUT("swapUpdateVehicleConfigurationbyVehicleId/{vehicleID}")
    fun swapVehiclesConfigurations(@Header("x-access-token") authorizationToken: String,
                                   @Path("vehicleID") vehicleID: String,
                                   @Body configurations : RequestBody): Single<ApiResponse>

   /**
    * Takes two path segments, the scanned code and then the registration number. Both are
    * percent-encoded, so a code containing '/' stays one segment.
    */
   @GET("getproductbyqrScan/{productQrCode}/{vehicleRegNo}")
    fun validateProduct(@Path("productQrCode") productQRCode: String,
                     @Path("vehicleRegNo") vehicleRegNo: String,
                     @Header("x-access-token") authorizationToken: String): Single<ProductValidationResponse>

    /**
     * Takes only the token, so the result depends on the account behind it.
     */
    @GET("assignUserProductQR")
    fun getAllAssignedProducts(@Header("x-access-token") authorizationToken: String):
	    Single<AllProductsResponse>

    /**
     * A paged read. Query parameters follow declaration order, so ("R1", 20, "2") produces
     * showHistoryOfVehicleNov1?vehicleRegNo=R1&size=20&pageNo=2. size is an Int while pageNo is a
     * String.
     */
    @GET("showHistoryOfVehicleNov1")
    fun getVehicleHistory(@Query("vehicleRegNo") vehicleRegNo: String,
                          @Query("size") size: Int,
                          @Query("pageNo") pageNo: String,
                          @Header("x-access-token") authorizationToken: String): Flowable<HistoryResponse>

    /**
     * Uses the same size and pageNo query parameters as getVehicleHistory, but the registration
     * number moves into the path. The refuel, service and expense reads all share this shape.
     */
    @GET("CarCareRefuel/{vehicleRegNo}")
    fun getVehicleRefuelHistory(@Path("vehicleRegNo") vehicleRegNo: String,
                          @Query("size") size: Int,
                          @Query("pageNo") pageNo: String,
                          @Header("x-access-token") authorizationToken: String): Flowable<RefuelHistoryResponse>

    /**
     * Same parameters as the refuel read; only the path and the response type differ.
     */
    @GET("CarCareServices/{vehicleRegNo}")
    fun getVehicleServiceHistory(@Path("vehicleRegNo") vehicleRegNo: String,
                                @Query("size") size: Int,
                                @Query("pageNo") pageNo: String,
                                @Header("x-access-token") authorizationToken: String): Flowable<ServicesHistoryResponse>

    /**
     * Same parameters as the refuel read, under the expenses path with its own response type.
     */
    @GET("CarCareExpenses/{vehicleRegNo}")
    fun getVehicleExpenseHistory(@Path("vehicleRegNo") vehicleRegNo: String,
                                 @Query("size") size: Int,
                                 @Query("pageNo") pageNo: String,
                                 @Header("x-access-token") authorizationToken: String): Flowable<ExpensesHistoryResponse>

    /**
     * Fetches all reminders for the account in one call, with no vehicle or page argument.
     */
    @GET("getAllCarCareRemindersbyRegistredUserIdv1")
    fun getAllReminders(@Header("x-access-token") authorizationToken: String):Flowable<RemindersResponse>

    /**
     * Each car-care group reuses one path for three verbs: POST adds, PUT updates and a
     * body-carrying DELETE removes. The HTTP method alone therefore tells the server which
     * operation a batch is.
     */
    @POST("BulkCarCareRefuelAddUpdatev1")
    fun addRefuelings(@Header("x-access-token") authorizationToken: String,
                                    @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A PUT on the same path as addRefuelings, returning the same reply type as the add call.
     */
    @PUT("BulkCarCareRefuelAddUpdatev1")
    fun updateRefuelings(@Header("x-access-token") authorizationToken: String,
                                       @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>


    @HTTP(method ="DELETE", path ="BulkCarCareRefuelAddUpdatev1", hasBody = true)
    fun deleteRefuelings(@Header("x-access-token") authorizationToken: String,
                         @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * Same add, update and delete trio as refuelling, though this path has no v1 suffix.
     */
    @POST("BulkCarCareServicingAddUpdate")
    fun addServices(@Header("x-access-token") authorizationToken: String,
                           @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A PUT on the servicing path, returning the same reply type as addServices.
     */
    @PUT("BulkCarCareServicingAddUpdate")
    fun updateServices(@Header("x-access-token") authorizationToken: String,
                              @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A DELETE on the servicing path that carries the batch in its body.
     */
    @HTTP(method ="DELETE", path ="BulkCarCareServicingAddUpdate", hasBody = true)
    fun deleteServices(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * Reminders follow the same three-verb pattern on their own path.
     */
    @POST("BulkCarCareRemindersAddUpdatev1")
    fun addReminders(@Header("x-access-token") authorizationToken: String,
                             @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A PUT on the reminders path, returning AddUpdateHistoryResponse like the add call.
     */
    @PUT("BulkCarCareRemindersAddUpdatev1")
    fun updateReminders(@Header("x-access-token") authorizationToken: String,
                                @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A DELETE on the reminders path that sends the batch as its body.
     */
    @HTTP(method ="DELETE", path ="BulkCarCareRemindersAddUpdatev1", hasBody = true)
    fun deleteReminders(@Header("x-access-token") authorizationToken: String,
                        @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * Expenses complete the four groups that share this pattern.
     */
    @POST("BulkCarCareExpensesAddUpdatev1")
    fun addExpenses(@Header("x-access-token") authorizationToken: String,
                    @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A PUT on the expenses path, returning the add call's reply type.
     */
    @PUT("BulkCarCareExpensesAddUpdatev1")
    fun updateExpenses(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * A DELETE on the expenses path that carries the batch in its body.
     */
    @HTTP(method ="DELETE", path ="BulkCarCareExpensesAddUpdatev1", hasBody = true)
    fun deleteExpenses(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * This path template is also used by getBleDataFromCloud. Here the first segment holds a
     * device id and the reply is parsed as OBDDataResponse.
     */
    @GET("v2/get_obddetails/{deviceId}/{dataType}")
    fun getOBDDetails(@Path("deviceId") deviceId: String,@Path("dataType") dataType: String,
                      @Header("x-access-token") authorizationToken: String): Flowable<OBDDataResponse>

    /**
     * The device id is the only path value. The reply arrives through a single-item Flowable.
     */
    @GET("get_hdbdetails/{deviceId}")
    fun getHdbAlertDetails(@Path("deviceId") deviceId: String, @Header("x-access-token") authorizationToken: String): Flowable<HDBAlertResponse>

    /**
     * Returns the same TripDataResponse type as getVehicleTripDetails, but is keyed by device
     * instead of by vehicle and date range.
     */
    @GET("get_tripdetails/{deviceId}")
    fun getTripDetails(@Path("deviceId") deviceId: String, @Header("x-access-token") authorizationToken: String): Flowable<TripDataResponse>

    /**
     * Alerts are keyed by the device id placed in the path.
     */
    @GET("v1/user/notifications/{deviceID}")
    fun getCloudAlerts(@Path("deviceID") deviceID: String,
                       @Header("x-access-token") authorizationToken: String): Flowable<AlertsResponse>

    /**
     * Both values are declared as strings, so any numeric interval must be formatted by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST("v1/pushNotificationTime")
    fun updateAlertIntervalDetails(@Field("customTimeType") customTimeType: String,
                                   @Field("customPushNotificationTime") customPushNotificationTime: String,
                                   @Header("x-access-token") authorizationToken: String): Single<ApiResponse>


    /**
     * A DELETE that carries a body listing the alerts to remove. Unlike most calls here, the body
     * comes before the token in the argument list.
     */
    @HTTP(method ="DELETE", path ="deleteMultipleNotification", hasBody = true)
    fun deleteNotificationFromServer(@Body alerts: RequestBody,
                                     @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * One endpoint toggles both ways: isFavourite is sent as true or false.
     */
    @FormUrlEncoded
    @POST("v1/favourite/unfavourite/vehicle")
    fun makeFavoriteVehicle(@Field("vehicleId") serverVehicleID: String,
                            @Field("isFavourite") isFavorite: Boolean,
                            @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

   /**
    * No x-access-token header is sent here. Field names are capitalised, commandStatus goes out as
    * decimal text, and commandDate is passed through as whatever string the caller formats.
    */
   @FormUrlEncoded
   @POST("v1/addPodCommanddetails")
    fun sendTrackPodCommand(@Field("FunctionID") functionCode: String,
                            @Field("DeviceID") deviceId: String,
                            @Field("Commands") command: String,
                            @Field("CmdStatus") commandStatus: Int,
                            @Field("ReceivedDateTime") commandDate: String): Single<ApiResponse>

    /**
     * Follows the same command shape as sendTrackPodCommand, but with camelCase names, no
     * FunctionID field and also no token header.
     */
    @FormUrlEncoded
    @POST("v1/addOBDCommands")
    fun sendOBDConfigCommand(@Field("deviceId") deviceId: String,
                                @Field("commands") command: String,
                                @Field("cmdStatus") commandStatus: Int,
                                @Field("receivedDateTime") commandDate: String): Single<ApiResponse>

    /**
     * Sends the sync status, its source and both version strings in one form request.
     */
    @FormUrlEncoded
    @POST("v1/updateHudStatus")
    fun updateHudSyncStatusOnServer(@Field("vehicleId") vehicleId: String,
                                       @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                       @Field("hudSyncSource") hudSyncSource: String,
                                       @Field("hudFirmwareVersion") hudFirmwareVersion: String,
                                       @Field("hudHardwareVersion") hudHardwareVersion: String,
        @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Sends a raw body built by the caller, with the token last.
     */
    @POST("v1/add/permissionSetting")
    fun sendPermissonSettings(@Body permissions: RequestBody,
        @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

   /**
    * Both units travel as plain string fields.
    */
   @FormUrlEncoded
   @POST("v1/update/press/temp")
    fun updatePressTempUnit(@Field("pressureUnit") pressureUnit: String,
                            @Field("temperatureUnit") temperatureUnit: String,
                            @Header("x-access-token") authorizationToken: String): Single<ApiResponse>


   /**
    * Takes two path segments, the vehicle id followed by the device type.
    */
   @GET("v2/getVehicleDistance/{vehicleId}/{deviceType}")
    fun getVehicleDailyDistance(@Path("vehicleId") vehicleId: String,
                                @Path("deviceType") deviceType: String,
	    @Header("x-access-token") authorizationToken: String):
	    Flowable<DailyDistanceResponse>

   /**
    * Int and Boolean fields are sent as text. For example, overSpeed 80 and buzzerStatus false
    * become overSpeed=80 and buzzerStatus=false in the form body.
    */
   @FormUrlEncoded
   @POST("v1/vehicleOverSpeed")
    fun updateOverSpeedDetails(@Field("vehicleId") vehicleId: String,
                               @Field("overSpeed") overSpeed: Int,
                               @Field("hudInterval") hudInterval: Int,
                               @Field("deviceType") deviceType: String,
                               @Field("buzzerStatus") buzzerStatus: Boolean,
                            @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

   /**
    * The new address is a form field, and the token alone identifies the account being changed.
    */
   @FormUrlEncoded
   @POST("v1/resetemail")
    fun resetEmailId(@Field("email") email: String,
	    @Header("x-access-token") authorizationToken: String):
	    Single<ApiResponse>

   /**
    * Both identifiers go in the query string rather than the path.
    */
   @GET("v1/getTpmsDataByHoursAndDate")
    fun getTpmsTrendData(@Query("deviceId") deviceId: String,
                         @Query("deviceType") deviceType: String,
	    @Header("x-access-token") authorizationToken: String):
	    Flowable<TpmsTrendDataResponse>

    /**
     * Posts a raw body under the v3 prefix. The reply is only ApiResponse.
     */
    @POST("v3/sync/bluetooth/data")
    fun sendBleDataToCloud(@Header("x-access-token") authorizationToken: String,
                          @Body bleData: RequestBody): Single<ApiResponse>

    /**
     * The trailing slash in the path is kept and appended to the base URL exactly as written.
     */
    @POST("v1/insertHudDebugData/")
    fun sendHudDebugDataToCloud(@Header("x-access-token") authorizationToken: String,
                          @Body bleData: RequestBody): Single<ApiResponse>

    /**
     * Fills the same template as getOBDDetails, but with a vehicle id in the first segment, and
     * parses the reply as BleScanningRequest.
     */
    @GET("v2/get_obddetails/{vehicleId}/{dataType}")
    fun getBleDataFromCloud(@Path("vehicleId") vehicleId: String,
                           @Path("dataType") dataType: String,
                           @Header("x-access-token") authorizationToken: String):
                            Flowable<BleScanningRequest>


  /**
   * Retrofit binds path values by name, not position. Arguments ("d1", "s", "e", "t") therefore
   * give v1/getobdroutedetails/t/d1/s/e, even though deviceType is declared last.
   */
  @GET("v1/getobdroutedetails/{deviceType}/{deviceId}/{tripStartTime}/{tripEndTime}")
    fun getTripRouteDetails(@Path("deviceId") deviceId: String,
                         @Path("tripStartTime") tripStartTime: String,
                         @Path("tripEndTime") tripEndTime: String,
                         @Path("deviceType") deviceType: String,
                            @Header("x-access-token") authorizationToken: String):
                            Flowable<TripRouteDataResponse>


    /**
     * The dates are path segments, so a date string containing '/' is sent as %2F rather than
     * splitting the path.
     */
    @GET("v2/getTripDetailsDateWise/{vehicleId}/{startDate}/{endDate}")
    fun getVehicleTripDetails(@Path("vehicleId") vehicleId: String,
                                       @Path("startDate") startDate: String,
                                       @Path("endDate") endDate: String,
                            @Header("x-access-token") authorizationToken: String):
                            Flowable<TripDataResponse>

    /**
     * A DELETE that carries a body, used for several vehicles in one request.
     */
    @HTTP(method ="DELETE", path ="v1/deleteSmartTyre", hasBody = true)
    fun deleteSmartTyreMultipleVehicles(@Header("x-access-token") authorizationToken:String,
                               @Body vehicles: RequestBody): Single<ApiResponse>

   /**
    * The trailing slash is kept as written, and the vehicle list travels in the DELETE body.
    */
   @HTTP(method ="DELETE", path ="v1/share/vehicle/delete/", hasBody = true)
    fun deleteSharedMultipleVehicles(@Header("x-access-token") authorizationToken:String,
                               @Body vehicles: RequestBody): Single<ApiResponse>

   /**
    * A PUT with the vehicle id in the path and a raw body. The token is the last argument.
    */
   @PUT("v1/vehicle/dealer/{vehicleId}")
    fun smartTyrePurchaseDetails(@Path("vehicleId") vehicleId: String,
                               @Body bleData: RequestBody,
                               @Header("x-access-token") authorizationToken: String): Single<ApiResponse>
}
