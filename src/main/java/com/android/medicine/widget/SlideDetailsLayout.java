/*
 * Stacks two full-size pages vertically and shows one at a time by shifting both by mSlideOffset.
 * Touch interception takes over a vertical drag only when the visible page cannot scroll any
 * further in that direction. The drag then moves the offset, and on release the layout animates to
 * whichever page the 20% threshold picks. mFront holds the page being shown or animated to, and
 * the listener fires whenever it flips.
 */
package com.android.medicine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一个子 View 是前页，第二个是详情页。前页滚到底后继续上拉打开详情页，
 * 详情页在顶部下拉回到前页；也可以用 smoothOpen / smoothClose 切换。
 */
public class SlideDetailsLayout extends ViewGroup {

	/**
	 * 前后页切换时回调
	 */
	public interface moveLinstense {
		void moveLinstense();
	}

	/**
	 * Fraction of the height a drag must cover to switch pages; on a 1000 px layout, a pull of
	 * more than 200 px opens the details.
	 */
	private static final float SWITCH_PERCENT = 0.2f;
	private View mFrontView;
	private View mBehindView;
	/**
	 * 0 表示前页完全显示，-height 表示详情页完全显示
	 */
	private float mSlideOffset;
	private boolean mFront = true;
	private moveLinstense mMoveLinstense;
	private float mInitMotionY;
	private final int mTouchSlop;
	private ValueAnimator mAnimator;

	public SlideDetailsLayout(Context context) {
		this(context, null);
	}

	public SlideDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnMoveLinstense(moveLinstense linstense) {
		this.mMoveLinstense = linstense;
	}

	/**
	 * 当前停在前页时为 true
	 */
	public boolean isFrontOrBehindView() {
		return mFront;
	}

	public void smoothOpen(boolean smooth) {
		animateTo(-getMeasuredHeight(), smooth, false);
	}

	public void smoothClose(boolean smooth) {
		animateTo(0, smooth, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFrontView = getChildAt(0);
		mBehindView = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Covers layouts built in code, where onFinishInflate never runs.
		if (mFrontView == null) {
			mFrontView = getChildAt(0);
			mBehindView = getChildAt(1);
		}
		int height = b - t;
		int offset = (int) mSlideOffset;
		if (mFrontView != null) {
			mFrontView.layout(0, offset, r - l, offset + height);
		}
		if (mBehindView != null) {
			// The details page sits one full height below the front page and moves with it.
			mBehindView.layout(0, offset + height, r - l, offset + 2 * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mInitMotionY;
				if (Math.abs(dy) > mTouchSlop) {
					// Intercepts an upward drag only when the front page is already at its bottom,
					// and a downward drag only when the details page is already at its top.
					if (mFront && dy < 0 && mFrontView != null && !mFrontView.canScrollVertically(1)) {
						return true;
					}
					if (!mFront && dy > 0 && mBehindView != null && !mBehindView.canScrollVertically(-1)) {
						return true;
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = getMeasuredHeight();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitMotionY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mInitMotionY;
				// The drag is measured from the resting offset of the current page and clamped to
				// -height..0.
				float base = mFront ? 0 : -height;
				mSlideOffset = Math.max(-height, Math.min(0, base + dy));
				requestLayout();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mFront) {
					// Example: with height 1000, an upward drag of 250 from the front page leaves
					// the offset at -250, and 250 > 200 opens the details. From the details page,
					// a downward pull of 150 gives 1000 - 850 = 150, which is under 200, so the
					// details stay open.
					if (-mSlideOffset > height * SWITCH_PERCENT) {
						smoothOpen(true);
					} else {
						smoothClose(true);
					}
				} else {
					if (height + mSlideOffset > height * SWITCH_PERCENT) {
						smoothClose(true);
					} else {
						smoothOpen(true);
					}
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	private void animateTo(float target, boolean smooth, final boolean front) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Computed before mFront is updated, so the listener fires only on a real page change.
		final boolean changed = mFront != front;
		if (!smooth) {
			mSlideOffset = target;
			finishMove(front, changed);
			requestLayout();
			return;
		}
		mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
		mAnimator.setDuration(300);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mSlideOffset = (Float) animation.getAnimatedValue();
				requestLayout();
			}
		});
		mAnimator.start();
		// mFront and the callback update as soon as the animation starts, not when it ends.
		finishMove(front, changed);
	}

	private void finishMove(boolean front, boolean changed) {
		mFront = front;
		if (changed && mMoveLinstense != null) {
			mMoveLinstense.moveLinstense();
		}
	}
}
