/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The area between two corners.
 */
package com.here.sdk.core;

public final class GeoBox {

  public final GeoCoordinates southWestCorner;
  public final GeoCoordinates northEastCorner;

  public GeoBox(GeoCoordinates southWestCorner, GeoCoordinates northEastCorner) {
    this.southWestCorner = southWestCorner;
    this.northEastCorner = northEastCorner;
  }
}
