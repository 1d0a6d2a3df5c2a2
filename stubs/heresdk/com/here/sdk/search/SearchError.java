/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Why a search failed; the stand-in's search always finds its one place.
 */
package com.here.sdk.search;

public enum SearchError {}
