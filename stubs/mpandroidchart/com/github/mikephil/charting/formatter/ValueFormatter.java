/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). Turns an axis value into its label text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

  /**
   * Abstract here, so every subclass must override it; MPAndroidChart's version returns
   * String.valueOf(value).
   */
  public abstract String getFormattedValue(float value);
}
