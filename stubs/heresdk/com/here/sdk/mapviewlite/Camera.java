/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The map view's camera: the coordinates at its centre and its zoom level. The
 * stand-in's map is a flat grid of degrees, 256 dp across 360 degrees at zoom 0, doubling with each
 * level.
 */
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;

public final class Camera {

  private static final double MAX_ZOOM = 20;

  private final MapViewLite view;
  private GeoCoordinates target = new GeoCoordinates(0, 0);
  private double zoomLevel = 2;

  Camera(MapViewLite view) {
    this.view = view;
  }

  public GeoCoordinates getTarget() {
    return target;
  }

  public void setTarget(GeoCoordinates target) {
    this.target = target;
    view.invalidate();
  }

  public double getZoomLevel() {
    return zoomLevel;
  }

  public void setZoomLevel(double zoomLevel) {
    this.zoomLevel = zoomLevel;
    view.invalidate();
  }

  /** Centres the box and zooms in as far as the whole box still fits inside the padding. */
  public CameraUpdate calculateEnclosingCameraUpdate(GeoBox box, Padding padding) {
    GeoCoordinates sw = box.southWestCorner;
    GeoCoordinates ne = box.northEastCorner;
    GeoCoordinates centre =
        new GeoCoordinates((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
    double width = Math.max(1, view.getWidth() - padding.left - padding.right);
    double height = Math.max(1, view.getHeight() - padding.top - padding.bottom);
    double spanLon = ne.longitude - sw.longitude;
    double spanLat = ne.latitude - sw.latitude;
    double zoom = MAX_ZOOM;
    if (spanLon > 0 || spanLat > 0) {
      double fit = Math.min(spanLon > 0 ? width / spanLon : Double.MAX_VALUE,
          spanLat > 0 ? height / spanLat : Double.MAX_VALUE);
      zoom = Math.log(fit / pixelsPerDegree(0, view)) / Math.log(2);
    }
    return new CameraUpdate(centre, Math.max(0, Math.min(MAX_ZOOM, zoom)));
  }

  public void updateCamera(CameraUpdate update) {
    target = update.target;
    zoomLevel = update.zoomLevel;
    view.invalidate();
  }

  static double pixelsPerDegree(double zoomLevel, MapViewLite view) {
    return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoomLevel) / 360;
  }
}
