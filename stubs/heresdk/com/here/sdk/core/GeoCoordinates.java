/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A latitude and longitude in degrees.
 */
package com.here.sdk.core;

public final class GeoCoordinates {

  public final double latitude;
  public final double longitude;

  public GeoCoordinates(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
