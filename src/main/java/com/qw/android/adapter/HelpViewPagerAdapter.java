package com.qw.android.adapter;

import java.util.List;

import android.app.Activity;
import android.view.View;

/** The guide pages of a guide screen (the screen handles its own buttons). */
public class HelpViewPagerAdapter extends MyViewPagerAdapter {
	public HelpViewPagerAdapter(List<View> pages, Activity activity) {
		super(pages);
	}
}
