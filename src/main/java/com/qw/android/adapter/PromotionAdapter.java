package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.MarketingActivity;

/** The promotions shown on a pharmacy's detail page. */
public class PromotionAdapter extends MarketingAdapter {
	public PromotionAdapter(Context context, List<MarketingActivity> activities) {
		super(context, activities);
	}
}
