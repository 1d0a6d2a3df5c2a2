/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Search by coordinates: with no map data behind it, the one place it finds has the
 * coordinates themselves as its address text.
 */
package com.here.sdk.search;

import com.here.sdk.core.Address;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.Collections;
import java.util.Locale;

public final class SearchEngine {

  public SearchEngine() throws InstantiationErrorException {
    if (SDKNativeEngine.getSharedInstance() == null) {
      throw new InstantiationErrorException(InstantiationErrorCode.NO_SHARED_ENGINE);
    }
  }

  /**
   * This stub ignores options and calls back before returning, unlike the HERE SDK, which looks
   * addresses up asynchronously.
   */
  public void search(GeoCoordinates coordinates, SearchOptions options, SearchCallback callback) {
    Address address = new Address();
    address.addressText = String.format(Locale.ROOT, "%.5f, %.5f",
        coordinates.latitude, coordinates.longitude);
    callback.onSearchCompleted(null, Collections.singletonList(new Place(address)));
  }
}
