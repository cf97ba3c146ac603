/*
 * Handles drawing on the unlock screen. Each start, clear or new cell cancels a pending
 * resetRunnable, so it cannot clear a pattern being drawn. A finished pattern is checked against
 * the store named after the saved mobile. A match marks the app unlocked and opens HomeActivity. A
 * miss shows the Wrong mode, counts the try if it is long enough, shakes mobileView and calls
 * startLockoutCheck.
 */
package com.qw.android.activity.gesture;

import android.content.Intent;
import android.widget.Toast;

import com.qw.android.activity.home.HomeActivity;
import com.qw.android.ui.LockPatternView;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.GestureStore;

import java.util.List;

/** Checks the drawn pattern against the one saved for the logged-in mobile. */
public class UnlockPatternListener implements LockPatternView.PatternListener {
	private final UnlockGesturePasswordActivity activity;

	public UnlockPatternListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		activity.lockView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.lockView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
		activity.handler.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
		GestureStore store = ExitApplication.getInstance().getDataManager();
		// Before every check the store is pointed at the saved mobile's name plus .key and
		// initialised again.
		store.setStoreName(activity.prefs.getString("mobile", "") + ".key");
		store.init(activity);
		if (store.checkPattern(pattern)) {
			activity.lockView.setDisplayMode(LockPatternView.DisplayMode.Correct);
			ExitApplication.getInstance().setUnlocked(true);
			Intent intent = new Intent(activity, HomeActivity.class);
			// A push opened the lock: the home screen shows the guide tab.
			intent.putExtra("notify", "fromNotify".equals(activity.flag));
			activity.startActivity(intent);
			activity.overrideTransition("in");
			// Finishing removes the lock screen, so Back from the home screen does not return to
			// it.
			activity.finish();
			return;
		}
		activity.lockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		// Only patterns of at least MIN_CELLS count toward the lockout. With MAX_ATTEMPTS 5, the
		// third counted miss toasts 2 tries left, and the fifth leaves left at 0 and shows no
		// count toast.
		if (pattern.size() >= CreatePatternListener.MIN_CELLS) {
			activity.failedAttempts++;
			int left = LockoutCheckTask.MAX_ATTEMPTS - activity.failedAttempts;
			if (left > 0) {
				Toast.makeText(activity, "密码错误，还可以再输入" + left + "次", Toast.LENGTH_SHORT).show();
			}
		} else {
			// A short pattern only gets this hint and leaves failedAttempts unchanged.
			Toast.makeText(activity, "至少连接4个点，请重试", Toast.LENGTH_SHORT).show();
		}
		activity.mobileView.startAnimation(activity.shakeAnimation);
		activity.startLockoutCheck();
	}

	/** 138******78 for 13812345678. */
	static String maskedMobile(String mobile) {
		// Only 11-character strings are masked, keeping the first 3 and last 2 characters;
		// anything else, null included, gives an empty string.
		return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "******" + mobile.substring(9, 11) : "";
	}
}
