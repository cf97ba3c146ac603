package com.qw.android.activity.drugmanager;

import java.util.ArrayList;

import bo.DrugBox;

/** Loads the member's boxes before the product is added to one: 2 with them, 7 with the message. */
public class LoadBoxProductsTask extends Thread {
	private final ProductDetailActivity activity;

	public LoadBoxProductsTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String[] error = new String[1];
		ArrayList<DrugBox> boxes = BoxCache.loadBoxes(BoxCache.boxListUrl(), error);
		activity.dataHandler.obtainMessage(boxes != null ? 2 : 7, boxes != null ? boxes : error[0]).sendToTarget();
	}
}
