/*
 * Carries one vehicle's BLE readings: its identity, a device timestamp and five numbered slots,
 * each with pressure, temperature, battery, event, date-time, an alert flag and an alert type.
 */
package com.selvivan.calvenex.data.repository.remote.model

class BleScanningDetails {

    var vehicleId:String? = ""
    var vehicleNo:String? = ""
    var vehicleType:String? = ""

    /**
     * Slot N uses the fields suffixed N, for N from 0 to 4; readings are held as strings and start
     * empty rather than null.
     */
    var pressure0:String? = ""
    var temperature0:String? = ""
    var battery0:String? = ""
    var event0:String? = ""
    var dateTime0:String? = ""
    var pressure1:String? = ""
    var temperature1:String? = ""
    var battery1:String? = ""
    var event1:String? = ""
    var dateTime1:String? = ""
    var pressure2:String? = ""
    var temperature2:String? = ""
    var battery2:String? = ""
    var event2:String? = ""
    var dateTime2:String? = ""
    var pressure3:String? = ""
    var temperature3:String? = ""
    var battery3:String? = ""
    var event3:String? = ""
    var dateTime3:String? = ""
    var pressure4:String? = ""
    var temperature4:String? = ""
    var battery4:String? = ""
    var event4:String? = ""
    var dateTime4:String? = ""

    var deviceDateTime:String? = ""

    /**
     * Alert flags are nullable Booleans that start at false, so a check must also handle null.
     */
    var alert0:Boolean? = false
    var alert1:Boolean? = false
    var alert2:Boolean? = false
    var alert3:Boolean? = false
    var alert4:Boolean? = false

    /**
     * Each alert type pairs with the alert flag of the same suffix.
     */
    var alertType0:String? = ""
    var alertType1:String? = ""
    var alertType2:String? = ""
    var alertType3:String? = ""
    var alertType4:String? = ""

}
