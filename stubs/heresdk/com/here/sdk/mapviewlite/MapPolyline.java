/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A line drawn on the map.
 */
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoPolyline;

public final class MapPolyline {

  final GeoPolyline geometry;
  final MapPolylineStyle style;

  public MapPolyline(GeoPolyline geometry, MapPolylineStyle style) {
    this.geometry = geometry;
    this.style = style;
  }
}
