package com.calvenex.android.ui.qrScan.mlkit;

/** Width, height and rotation of a camera frame handed to an image processor as raw bytes. */
public class FrameMetadata {

  private final int width;
  private final int height;
  /**
   * Values are stored as given, with no range check on width, height or rotation.
   */
  private final int rotation;

  public FrameMetadata(int width, int height, int rotation) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getRotation() {
    return rotation;
  }
}
