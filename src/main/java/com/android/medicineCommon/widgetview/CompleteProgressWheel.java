/*
 * Animates a done mark. Each onDraw advances a step counter: the first 30 steps draw a circle
 * clockwise from the top, the next 30 draw a two-stroke tick, then drawing stops and the flag
 * clears.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** "Done" mark: a circle that is drawn round, then a tick inside it (beginDrawTick starts it). */
public class CompleteProgressWheel extends View {

	private static final int STEPS = 30;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * Starts at the last step (60), so before beginDrawTick the full circle and tick are drawn
	 * without animating.
	 */
	private int step = STEPS * 2;
	private boolean drawing;

	public CompleteProgressWheel(Context context) {
		this(context, null);
	}

	public CompleteProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.rgb(0x3c, 0xc1, 0x6e));
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	/** Starts the animation from an empty wheel. */
	public void beginDrawTick() {
		step = 0;
		drawing = true;
		invalidate();
	}

	public boolean isDrawing() {
		return drawing;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth(), h = getHeight();
		// Leaves one stroke width on each side so the stroke stays inside the view.
		float size = Math.min(w, h) - paint.getStrokeWidth() * 2;
		if (size <= 0) {
			return;
		}
		float cx = w / 2, cy = h / 2, r = size / 2;
		oval.set(cx - r, cy - r, cx + r, cy + r);
		int circleStep = Math.min(step, STEPS);
		canvas.drawArc(oval, -90, 360f * circleStep / STEPS, false, paint);
		if (step > STEPS) {
			// t runs from 1/30 to 1 over steps 31 to 60. The first 40% draws the short stroke and
			// the rest draws the long one; for example, step 45 gives t 0.5, which is about 0.17
			// of the way along the long stroke.
			float t = (step - STEPS) / (float) STEPS;
			Path path = new Path();
			float x1 = cx - r * 0.45f, y1 = cy, x2 = cx - r * 0.1f, y2 = cy + r * 0.35f, x3 = cx + r * 0.45f, y3 = cy - r * 0.3f;
			path.moveTo(x1, y1);
			if (t < 0.4f) {
				float k = t / 0.4f;
				path.lineTo(x1 + (x2 - x1) * k, y1 + (y2 - y1) * k);
			} else {
				path.lineTo(x2, y2);
				float k = (t - 0.4f) / 0.6f;
				path.lineTo(x2 + (x3 - x2) * k, y2 + (y3 - y2) * k);
			}
			canvas.drawPath(path, paint);
		}
		if (step < STEPS * 2) {
			step++;
			// A redraw roughly every 16 ms makes the 60 steps last about one second.
			postInvalidateDelayed(16);
		} else {
			drawing = false;
		}
	}
}
