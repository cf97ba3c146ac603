package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.MemberCard;

/** Loads the member cards of the account's phone to link (/mbr/queryMbrCardByMobile): CardHandler 0, or 2. */
public class QueryCardsRunnable implements Runnable {
	private final RelevanceMemberCardctivity activity;

	public QueryCardsRunnable(RelevanceMemberCardctivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = query(activity.requestParams);
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(CardHandler.CARDS, ApiRequest.list(answer, MemberCard.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(CardHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** Posts a member card query built from the request's values. */
	static JSONObject query(RequestParams p) {
		return ApiRequest.post(p.getUrl(), ApiRequest.json("passportId", p.getPassportId(), "mobile",
				p.getMobile() != null ? p.getMobile() : p.getPhone(), "passportIdState", p.getPassportIdState(), "bindState",
				p.getBindState(), "cardNoState", p.getCardNoState(), "searchType", p.getSearchType(), "currPage",
				p.getPageIndex(), "pageSize", p.getPageSize()));
	}

	/** The cards of the list that the user ticked. */
	static ArrayList<String> selectedCardNos(java.util.List<MemberCard> cards) {
		ArrayList<String> numbers = new ArrayList<String>();
		for (MemberCard card : cards) {
			if (card.isSelected()) {
				numbers.add(card.getCardNo());
			}
		}
		return numbers;
	}
}
