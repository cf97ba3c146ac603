/*
 * Turns a touch gesture over a 3 by 3 grid into an ordered list of distinct cells and draws it.
 * onTouchEvent maps each touch point to a cell through hit, and addCell appends each new cell to
 * pattern and marks it in selected. Listeners get read-only snapshot copies as the pattern grows
 * and when the finger lifts. On ACTION_UP the pattern stays on screen, so the caller can switch to
 * Wrong before calling clearPattern; the next ACTION_DOWN clears it anyway.
 */
package com.qw.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3 x 3 手势密码盘。手指划过的格子依次连成图案，抬起时交给监听器；显示模式决定连线的颜色（错误为红色）。
 */
public class LockPatternView extends View {

	/** 图案中的一个格子 */
	public static class PatternCell {
		/**
		 * All nine cells are built once here, so of always returns the same instance for a
		 * position and cells can be compared by identity; a row or column outside 0..2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private static final PatternCell[][] CELLS = new PatternCell[3][3];
		static {
			for (int r = 0; r < 3; r++) {
				for (int c = 0; c < 3; c++) {
					CELLS[r][c] = new PatternCell(r, c);
				}
			}
		}

		private final int row;
		private final int column;

		private PatternCell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static PatternCell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	public interface PatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<PatternCell> pattern);

		void onPatternDetected(List<PatternCell> pattern);
	}

	/**
	 * pattern keeps touch order while selected mirrors it by position, so addCell rejects a repeat
	 * without scanning the list; clearPattern resets both together.
	 */
	private final List<PatternCell> pattern = new ArrayList<PatternCell>();
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean tactileFeedback = true;
	/**
	 * -1 means no move is in progress, which hides the segment from the last cell to the finger in
	 * onDraw.
	 */
	private float touchX = -1;
	private float touchY = -1;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selected) {
			java.util.Arrays.fill(row, false);
		}
		// A Wrong color never carries into the next attempt.
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellSize() {
		// The grid is a square sized by the shorter side and centered along the longer one: in a
		// 900 by 1200 view each cell is 300, centerX(0) is 150 and centerY(0) is (1200 - 900) / 2
		// + 150 = 300.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int column) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
	}

	/** 触点落在某格圆圈（半径为格宽的 1/3）内时返回该格 */
	private PatternCell hit(float x, float y) {
		// With a 300 cell the hit radius is 100, so touches near cell edges return null, which
		// addCell ignores.
		float radius = cellSize() / 3;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				if (Math.hypot(x - centerX(c), y - centerY(r)) <= radius) {
					return PatternCell.of(r, c);
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false also means the view does not receive the rest of that gesture.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			if (listener != null) {
				listener.onPatternStart();
			}
			addCell(hit(event.getX(), event.getY()));
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			touchY = event.getY();
			addCell(hit(touchX, touchY));
			break;
		case MotionEvent.ACTION_UP:
			// Only the trailing segment is dropped; an empty pattern reports onPatternCleared
			// instead of a detection.
			touchX = touchY = -1;
			if (listener != null) {
				if (pattern.isEmpty()) {
					listener.onPatternCleared();
				} else {
					listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<PatternCell>(pattern)));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchX = touchY = -1;
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		}
		invalidate();
		// Returning true after ACTION_DOWN keeps move and up events coming even when the first
		// touch missed every cell.
		return true;
	}

	private void addCell(PatternCell cell) {
		// A cell already in the pattern is skipped, so each cell appears at most once.
		if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
			return;
		}
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			// The copy means later touches never change a list a listener holds.
			listener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<PatternCell>(pattern)));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Correct and Animate share the same color; only Wrong switches to red.
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.parseColor("#3399ff");
		float radius = cellSize() / 3;
		paint.setStrokeWidth(radius / 6);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				paint.setStyle(selected[r][c] ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setColor(selected[r][c] ? color : Color.LTGRAY);
				canvas.drawCircle(centerX(c), centerY(r), selected[r][c] ? radius / 2 : radius, paint);
			}
		}
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell a = pattern.get(i - 1);
			PatternCell b = pattern.get(i);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
		}
		// The finger segment is drawn only after a move has set touchX and at least one cell is
		// selected.
		if (!pattern.isEmpty() && touchX >= 0) {
			PatternCell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, paint);
		}
	}
}
