package com.qw.android.activity.quickcheck;

/** Checks ("1"), collects ("2") or cancels ("3") the disease or the drug as a favourite; the new state goes to the screen. */
public class CollectThread extends Thread {
	private DiseaseDetailActivity disease;
	private ProductDetailActivity product;
	private final String action;

	public CollectThread(DiseaseDetailActivity activity, String action) {
		this.disease = activity;
		this.action = action;
	}

	/** Asks whether the drug is collected. */
	public CollectThread(ProductDetailActivity activity) {
		this(activity, "1");
	}

	CollectThread(ProductDetailActivity activity, String action) {
		this.product = activity;
		this.action = action;
	}

	@Override
	public void run() {
		int changed = "1".equals(action) ? 0 : 1;
		if (disease != null) {
			Boolean collected = Favorite.post(disease.collectUrl, disease.diseaseId, 3, action);
			disease.uiHandler.obtainMessage(3, changed, 0, collected).sendToTarget();
		} else {
			Boolean collected = Favorite.post(product.collectUrl, product.productId, 1, action);
			product.detailHandler.obtainMessage(ProductDetailHandler.MSG_COLLECT, changed, 0, collected).sendToTarget();
		}
	}
}
