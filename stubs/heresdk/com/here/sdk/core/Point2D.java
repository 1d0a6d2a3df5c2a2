/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A point on the map view, in pixels.
 */
package com.here.sdk.core;

public final class Point2D {

  public final double x;
  public final double y;

  public Point2D(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
