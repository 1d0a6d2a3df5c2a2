/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Thrown when an object could not be made; error says why.
 */
package com.here.sdk.core.errors;

public class InstantiationErrorException extends Exception {

  public final InstantiationErrorCode error;

  public InstantiationErrorException(InstantiationErrorCode error) {
    super(error.name());
    this.error = error;
  }
}
