/*
 * Dispatches every background result of the product detail page on the main thread, keyed by
 * message code. Code 1 fills the views and then starts the follow-up loads. The other codes update
 * the box dialog, favourite state, comment effect or guidance, or show an error.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;

import java.util.ArrayList;

import bo.DrugComment;
import bo.DrugGuideInfo;
import bo.DrugInfo;
import bo.ProductDetail;

/**
 * 1: shows the product's detail (then its guidance, the favourite state and, from the box, the
 * member's comment load); 2: the boxes came, the add dialog opens; 3: the favourite state; 4: the
 * product was added to a box (obj: the message, arg1 1 when saved); 5: the member's comment; 6: the
 * guidance; 7: the message.
 */
public class JsBridge extends Handler {
	/**
	 * Index 0 is never shown. Effects 1 to 3 map to these labels.
	 */
	private static final String[] EFFECTS = { "", "好", "一般", "差" };
	private final ProductDetailActivity activity;

	public JsBridge(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.detail = (ProductDetail) msg.obj;
			// A missing usage list is replaced by an empty one, so renderUsageList always gets a
			// list.
			if (activity.detail.usages == null) {
				activity.detail.usages = new ArrayList<ProductDetail.UsageItem>();
			}
			activity.nameText.setText(activity.detail.getName());
			activity.specText.setText(activity.detail.getSpec());
			activity.makePlaceText.setText(activity.detail.getFactory());
			activity.contentText.setText(activity.detail.getKnowledgeTitle());
			// The knowledge block is hidden when the detail carries no knowledge content.
			activity.knowledgeLayout.setVisibility(activity.detail.getKnowledgeContent() == null ? View.GONE : View.VISIBLE);
			activity.renderUsageList();
			// The follow-up loads start only after the detail is shown. The favourite state is
			// fetched only for a logged-in member, and the member's comment only when the page was
			// opened from FamilyMedicalBoxGroupTab.
			activity.fetchGuideInfo();
			if (ProductDetailActivity.loggedIn) {
				new ToggleCollectTask(activity, "1").start();
			}
			if ("FamilyMedicalBoxGroupTab".equals(activity.fromPage)) {
				activity.loadAppraise();
			}
			break;
		case 2:
			activity.dismissProgress();
			// The boxes are read from SymptomCache, not from msg.obj.
			if (com.qw.android.util.SymptomCache.userDrugBoxes.isEmpty()) {
				activity.showShortToast("请先添加家庭药箱");
			} else {
				activity.showAddToBoxDialog(new DrugInfo());
			}
			break;
		case 3:
			// A null state means the favourite request failed. Neither case 3 nor case 6 closes
			// the progress dialog.
			if (msg.obj == null) {
				activity.showShortToast(ApiRequest.NETWORK_FAILED);
				break;
			}
			activity.isCollected = (Boolean) msg.obj;
			activity.collectText.setText(activity.isCollected ? "已收藏" : "收藏");
			activity.collectIcon.setImageResource(activity.isCollected ? R.drawable.collected : R.drawable.collect);
			// arg1 1 adds a toast for a change. Otherwise the state is only shown.
			if (msg.arg1 == 1) {
				activity.showShortToast(activity.isCollected ? "收藏成功" : "已取消收藏");
			}
			break;
		case 4:
			activity.dismissProgress();
			activity.showShortToast(msg.arg1 == 1 ? "已添加到药箱" : (String) msg.obj);
			break;
		case 5:
			activity.dismissProgress();
			activity.pendingProduct = (DrugComment) msg.obj;
			// No comment counts as effect 0, so it shows "暂无评价". Effect 2 shows "一般". Any value
			// above 3 also falls back to "暂无评价".
			int effect = activity.pendingProduct == null ? 0 : activity.pendingProduct.getEffect();
			activity.useEffectText.setText(effect > 0 && effect < EFFECTS.length ? EFFECTS[effect] : "暂无评价");
			break;
		case 6:
			activity.drugGuideInfo = (DrugGuideInfo) msg.obj;
			activity.drugGuideLayout.setVisibility(View.VISIBLE);
			// A null title is shown as empty text.
			activity.drugGuideText.setText(Html.fromHtml(activity.drugGuideInfo.title == null ? ""
					: activity.drugGuideInfo.title));
			break;
		// Code 7 and any other unknown code show obj as an error.
		default:
			activity.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
