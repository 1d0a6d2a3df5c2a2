/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. An image a marker shows.
 */
package com.here.sdk.mapviewlite;

import android.graphics.drawable.Drawable;

public final class MapImage {

  final Drawable drawable;

  MapImage(Drawable drawable) {
    this.drawable = drawable;
  }
}
