/*
 * Builds the two-level class tree with one request for the top classes (an empty class id) and one
 * more for each top class, all on this thread. Any failure posts FAILED and stops without touching
 * the activity, so the fields change only after every call succeeds.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.ProductCategory;

/** Loads the drug classes and each one's sub-classes (/drug/queryProductClass): ProductGuideHandler 1, or 6. */
public class FetchRunnable extends Thread {
	private final AddDrugGuideItemActivity activity;

	public FetchRunnable(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryProductClassUrl, ApiRequest.json("classId", ""));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(ProductGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<ProductCategory> groups = ApiRequest.list(answer, ProductCategory.class);
		List<List<ProductCategory>> children = new ArrayList<List<ProductCategory>>();
		for (ProductCategory group : groups) {
			// With N top classes this makes N + 1 requests in sequence; children keeps the order
			// of groups, so children.get(i) belongs to groups.get(i).
			JSONObject childAnswer = ApiRequest.post(activity.queryProductClassUrl, ApiRequest.json("classId", group.getId()));
			if (!ApiRequest.isOk(childAnswer)) {
				activity.handler.obtainMessage(ProductGuideHandler.FAILED, ApiRequest.message(childAnswer)).sendToTarget();
				return;
			}
			children.add(ApiRequest.list(childAnswer, ProductCategory.class));
		}
		activity.classGroups = groups;
		activity.classGroupsBackup = new ArrayList<ProductCategory>(groups);
		activity.groupedClasses = children;
		activity.handler.sendEmptyMessage(ProductGuideHandler.CLASSES);
	}
}
