package com.qw.android.adapter;

import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/** A banner pager: one page view per banner; a tap on a page tells the screen's handler ({@link #MSG_BANNER_CLICK}, page, banner). */
public class ViewPagerAdapter extends MyViewPagerAdapter {
	public static final int MSG_BANNER_CLICK = 0x201;
	private final List<?> banners;
	private Handler handler;

	public ViewPagerAdapter(Context context, List<?> banners, List<View> pages) {
		super(pages);
		this.banners = banners;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		Object page = super.instantiateItem(container, position);
		((View) page).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler != null && position < banners.size()) {
					handler.obtainMessage(MSG_BANNER_CLICK, position, 0, banners.get(position)).sendToTarget();
				}
			}
		});
		return page;
	}
}
