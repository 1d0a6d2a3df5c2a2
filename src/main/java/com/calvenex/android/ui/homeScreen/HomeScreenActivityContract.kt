/*
 * Declares the two sides of a presenter-view contract for the home screen, nested in one outer
 * type so both are referenced through HomeScreenActivityContract. The presenter side covers
 * vehicles, tag configurations, rotations, alerts, device details, remote commands, in-memory
 * caches, syncing, log writing, logout and BLE scanning. The view side declares the callbacks for
 * loading state, errors and delivered data. Presenter methods that return Unit can hand results
 * back only through those View callbacks, while the few with return types answer synchronously.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.ui.BaseContract
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException

import java.io.IOException
import java.text.ParseException

interface HomeScreenActivityContract {


    /**
     * Bound through BaseContract's type parameter to this contract's own View, so the presenter's
     * view type is the callback interface declared below.
     */
    interface Presenter : BaseContract.Presenter<View> {
        fun saveVehicleImagePath(vehicleRegistrationNo: String, vehiclePhotoPath: String)
        fun getVehicles1(byForceUpdate: Boolean)
        fun getVehicleData(registrationNo: String?)
        fun updateVehicle(registrationNo: String?, vehicle: Vehicle)
        fun addVehicle(vehicle: Vehicle)
        fun deleteVehicleRegNo(vrn: String)
        fun getAllRegistrationNos()
        /**
         * Answers synchronously with a Boolean rather than through a view callback, unlike most of
         * the vehicle calls around it.
         */
        fun isRegistrationNoUsed(registration: String): Boolean
        fun getAllQrCodes()
        fun getConfigurations(vehicleRegNo: String): List<TagConfiguration>
        /**
         * The reading argument is nullable, so implementations must handle a call made with no BLE
         * reading at all.
         */
        fun getVehicleConfiguration(
            vehicleRegNo: String,
            tyrePosition: String,
            reading: Reading?,
            isTagChange: Boolean
        ): TagConfiguration

        fun getVehicleRotation(vehicleRegNo: String): Rotation?
        fun saveAlert(alert: Alert)
        fun saveRotation(rotation: Rotation)
        fun getVehicle(): Vehicle?
        fun getAllVehiclesConfigurations(): List<TagConfiguration>
        fun resetNotificationCounts()
        fun swapTags(vehicleData: Vehicle, selectedCTireId: String, otherTireId: String)
        fun updateDeviceDetails(
            appVersion: String,
            deviceId: String,
            deviceModel: String,
            osVersion: String,
            deviceType: String,
            alertTone: String,
            channelId: String,
            fcmToken: String
        )

        fun getAlertsCount(): Int
        fun sendPermissionSettings(permissionSettings: PermissionSettings)
        fun sendOBDConfigCommand(deviceId: String, command: String, commandStatus: String, commandDate: String)
        fun sendTrackPodCommand(functionCode: String,
                              deviceId: String,
                              command: String,
                              commandStatus: String,
                              commandDate: String)


        /**
         * The cache accessors come in get/set pairs for vehicles and configurations, plus a pair
         * for a configuration position, so callers read and replace cached state through the
         * presenter.
         */
        fun getCachedVehicles(): ArrayList<Vehicle>

        fun getCachedConfigurations(): ArrayList<TagConfiguration>
        fun setCachedVehicles(vehicles: ArrayList<Vehicle>)
        fun setCachedConfigurations(configurations: ArrayList<TagConfiguration>)
        fun setConfigurationPosition(position: Int)
        fun getConfigurationPosition(): Int
        fun syncUnsyncedVehicles()
        fun syncUnsyncedConfigurations()
        @Throws(IOException::class)
        fun initLogWriter(fileName: String, vehicleType: String)
        fun userLogout()
        fun startScan(rxBleClient: RxBleClient)
        fun stopScan()


    }

    interface View :BaseContract.View {
        fun onVehiclesLoaded(vehicles: List<Vehicle>)
        fun showLoading()
        fun hideLoading()
        fun showError(errorMsg: String)
        fun showNoConnectivityError()
        fun onVehicleAddedSuccess(vehicleData: Vehicle)
        fun onVehicleAddedFailed(errorMsg: String)
        fun onVehicleUpdatedSuccess(vehicleData: Vehicle)
        fun showAlertNotification(alertNotification: AlertNotification, notificationCount: Int)
        fun onTagsConfigurations(tagConfigurations: ArrayList<TagConfiguration>)
        /**
         * The one View method that returns a value: the presenter can ask the view to build alert
         * message text and must cope with a null result.
         */
        fun getStringAlertMsg(position: String, alertMsg: Int, alertValue: String): String?
        fun updateNotificationCount(notificationCount: Int)
        fun tyreReadingReceived(trInfo: TagConfiguration)
        fun onAssignedTags(tags: List<TpmsProductWithTags>)
        fun onUserLogoutSuccess(success: Boolean)
        fun onBleException(throwable: BleException)
        fun onSendTrackPodCommand(sendFeedback: Boolean)
        /**
         * Declared to throw ParseException, so an implementation may fail while handling the
         * response, and Java callers must catch it.
         */
        @Throws(ParseException::class)
        fun onUpdateDeviceDetails(status: Boolean, detailsResponse: DeviceDetailsResponse)
    }
}
