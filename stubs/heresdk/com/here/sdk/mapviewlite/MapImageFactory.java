/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Makes marker images from the app's drawables.
 */
package com.here.sdk.mapviewlite;

import android.content.res.Resources;

public final class MapImageFactory {

  private MapImageFactory() {
  }

  public static MapImage fromResource(Resources resources, int resourceId) {
    return new MapImage(resources.getDrawable(resourceId, null));
  }
}
