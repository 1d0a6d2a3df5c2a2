/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. What the map view shows: its scheme once a scene is loaded, and the markers and
 * polylines added to it. Loading always succeeds at once, so the callback gets no error code.
 */
package com.here.sdk.mapviewlite;

import java.util.ArrayList;
import java.util.List;

public final class MapScene {

  public enum ErrorCode {}

  public interface LoadSceneCallback {

    void onLoadScene(ErrorCode errorCode);
  }

  private final MapViewLite view;
  final List<MapMarker> markers = new ArrayList<>();
  final List<MapPolyline> polylines = new ArrayList<>();
  MapStyle style;

  MapScene(MapViewLite view) {
    this.view = view;
  }

  public void loadScene(MapStyle style, LoadSceneCallback callback) {
    this.style = style;
    view.invalidate();
    // The callback runs before loadScene returns; the HERE SDK loads the scene asynchronously.
    callback.onLoadScene(null);
  }

  public void addMapMarker(MapMarker marker) {
    markers.add(marker);
    view.invalidate();
  }

  public void removeMapMarker(MapMarker marker) {
    markers.remove(marker);
    view.invalidate();
  }

  public void addMapPolyline(MapPolyline polyline) {
    polylines.add(polyline);
    view.invalidate();
  }

  public void removeMapPolyline(MapPolyline polyline) {
    polylines.remove(polyline);
    view.invalidate();
  }
}
