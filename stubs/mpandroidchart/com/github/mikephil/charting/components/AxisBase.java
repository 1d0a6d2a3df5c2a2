/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). An axis: its labels (through the ValueFormatter when
 * one is given), grid lines and range. An unset minimum or maximum (NaN) is taken from the data.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

  private boolean drawAxisLine = true;
  private boolean drawGridLines = true;
  private boolean centerAxisLabels;
  private int labelCount = 6;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private float axisMinimum = Float.NaN;
  private float axisMaximum = Float.NaN;
  private ValueFormatter valueFormatter;

  public void setDrawAxisLine(boolean drawAxisLine) {
    this.drawAxisLine = drawAxisLine;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawGridLines(boolean drawGridLines) {
    this.drawGridLines = drawGridLines;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setCenterAxisLabels(boolean centerAxisLabels) {
    this.centerAxisLabels = centerAxisLabels;
  }

  public boolean isCenterAxisLabelsEnabled() {
    return centerAxisLabels;
  }

  public int getLabelCount() {
    return labelCount;
  }

  /**
   * This stub stores any count, while MPAndroidChart keeps it between 2 and 25; the chart only
   * raises it to 2.
   */
  public void setLabelCount(int labelCount) {
    this.labelCount = labelCount;
  }

  /** The smallest step between two labels; setting it turns it on. */
  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
    granularityEnabled = true;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  public void setGranularityEnabled(boolean granularityEnabled) {
    this.granularityEnabled = granularityEnabled;
  }

  public float getAxisMinimum() {
    return axisMinimum;
  }

  public void setAxisMinimum(float axisMinimum) {
    this.axisMinimum = axisMinimum;
  }

  public float getAxisMaximum() {
    return axisMaximum;
  }

  public void setAxisMaximum(float axisMaximum) {
    this.axisMaximum = axisMaximum;
  }

  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }
}
