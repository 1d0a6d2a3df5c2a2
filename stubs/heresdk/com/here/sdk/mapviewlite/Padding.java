/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Space in pixels kept free at the view's edges when the camera fits an area.
 */
package com.here.sdk.mapviewlite;

public final class Padding {

  final float left;
  final float top;
  final float right;
  final float bottom;

  public Padding(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
