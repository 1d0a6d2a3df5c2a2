/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). The data sets one chart shows.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

  private final List<ILineDataSet> dataSets;
  private int valueTextColor = 0xFF000000;
  private float valueTextSize = 9f;

  public LineData(ILineDataSet... dataSets) {
    this(Arrays.asList(dataSets));
  }

  public LineData(List<ILineDataSet> dataSets) {
    this.dataSets = new ArrayList<>(dataSets);
  }

  public List<ILineDataSet> getDataSets() {
    return dataSets;
  }

  public void addDataSet(ILineDataSet dataSet) {
    dataSets.add(dataSet);
  }

  public boolean removeDataSet(int index) {
    if (index < 0 || index >= dataSets.size()) {
      return false;
    }
    dataSets.remove(index);
    return true;
  }

  public String[] getDataSetLabels() {
    String[] labels = new String[dataSets.size()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = dataSets.get(i).getLabel();
    }
    return labels;
  }

  /** Nothing is cached here: the chart works its ranges out from the data sets at each draw. */
  public void notifyDataChanged() {
  }

  /**
   * This stub's chart never draws value text, so this colour and the size below go unused, unlike
   * in MPAndroidChart.
   */
  public void setValueTextColor(int valueTextColor) {
    this.valueTextColor = valueTextColor;
  }

  public void setValueTextSize(float valueTextSize) {
    this.valueTextSize = valueTextSize;
  }
}
