/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Receives the routes found, or the error when there are none.
 */
package com.here.sdk.routing;

import java.util.List;

public interface CalculateRouteCallback {

  void onRouteCalculated(RoutingError routingError, List<Route> routes);
}
