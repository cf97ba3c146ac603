/*
 * List adapter that turns each string item into an IV_Hot_Search row view, building a new row the
 * first time and rebinding a recycled row afterwards.
 */
package com.android.medicine.activity.quickCheck.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

// 热门搜索
public class AD_Hot_Search extends AD_MedicineBase<String> {
	
	private Context context;
	private LayoutInflater inflater;

	public AD_Hot_Search(Context c) {
		super(c);
		this.context = c;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Hot_Search iv;

		if (convertView == null) {
			iv = IV_Hot_Search_.build(context);

		} else {
			// A recycled view is taken to be a row this adapter built earlier, so the cast holds.
			iv = (IV_Hot_Search) convertView;
		}
		iv.bind(getItem(position));
		return iv;

	}

}
