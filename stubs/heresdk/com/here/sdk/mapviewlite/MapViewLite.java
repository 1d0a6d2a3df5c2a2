/*
 * Stand-in for the HERE SDK (com.here.sdk), a map renderer and routing/search service that no
 * registry serves; not rebuilt: a plain stand-in written for this app's calls, so that its map
 * screens run. The map view: it keeps its camera, scene and tap listener and draws a plain backdrop
 * (tinted once a scene is loaded) with the scene's polylines and markers placed by their
 * coordinates. Taps reach the TapListener; picking always gives a result.
 */
package com.here.sdk.mapviewlite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.engine.SDKNativeEngine;

import java.util.List;

public class MapViewLite extends View {

  private final Camera camera = new Camera(this);
  private final MapScene mapScene = new MapScene(this);
  private final Gestures gestures = new Gestures();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final float touchSlop;
  private float downX;
  private float downY;

  public MapViewLite(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = 8 * getResources().getDisplayMetrics().density;
  }

  public void onCreate(Bundle savedInstanceState) {
    if (SDKNativeEngine.getSharedInstance() == null) {
      throw new IllegalStateException("SDKNativeEngine.makeSharedInstance() was not called");
    }
  }

  /** Nothing runs in the background here, so there is nothing to pause, resume or release. */
  public void onPause() {
  }

  public void onResume() {
  }

  public void onDestroy() {
  }

  public Camera getCamera() {
    return camera;
  }

  public MapScene getMapScene() {
    return mapScene;
  }

  public Gestures getGestures() {
    return gestures;
  }

  /**
   * The HERE SDK picks the map items near the point; this stub calls back at once with an empty
   * result every time.
   */
  public void pickMapItems(Point2D point, float radiusInPixel, PickMapItemsCallback callback) {
    callback.onPickMapItems(new PickMapItemsResult());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
        && Math.abs(event.getX() - downX) < touchSlop
        && Math.abs(event.getY() - downY) < touchSlop) {
      performClick();
      if (gestures.tapListener != null) {
        gestures.tapListener.onTap(new Point2D(event.getX(), event.getY()));
      }
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(mapScene.style != null ? 0xFFE6EEDD : 0xFFD5D5D5);
    double scale = Camera.pixelsPerDegree(camera.getZoomLevel(), this);
    paint.setStyle(Paint.Style.STROKE);
    for (MapPolyline polyline : mapScene.polylines) {
      path.reset();
      List<GeoCoordinates> vertices = polyline.geometry.vertices;
      for (int i = 0; i < vertices.size(); i++) {
        float x = screenX(vertices.get(i), scale);
        float y = screenY(vertices.get(i), scale);
        if (i == 0) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
      }
      paint.setColor(polyline.style.argb);
      paint.setStrokeWidth((float) polyline.style.getWidthInPixels());
      canvas.drawPath(path, paint);
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xFFD32F2F);
    for (MapMarker marker : mapScene.markers) {
      int x = (int) screenX(marker.coordinates, scale);
      int y = (int) screenY(marker.coordinates, scale);
      if (marker.images.isEmpty()) {
        canvas.drawCircle(x, y, touchSlop, paint);
      }
      for (MapImage image : marker.images) {
        Drawable drawable = image.drawable;
        int halfWidth = Math.max(drawable.getIntrinsicWidth(), 1) / 2;
        int halfHeight = Math.max(drawable.getIntrinsicHeight(), 1) / 2;
        drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        drawable.draw(canvas);
      }
    }
  }

  private float screenX(GeoCoordinates point, double scale) {
    return (float) (getWidth() / 2.0 + (point.longitude - camera.getTarget().longitude) * scale);
  }

  private float screenY(GeoCoordinates point, double scale) {
    return (float) (getHeight() / 2.0 - (point.latitude - camera.getTarget().latitude) * scale);
  }
}
