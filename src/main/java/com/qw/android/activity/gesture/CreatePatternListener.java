/*
 * Drives the gesture-creation stages. Any start, clear or added cell cancels a pending
 * clearRunnable, so a scheduled reset cannot wipe a pattern being drawn. A finished pattern is
 * judged by the current stage; stages other than these four, ChoiceConfirmed for instance, ignore
 * it.
 */
package com.qw.android.activity.gesture;

import com.qw.android.activity.gesture.CreateGesturePasswordActivity.Stage;
import com.qw.android.ui.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/** First drawing: at least 4 cells, kept; second drawing: must match, then the pattern is saved. */
public class CreatePatternListener implements LockPatternView.PatternListener {
	static final int MIN_CELLS = 4;
	private final CreateGesturePasswordActivity activity;

	public CreatePatternListener(CreateGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		activity.lockView.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.lockView.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
		activity.lockView.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
		// List.equals requires the same cells in the same order as the first drawing.
		if (activity.uiStage == Stage.NeedToConfirm || activity.uiStage == Stage.ConfirmWrong) {
			activity.setStage(pattern.equals(activity.pattern) ? Stage.ChoiceConfirmed : Stage.ConfirmWrong);
		} else if (activity.uiStage == Stage.Introduction || activity.uiStage == Stage.ChoiceTooShort) {
			// With MIN_CELLS 4, a 3-cell drawing gives ChoiceTooShort and a 4-cell drawing is
			// kept.
			if (pattern.size() < MIN_CELLS) {
				activity.setStage(Stage.ChoiceTooShort);
			} else {
				// A copy is kept so the stored pattern does not depend on the list the view passed
				// in.
				activity.pattern = new ArrayList<LockPatternView.PatternCell>(pattern);
				// setStage runs for FirstChoiceValid and then at once for NeedToConfirm, in that
				// order.
				activity.setStage(Stage.FirstChoiceValid);
				activity.setStage(Stage.NeedToConfirm);
			}
		}
	}
}
