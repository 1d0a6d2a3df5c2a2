/*
 * Stand-in for an annotation of the PlaceHolderView library, which no registry serves; written for
 * this app's calls. Marks a row whose following rows are its children, shown while it is expanded.
 */
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parent {}
