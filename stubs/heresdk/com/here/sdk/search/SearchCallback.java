/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Receives the places found, or the error when the search failed.
 */
package com.here.sdk.search;

import java.util.List;

public interface SearchCallback {

  void onSearchCompleted(SearchError searchError, List<Place> places);
}
