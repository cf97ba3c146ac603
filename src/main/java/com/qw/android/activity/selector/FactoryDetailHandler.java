/*
 * Applies the factory screen's two loads on the main thread, dismissing progress first in every
 * case. What 1 binds the profile from the detail body. What 2 stores the products in the static
 * FactoryDetailActivity.products and rebuilds the grid adapter. The grid click listener reads that
 * same static list by position.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.qw.android.util.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugInfo;
import bo.Factory;

/** 1: shows the factory's profile; 2: its products (at most six in the grid); 3: the message. */
public class FactoryDetailHandler extends Handler {
	private final FactoryDetailActivity activity;

	public FactoryDetailHandler(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 1:
			// A null body becomes an empty object, so Gson and optString still work; site then
			// shows "" because optString returns that for a missing key.
			JSONObject body = msg.obj == null ? new JSONObject() : (JSONObject) msg.obj;
			activity.factory = new Gson().fromJson(body.toString(), Factory.class);
			activity.nameText.setText(activity.factory.getName());
			activity.siteText.setText(body.optString("site"));
			activity.contentText.setText(activity.factory.getContent());
			// The profile starts at three lines; the more-text toggle switches between 100 and 3.
			activity.contentText.setMaxLines(3);
			new ImageLoader(activity).display(activity.factory.getImageUrl(), activity.image, false);
			break;
		case 2:
			// The list is held statically so other listeners, such as the grid click listener, can
			// reach it without the handler.
			FactoryDetailActivity.products = (ArrayList<DrugInfo>) msg.obj;
			boolean none = FactoryDetailActivity.products.isEmpty();
			activity.noRecordLayout.setVisibility(none ? View.VISIBLE : View.GONE);
			// With 7 products the "more" row shows; with 6 or fewer it is hidden.
			activity.moreDrugLayout.setVisibility(FactoryDetailActivity.products.size() > 6 ? View.VISIBLE : View.GONE);
			activity.adapter = activity.new ProductGridAdapter(activity);
			activity.productGrid.setAdapter(activity.adapter);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
