package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Intent;
import android.view.View;

import com.qw.android.util.DialogUtil;

/** "搜索添加" searches the products by name; the product comes back to the form (request 11). */
public class PhotosClickListener implements View.OnClickListener {
	private final AddOrEditDrugActivity activity;

	public PhotosClickListener(AddOrEditDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		activity.startActivityForResult(new Intent(activity, SearchFromDatabaseActivity.class),
				CameraClickListener.REQUEST_CODE_PRODUCT);
		activity.applyTransition("in");
	}
}
