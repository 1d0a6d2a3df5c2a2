/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). What every part of the chart has: whether it shows, and
 * its text style (sizes in dp).
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

  private boolean enabled = true;
  private Typeface typeface;
  private float textSize = 10f;
  private int textColor = 0xFF000000;
  private float yOffset;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }
}
