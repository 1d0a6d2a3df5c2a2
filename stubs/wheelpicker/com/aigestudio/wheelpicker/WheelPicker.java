/*
 * Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which no registry serves;
 * written for this app's calls (the over-speed and alert-interval bottom sheets). A plain vertical
 * list of items with the selected one in the middle: drag to move through them, or tap above or
 * below the middle row to step by one. The items come from the layout attribute
 * app:wheel_data="@array/..." (declared as <attr name="wheel_data" format="reference"/>); each move
 * made by the user is reported to the OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {

  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private static final int VISIBLE_ROWS = 5;

  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint();
  private final float rowHeight;
  private final float touchSlop;
  private List<?> data = Collections.emptyList();
  private int position;
  private OnItemSelectedListener listener;
  private float downY;
  private float dragOffset;

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    textPaint.setTextSize(18 * density);
    textPaint.setTextAlign(Paint.Align.CENTER);
    TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
    textPaint.setColor(theme.getColor(0, 0xFF000000));
    theme.recycle();
    linePaint.setColor(0xFF888888);
    linePaint.setStrokeWidth(density);
    rowHeight = 40 * density;
    touchSlop = 8 * density;
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if ("wheel_data".equals(attrs.getAttributeName(i))) {
          data = Arrays.asList(getResources().getTextArray(attrs.getAttributeResourceValue(i, 0)));
        }
      }
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public List<?> getData() {
    return data;
  }

  public void setSelectedItemPosition(int position) {
    this.position = Math.max(0, Math.min(position, data.size() - 1));
    invalidate();
  }

  private void selectByUser(int target) {
    target = Math.max(0, Math.min(target, data.size() - 1));
    if (target == position || data.isEmpty()) {
      return;
    }
    position = target;
    if (listener != null) {
      listener.onItemSelected(this, data.get(position), position);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float widest = 0;
    for (Object item : data) {
      widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
    }
    int width = (int) (widest + 2 * rowHeight) + getPaddingLeft() + getPaddingRight();
    int height = (int) (VISIBLE_ROWS * rowHeight) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(
        resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float centreY = getHeight() / 2f;
    float centreX = getWidth() / 2f;
    float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
    for (int i = 0; i < data.size(); i++) {
      float y = centreY + (i - position) * rowHeight + dragOffset;
      if (y < -rowHeight || y > getHeight() + rowHeight) {
        continue;
      }
      // Rows fade with their distance from the middle row, where the selected item sits.
      float distance = Math.min(1f, Math.abs(y - centreY) / (getHeight() / 2f));
      textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
      canvas.drawText(String.valueOf(data.get(i)), centreX, y - baseline, textPaint);
    }
    canvas.drawLine(0, centreY - rowHeight / 2, getWidth(), centreY - rowHeight / 2, linePaint);
    canvas.drawLine(0, centreY + rowHeight / 2, getWidth(), centreY + rowHeight / 2, linePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        dragOffset = 0;
        // Inside a bottom sheet the sheet would otherwise take the vertical drag.
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        dragOffset = event.getY() - downY;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        int target;
        if (Math.abs(dragOffset) < touchSlop) {
          float fromCentre = event.getY() - getHeight() / 2f;
          int step = Math.abs(fromCentre) < rowHeight / 2 ? 0 : (fromCentre > 0 ? 1 : -1);
          target = position + step;
          performClick();
        } else {
          target = position - Math.round(dragOffset / rowHeight);
        }
        dragOffset = 0;
        selectByUser(target);
        invalidate();
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragOffset = 0;
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
