/*
 * Maps an RxBleConnection to the Single returned by its service discovery.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection

val DiscoverServicesFunction =
    { rxBleConnection: RxBleConnection -> rxBleConnection.discoverServices() }
