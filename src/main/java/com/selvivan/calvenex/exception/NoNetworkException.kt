/*
 * One shared exception instance with no message; its stack trace comes from first creation.
 */
package com.selvivan.calvenex.exception

object NoNetworkException : Exception()
