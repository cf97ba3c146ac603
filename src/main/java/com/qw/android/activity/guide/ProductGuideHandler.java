package com.qw.android.activity.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qw.android.adapter.ProductListAdapter;

import java.util.ArrayList;

import bo.ProductInfo;
import model.ProductCategory;

/**
 * Results of the add-drug screen: 1 the class tree (the class popup opens), 2 a page of products
 * (obj), 4 the makers of the chosen class (obj), 6 failed (obj the message), 8 a product was added
 * to the guidance items; ProductListAdapter.MSG_ADDED hands a picked product back (result 21,
 * "product_info").
 */
public class ProductGuideHandler extends Handler {
	static final int CLASSES = 1;
	static final int PRODUCTS = 2;
	static final int MAKERS = 4;
	static final int FAILED = 6;
	static final int ADDED = 8;

	private final AddDrugGuideItemActivity activity;

	public ProductGuideHandler(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case CLASSES:
			if (activity.groupedClasses.isEmpty()) {
				activity.showNoDataToast();
			} else {
				activity.classTreeLoaded = false;
				activity.showClassPopup();
			}
			break;
		case PRODUCTS:
			ArrayList<ProductInfo> page = (ArrayList<ProductInfo>) msg.obj;
			activity.loadingMore = false;
			activity.products.addAll(page);
			activity.selectableProducts.addAll(page);
			activity.showProducts(page);
			break;
		case MAKERS:
			showMakers((ArrayList<ProductCategory>) msg.obj);
			break;
		case FAILED:
			activity.loadingMore = false;
			activity.showShortToast((String) msg.obj);
			break;
		case ADDED:
			activity.showShortToast("添加成功");
			activity.productListView.invalidateViews();
			break;
		case ProductListAdapter.MSG_ADDED:
			activity.setResult(21, new Intent().putExtra("product_info", (ProductInfo) msg.obj));
			activity.finish();
			break;
		}
	}

	/** In the class popup the makers fill its right list; otherwise they open under "产地"; a maker filters the products. */
	private void showMakers(final ArrayList<ProductCategory> makers) {
		activity.makeplaceGroups = makers;
		ArrayList<String> names = new ArrayList<String>();
		for (ProductCategory maker : makers) {
			names.add(maker.getName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
		final boolean inClassPopup = activity.classPopup != null && activity.classPopup.isShowing();
		ListView list = inClassPopup ? activity.rightListView : new ListView(activity);
		list.setAdapter(adapter);
		if (!inClassPopup) {
			activity.popupListView = list;
			activity.makeplacePopup = new PopupWindow(list, ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT, true);
			activity.makeplacePopup.setOutsideTouchable(true);
			activity.makeplacePopup.showAsDropDown(activity.makeplaceLayout, 0, 1);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (inClassPopup) {
					// The right list holds the makers of the class the popup shows.
					activity.classId = activity.selectedMakeplace;
					activity.classPopup.dismiss();
				} else {
					activity.makeplacePopup.dismiss();
				}
				activity.selectedMakeplace = makers.get(position).getName();
				ProductLoadTask.reload(activity);
			}
		});
	}
}
