/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Options of a route for a car; the app keeps the defaults.
 */
package com.here.sdk.routing;

public final class CarOptions {
}
