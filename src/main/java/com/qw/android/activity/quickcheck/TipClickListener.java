package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.ImageView;

import com.qw.android.util.DialogUtil;

/** The hint beside "add to box": says what the ticked box does. */
public class TipClickListener implements View.OnClickListener {
	private final ProductDetailActivity activity;
	private final ImageView tipImage;

	public TipClickListener(ProductDetailActivity activity, ImageView tipImage) {
		this.activity = activity;
		this.tipImage = tipImage;
	}

	@Override
	public void onClick(View v) {
		tipImage.setSelected(true);
		DialogUtil.showDialog(activity, "提示", "勾选后将为您推送该药品的用药指导", 0);
	}
}
