/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. A place found by a search.
 */
package com.here.sdk.search;

import com.here.sdk.core.Address;

public final class Place {

  private final Address address;

  Place(Address address) {
    this.address = address;
  }

  public Address getAddress() {
    return address;
  }
}
