package com.qw.android.adapter;

import java.util.List;

import android.view.View;

/** A pager over ready-made page views. */
public class MyCollect_ViewPagerAdapter extends MyViewPagerAdapter {
	public MyCollect_ViewPagerAdapter(List<View> pages) {
		super(pages);
	}
}
