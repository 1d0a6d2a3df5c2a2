/*
 * Qualifier that tells scheduler bindings apart by a SchedulerType value, so each value is a
 * separate binding key.
 */
package com.calvenex.android.injection.annotations;

import com.calvenex.android.schedulers.SchedulerType;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

/**
 * A qualifier to provide schedulers in modules.
 */
@Qualifier
@MustBeDocumented
@Documented
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface RunOn {
  SchedulerType value() default SchedulerType.IO;
}
