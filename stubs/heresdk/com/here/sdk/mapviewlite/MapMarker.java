/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A marker at given coordinates, showing its images.
 */
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoCoordinates;

import java.util.ArrayList;
import java.util.List;

public final class MapMarker {

  final GeoCoordinates coordinates;
  final List<MapImage> images = new ArrayList<>();

  public MapMarker(GeoCoordinates coordinates) {
    this.coordinates = coordinates;
  }

  /**
   * The stub keeps the image but ignores the style; the HERE SDK applies it.
   */
  public void addImage(MapImage image, MapMarkerImageStyle style) {
    images.add(image);
  }
}
