package com.qw.android.barcodescanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public final class ViewfinderView extends View {

  /**
   * The laser alpha steps through these eight values, one per drawn frame, so it fades in and out
   * every eight frames.
   */
  private static final int[] ALPHA_TABLE = {0, 64, 128, 192, 255, 192, 128, 64};
  private static final long FRAME_MS = 15L;
  /**
   * When a point pushes the list past this cap, it is cut back to the newest half.
   */
  private static final int MAX_POSSIBLE_POINTS = 20;
  private static final int POINT_RADIUS = 6;
  private static final int MASK_ALPHA = 0xA0;

  private CameraManager frameProvider;
  private final Paint maskPaint; //遮罩
  private final Paint laserPaint; //四角
  private final int maskColor;
  private final int resultColor;
  private final int laserColor;
  private final int pointColor;
  int frameBottom;
  int laserY;
  boolean frameInitialized;
  private int alphaIndex;
  /**
   * This list is filled through addPossibleResultPoint, and every access is synchronized on the
   * list. onDraw swaps in a fresh list before it draws the old one.
   */
  private List<com.google.zxing.ResultPoint> possiblePoints;
  private List<com.google.zxing.ResultPoint> lastPoints;
  private Bitmap resultBitmap;
  boolean laserVisible = true;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Initialize these once for performance rather than calling them every time in onDraw().
    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    laserPaint = new Paint(Paint.DITHER_FLAG);
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    pointColor = resources.getColor(R.color.possible_result_points);
    alphaIndex = 0;
    possiblePoints = new ArrayList<com.google.zxing.ResultPoint>(5);
    lastPoints = null;
  }
  
  /**
   * 获取扫描线显示标志
   * @return 扫描线显示标志
   */
  public boolean getLaserVisible(){
	  return this.laserVisible;
  }
  
  
  /**设置激光扫描线显示标志
   * @param laserVisible 显示激光扫描线: true,false
   */
  public void setLaserVisible(boolean laserVisible){
	  this.laserVisible = laserVisible;
  }

  public void setFrameProvider(CameraManager provider) {
    frameProvider = provider;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (frameProvider == null) {
      // Not ready yet
      return;
    }
    Rect frame = frameProvider.getFramingRect();
    if (frame == null) {
      return;
    }
    
    // The laser start and frameBottom are taken only from the first framing rect seen. Later
    // changes to the rect do not reset them.
    if (!frameInitialized){
    	laserY = frame.top;
    	frameInitialized = true;
    	frameBottom = frame.bottom;
    }
    
    
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    
    // Draw the exterior (i.e. outside the framing rect) darkened
    maskPaint.setColor(resultBitmap != null ? resultColor : maskColor);
    // Drawing the mask nearest the top
    canvas.drawRect(0, 0, width, frame.top, maskPaint);
    // Drawing the mask on the left of the box
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
    // Drawing the mask on the right of the box
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
    // Drawing the mask at the bottom
    canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
    
    laserPaint.setColor(getResources().getColor(R.color.green));
    laserPaint.setAntiAlias(true);
    laserPaint.setStrokeWidth(5);

    // The corner marks are 16 px long. The horizontal strokes are extended by half the 5 px stroke
    // width so they meet the vertical strokes squarely at each corner.
    canvas.drawLine(frame.left - 0.5f * laserPaint.getStrokeWidth(), frame.top, frame.left + 16, frame.top, laserPaint);
    canvas.drawLine(frame.left, frame.top, frame.left, frame.top + 16, laserPaint);
    canvas.drawLine(frame.right - 16, frame.top, frame.right + 0.5f * laserPaint.getStrokeWidth(), frame.top, laserPaint);
    canvas.drawLine(frame.right, frame.top, frame.right, frame.top + 16, laserPaint);
    canvas.drawLine(frame.left - 0.5f * laserPaint.getStrokeWidth(), frame.bottom, frame.left + 16, frame.bottom, laserPaint);
    canvas.drawLine(frame.left, frame.bottom - 16, frame.left, frame.bottom, laserPaint);
    canvas.drawLine(frame.right - 16, frame.bottom, frame.right + 0.5f * laserPaint.getStrokeWidth(), frame.bottom, laserPaint);
    canvas.drawLine(frame.right, frame.bottom - 16, frame.right, frame.bottom, laserPaint);

    if (resultBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      maskPaint.setAlpha(MASK_ALPHA);
      canvas.drawBitmap(resultBitmap, null, frame, maskPaint);
    } else {
      maskPaint.setColor(laserColor);
      maskPaint.setAlpha(ALPHA_TABLE[alphaIndex]);
      alphaIndex = (alphaIndex + 1) % ALPHA_TABLE.length;
      int middle = frame.height() / 2 + frame.top;
      // laserY also advances after the points are drawn, so the line moves 2 px per frame and
      // wraps to frame.top when it reaches frame.bottom.
      laserY++;
      if (laserY >= frame.bottom) {
        laserY = frame.top;
      }
      
      // The laser bar is 3 px tall, centred on laserY.
      if (laserVisible) {
        canvas.drawRect(frame.left + 2, laserY - 1, frame.right - 1, laserY + 2, maskPaint);
      }
      
      
      Rect previewFrame = frameProvider.getFramingRectInPreview();
      // Points come in preview coordinates and are scaled to view coordinates.
      // getFramingRectInPreview must not return null here.
      float scaleX = (float) frame.width() / previewFrame.width();
      float scaleY = (float) frame.height() / previewFrame.height();

      List<com.google.zxing.ResultPoint> currentPossible = possiblePoints;
      List<com.google.zxing.ResultPoint> currentLast = lastPoints;
      int frameLeft = frame.left;
      int frameTop = frame.top;
      // Each point is drawn once at full size. On the next frame it is drawn at half alpha and
      // half radius, and after that it is dropped.
      if (currentPossible.isEmpty()) {
        lastPoints = null;
      } else {
        possiblePoints = new ArrayList<com.google.zxing.ResultPoint>(5);
        lastPoints = currentPossible;
        maskPaint.setAlpha(MASK_ALPHA);
        maskPaint.setColor(pointColor);
        // The lock covers an add that took the old list reference before the swap above.
        synchronized (currentPossible) {
          for (com.google.zxing.ResultPoint point : currentPossible) {
            canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), POINT_RADIUS, maskPaint);
          }
        }
      }
      if (currentLast != null) {
        maskPaint.setAlpha(MASK_ALPHA / 2);
        maskPaint.setColor(pointColor);
        synchronized (currentLast) {
          float radius = POINT_RADIUS / 2.0f;
          for (com.google.zxing.ResultPoint point : currentLast) {
            canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), radius, maskPaint);
          }
        }
      }
      
      laserY++;

      // Request another update at the animation interval, but only repaint the laser line,
      // not the entire viewfinder mask.
      postInvalidateDelayed(FRAME_MS, frame.left - POINT_RADIUS, frame.top - POINT_RADIUS, frame.right + POINT_RADIUS, frame.bottom + POINT_RADIUS);
    }
  }
  
  public void drawResultFrame(){
  }

  public void clearResultBitmap() {
    Bitmap lastBitmap = resultBitmap;
    // The field is cleared before recycle so that onDraw never draws a recycled bitmap.
    resultBitmap = null;
    if (lastBitmap != null) {
      lastBitmap.recycle();
    }
    invalidate();
  }

  public void addPossibleResultPoint(com.google.zxing.ResultPoint point) {
    List<com.google.zxing.ResultPoint> points = possiblePoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      // At 21 points, the first 11 are removed, which leaves the 10 newest.
      if (size > MAX_POSSIBLE_POINTS) {
        // trim it
        points.subList(0, size - MAX_POSSIBLE_POINTS / 2).clear();
      }
    }
  }

}
