/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Told where the user tapped the map view.
 */
package com.here.sdk.mapviewlite;

import com.here.sdk.core.Point2D;

public interface TapListener {

  void onTap(Point2D origin);
}
