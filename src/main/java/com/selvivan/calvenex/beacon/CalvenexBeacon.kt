/*
 * Holds one beacon reading; only macID can be reassigned after construction.
 */
package com.selvivan.calvenex.beacon

data class CalvenexBeacon(var macID: String, val minor: Int, val rssi: Int)
