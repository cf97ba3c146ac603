/*
 * Serves two screens through two constructors: one for a cell of the disease class grid, one for
 * the formula product list. Each constructor fills only the fields its own role uses, and the
 * other fields stay null. So onClick needs the adapter form and handleMessage the activity form.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.DiseaseProduct;
import model.DiseaseClass;

/**
 * A sub-class cell of the disease classes opens the diseases of that sub-class; as the formula product
 * list's Handler callback it adds a loaded page (1) or shows the message (2).
 */
public class ChildClickListener implements View.OnClickListener, Handler.Callback {
	/**
	 * Set only by the adapter constructor, together with position.
	 */
	private DiseaseClassActivity.DiseaseChildAdapter adapter;
	private int position;
	/**
	 * Set only by the activity constructor.
	 */
	private MedicalInfoFormulaProductActivity products;

	public ChildClickListener(DiseaseClassActivity.DiseaseChildAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public ChildClickListener(MedicalInfoFormulaProductActivity activity) {
		this.products = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity is taken from the clicked view's context, so the cell must be inflated with
		// a DiseaseClassActivity context.
		DiseaseClassActivity activity = (DiseaseClassActivity) v.getContext();
		DiseaseClass child = adapter.diseaseChilds.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("keyword", child.getName());
		activity.launchActivityWithExtras(activity, MedicalInfoDiseaseActivity.class, false, "in", bundle);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		products.dismissProgress();
		// Removed first and added back only when the page came back full, so the footer shows only
		// while more pages may follow.
		products.productList.removeFooterView(products.footView);
		if (msg.what != 1) {
			products.showShortToast((String) msg.obj);
			return true;
		}
		products.allProducts = (ArrayList<DiseaseProduct>) msg.obj;
		products.loadedProducts.addAll(products.allProducts);
		// page advances only after a successful load, so a failed request is asked again with the
		// same page.
		products.page++;
		products.showProgress = false;
		// With pageSize 10, a page of 10 keeps the footer and a page of 7 drops it.
		if (products.allProducts.size() >= products.pageSize) {
			products.productList.addFooterView(products.footView);
		}
		products.adapter.notifyDataSetChanged();
		// Checked against everything loaded, so the toast shows only when nothing has been loaded
		// so far.
		if (products.loadedProducts.isEmpty()) {
			products.showNoDataToast();
		}
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
