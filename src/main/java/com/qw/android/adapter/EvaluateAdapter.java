package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Appraise;

/** Customers' appraisals of a pharmacy; in store mode the writer is shown by masked mobile, else by nickname. */
public class EvaluateAdapter extends ItemAdapter<Appraise> {
	private boolean storeMode;

	@SuppressWarnings("unchecked")
	public EvaluateAdapter(Context context, List<? extends Appraise> appraisals) {
		super(context, (List<Appraise>) appraisals, R.layout.item_pharmacy_comment);
	}

	public void setStoreMode(boolean storeMode) {
		this.storeMode = storeMode;
	}

	@Override
	protected void bind(View row, Appraise a, int position) {
		String mobile = a.getMobile();
		boolean masked = storeMode && mobile != null && mobile.length() == 11;
		setText(row, R.id.tv_nick_name, masked ? mobile.substring(0, 3) + "****" + mobile.substring(7) : a.getNickname());
		setText(row, R.id.tv_comment_content, a.getRemark());
	}
}
