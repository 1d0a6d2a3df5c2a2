/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The map view's gesture listeners.
 */
package com.here.sdk.mapviewlite;

public final class Gestures {

  TapListener tapListener;

  Gestures() {
  }

  public void setTapListener(TapListener tapListener) {
    this.tapListener = tapListener;
  }
}
