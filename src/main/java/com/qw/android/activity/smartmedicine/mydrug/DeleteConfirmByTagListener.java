/*
 * Ties the delete confirmation to an entry of the tag-filtered list by its position.
 */
package com.qw.android.activity.smartmedicine.mydrug;

public class DeleteConfirmByTagListener extends DeleteConfirmListener {

	public DeleteConfirmByTagListener(MyDrugListByTagActivity activity, int position) {
		super(activity, position);
	}
}
