/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A place's address as one text.
 */
package com.here.sdk.core;

public final class Address {

  public String addressText = "";
}
