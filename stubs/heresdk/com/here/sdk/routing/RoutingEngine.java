/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Routing: the route it returns runs straight from each waypoint to the next, in
 * order.
 */
package com.here.sdk.routing;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoutingEngine {

  public RoutingEngine() throws InstantiationErrorException {
    if (SDKNativeEngine.getSharedInstance() == null) {
      throw new InstantiationErrorException(InstantiationErrorCode.NO_SHARED_ENGINE);
    }
  }

  /**
   * This stub ignores carOptions and calls back before returning, unlike the HERE SDK, which
   * routes along roads asynchronously.
   */
  public void calculateRoute(
      List<Waypoint> waypoints, CarOptions carOptions, CalculateRouteCallback callback) {
    List<GeoCoordinates> vertices = new ArrayList<>();
    for (Waypoint waypoint : waypoints) {
      vertices.add(waypoint.coordinates);
    }
    GeoPolyline geometry;
    try {
      geometry = new GeoPolyline(vertices);
    } catch (InstantiationErrorException e) {
      callback.onRouteCalculated(RoutingError.TOO_FEW_WAYPOINTS, null);
      return;
    }
    callback.onRouteCalculated(null, Collections.singletonList(new Route(geometry)));
  }
}
