/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). The horizontal axis, labelled along the bottom.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

  public enum XAxisPosition { BOTTOM }

  private XAxisPosition position = XAxisPosition.BOTTOM;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
