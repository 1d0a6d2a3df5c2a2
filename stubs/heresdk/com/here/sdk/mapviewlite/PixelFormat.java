/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. How a colour value is packed.
 */
package com.here.sdk.mapviewlite;

public enum PixelFormat { RGBA_8888 }
