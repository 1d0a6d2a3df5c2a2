/*
 * Stand-in for an annotation of the PlaceHolderView library, which no registry serves; written for
 * this app's calls. Called each time the row is bound to its inflated layout.
 */
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Resolve {}
