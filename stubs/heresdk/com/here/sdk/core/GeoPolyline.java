/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A line through two or more coordinates.
 */
package com.here.sdk.core;

import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.List;

public final class GeoPolyline {

  public final List<GeoCoordinates> vertices;

  public GeoPolyline(List<GeoCoordinates> vertices) throws InstantiationErrorException {
    if (vertices.size() < 2) {
      throw new InstantiationErrorException(InstantiationErrorCode.TOO_FEW_VERTICES);
    }
    this.vertices = new ArrayList<>(vertices);
  }
}
