/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). One labelled line: its points and how it is drawn. The
 * chart draws the line in its colour and width; the other settings are kept as given (the app turns
 * values and circles off).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line's points, label, colour and width, which are all the chart reads. MPAndroidChart draws
 * a circle at each entry and its value text by default. Here those settings, and the fill,
 * highlight and mode settings, are only stored. Mode offers LINEAR alone.
 */
public class LineDataSet implements ILineDataSet {

  public enum Mode { LINEAR }

  private final List<Entry> values;
  private final String label;
  private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
  private int color = 0xFF33B5E5;
  private int valueTextColor = 0xFF000000;
  private float lineWidth = 1f;
  private int fillAlpha = 85;
  private int fillColor = 0xFF33B5E5;
  private int highLightColor = 0xFFFF0000;
  private Mode mode = Mode.LINEAR;
  private boolean drawCircles = true;
  private boolean drawValues = true;
  private boolean drawCircleHole = true;

  public LineDataSet(List<Entry> values, String label) {
    this.values = values;
    this.label = label;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public List<Entry> getValues() {
    return values;
  }

  public YAxis.AxisDependency getAxisDependency() {
    return axisDependency;
  }

  public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    this.axisDependency = axisDependency;
  }

  @Override
  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int valueTextColor) {
    this.valueTextColor = valueTextColor;
  }

  @Override
  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public int getFillAlpha() {
    return fillAlpha;
  }

  public void setFillAlpha(int fillAlpha) {
    this.fillAlpha = fillAlpha;
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int highLightColor) {
    this.highLightColor = highLightColor;
  }

  public Mode getMode() {
    return mode;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setDrawCircles(boolean drawCircles) {
    this.drawCircles = drawCircles;
  }

  public void setDrawValues(boolean drawValues) {
    this.drawValues = drawValues;
  }

  public void setDrawCircleHole(boolean drawCircleHole) {
    this.drawCircleHole = drawCircleHole;
  }
}
