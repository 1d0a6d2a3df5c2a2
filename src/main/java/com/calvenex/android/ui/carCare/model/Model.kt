/*
 * Groups plain data classes with no behaviour or shared state. Status replies pair success,
 * message and errorCode; vehicle records and place results nest smaller classes inside them. As
 * data classes, each gets equals, hashCode, toString and copy built from its constructor
 * properties.
 */
package com.calvenex.android.ui.carCare.model

/**
 * As an object this is a singleton namespace, so the nested classes are referred to as
 * Model.Register, Model.VehicleDetails and so on.
 */
object Model {
    data class Register(
        val success: Boolean,
        val message: String,
        val errorCode: String
    )

    data class ResetPassword(
        val success: Boolean,
        val message: String,
        val errorCode: String
    )
    data class ForgotPassword(
        val success: Boolean,
        val message: String,
        val errorCode: String
    )
    /**
     * Every field here is a var, unlike the val-only classes around it, so instances can change in
     * place; since hashCode follows these fields, changing one while the instance is a hash key
     * loses it. Only vehicle_type_id accepts null.
     */
    data class VehicleDetails(
        var server_vehicle_id: String,
        var name: String,
        var registration_no: String,
        var odometer_reading: String,
        var odometer_update_timestamp : String,
        var vehicle_type : String,
        var vehicle_type_id : String?,
        var tread_depth_unit : String,
        var global_configuration_status : String,
        var is_favorite : String,
        var synced_status : String
    )
    data class FcmToken(
        val success: Boolean,
        val data: List<FcmData>,
        val message: String,
        val errorCode: String
    )
    data class FcmData(
        val registerUserId: String,
        val name: String,
        val email: String,
        val mobileNo: String
    )
    data class OpeningHours(
        val open_now: String
    )

    data class DeleteVehicle(
        val success: Boolean,
        val message: String,
        val errorCode: String
    )

    /**
     * Coordinates sit three levels down, as result.geometry.location.lat, and lat and lng are
     * Strings that need converting before any arithmetic.
     */
    data class MapResult(
        val geometry: Geometry,
        val icon: String,
        val name: String,
        val rating: String,
        val vicinity: String
        )

    data class MapOutput(
        val results: List<MapResult>
    )

    data class Location(
        val lat: String,
        val lng: String
    )

    /**
     * Same status shape as Register, plus vehicleId for the new vehicle.
     */
    data class AddVehicleCall(
        val success: Boolean,
        val message: String,
        val vehicleId: String,
        val errorCode: String
    )

    data class VehicleTypeModule(
        val v_id: String,
        val vehicle_type: String
    )
    data class Geometry(
        val location: Location
    )

    /**
     * Same status shape, plus a token string.
     */
    data class Result(
        val success: Boolean,
        val message: String,
        val token: String,
        val errorCode: String
    )

    data class Vehicles(
        val success:Boolean,
        val vehicletypes: List<VehicleType>,
        val message:String
    )

    data class VehicleType(
        val _id:String,
        val vehicleType:String,
        val __v: String,
    )

    /**
     * Each VehicleDetailsRes carries its own odometerDetails list, so readings stay grouped per
     * vehicle.
     */
    data class VehiclesInfo(
        val success:Boolean,
        val vehicledetails: List<VehicleDetailsRes>,
        val message:String
    )

    data class VehicleDetailsRes(
        val IsFavourite:String,
        val _id: String,
        val odometerDetails: List<OdometerDetails>,
        val Vehicle_No: String,
        val vehicleTypeId: String,
    )

    data class OdometerDetails(
        val OdometerDate: String,
        val _id: String,
        val OdometerReading: String,
        val Distance_Travelled: String
    )
}
