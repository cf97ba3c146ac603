/*
 * Long-press menu for a bought drug on the consume history screen. The fixed ACTIONS map by index
 * to adding the drug to a box, deleting this drug, or deleting the whole purchase, each done by
 * the activity.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.util.DialogUtil;

import bo.ConsumeDetail;
import bo.DrugInfo;

/** A long press on a bought drug offers adding it to a box, deleting it, or deleting the whole purchase. */
public class CollectToggleTask implements View.OnLongClickListener {
	private static final String[] ACTIONS = { "添加到家庭药箱", "删除该药品记录", "删除本次消费记录" };
	private final ConsumeDetail detail;
	private final int groupPosition;
	private final int childPosition;

	public CollectToggleTask(ConsumeHistoryActivity.ConsumeListAdapter adapter, ConsumeDetail detail, int groupPosition,
			int childPosition) {
		this.detail = detail;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public boolean onLongClick(View v) {
		final ConsumeHistoryActivity activity = ProductItemClickListener.activityOf(v);
		DialogUtil.showItemsDialog(activity, ACTIONS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 copies the purchase line into a new DrugInfo for the box chooser: spec
				// becomes norms, product code becomes product id and store name becomes source.
				if (which == 0) {
					DrugInfo drug = new DrugInfo();
					drug.setName(detail.getName());
					drug.setNorms(detail.getSpec());
					drug.setFactory(detail.getFactory());
					drug.setProductId(detail.getProductCode());
					drug.setNum(detail.getQuantity());
					drug.setSource(detail.getStoreName());
					activity.showBoxChooser(drug);
				} else if (which == 1) {
					activity.confirmDeleteDetail(groupPosition, childPosition);
				} else {
					activity.confirmDelete(groupPosition);
				}
			}
		});
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
