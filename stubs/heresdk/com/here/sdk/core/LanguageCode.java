/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The language asked of a search.
 */
package com.here.sdk.core;

public enum LanguageCode { EN_GB }
