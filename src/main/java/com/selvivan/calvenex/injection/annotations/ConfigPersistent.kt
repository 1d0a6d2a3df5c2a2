/*
 * Declares a javax.inject scope annotation, kept at runtime and marked for documentation.
 */
package com.selvivan.calvenex.injection.annotations

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigPersistent
