package com.qw.android.activity.quickcheck;

/** Collects ("2") or cancels ("3") the drug as a favourite (see {@link CollectThread}). */
public class CollectActionThread extends CollectThread {
	public CollectActionThread(ProductDetailActivity activity, String type) {
		super(activity, type);
	}
}
