/*
 * Holds one int image value, readable through the public field or getImage.
 */
package com.calvenex.android.service;

public final class SliderItem {
  public int image;

  public SliderItem(int image) {
    this.image = image;
  }

  public final int getImage() {
    return image;
  }
}
