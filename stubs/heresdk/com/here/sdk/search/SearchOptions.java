/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. What a search asks for.
 */
package com.here.sdk.search;

import com.here.sdk.core.LanguageCode;

public final class SearchOptions {

  public LanguageCode languageCode;
  public int maxItems;
}
