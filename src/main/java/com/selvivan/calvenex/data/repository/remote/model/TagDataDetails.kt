/*
 * Plain mutable holder of eight nullable integer readings, each null until assigned, with no
 * serialization annotations.
 */
package com.selvivan.calvenex.data.repository.remote.model

class TagDataDetails {
    var appendData: Int? = null

    var eventFlag: Int? = null

    var pressureValue: Int? = null

    var rssiValue: Int? = null

    var missingData: Int? = null

    var temperature: Int? = null

    var reserved: Int? = null

    var batteryVoltage: Int? = null
}
