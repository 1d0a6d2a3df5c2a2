/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Why no route was found.
 */
package com.here.sdk.routing;

public enum RoutingError { TOO_FEW_WAYPOINTS }
