/*
 * List adapter for hot-test items that wraps each BN_DiscoverSearchHotWordBodyHostTest in an
 * IV_Hot_Test row, building a new row only when the list has none to recycle and always rebinding
 * it to the item at that position.
 */
package com.android.medicine.activity.quickCheck.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchHotWordBodyHostTest;

//热门测验
public class AD_Hot_Test extends AD_MedicineBase<BN_DiscoverSearchHotWordBodyHostTest> {
	
	private Context context;
	private LayoutInflater inflater;

	public AD_Hot_Test(Context c) {
		super(c);
		this.context = c;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Hot_Test iv;

		if (convertView == null) {
			iv = IV_Hot_Test_.build(context);

		} else {
			// A recycled view is taken to be a row this adapter built earlier, so the cast holds.
			iv = (IV_Hot_Test) convertView;
		}
		iv.bind(getItem(position));
		return iv;

	}

}
