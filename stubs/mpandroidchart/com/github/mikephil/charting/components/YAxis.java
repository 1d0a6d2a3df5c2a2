/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). A vertical axis, labelled outside the plot; data sets
 * are drawn against the left one.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

  public enum AxisDependency { LEFT }

  public enum YAxisLabelPosition { OUTSIDE_CHART }

  private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

  public YAxisLabelPosition getPosition() {
    return position;
  }

  public void setPosition(YAxisLabelPosition position) {
    this.position = position;
  }
}
