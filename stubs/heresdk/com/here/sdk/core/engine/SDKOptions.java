/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The credentials the SDK is started with; the stand-in checks none.
 */
package com.here.sdk.core.engine;

public final class SDKOptions {

  public final String accessKeyId;
  public final String accessKeySecret;

  public SDKOptions(String accessKeyId, String accessKeySecret) {
    this.accessKeyId = accessKeyId;
    this.accessKeySecret = accessKeySecret;
  }
}
