/*
 * Shows a red rounded badge over a target view. With a target, the target is swapped out of its
 * parent for a new FrameLayout at the same index with the same layout params, and the badge is
 * stacked inside it, hidden until show places it at the chosen corner. Without a target, the badge
 * is just a styled TextView shown at once.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标 View 角上的红色角标。目标 View 被包进一个 FrameLayout，角标叠在上面。
 */
public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	/**
	 * Null for badges built from XML or with the one-argument constructor; show then skips the
	 * frame layout params.
	 */
	private View target;
	private int badgePosition = POSITION_TOP_RIGHT;
	private int badgeMarginH;
	private int badgeMarginV;

	public BadgeView(Context context) {
		this(context, (AttributeSet) null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, null);
	}

	public BadgeView(Context context, View target) {
		super(context);
		init(context, target);
	}

	private void init(Context context, View target) {
		this.target = target;
		int dip5 = dipToPixels(5);
		badgeMarginH = dip5;
		badgeMarginV = dip5;
		setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
		setPadding(dip5, 0, dip5, 0);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		float r = dipToPixels(8);
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
		drawable.getPaint().setColor(Color.RED);
		setBackgroundDrawable(drawable);
		if (target != null) {
			applyTo(target);
		} else {
			show();
		}
	}

	private void applyTo(View target) {
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(getContext());
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			// The container takes the target's original slot and layout params, so the parent lays
			// it out where the target was; the target is then added to the container with default
			// params.
			group.addView(container, index, lp);
			container.addView(target);
		} else {
			container.addView(target);
		}
		setVisibility(View.GONE);
		container.addView(this);
		container.invalidate();
	}

	public void show() {
		if (target != null) {
			// Layout params are applied only when there is a target, because these FrameLayout
			// params fit only inside the wrapping container. Show must be called after wrapping,
			// or the badge stays gone.
			applyLayoutParams();
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Takes one of the POSITION constants; any other value falls back to top-right. The change
	 * takes effect only on the next show.
	 */
	public void setBadgePosition(int layoutPosition) {
		this.badgePosition = layoutPosition;
	}

	/**
	 * Values are pixels, not dip, and like the position they apply at the next show.
	 */
	public void setBadgeMargin(int horizontal, int vertical) {
		this.badgeMarginH = horizontal;
		this.badgeMarginV = vertical;
	}

	private void applyLayoutParams() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each margin goes on the sides that touch the chosen corner; center clears all margins.
		switch (badgePosition) {
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.TOP;
				lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
				break;
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
			default:
				lp.gravity = Gravity.RIGHT | Gravity.TOP;
				lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
				break;
		}
		setLayoutParams(lp);
	}

	private int dipToPixels(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
	}
}
