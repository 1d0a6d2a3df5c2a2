package com.calvenex.android.ui.qrScan.mlkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view drawn over the camera preview, on which image processors may mark what they detect. */
public class GraphicOverlay extends View {

  /**
   * The two-argument constructor lets this view be inflated from an XML layout.
   */
  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
