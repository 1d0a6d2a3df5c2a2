/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The shared engine: the map view and the routing and search engines need it made
 * first.
 */
package com.here.sdk.core.engine;

import android.content.Context;

import com.here.sdk.core.errors.InstantiationErrorException;

public final class SDKNativeEngine {

  private static SDKNativeEngine sharedInstance;

  private SDKNativeEngine() {
  }

  public static void makeSharedInstance(Context context, SDKOptions options)
      throws InstantiationErrorException {
    sharedInstance = new SDKNativeEngine();
  }

  public static SDKNativeEngine getSharedInstance() {
    return sharedInstance;
  }
}
