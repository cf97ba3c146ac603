/*
 * Shows BN_GiftPkgRecord items as list rows, each an IV_MyPackage view that is reused when the
 * list passes one back and filled by bind with the item at its position. FG_MypackagePage feeds it
 * the records through setDatas.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgRecord;

/**
 * @Description 我的礼包首页
 */
public class AD_MyPackagePage extends AD_MedicineBase<BN_GiftPkgRecord> {

	private Context mContext;

	/**
	 * 构造adapter
	 * 
	 * @param context
	 */
	public AD_MyPackagePage(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_GiftPkgRecord getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_MyPackage att;
		if (convertView == null) {
			att = IV_MyPackage_.build(mContext);
		} else {
			// The cast holds only because this adapter creates every row as an IV_MyPackage.
			att = (IV_MyPackage) convertView;
		}
		att.bind(getItem(position));
		return att;
	}

}
