package com.qw.android.adapter;

import java.util.List;

import android.view.View;

/** A pager over ready-made page views. */
public class SymptomDetailViewPagerAdapter extends MyViewPagerAdapter {
	public SymptomDetailViewPagerAdapter(List<View> pages) {
		super(pages);
	}
}
