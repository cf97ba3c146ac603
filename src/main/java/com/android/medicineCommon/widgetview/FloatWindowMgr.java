/*
 * One shared instance holds the touch slop. initFloatView gives the view a touch listener that
 * drags it by changing its translation, clamped to the parent and below titleHeight. When the
 * finger never moved past the slop, the listener reports a tap.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Makes a floating button draggable inside its parent (not over the title bar of the given
 * height); a tap without a drag calls FVClickListner.onFVClick.
 */
public class FloatWindowMgr {

	public interface FVClickListner {
		void onFVClick();
	}

	private static FloatWindowMgr instance;

	private final int touchSlop;

	private FloatWindowMgr(Context context) {
		// The slop comes from the first context passed to getInstance and is in pixels.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static synchronized FloatWindowMgr getInstance(Context context) {
		if (instance == null) {
			instance = new FloatWindowMgr(context);
		}
		return instance;
	}

	public void initFloatView(final int titleHeight, final View floatView, final FVClickListner listener) {
		if (floatView == null) {
			return;
		}
		floatView.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY, startTx, startTy;
			private boolean moved;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Raw screen coordinates are used because the view moves under the finger,
					// which would shift coordinates measured relative to the view.
					downX = event.getRawX();
					downY = event.getRawY();
					startTx = v.getTranslationX();
					startTy = v.getTranslationY();
					moved = false;
					return true;
				case MotionEvent.ACTION_MOVE: {
					float dx = event.getRawX() - downX;
					float dy = event.getRawY() - downY;
					if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
						return true;
					}
					moved = true;
					float tx = startTx + dx;
					float ty = startTy + dy;
					if (v.getParent() instanceof ViewGroup) {
						ViewGroup p = (ViewGroup) v.getParent();
						float minX = -v.getLeft(), maxX = p.getWidth() - v.getRight();
						// These bounds keep the translated view inside the parent, and minY stops
						// its top at titleHeight. Example: titleHeight 120 and top 300 let the
						// view move up at most 180 px.
						float minY = titleHeight - v.getTop(), maxY = p.getHeight() - v.getBottom();
						// Clamping is skipped while the parent has not been measured yet.
						if (p.getWidth() > 0) {
							tx = Math.max(minX, Math.min(maxX, tx));
						}
						if (p.getHeight() > 0) {
							// If the view's top is already above titleHeight, minY is positive and
							// the bound becomes 0: the view is not pushed down, but it cannot go
							// any higher.
							ty = Math.max(Math.min(minY, 0), Math.min(maxY, ty));
						}
					}
					v.setTranslationX(tx);
					v.setTranslationY(ty);
					return true;
				}
				case MotionEvent.ACTION_UP:
					if (!moved && listener != null) {
						listener.onFVClick();
					}
					return true;
				default:
					return true;
				}
			}
		});
		floatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onFVClick();
				}
			}
		});
	}
}
