/*
 * A DrugItemClickListener bound to the tag screen and its displayedDrugs list.
 */
package com.qw.android.activity.smartmedicine.mydrug;

public class TagDrugItemClickListener extends DrugItemClickListener {

	public TagDrugItemClickListener(MyDrugListByTagActivity activity) {
		super(activity, activity.displayedDrugs);
	}
}
