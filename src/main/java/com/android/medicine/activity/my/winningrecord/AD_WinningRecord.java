/*
 * List adapter that shows each award record from the inherited list ts in an IV_WinningRecord row,
 * reusing recycled rows where possible.
 */
package com.android.medicine.activity.my.winningrecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.winningrecord.BN_GroupAwardRecordVO;

public class AD_WinningRecord extends
		AD_MedicineBase<BN_GroupAwardRecordVO> {
	private Context context;

	public AD_WinningRecord(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_WinningRecord holder;
		// This adapter only ever creates IV_WinningRecord rows, so a recycled view can be cast
		// directly. New rows come from IV_WinningRecord_.build.
		if (convertView != null) {
			holder = (IV_WinningRecord) convertView;
		} else {
			holder = IV_WinningRecord_.build(context);
		}
		holder.bind(getItem(position));

		return holder;
	}

	@Override
	public BN_GroupAwardRecordVO getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return ts == null ? 0 : ts.size();
	}
}
