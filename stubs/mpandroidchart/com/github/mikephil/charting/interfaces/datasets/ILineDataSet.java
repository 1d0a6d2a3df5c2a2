/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). What the chart reads of a line's data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

  String getLabel();

  List<Entry> getValues();

  int getColor();

  float getLineWidth();
}
