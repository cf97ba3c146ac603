/*
 * Turns a long press on the favourite-products list into a confirmed removal. It resolves the row
 * to a product, asks for confirmation, and on "确定" shows progress and starts a SubmitHandler
 * thread for that product. Returning true consumes the press, so the row's normal click does not
 * also fire.
 */
package com.qw.android.activity.selector;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.DialogUtil;

import bo.ProductInfo;

/** A long press asks to take the product off the favourites. */
public class ConfirmExitListener implements AdapterView.OnItemLongClickListener {
	private final CollectDrugActivity activity;

	public ConfirmExitListener(CollectDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the product count, such as a footer row, show no dialog, and
		// returning false leaves the press unconsumed.
		if (position >= activity.products.size()) {
			return false;
		}
		final ProductInfo product = activity.products.get(position);
		DialogUtil.createBuilder(activity).setMessage("确定取消收藏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The removal only starts when checkNetwork passes; otherwise the dialog
						// just closes.
						if (activity.checkNetwork()) {
							activity.progressDialog.show();
							new SubmitHandler(activity, product).start();
						}
					}
				}).setNegativeButton("取消", null).show();
		return true;
	}
}
