/*
 * Groups plain Kotlin data classes, each holding the values of one kind of outcome or record, with
 * equals, hashCode, copy and toString generated from their constructor properties. Most outcome
 * classes share a success flag, a message and an error code. Some also carry a list of a nested
 * type: FcmToken holds FcmData entries, Vehicles holds VehicleType entries, VehiclesInfo holds
 * VehicleDetailsRes entries that each hold OdometerDetails, and MapOutput holds MapResult entries
 * whose Geometry holds a Location.
 */
package com.selvivan.calvenex.ui.carCare.model

object Model {
    data class Result(
        val success: Boolean,
        val message: String,
        val token: String,
        val errorCode: String)
    data class Register(
        val success: Boolean,
        val message: String,
        val errorCode: String)
    data class ForgotPassword(
        val success: Boolean,
        val message: String,
        val errorCode: String)
    data class ResetPassword(
        val success: Boolean,
        val message: String,
        val errorCode: String)
    data class FcmToken(
        val success: Boolean,
        val data: List<FcmData>,
        val message: String,
        val errorCode: String)
    data class FcmData(
        val registerUserId: String,
        val name: String,
        val email: String,
        val mobileNo: String)
    data class Vehicles(
        val success: Boolean,
        val vehicletypes: List<VehicleType>,
        val message: String)
    data class VehicleType(
        val _id: String,
        val vehicleType: String,
        val __v: String)
    data class VehicleTypeModule(
        val v_id: String, val vehicle_type: String)
    /**
     * Unlike the other classes, every property here is a var, so an instance can change after
     * construction. Because equality and hashCode follow these properties, changing one alters how
     * the instance compares and hashes, for example inside a HashSet. vehicle_type_id is the only
     * nullable property in the object.
     */
    data class VehicleDetails(
        var server_vehicle_id : String,
        var name: String,
        var registration_no : String,
        var odometer_reading : String,
        var odometer_update_timestamp : String,
        var vehicle_type : String,
        var vehicle_type_id : String?,
        var tread_depth_unit : String,
        var global_configuration_status : String,
        var is_favorite: String,
        var synced_status : String )
    data class AddVehicleCall(
        val success: Boolean,
        val message: String,
        val vehicleId: String,
        val errorCode: String)
    data class VehiclesInfo(
        val success: Boolean,
        val vehicledetails: List<VehicleDetailsRes>,
        val message: String
    )
    data class VehicleDetailsRes(
        val IsFavourite: String,
        val _id: String,
        val odometerDetails: List<OdometerDetails>,
        val Vehicle_No: String,
        val vehicleTypeId: String
    )
    data class OdometerDetails(
        val OdometerDate: String,
        val _id: String,
        val OdometerReading: String,
        val Distance_Travelled: String
    )
    data class DeleteVehicle(
        val success: Boolean,
        val message: String,
        val errorCode: String)
    data class MapOutput(
        val results: List<MapResult>)
    data class MapResult(
        val geometry: Geometry,
        val icon: String,
        val name: String,
        val rating: String,
        val vicinity: String)
    data class Geometry(
        val location: Location
    )
    /**
     * Coordinates are held as strings, so callers must parse lat and lng before doing any
     * arithmetic on them.
     */
    data class Location(
        val lat: String,
        val lng: String
    )
    data class OpeningHours(
        val open_now: String
    )
}
