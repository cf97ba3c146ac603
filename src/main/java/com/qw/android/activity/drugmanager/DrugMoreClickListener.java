/*
 * Opens a four-item menu for the drug at a fixed list position and sends each choice to the
 * matching BoxDrugListActivity method. The drug is read from the adapter when the button is
 * tapped.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.util.DialogUtil;

import bo.DrugInfo;

/** "More" of a box drug offers its purchase detail, editing, clearing it out and its dosing log. */
public class DrugMoreClickListener implements View.OnClickListener {
	/**
	 * The order here must match the switch below: index 0 shows the detail, 1 edits, 2 asks to
	 * clear, and 3 opens the history.
	 */
	private static final String[] ACTIONS = { "购买详情", "修改", "清理", "用药记录" };
	private final BoxDrugListActivity.DrugListAdapter adapter;
	private final int position;

	public DrugMoreClickListener(BoxDrugListActivity.DrugListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The view's context must be the BoxDrugListActivity itself, or this cast fails.
		final BoxDrugListActivity activity = (BoxDrugListActivity) v.getContext();
		final DrugInfo drug = (DrugInfo) adapter.getItem(position);
		DialogUtil.showItemsDialog(activity, ACTIONS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					activity.showDetailDialog(drug);
					break;
				case 1:
					activity.openEditPage(drug);
					break;
				case 2:
					activity.confirmClear(drug);
					break;
				// Index 3 reaches here, as would any index past the four actions.
				default:
					activity.openHistory(drug);
					break;
				}
			}
		});
	}
}
