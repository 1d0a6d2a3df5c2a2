/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written for
 * this app's calls (the tyre trend screen). The chart's description text; the app only turns it
 * off, so none is drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
