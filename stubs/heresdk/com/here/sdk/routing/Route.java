/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A route: its line and the box around it.
 */
package com.here.sdk.routing;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;

public final class Route {

  private final GeoPolyline geometry;

  Route(GeoPolyline geometry) {
    this.geometry = geometry;
  }

  public GeoPolyline getGeometry() {
    return geometry;
  }

  public GeoBox getBoundingBox() {
    double south = 90, west = 180, north = -90, east = -180;
    for (GeoCoordinates point : geometry.vertices) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      west = Math.min(west, point.longitude);
      east = Math.max(east, point.longitude);
    }
    return new GeoBox(new GeoCoordinates(south, west), new GeoCoordinates(north, east));
  }
}
