/*
 * Stand-in for an annotation of the PlaceHolderView library, which no registry serves; written for
 * this app's calls. A field set to the row's view with this id before @Resolve runs.
 */
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface View {
  int value();
}
