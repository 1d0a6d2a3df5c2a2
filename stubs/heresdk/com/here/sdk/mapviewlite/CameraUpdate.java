/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A camera position to move to.
 */
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoCoordinates;

public final class CameraUpdate {

  final GeoCoordinates target;
  final double zoomLevel;

  CameraUpdate(GeoCoordinates target, double zoomLevel) {
    this.target = target;
    this.zoomLevel = zoomLevel;
  }
}
