/*
 * Declares the Retrofit contract for the app's backend: each method is one HTTP request whose
 * verb, relative path and body encoding are fixed by its annotations. Retrofit builds the
 * implementation at runtime, and callers subscribe to the returned RxJava Single or Flowable to
 * send the request and receive the response body converted into the named model. Bodies come in
 * three shapes: prebuilt RequestBody payloads for bulk and JSON data, form-encoded fields for flat
 * updates, and multipart parts for image and file uploads. All calls carry the session token in
 * the x-access-token header except eight: forgotPassword, verifyOTP, resetPassword,
 * sendOBDConfigCommand, sendTrackPodCommand, login, register and resendVerficationLink. Several
 * car-care paths are shared by POST, PUT and DELETE, so the verb alone tells the server whether to
 * add, update or remove.
 */
package com.calvenex.android.data.api

import com.calvenex.android.data.database.model.VehicleManufacturerResponse
import com.calvenex.android.data.database.model.VehicleModelsResponse
import com.calvenex.android.data.repository.remote.model.AddMultipleVehicleResponse
import com.calvenex.android.data.repository.remote.model.AddOBDDeviceResponse
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse
import com.calvenex.android.data.repository.remote.model.AddVehicleResponse
import com.calvenex.android.data.repository.remote.model.AlertsResponse
import com.calvenex.android.data.repository.remote.model.AllProductsResponse
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.DailyDistanceResponse
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetailsResponse
import com.calvenex.android.data.repository.remote.model.DealerShopDetailsResponse
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.ExpensesHistoryResponse
import com.calvenex.android.data.repository.remote.model.ForgotPasswordResponse
import com.calvenex.android.data.repository.remote.model.HDBAlertResponse
import com.calvenex.android.data.repository.remote.model.HistoryResponse
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ProductValidationResponse
import com.calvenex.android.data.repository.remote.model.RefuelHistoryResponse
import com.calvenex.android.data.repository.remote.model.RegisterResponse
import com.calvenex.android.data.repository.remote.model.RemindersResponse
import com.calvenex.android.data.repository.remote.model.ServicesHistoryResponse
import com.calvenex.android.data.repository.remote.model.SharedUsersResponse
import com.calvenex.android.data.repository.remote.model.TpmsTrendDataResponse
import com.calvenex.android.data.repository.remote.model.TripDataResponse
import com.calvenex.android.data.repository.remote.model.TripRouteDataResponse
import com.calvenex.android.data.repository.remote.model.UploadImageResponse
import com.calvenex.android.data.repository.remote.model.UploadProfileImageResponse
import com.calvenex.android.data.repository.remote.model.VehicleTypesResponse
import com.calvenex.android.data.repository.remote.model.VehiclesConfigurationResponse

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

interface CalvenexService {

    /*-------------------------------*/
    /*- CLOUD ACTIONS -*/
    /*-------------------------------*/

    //Get complete vehicles
    @GET("getAllVehicleandConfiguration1")
    fun getAllVehicles(@Header("x-access-token") authorizationToken: String): Single<VehiclesConfigurationResponse>

    //Get vehicle history
    @GET("showHistoryOfVehicleNov1")
    fun getVehicleHistory(@Query("vehicleRegNo") vehicleRegNo: String,
                          @Query("size") size: Int,
                          @Query("pageNo") pageNo: String,
                          @Header("x-access-token") authorizationToken: String): Flowable<HistoryResponse>

    /**
     * The vehicle number is a path segment, while size and pageNo become the query string. With
     * size 20 and pageNo "2" the URL ends in ?size=20&pageNo=2. The Int and the String are both
     * sent as their text, so the server sees no difference in type.
     */
    @GET("CarCareServices/{vehicleNumber}")
    fun getVehicleServiceHistory(@Path("vehicleNumber") vehicleRegNo: String,
                                 @Query("size") size: Int,
                                 @Query("pageNo") pageNo: String,
                                 @Header("x-access-token") authorizationToken: String): Flowable<ServicesHistoryResponse>

    /**
     * Uses the same paging contract as the service history call but decodes RefuelHistoryResponse.
     * Each page is a separate request, so a caller walking through pages must advance pageNo
     * itself.
     */
    @GET("CarCareRefuel/{vehicleNumber}")
    fun getVehicleRefuelHistory(@Path("vehicleNumber") vehicleRegNo: String,
                                @Query("size") size: Int,
                                @Query("pageNo") pageNo: String,
                                @Header("x-access-token") authorizationToken: String): Flowable<RefuelHistoryResponse>

    /**
     * Follows the same size and pageNo rules. A Flowable from Retrofit emits one parsed page and
     * then completes, or signals an error when the response fails.
     */
    @GET("CarCareExpenses/{vehicleNumber}")
    fun getVehicleExpenseHistory(@Path("vehicleNumber") vehicleRegNo: String,
                                 @Query("size") size: Int,
                                 @Query("pageNo") pageNo: String,
                                 @Header("x-access-token") authorizationToken: String): Flowable<ExpensesHistoryResponse>

    /**
     * Takes no vehicle or paging argument; the access token is the only input, so the server alone
     * chooses which reminders come back.
     */
    @GET("getAllCarCareRemindersbyRegistredUserIdv1")
    fun getAllReminders(@Header("x-access-token") authorizationToken: String): Flowable<RemindersResponse>

    //Add complete vehicles
    @POST("vehiclemaster")
    fun addNewVehicle(@Header("x-access-token") authorizationToken: String,
                      @Body vehicles: RequestBody): Single<AddVehicleResponse>

    //Add multiple vehicles configurations
    @POST("BulkVehicleConfiguration")
    fun syncUnsyncedVehiclesConfigurations(@Header("x-access-token") authorizationToken: String,
                                           @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * Adds service records in bulk from a caller-built RequestBody. updateServices reuses this
     * path with PUT and deleteServices with DELETE, so changing the path here without the other
     * two would split the operations across endpoints.
     */
    @POST("BulkCarCareServicingAddUpdate")
    fun addServices(@Header("x-access-token") authorizationToken: String,
                    @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * Unlike the servicing path, this bulk expense path ends in v1. The matching PUT and DELETE
     * declarations use the identical string and have to stay in step with it.
     */
    @POST("BulkCarCareExpensesAddUpdatev1")
    fun addExpenses(@Header("x-access-token") authorizationToken: String,
                    @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * The bulk refuel add is answered with AddUpdateHistoryResponse, like the other add and update
     * calls, while the DELETE on this same path returns only ApiResponse.
     */
    @POST("BulkCarCareRefuelAddUpdatev1")
    fun addRefuelings(@Header("x-access-token") authorizationToken: String,
                      @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * The reminder payload is sent untouched, so its media type and JSON layout are whatever the
     * caller put into the RequestBody.
     */
    @POST("BulkCarCareRemindersAddUpdatev1")
    fun addReminders(@Header("x-access-token") authorizationToken: String,
                     @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    //Add multiple vehicle
    @POST("BulkVehicles")
    fun syncUnsyncedVehicles(@Header("x-access-token") authorizationToken: String,
                             @Body vehicles: RequestBody): Single<AddMultipleVehicleResponse>

    /**
     * This is a PUT on the same servicing path as addServices; only the HTTP method tells the
     * server to update rather than insert.
     */
    @PUT("BulkCarCareServicingAddUpdate")
    fun updateServices(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * Takes the same body and returns the same response type as addExpenses; only the PUT verb
     * distinguishes it.
     */
    @PUT("BulkCarCareExpensesAddUpdatev1")
    fun updateExpenses(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * Sends refuel updates with PUT on the path shared with addRefuelings and deleteRefuelings.
     */
    @PUT("BulkCarCareRefuelAddUpdatev1")
    fun updateRefuelings(@Header("x-access-token") authorizationToken: String,
                         @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    /**
     * Together with addReminders and deleteReminders, this PUT completes the add, change and
     * remove set for one path.
     */
    @PUT("BulkCarCareRemindersAddUpdatev1")
    fun updateReminders(@Header("x-access-token") authorizationToken: String,
                        @Body vehicles: RequestBody): Single<AddUpdateHistoryResponse>

    //Swap vehicle configurations
    @PUT("swapUpdateVehicleConfigurationbyVehicleId/{vehicleID}")
    fun swapVehiclesConfigurations(@Header("x-access-token") authorizationToken: String,
                                   @Path("vehicleID") vehicleID: String,
                                   @Body configurations: RequestBody): Single<ApiResponse>

    @DELETE("vehiclemaster/{vehicleID}")
    fun deleteVehicle(@Header("x-access-token") authorizationToken: String,
                      @Path("vehicleID") vehicleID: String?): Single<ApiResponse>

    //Delete Multiple Vehicles
    @HTTP(method = "DELETE", path = "DeleteMultipleVehicle", hasBody = true)
    fun deleteMultipleVehicles(@Header("x-access-token") authorizationToken: String,
                               @Body vehicles: RequestBody): Single<ApiResponse>

    @HTTP(method = "DELETE", path = "v1/share/vehicle/delete/", hasBody = true)
    fun deleteSharedMultipleVehicles(@Header("x-access-token") authorizationToken: String,
                                     @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * This DELETE carries a body listing the vehicles whose smart tyre data is to be removed; the
     * payload shape comes entirely from the caller's RequestBody.
     */
    @HTTP(method = "DELETE", path = "v1/deleteSmartTyre", hasBody = true)
    fun deleteSmartTyreMultipleVehicles(@Header("x-access-token") authorizationToken: String,
                                        @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * Removes servicing records through the shared bulk path. Unlike add and update, the result is
     * only the generic ApiResponse.
     */
    @HTTP(method = "DELETE", path = "BulkCarCareServicingAddUpdate", hasBody = true)
    fun deleteServices(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * This DELETE with a body targets the v1 expense path that addExpenses and updateExpenses also
     * use.
     */
    @HTTP(method = "DELETE", path = "BulkCarCareExpensesAddUpdatev1", hasBody = true)
    fun deleteExpenses(@Header("x-access-token") authorizationToken: String,
                       @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * This DELETE with a body targets the refuel path shared with the add and update calls.
     */
    @HTTP(method = "DELETE", path = "BulkCarCareRefuelAddUpdatev1", hasBody = true)
    fun deleteRefuelings(@Header("x-access-token") authorizationToken: String,
                         @Body vehicles: RequestBody): Single<ApiResponse>

    /**
     * This DELETE with a body completes the reminder trio on the shared v1 path.
     */
    @HTTP(method = "DELETE", path = "BulkCarCareRemindersAddUpdatev1", hasBody = true)
    fun deleteReminders(@Header("x-access-token") authorizationToken: String,
                        @Body vehicles: RequestBody): Single<ApiResponse>

    //Update vehicle
    @PUT("vehiclemaster/{VID}")
    fun updateVehicle(@Path("VID") vehicleID: String,
                      @Body vehicles: RequestBody,
                      @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Sends the tyre slot settings as form fields, with the four set points written as decimal
     * text; for example, lowPressure 28 goes out as lowPressureSP=28. This update sends
     * recommendedPressureSP, which saveVehicleConfigurations does not.
     */
    @PUT("UpdateVehicleConfigurationbyVehicleId")
    @FormUrlEncoded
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
     * The form keys here start with capitals, while the update variant uses lower camel case. Keys
     * go out exactly as written, so any rename must match what this endpoint reads.
     */
    @POST("VehicleConfiguration")
    @FormUrlEncoded
    fun saveVehicleConfigurations(@Field("VehicleID") vehicleID: String,
                                  @Field("TirePositionId") tyrePosition: String,
                                  @Field("ScanningQRCodeDetailsId") tagID: String,
                                  @Field("LowPressureSP") lowPressure: Int,
                                  @Field("HighPressureSP") highPressure: Int,
                                  @Field("HighTemperatureSP") highTemperature: Int,
                                  @Field("TpmsProductServerId") tpmsProductID: String,
                                  @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    //----------- User Shared Vehicle Actions ----------//
    @POST("shareVehicle")
    fun shareVehicle(@Header("x-access-token") authorizationToken: String,
                     @Query("shareTo") email: String,
                     @Body vehicleIDs: RequestBody): Single<ApiResponse>

    /**
     * The recipient email travels as the transferTo query parameter, not in the body; the body
     * carries the vehicle IDs.
     */
    @POST("transferVehicle")
    fun transferVehicle(@Header("x-access-token") authorizationToken: String,
                        @Query("transferTo") email: String,
                        @Body vehicleIDs: RequestBody): Single<ApiResponse>

    /**
     * The body of this DELETE lists the share records to revoke, not vehicles.
     */
    @HTTP(method = "DELETE", path = "unshareVehicle", hasBody = true)
    fun removeShare(@Header("x-access-token") authorizationToken: String,
                    @Body shareIDs: RequestBody): Single<ApiResponse>

    /**
     * Reads the share list for one vehicle as a one-shot Single rather than a Flowable.
     */
    @GET("getSharedVehicles/{vehicleID}")
    fun getSharedUsersList(@Header("x-access-token") authorizationToken: String,
                           @Path("vehicleID") vehicleID: String): Single<SharedUsersResponse>

    /**
     * Alerts are keyed by a device ID in the path, not by vehicle. The Flowable emits the parsed
     * list once.
     */
    @GET("v1/user/notifications/{deviceID}")
    fun getCloudAlerts(@Path("deviceID") deviceID: String,
                       @Header("x-access-token") authorizationToken: String): Flowable<AlertsResponse>

    /**
     * The body parameter comes before the header here; Retrofit binds arguments by annotation, so
     * the order only matters to callers.
     */
    @HTTP(method = "DELETE", path = "deleteMultipleNotification", hasBody = true)
    fun deleteNotificationFromServer(@Body alerts: RequestBody,
                                     @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * The scanned code and the registration number fill two path segments in URL order. Each is
     * URL-encoded, so a space in either one becomes %20.
     */
    @GET("getproductbyqrScan/{productQrCode}/{vehicleRegNo}")
    fun validateProduct(@Path("productQrCode") productQRCode: String,
                        @Path("vehicleRegNo") vehicleRegNo: String,
                        @Header("x-access-token") authorizationToken: String): Single<ProductValidationResponse>

    /**
     * Creates a model under a manufacturer using two form fields. The reply is the generic
     * ApiResponse rather than a models payload.
     */
    @POST("v1/addVehicleModel")
    @FormUrlEncoded
    fun addVehicleModel(@Field("vehicleModelNo") vehicleModelNo: String,
                        @Field("vehicleManufacturerId") vehicleManufacturerId: String,
                        @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Fetches the product QR assignments, with the token as the only input.
     */
    @GET("assignUserProductQR")
    fun getAllAssignedProducts(@Header("x-access-token") authorizationToken: String): Single<AllProductsResponse>

    //------------------------------------------------//

    //------- Settings Page Actions --------//
    @GET("vehicletype")
    fun getVehicleTypesList(@Header("x-access-token") authorizationToken: String): Flowable<VehicleTypesResponse>

    /**
     * Lists models for one manufacturer ID taken from the path; getAllVehicleManufacturersList
     * lists the manufacturers for a vehicle group.
     */
    @GET("v1/getallVehicleModel/{vehiclemanufacturerID}")
    fun getVehicleModelsList(@Path("vehiclemanufacturerID") vehicleManufacturerID: String,
                             @Header("x-access-token") authorizationToken: String): Flowable<VehicleModelsResponse>

    /**
     * Places the vehicle group string directly in the path, encoded like any segment.
     */
    @GET("v1/get/VehicleManufacturer/{vehicleGroup}")
    fun getAllVehicleManufacturersList(@Path("vehicleGroup") vehicleGroup: String,
                                       @Header("x-access-token") authorizationToken: String): Flowable<VehicleManufacturerResponse>


    /**
     * Looks up dealers by district and name, both as path segments. A name with spaces is encoded,
     * so Ace Tyres is sent as Ace%20Tyres.
     */
    @GET("v1/dealer/{districtId}/{dealerName}")
    fun getDealerDetails(@Path("districtId") districtId: String,
                         @Path("dealerName") dealerName: String,
                         @Header("x-access-token") authorizationToken: String): Flowable<DealerShopDetailsResponse>

    /**
     * This v2 lookup uses a single dealer code. It shares DealerShopDetailsResponse with
     * getDealerDetails, so both lookups yield the same model.
     */
    @GET("v2/dealer/{dealerCode}")
    fun getDealerDetailsByCustomerCode(@Path("dealerCode") dealerCode: String,
                                       @Header("x-access-token") authorizationToken: String): Flowable<DealerShopDetailsResponse>

    /**
     * Searches districts by name and decodes a district model rather than shop details.
     */
    @GET("v1/district/{districtName}")
    fun getSearchDealerDistrictList(@Path("districtName") districtName: String,
                                    @Header("x-access-token") authorizationToken: String): Flowable<DealerDistrictDetailsResponse>

    /**
     * Sends a caller-built body with PUT to the dealer path for one vehicle. Although the
     * parameter is named bleData, it goes out as the request body unchanged.
     */
    @PUT("v1/vehicle/dealer/{vehicleId}")
    fun smartTyrePurchaseDetails(@Path("vehicleId")vehicleId: String,
                                 @Body bleData: RequestBody,
                                 @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    //------------------------------------------------//

    //---------- Forgot Screen Actions ----------//
    @POST("forgotPassword")
    @FormUrlEncoded
    fun forgotPassword(@Field("email") email: String,
                       @Field("mobileNumber") mobileNo: String): Single<ForgotPasswordResponse>

    /**
     * Sends the pressure unit and temperature unit strings as two form fields under the session
     * token.
     */
    @POST("v1/update/press/temp")
    @FormUrlEncoded
    fun updatePressTempUnit(@Field("pressureUnit") pressureUnit: String,
                            @Field("temperatureUnit") temperatureUnit: String,
                            @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Needs no access token. The email, mobile number and code are all form fields.
     */
    @POST("v1/check/otp")
    @FormUrlEncoded
    fun verifyOTP(@Field("email") email: String,
                  @Field("mobileNumber") mobileno: String,
                  @Field("otp") otp: String): Single<ApiResponse>

    /**
     * Carries the OTP again alongside the new password, so a caller has to keep the code after
     * verifyOTP succeeds.
     */
    @POST("resetpassword")
    @FormUrlEncoded
    fun resetPassword(@Field("email") email: String,
                      @Field("mobileNumber") mobileno: String,
                      @Field("password") password: String,
                      @Field("otp") otp: String): Single<ApiResponse>

    /**
     * Unlike the other recovery calls, this one sends the access token, so it needs a signed-in
     * session.
     */
    @POST("v1/resetemail")
    @FormUrlEncoded
    fun resetEmailId(@Field("email") email: String,
                     @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    // ----------- Settings Actions ------------//
    @Multipart
    @POST("updateProfilePic")
    fun uploadProfileImage(@Header("x-access-token") authorizationToken: String,
                           @Part uploaded_file : MultipartBody.Part): Single<UploadProfileImageResponse>

    @Multipart
    @POST("uploadVehiclePic/{vehicleId}")
    fun uploadVehicleImage(@Header("x-access-token") authorizationToken: String,
                           @Path("vehicleId") vehicleId: String,
                           @Part uploaded_file : MultipartBody.Part): Single<UploadImageResponse>

    /**
     * This DELETE has no body or path argument; the token header is the only input.
     */
    @DELETE("deleteProfilePic")
    fun deleteProfileImageFromServer(@Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Reports device and app details as nine form fields. All are non-null String parameters, so
     * Kotlin rejects null at the call site.
     */
    @PUT("v1/update/device")
    @FormUrlEncoded
    fun updateDeviceDetails(@Field("appVersion") appVersion: String,
                            @Field("deviceId") deviceId: String,
                            @Field("deviceModel") deviceModel: String,
                            @Field("osVersion") osVersion: String,
                            @Field("deviceType") deviceType: String,
                            @Field("alertTone") alertTone: String,
                            @Field("channelId") channelID: String,
                            @Field("fcmToken") fcmToken: String,
                            @Field("appType") appType: String,
                            @Header("x-access-token") authorizationToken: String): Single<DeviceDetailsResponse>

    /**
     * Swaps the tag on a tyre position and sends both the old and the new tag IDs. The Booleans go
     * out as true or false. Form fields are written in parameter order, so highPressureSP comes
     * before lowPressureSP in the body.
     */
    @POST("v1/update/vehicletag")
    @FormUrlEncoded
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

    //--------------Connected Related Apis-----------------------------//

    @POST("attachConnectOnVehicle")
    @FormUrlEncoded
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
     * Takes the same fields as attachConnectedOnVehicle but posts to the replace endpoint.
     * obdStatus and hudSyncStatus are sent as the text true or false.
     */
    @POST("v1/replaceAttachConnectDevice")
    @FormUrlEncoded
    fun replaceConnectedOnVehicle(@Field("vehicleId") vehicleServerId: String,
                                  @Field("deviceId") connectedDeviceId: String,
                                  @Field("obdStatus") connectedStatus: Boolean,
                                  @Field("vehicleNo") vehicleNo: String,
                                  @Field("trackPodMacId") trackPodMacId: String,
                                  @Field("deviceType") deviceType: String,
                                  @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                  @Field("hudSyncSource") hudSyncSource: String,
                                  @Header("x-access-token") authorizationToken: String): Single<AddOBDDeviceResponse>

    /**
     * Detaches a device with a GET request, so the change is made through a read-style verb with
     * no body.
     */
    @GET("remove/obdfromvehicle/{deviceId}")
    fun removeObdFromVehicle(@Path("deviceId") deviceId: String,
                             @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Sends no access token. cmdStatus is an Int sent as text, and receivedDateTime arrives as a
     * preformatted string, so this call does no date formatting.
     */
    @POST("v1/addOBDCommands")
    @FormUrlEncoded
    fun sendOBDConfigCommand(@Field("deviceId") deviceId: String,
                             @Field("commands") command: String,
                             @Field("cmdStatus") commandStatus: Int,
                             @Field("receivedDateTime") commandDate: String): Single<ApiResponse>

    /**
     * Has the same command shape as sendOBDConfigCommand plus FunctionID, but the field names are
     * capitalised and go out exactly as written.
     */
    @POST("v1/addPodCommanddetails")
    @FormUrlEncoded
    fun sendTrackPodCommand(@Field("FunctionID") functionCode: String,
                            @Field("DeviceID") deviceId: String,
                            @Field("Commands") command: String,
                            @Field("CmdStatus") commandStatus: Int,
                            @Field("ReceivedDateTime") commandDate: String): Single<ApiResponse>

    /**
     * Retrofit fills path segments by name, so the argument order (device, start, end, type) need
     * not match the URL order (type, device, start, end). The trip times are raw strings, encoded
     * like any segment.
     */
    @GET("v1/getobdroutedetails/{deviceType}/{deviceId}/{tripStartTime}/{tripEndTime}")
    fun getTripRouteDetails(@Path("deviceId") deviceId: String,
                            @Path("tripStartTime") tripStartTime: String,
                            @Path("tripEndTime") tripEndTime: String,
                            @Path("deviceType") deviceType: String,
                            @Header("x-access-token") authorizationToken: String): Flowable<TripRouteDataResponse>

    /**
     * Sends the over-speed limit and HUD interval as integer text and the buzzer flag as true or
     * false.
     */
    @POST("v1/vehicleOverSpeed")
    @FormUrlEncoded
    fun updateOverSpeedDetails(@Field("vehicleId") vehicleId: String,
                               @Field("overSpeed") overSpeed: Int,
                               @Field("hudInterval") hudInterval: Int,
                               @Field("deviceType") deviceType: String,
                               @Field("buzzerStatus") buzzerStatus: Boolean,
                               @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * The permissions go as a caller-built body rather than as form fields.
     */
    @POST("v1/add/permissionSetting")
    fun sendPermissonSettings(@Body permissions: RequestBody,
                              @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * dataType selects which detail set comes back under the device path. getBleDataFromCloud uses
     * this identical template but decodes BleScanningRequest.
     */
    @GET("v2/get_obddetails/{deviceId}/{dataType}")
    fun getOBDDetails(@Path("deviceId") deviceId: String,
                      @Path("dataType") dataType: String,
                      @Header("x-access-token") authorizationToken: String): Flowable<OBDDataResponse>

    /**
     * Reads the HDB alert details for one device; each subscription makes one request.
     */
    @GET("get_hdbdetails/{deviceId}")
    fun getHdbAlertDetails(@Path("deviceId") deviceId: String,
                           @Header("x-access-token") authorizationToken: String): Flowable<HDBAlertResponse>

    /**
     * Reads trips by device ID. getVehicleTripDetails asks by vehicle and date range instead, with
     * the same response type.
     */
    @GET("get_tripdetails/{deviceID}")
    fun getTripDetails(@Path("deviceID") deviceId: String,
                       @Header("x-access-token") authorizationToken: String): Flowable<TripDataResponse>

    /**
     * The start and end dates are path strings whose format the caller sets. Each is URL-encoded,
     * so a space in a date-time becomes %20.
     */
    @GET("v2/getTripDetailsDateWise/{vehicleId}/{startDate}/{endDate}")
    fun getVehicleTripDetails(@Path("vehicleId") vehicleId: String,
                       @Path("startDate") startDate: String,
                       @Path("endDate") endDate: String,
                       @Header("x-access-token") authorizationToken: String): Flowable<TripDataResponse>

    /**
     * This v3 Bluetooth sync posts the scan payload exactly as the caller built it.
     */
    @POST("v3/sync/bluetooth/data")
    fun sendBleDataToCloud(@Header("x-access-token") authorizationToken: String,
                           @Body bleData: RequestBody): Single<ApiResponse>

    /**
     * Posts the HUD debug body; the trailing slash is part of the path that is sent.
     */
    @POST("v1/insertHudDebugData/")
    fun sendHudDebugDataToCloud(@Header("x-access-token") authorizationToken: String,
                                @Body bleData: RequestBody): Single<ApiResponse>

    /**
     * Uploads a debug file as one multipart part, whose name comes from the part itself.
     */
    @Multipart
    @POST("uploadSensorDebugData")
    fun uploadSensorDebugData(@Header("x-access-token") authorizationToken: String,
                              @Part file: MultipartBody.Part): Single<ApiResponse>

    /**
     * Sends the device ID and type in the query string, unlike most device reads here, which put
     * them in the path.
     */
    @GET("v1/getTpmsDataByHoursAndDate")
    fun getTpmsTrendData(@Query("deviceId") deviceId: String,
                         @Query("deviceType") deviceType: String,
                         @Header("x-access-token") authorizationToken: String): Flowable<TpmsTrendDataResponse>

    /**
     * Uses the same URL template as getOBDDetails, with the vehicle ID in the deviceId slot. Only
     * the response model differs, so the server's reply must fit BleScanningRequest.
     */
    @GET("v2/get_obddetails/{vehicleId}/{dataType}")
    fun getBleDataFromCloud(@Path("vehicleId") vehicleId: String,
                            @Path("dataType") dataType: String,
                            @Header("x-access-token") authorizationToken: String): Flowable<BleScanningRequest>

    //Update Favorite Status
    @POST("v1/favourite/unfavourite/vehicle")
    @FormUrlEncoded
    fun makeFavoriteVehicle(@Field("vehicleId") serverVehicleID: String,
                            @Field("isFavourite") isFavorite: Boolean,
                            @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Reads the daily distance for one vehicle and device type, both given as path segments.
     */
    @GET("v2/getVehicleDistance/{vehicleId}/{deviceType}")
    fun getVehicleDailyDistance(@Path("vehicleId") vehicleId: String,
                                @Path("deviceType") deviceType: String,
                                @Header("x-access-token") authorizationToken: String): Flowable<DailyDistanceResponse>

    /**
     * Sends the alert interval type and time as two form strings.
     */
    @POST("v1/pushNotificationTime")
    @FormUrlEncoded
    fun updateAlertIntervalDetails(@Field("customTimeType") customTimeType: String,
                                   @Field("customPushNotificationTime") customPushNotificationTime: String,
                                   @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    /**
     * Records the HUD sync state with firmware and hardware version strings; hudSyncStatus is sent
     * as true or false.
     */
    @POST("v1/updateHudStatus")
    @FormUrlEncoded
    fun updateHudSyncStatusOnServer(@Field("vehicleId") vehicleId: String,
                                    @Field("hudSyncStatus") hudSyncStatus: Boolean,
                                    @Field("hudSyncSource") hudSyncSource: String,
                                    @Field("hudFirmwareVersion") hudFirmwareVersion: String,
                                    @Field("hudHardwareVersion") hudHardwareVersion: String,
                                    @Header("x-access-token") authorizationToken: String): Single<ApiResponse>

    //--------------Auth Related Apis-----------------------------//

    @POST("login")
    @FormUrlEncoded
    fun login(@Field("email") email: String,
              @Field("password") password: String,
              @Field("accessToken") accessToken: String,
              @Field("accountType") loginBy: String,
              @Field("osType") osType: String,
              @Field("deviceId") deviceId: String,
              @Field("fcmToken") fcmToken: String,
              @Field("profilePicture") profilePicture: String): Single<LoginResponse>

    /**
     * Like login, signup sends no access token, and the password travels in the form body rather
     * than in the URL.
     */
    @POST("signup")
    @FormUrlEncoded
    fun register(@Field("name") name: String,
                 @Field("email") email: String,
                 @Field("mobileNumber") mobileNo: String,
                 @Field("password") password: String,
                 @Field("fcmToken") fcmToken: String,
                 @Field("osType") osType: String,
                 @Field("deviceId") deviceID: String): Single<RegisterResponse>

    /**
     * Needs no token. The email is a path segment and is URL-encoded on the way out.
     */
    @GET("resendEmailVerificationLink/{email}")
    fun resendVerficationLink(@Path("email") email: String): Single<ApiResponse>

    /**
     * Logout sends no body; the token header is its only input.
     */
    @GET("v1/user/logout")
    fun userLogout(@Header("x-access-token") authorizationToken: String): Single<ApiResponse>


}
