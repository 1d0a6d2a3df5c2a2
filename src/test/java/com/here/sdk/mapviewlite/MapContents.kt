package com.here.sdk.mapviewlite

/** What a map shows, for the tests: its markers and its polylines' points, each as "latitude,longitude". */
fun MapViewLite.markerPoints() = mapScene.markers.map { "${it.coordinates.latitude},${it.coordinates.longitude}" }

/**
 * All polylines join into one list, so where one line ends is lost.
 */
fun MapViewLite.linePoints() = mapScene.polylines.flatMap { line -> line.geometry.vertices.map { "${it.latitude},${it.longitude}" } }
