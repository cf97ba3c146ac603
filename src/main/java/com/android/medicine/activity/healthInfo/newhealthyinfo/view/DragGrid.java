package com.android.medicine.activity.healthInfo.newhealthyinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.medicine.activity.healthInfo.newhealthyinfo.adapter.DragAdapter;

/**
 * The grid of the user's chosen channels: as tall as all its rows (inside a ScrollView). A long
 * press tells the listener (the screen enters edit mode) and picks the channel up; moving the
 * finger onto another channel and lifting it moves the channel there. The first channel stays in
 * place.
 */
public class DragGrid extends OtherGridView {

	/** Told when a channel is long pressed. */
	public interface longChannelItemListener {
		void onLongChannelItemListener();
	}

	private longChannelItemListener longListener;
	private int dragPosition = INVALID_POSITION;

	public DragGrid(Context context) {
		super(context);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (longListener != null) {
					longListener.onLongChannelItemListener();
				}
				if (position > 0 && getAdapter() instanceof DragAdapter) {
					dragPosition = position;
					((DragAdapter) getAdapter()).setHoldPosition(position);
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				return true;
			}
		});
	}

	public void setonLongChannelItemListener(longChannelItemListener listener) {
		this.longListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition != INVALID_POSITION && getAdapter() instanceof DragAdapter) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				DragAdapter adapter = (DragAdapter) getAdapter();
				int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (action == MotionEvent.ACTION_UP && dropPosition != INVALID_POSITION) {
					adapter.exchange(dragPosition, dropPosition);
				}
				adapter.setHoldPosition(-1);
				dragPosition = INVALID_POSITION;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return true;
			}
			if (action == MotionEvent.ACTION_MOVE) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
