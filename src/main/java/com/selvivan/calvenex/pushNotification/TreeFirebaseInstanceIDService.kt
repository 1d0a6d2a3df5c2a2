/*
 * Declares an empty class with no members or behaviour.
 */
package com.selvivan.calvenex.pushNotification

class TreeFirebaseInstanceIDService
