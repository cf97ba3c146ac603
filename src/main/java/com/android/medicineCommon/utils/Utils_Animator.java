package com.android.medicineCommon.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View animations: the tab "bounce", the flying cart icon and the push-back effect behind popups.
 */
public class Utils_Animator {

	private static final float POPUP_SCALE = 0.9f;
	private static final long POPUP_DURATION = 250L;

	/** Called when the push-back animation has ended. */
	public interface BackOutPopupListener {
		void popupBack();
	}

	/** Scales the view through the given factors (x and y together) in the given time. */
	public static void scale(View view, long duration, float... scales) {
		if (view == null || scales == null || scales.length == 0) {
			return;
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", scales), ObjectAnimator.ofFloat(view, "scaleY", scales));
		set.setDuration(duration);
		set.start();
	}

	/** Like scale, repeated three times to draw attention. */
	public static void startFlick(View view, long duration, float... scales) {
		if (view == null || scales == null || scales.length == 0) {
			return;
		}
		ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", scales);
		ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", scales);
		x.setRepeatCount(2);
		y.setRepeatCount(2);
		x.setRepeatMode(ValueAnimator.RESTART);
		y.setRepeatMode(ValueAnimator.RESTART);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(x, y);
		set.setDuration(duration);
		set.start();
	}

	/**
	 * Flies the icon from the start point (window coordinates) to (endX, endY) on a layer over the
	 * activity, then removes it. Nothing happens when the end point is unknown (negative).
	 */
	public static void setAnim(final View icon, int[] start, Activity activity, int endX, int endY) {
		if (icon == null || start == null || activity == null || endX < 0 || endY < 0) {
			return;
		}
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final FrameLayout layer = new FrameLayout(activity);
		layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		decor.addView(layer);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = start[0];
		lp.topMargin = start[1];
		layer.addView(icon, lp);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(icon, "translationX", 0f, endX - start[0]),
				ObjectAnimator.ofFloat(icon, "translationY", 0f, endY - start[1]),
				ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0.3f), ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.3f));
		set.setDuration(600L);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				layer.removeView(icon);
				decor.removeView(layer);
			}
		});
		set.start();
	}

	/** Pushes the page back (shrinks it slightly) while a popup is shown over it. */
	public static void productBackInPopupAnimation(View root) {
		if (root == null) {
			return;
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(root, "scaleX", 1f, POPUP_SCALE),
				ObjectAnimator.ofFloat(root, "scaleY", 1f, POPUP_SCALE));
		set.setDuration(POPUP_DURATION);
		set.start();
	}

	/** Brings the page forward again; the listener runs at the end. */
	public static void productBackOutPopupAnimation(View root, final BackOutPopupListener listener) {
		if (root == null) {
			if (listener != null) {
				listener.popupBack();
			}
			return;
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(root, "scaleX", root.getScaleX(), 1f),
				ObjectAnimator.ofFloat(root, "scaleY", root.getScaleY(), 1f));
		set.setDuration(POPUP_DURATION);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null) {
					listener.popupBack();
				}
			}
		});
		set.start();
	}
}
