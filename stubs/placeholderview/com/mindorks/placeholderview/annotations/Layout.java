/*
 * Stand-in for an annotation of the PlaceHolderView library, which no registry serves; written for
 * this app's calls. The row's layout, inflated for each view class.
 */
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
  int value();
}
