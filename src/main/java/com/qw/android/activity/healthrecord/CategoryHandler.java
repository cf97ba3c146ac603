/*
 * Main-thread Handler for the product list's class and maker popups. Background loads deliver the
 * classes with their sub-classes, the classes under a sub-class, or the maker names. It fills the
 * matching list and wires each list's taps to reload products through productRunnable.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.adapter.CategoryListAdapter;
import com.qw.android.adapter.DropdownAdapter;

import java.util.ArrayList;
import java.util.List;

import model.ProductCategory;

/**
 * 2: the classes and their sub-classes came, the class popup opens; 4: the classes under the chosen
 * sub-class fill its right list, a tap there shows that class's products; 5 and 8: the makers are
 * listed, a tap shows that maker's products; 7: the message.
 */
public class CategoryHandler extends Handler {
	private final HealthRecordProductListActivity activity;

	public CategoryHandler(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Every message except 4 ends a load shown by the loading dialog; message 4 leaves the
		// dialog as it is.
		if (msg.what != 4 && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			Object[] loaded = (Object[]) msg.obj;
			activity.categories = (ArrayList<ProductCategory>) loaded[0];
			activity.childCategoryGroups = (List<List<ProductCategory>>) loaded[1];
			// Both the class list and the first group of sub-classes must be non-empty; otherwise
			// a no-data toast appears instead of the popup.
			if (activity.categories.isEmpty() || activity.childCategoryGroups.get(0).isEmpty()) {
				activity.showNoDataToast();
				return;
			}
			activity.useCategoryPanel = false;
			activity.showCategoryPopup();
			break;
		case 4:
			activity.childCategories = (ArrayList<ProductCategory>) msg.obj;
			activity.categoryAdapter = new CategoryListAdapter(activity, activity.childCategories);
			activity.rightList.setAdapter(activity.categoryAdapter);
			activity.rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ProductCategory chosen = activity.childCategories.get(position);
					activity.classId = chosen.getId();
					// Choosing a class drops any maker filter before the products reload, so the
					// new class is listed across all makers.
					activity.selectedFactory = null;
					activity.nameText.setText(chosen.getName());
					activity.categoryPopup.dismiss();
					activity.productRunnable.run();
				}
			});
			break;
		case 5:
			activity.factoryNames = (List<String>) msg.obj;
			// fall through: the makers are listed
		case 8:
			activity.showMakeplacePopup();
			activity.dropdownAdapter = new DropdownAdapter(activity, activity.factoryNames);
			activity.makeplaceList.setAdapter(activity.dropdownAdapter);
			activity.makeplaceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The maker filter keeps the current classId, so the reload lists products of
					// that class from that maker.
					activity.selectedFactory = activity.factoryNames.get(position);
					activity.makeplacePopup.dismiss();
					activity.productRunnable.run();
				}
			});
			break;
		default:
			// Any other code, 7 included, carries a message string in obj.
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
