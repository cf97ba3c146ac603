/*
 * Posts the product id to the message log url and keeps only the first returned message as
 * productAttr, or null when none came back. It then sends MSG_GUIDE so the detail handler shows or
 * hides the guide section.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import java.util.List;

import model.GuideMessage;

/** Loads the product's medication guidance (dguide/fetchMsgLogByPid): 4 with the first message, if any. */
public class MessageLogThread extends Thread {
	private final ProductDetailActivity activity;

	public MessageLogThread(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<GuideMessage> messages = ApiRequest.list(ApiRequest.post(activity.msgLogUrl,
				ApiRequest.json("productId", activity.productId)), GuideMessage.class);
		activity.productAttr = messages.isEmpty() ? null : messages.get(0);
		activity.detailHandler.sendEmptyMessage(ProductDetailHandler.MSG_GUIDE);
	}
}
