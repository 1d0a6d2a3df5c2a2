/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). A line chart that draws each data set of its LineData
 * as a plain line, with grid lines and axis labels (through each axis's ValueFormatter when one is
 * set). It draws at once: no animation, touch, drag or zoom; those settings are kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws each data set as a straight line, with grid lines and axis labels. In
 * MPAndroidChart, LineChart is a ViewGroup through its chart base classes; this one extends View.
 * The description and legend are kept but never drawn. The touch, drag, scale and friction
 * settings are stored, but no gestures are handled.
 */
public class LineChart extends View {

  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final DecimalFormat plainNumber = new DecimalFormat("0.##");
  private final float density;
  private LineData data;
  private String noDataText = "No chart data available.";
  private boolean touchEnabled = true;
  private boolean dragEnabled = true;
  private boolean scaleEnabled = true;
  private boolean highlightPerDragEnabled = true;
  private boolean drawGridBackground;
  private float dragDecelerationFrictionCoef = 0.9f;

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = getResources().getDisplayMetrics().density;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public LineData getData() {
    return data;
  }

  public void setData(LineData data) {
    this.data = data;
    invalidate();
  }

  public void clear() {
    data = null;
    invalidate();
  }

  public void notifyDataSetChanged() {
    invalidate();
  }

  /**
   * The chart redraws at once with the full values. MPAndroidChart's animateY instead grows the
   * lines in over the given duration.
   */
  public void animateY(int durationMillis) {
    invalidate();
  }

  public void setNoDataText(String noDataText) {
    this.noDataText = noDataText;
  }

  public void setDrawGridBackground(boolean drawGridBackground) {
    this.drawGridBackground = drawGridBackground;
  }

  public boolean isTouchEnabled() {
    return touchEnabled;
  }

  public void setTouchEnabled(boolean touchEnabled) {
    this.touchEnabled = touchEnabled;
  }

  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setDragEnabled(boolean dragEnabled) {
    this.dragEnabled = dragEnabled;
  }

  public boolean isScaleEnabled() {
    return scaleEnabled;
  }

  public void setScaleEnabled(boolean scaleEnabled) {
    this.scaleEnabled = scaleEnabled;
  }

  public boolean isHighlightPerDragEnabled() {
    return highlightPerDragEnabled;
  }

  public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
    this.highlightPerDragEnabled = highlightPerDragEnabled;
  }

  public float getDragDecelerationFrictionCoef() {
    return dragDecelerationFrictionCoef;
  }

  public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
    this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float xMin = Float.POSITIVE_INFINITY, xMax = Float.NEGATIVE_INFINITY;
    float yMin = Float.POSITIVE_INFINITY, yMax = Float.NEGATIVE_INFINITY;
    if (data != null) {
      for (ILineDataSet set : data.getDataSets()) {
        for (Entry e : set.getValues()) {
          xMin = Math.min(xMin, e.getX());
          xMax = Math.max(xMax, e.getX());
          yMin = Math.min(yMin, e.getY());
          yMax = Math.max(yMax, e.getY());
        }
      }
    }
    if (xMin > xMax) {
      if (!noDataText.isEmpty()) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF000000);
        paint.setTextSize(12 * density);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
      }
      return;
    }
    // With no fixed minimum or maximum, the data's own extremes become the y range with no extra
    // room. MPAndroidChart's YAxis adds ten percent space above and below by default.
    if (!Float.isNaN(axisLeft.getAxisMinimum())) {
      yMin = axisLeft.getAxisMinimum();
    }
    if (!Float.isNaN(axisLeft.getAxisMaximum())) {
      yMax = axisLeft.getAxisMaximum();
    }
    if (xMax == xMin) {
      xMax = xMin + 1;
    }
    if (yMax <= yMin) {
      yMax = yMin + 1;
    }

    List<Float> yValues = axisValues(axisLeft, yMin, yMax, false);
    List<Float> xValues = axisValues(xAxis, xMin, xMax, xAxis.isCenterAxisLabelsEnabled());
    float yLabelWidth = 0;
    textStyle(axisLeft);
    for (float v : yValues) {
      yLabelWidth = Math.max(yLabelWidth, paint.measureText(label(axisLeft, v)));
    }
    int xLabelLines = 1;
    for (float v : xValues) {
      xLabelLines = Math.max(xLabelLines, label(xAxis, v).split("\n").length);
    }
    textStyle(xAxis);
    float gap = 6 * density;
    float left = getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth + gap : gap);
    float right =
        getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth + gap : gap);
    float top = getPaddingTop() + gap;
    float bottom = getHeight() - getPaddingBottom() - gap
        - (xAxis.isEnabled() ? xLabelLines * paint.getFontSpacing() : 0);
    if (right <= left || bottom <= top) {
      return;
    }
    float xScale = (right - left) / (xMax - xMin);
    float yScale = (bottom - top) / (yMax - yMin);

    if (drawGridBackground) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(0xFFF0F0F0);
      canvas.drawRect(left, top, right, bottom, paint);
    }
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(1);
    for (float v : yValues) {
      float y = bottom - (v - yMin) * yScale;
      if (axisLeft.isDrawGridLinesEnabled()) {
        paint.setColor(0xFFD0D0D0);
        canvas.drawLine(left, y, right, y, paint);
      }
    }
    float halfStep = xAxis.isCenterAxisLabelsEnabled() && xValues.size() > 1
        ? (xValues.get(1) - xValues.get(0)) / 2 : 0;
    if (xAxis.isDrawGridLinesEnabled()) {
      paint.setColor(0xFFD0D0D0);
      for (float v : xValues) {
        float x = left + (v - halfStep - xMin) * xScale;
        canvas.drawLine(x, top, x, bottom, paint);
      }
    }
    paint.setColor(0xFF808080);
    if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
      canvas.drawLine(left, bottom, right, bottom, paint);
    }
    if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
      canvas.drawLine(left, top, left, bottom, paint);
    }

    // Values outside a fixed axis range are cut off at the plot's edge.
    canvas.save();
    canvas.clipRect(left, top, right, bottom);
    for (ILineDataSet set : data.getDataSets()) {
      path.reset();
      List<Entry> values = set.getValues();
      for (int i = 0; i < values.size(); i++) {
        float x = left + (values.get(i).getX() - xMin) * xScale;
        float y = bottom - (values.get(i).getY() - yMin) * yScale;
        if (i == 0) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
      }
      paint.setColor(set.getColor());
      paint.setStrokeWidth(set.getLineWidth() * density);
      canvas.drawPath(path, paint);
    }
    canvas.restore();

    paint.setStyle(Paint.Style.FILL);
    if (xAxis.isEnabled()) {
      textStyle(xAxis);
      paint.setTextAlign(Paint.Align.CENTER);
      for (float v : xValues) {
        float y = bottom + gap / 2 - paint.ascent();
        for (String line : label(xAxis, v).split("\n")) {
          canvas.drawText(line, left + (v - xMin) * xScale, y, paint);
          y += paint.getFontSpacing();
        }
      }
    }
    for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
      if (!axis.isEnabled()) {
        continue;
      }
      textStyle(axis);
      paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
      float x = axis == axisLeft ? left - gap / 2 : right + gap / 2;
      for (float v : yValues) {
        float y = bottom - (v - yMin) * yScale - paint.ascent() / 3 + axis.getYOffset() * density;
        canvas.drawText(label(axis, v), x, y, paint);
      }
    }
  }

  /**
   * The label positions: labelCount values spread over the range (set between the grid lines when
   * the labels are centred), no closer together than the granularity when it is on.
   */
  private static List<Float> axisValues(AxisBase axis, float min, float max, boolean centred) {
    // The labels are spread evenly between the ends of the range. MPAndroidChart rounds the step
    // to a tidy interval when it places axis labels; this does not.
    int count = Math.max(2, axis.getLabelCount());
    double step = (max - (double) min) / (centred ? count : count - 1);
    if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
      step = axis.getGranularity();
    }
    List<Float> values = new ArrayList<>();
    for (double v = min + (centred ? step / 2 : 0); v <= max + step / 1000; v += step) {
      values.add((float) v);
    }
    return values;
  }

  private String label(AxisBase axis, float value) {
    return axis.getValueFormatter() != null
        ? axis.getValueFormatter().getFormattedValue(value)
        : plainNumber.format(value);
  }

  private void textStyle(AxisBase axis) {
    paint.setTypeface(axis.getTypeface());
    paint.setTextSize(axis.getTextSize() * density);
    paint.setColor(axis.getTextColor());
  }
}
