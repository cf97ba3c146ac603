package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.ImageViewCallback;

/**
 * Shows a similar drug's loaded image in its cell; on the search's result list, a tapped result
 * opens its detail.
 */
public class ImageLoadCallback2 extends ImageViewCallback implements AdapterView.OnItemClickListener {
	private final SearchMyDrugActivity activity;

	public ImageLoadCallback2(DrugDetailActivity.SimilarDrugAdapter owner) {
		this.activity = null;
	}

	public ImageLoadCallback2(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new DrugItemClickListener(activity, activity.drugs).onItemClick(parent, view, position, id);
	}
}
