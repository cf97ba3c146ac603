/*
 * Builds both levels of the class tree on one worker thread and posts them together.
 */
package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.ProductCategory;

/**
 * Loads the product classes and the sub-classes of each (/drug/queryProductClass): the category
 * Handler hears 2 when all came, 7 with the message.
 */
public class LikeAddTask extends Thread {
	private final HealthRecordProductListActivity activity;

	public LikeAddTask(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The first request lists the classes, and its failure stops everything with 7.
		JSONObject answer = ApiRequest.post(activity.classListUrl, ApiRequest.json("classId", ""));
		if (!ApiRequest.isOk(answer)) {
			activity.categoryHandler.obtainMessage(7, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<ProductCategory> categories = ApiRequest.list(answer, ProductCategory.class);
		List<List<ProductCategory>> groups = new ArrayList<List<ProductCategory>>();
		// Each class costs one more sequential request, so groups.get(i) holds the sub-classes of
		// categories.get(i).
		for (ProductCategory category : categories) {
			JSONObject children = ApiRequest.post(activity.classListUrl, ApiRequest.json("classId", category.getId()));
			groups.add(ApiRequest.list(children, ProductCategory.class));
		}
		// Both lists travel in one Object array in the order categories, then groups; the receiver
		// must unpack them in that order.
		activity.categoryHandler.obtainMessage(2, new Object[] { categories, groups }).sendToTarget();
	}
}
