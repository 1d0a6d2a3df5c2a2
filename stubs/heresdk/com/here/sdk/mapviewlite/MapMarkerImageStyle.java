/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. How a marker's image is placed; the stand-in centres it on the marker's coordinates.
 */
package com.here.sdk.mapviewlite;

public final class MapMarkerImageStyle {
}
