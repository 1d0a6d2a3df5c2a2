/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The outcome of picking at a point of the map; the app only checks that there is one.
 */
package com.here.sdk.mapviewlite;

public final class PickMapItemsResult {

  PickMapItemsResult() {
  }
}
