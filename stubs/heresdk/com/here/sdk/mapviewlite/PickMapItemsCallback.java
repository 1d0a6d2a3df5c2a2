/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Receives the outcome of a pick.
 */
package com.here.sdk.mapviewlite;

public interface PickMapItemsCallback {

  void onPickMapItems(PickMapItemsResult result);
}
