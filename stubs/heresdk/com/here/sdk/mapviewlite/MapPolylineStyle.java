/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A polyline's colour and width.
 */
package com.here.sdk.mapviewlite;

public final class MapPolylineStyle {

  int argb = 0xFF0000FF;
  private double widthInPixels = 1;

  public void setColor(long color, PixelFormat format) {
    // RGBA_8888 packs alpha last; Android's colours put it first.
    argb = (int) ((color & 0xFF) << 24 | (color >>> 8) & 0xFFFFFF);
  }

  public double getWidthInPixels() {
    return widthInPixels;
  }

  public void setWidthInPixels(double widthInPixels) {
    this.widthInPixels = widthInPixels;
  }
}
