/*
 * An empty final class that declares no fields or methods.
 */
package com.calvenex.android.pushNotification;

public final class TreeFirebaseInstanceIDService {
}
