/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). The chart's legend; the app only turns it off (it shows
 * its own labels), so none is drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
