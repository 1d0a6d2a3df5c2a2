/*
 * Declares a javax.inject qualifier annotation, kept at runtime, that separates same-typed
 * bindings.
 */
package com.selvivan.calvenex.injection.annotations

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Local
