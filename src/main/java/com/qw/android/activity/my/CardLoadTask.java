package com.qw.android.activity.my;

import bo.MemberCard;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads a page of the member cards linked to the number (/mbr/queryMbrCardByMobile): TYPE_DONE
 * (5) with the cards, TYPE_EMPTY (3) when the first page is empty, TYPE_ERROR (4) with the message.
 */
public class CardLoadTask implements Runnable {
	final MemberCardActivity activity;

	public CardLoadTask(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestParams p = activity.pageRequest;
		JSONObject answer = ApiRequest.post(p.getUrl(), ApiRequest.json("passportId", p.getPassportId(), "mobile",
				p.getMobile(), "queryType", p.getQueryType(), "currPage", p.getPageIndex(), "pageSize", p.getPageSize()));
		if (!ApiRequest.isOk(answer)) {
			activity.uiHandler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<MemberCard> cards = ApiRequest.list(answer, MemberCard.class);
		activity.uiHandler.obtainMessage(cards.isEmpty() && activity.isFirstLoad ? 3 : 5, cards).sendToTarget();
	}
}
