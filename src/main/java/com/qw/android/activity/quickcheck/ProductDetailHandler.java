/*
 * Redraws parts of the product screen on its Handler. Loader threads fill activity fields such as
 * product, appraiseInfo, productAttr and promotion, and each message names the part to redraw. A
 * detail message then loads the favourite state, when logged in, and the guidance.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.qw.android.activity.ApiRequest;

/**
 * 1: shows the product; 3: its reviews; 4: its medication guidance; 5: its promotion; 6: the
 * favourite state (arg1 1 after a change; obj null with no answer); 7: the detail failed (obj: the message).
 */
public class ProductDetailHandler extends Handler {
	/**
	 * ProductDetailThread and MessageLogThread send these codes by name.
	 */
	static final int MSG_DETAIL = 1;
	static final int MSG_APPRAISE = 3;
	static final int MSG_GUIDE = 4;
	static final int MSG_PROMOTION = 5;
	static final int MSG_COLLECT = 6;
	static final int MSG_FAILED = 7;

	private final ProductDetailActivity activity;

	public ProductDetailHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DETAIL:
			activity.dismissLoadingDialog();
			activity.hasLoaded = true;
			activity.isLoading = false;
			String name = activity.product.getProductName();
			// Falls back to name when productName is null; the maker line likewise uses
			// factoryName, else makePlace.
			activity.nameTv.setText(name != null ? name : activity.product.getName());
			activity.specTv.setText(activity.product.getSpec());
			String factory = activity.product.getFactoryName();
			activity.makeplaceTv.setText(factory != null ? factory : activity.product.getMakePlace());
			activity.knowledgeLayout.setVisibility(activity.product.getKnowledgeContent() == null ? View.GONE : View.VISIBLE);
			if (activity.product.getSections() != null) {
				activity.showSections();
			}
			if (ProductDetailActivity.isLogin) {
				activity.loadFavoriteStatus();
			}
			activity.loadMessageLog();
			break;
		case MSG_APPRAISE:
			if (activity.appraiseInfo != null) {
				activity.commentContentTv.setText(activity.appraiseInfo.getAppraiseCount() + "人评价，平均"
						+ activity.appraiseInfo.getAvgStar() + "星");
			}
			break;
		case MSG_GUIDE:
			activity.dismissLoadingDialog();
			// A null productAttr means no guidance message came back.
			if (activity.productAttr == null) {
				activity.drugGuideRL.setVisibility(View.GONE);
			} else {
				activity.drugGuideRL.setVisibility(View.VISIBLE);
				// Null content is shown as an empty string rather than being passed to
				// Html.fromHtml.
				activity.drugGuideTv.setText(Html.fromHtml(activity.productAttr.getContent() == null ? ""
						: activity.productAttr.getContent()));
			}
			break;
		case MSG_PROMOTION:
			activity.ll_isshow.setVisibility(activity.promotion == null ? View.GONE : View.VISIBLE);
			break;
		case MSG_COLLECT:
			// The more button is re-enabled for every favourite message, before the no-answer
			// return.
			activity.btn_more.setEnabled(true);
			if (msg.obj == null) {
				activity.showShortToast(ApiRequest.NETWORK_FAILED);
				return;
			}
			activity.isCollected = (Boolean) msg.obj;
			// Only a change the user made gives a toast. For example, arg1 0 with obj true just
			// marks the product collected, silently.
			if (msg.arg1 == 1) {
				activity.showShortToast(activity.isCollected ? "收藏成功" : "已取消收藏");
			}
			break;
		// Every other code, MSG_FAILED included, ends loading and shows obj, which must be a
		// String.
		default:
			activity.dismissLoadingDialog();
			activity.isLoading = false;
			activity.resultMessage = (String) msg.obj;
			activity.showShortToast(activity.resultMessage);
			break;
		}
	}
}
