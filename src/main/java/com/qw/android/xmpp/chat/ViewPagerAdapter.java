/*
 * Passes its page views straight to MyViewPagerAdapter and adds nothing of its own.
 */
package com.qw.android.xmpp.chat;

import java.util.List;

import android.view.View;

import com.qw.android.adapter.MyViewPagerAdapter;

/** Pages that are ready-made views. */
public class ViewPagerAdapter extends MyViewPagerAdapter {
	public ViewPagerAdapter(List<View> pages) {
		super(pages);
	}
}
