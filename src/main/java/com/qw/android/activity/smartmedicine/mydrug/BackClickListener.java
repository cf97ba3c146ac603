package com.qw.android.activity.smartmedicine.mydrug;

public class BackClickListener extends com.qw.android.activity.my.BackClickListener {

	public BackClickListener(MyDrugListByTagActivity activity) {
		super(activity);
	}
}
