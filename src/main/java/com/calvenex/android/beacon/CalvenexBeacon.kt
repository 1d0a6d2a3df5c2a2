/*
 * Data holder for one beacon sighting: MAC id (reassignable), minor value and RSSI.
 */
package com.calvenex.android.beacon

data class CalvenexBeacon(var macID: String, val minor: Int, val rssi: Int)
