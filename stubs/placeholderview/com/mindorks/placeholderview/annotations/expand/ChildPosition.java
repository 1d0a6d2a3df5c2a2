/*
 * Stand-in for an annotation of the PlaceHolderView library, which no registry serves; written for
 * this app's calls. An int field set to the child's index under its parent.
 */
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ChildPosition {}
