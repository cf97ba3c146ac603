/*
 * Builds one centred TextView per person on demand, showing the name, and removes it when the
 * pager lets the page go. A null list gives zero pages.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qw.android.R;
import java.util.List;
import model.CommonPeople;

/** The people of a health record's history, one page with the name each. */
public class HistoryDoserPagerAdapter extends android.support.v4.view.PagerAdapter {
	private final Context context;
	private final List<CommonPeople> dosers;

	public HistoryDoserPagerAdapter(Context context, List<CommonPeople> dosers) {
		this.context = context;
		this.dosers = dosers;
	}

	public List<CommonPeople> getDosers() {
		return dosers;
	}

	@Override
	public int getCount() {
		return dosers != null ? dosers.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key that instantiateItem returns, so a page matches only its
		// own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(context);
		page.setGravity(Gravity.CENTER);
		// Only valid positions reach here, since getCount is zero for a null list.
		page.setText(dosers.get(position).getName());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
