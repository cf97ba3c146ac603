package com.qw.android.activity.gesture;

/** Clears a wrong or too short pattern and asks for it again in the same step. */
public class ClearPatternRunnable implements Runnable {
	private final CreateGesturePasswordActivity activity;

	public ClearPatternRunnable(CreateGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockView.clearPattern();
		activity.setStage(activity.uiStage == CreateGesturePasswordActivity.Stage.ConfirmWrong
				? CreateGesturePasswordActivity.Stage.NeedToConfirm : CreateGesturePasswordActivity.Stage.Introduction);
	}
}
