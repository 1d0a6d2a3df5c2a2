/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A point a route passes through.
 */
package com.here.sdk.routing;

import com.here.sdk.core.GeoCoordinates;

public final class Waypoint {

  public final GeoCoordinates coordinates;

  public Waypoint(GeoCoordinates coordinates) {
    this.coordinates = coordinates;
  }
}
