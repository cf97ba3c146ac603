/*
 * Lets the first child be dragged right when the press starts in the left quarter, and reports a
 * long enough drag to the Handler. Example for a 500 px wide layout: a press at x 100 is accepted
 * (limit 125), and a release at x 500 gives a drag of 400, which meets 500 * 4 / 5 and sends
 * MSG_UNLOCKED.
 */
package com.qw.android.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 锁屏提醒的“滑动解锁”条：从左侧按下并向右滑过宽度的 4/5 后松手，向 Handler 发送 MSG_UNLOCKED；
 * 滑动中第一个子 View（滑块）跟着手指走，没滑到头则弹回。
 */
public class SliderRelativeLayout extends RelativeLayout {

	public static final int MSG_UNLOCKED = 0x123;

	private Handler handler;
	private float downX = -1;

	public SliderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只有从左边 1/4 内按下才算开始滑动
			if (x > getWidth() / 4f) {
				// Refusing ACTION_DOWN means no move or up events arrive for this gesture.
				return false;
			}
			downX = x;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (downX >= 0 && getChildCount() > 0) {
				// max keeps the knob from moving left of its rest position.
				getChildAt(0).setTranslationX(Math.max(0, x - downX));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL never unlocks, and downX -1 means no accepted press; the knob snaps
			// back either way.
			boolean unlocked = downX >= 0 && event.getAction() == MotionEvent.ACTION_UP
					&& x - downX >= getWidth() * 4f / 5;
			downX = -1;
			if (getChildCount() > 0) {
				getChildAt(0).setTranslationX(0);
			}
			if (unlocked && handler != null) {
				handler.sendEmptyMessage(MSG_UNLOCKED);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
