package com.calvenex.android.exception

/**
 * Exception thrown when an API call is made to network but network is not available.
 */
object NoNetworkException : Exception()
