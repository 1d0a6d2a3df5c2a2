/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. Why an object could not be made.
 */
package com.here.sdk.core.errors;

public enum InstantiationErrorCode { NO_SHARED_ENGINE, TOO_FEW_VERTICES }
