/*
 * Main-thread handler for the factory screen. Message 1 shows the factory's name and HTML content,
 * message 2 shows its product grid, and anything else shows obj as a toast.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

/** 1: shows the factory; 2: shows up to six of its products ("more" when there are more); 3: the detail failed. */
public class FactoryDetailHandler extends Handler {
	private final FactoryDetailActivity activity;

	public FactoryDetailHandler(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed for every message.
		activity.dismissLoadingDialog();
		if (msg.what == 1) {
			activity.nameText.setText(activity.detail.getName());
			String content = activity.detail.getContent();
			// A null content is shown as empty text; otherwise the markup is rendered by
			// Html.fromHtml.
			activity.contentText.setText(Html.fromHtml(content == null ? "" : content));
		} else if (msg.what == 2) {
			boolean any = FactoryDetailActivity.products.size() > 0;
			activity.productListLayout.setVisibility(any ? View.VISIBLE : View.GONE);
			// The "more" row appears only above six products: 7 makes it visible, 6 hides it.
			activity.moreDrugLayout.setVisibility(FactoryDetailActivity.products.size() > 6 ? View.VISIBLE : View.GONE);
			// A fresh grid adapter is built on each message 2.
			activity.productAdapter = activity.new ProductGridAdapter(activity);
			activity.productGrid.setAdapter(activity.productAdapter);
		} else {
			// Other messages must carry a String in obj.
			activity.showShortToast((String) msg.obj);
		}
	}
}
