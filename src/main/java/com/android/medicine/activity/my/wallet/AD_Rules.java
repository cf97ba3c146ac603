/*
 * Feeds a list of rule description strings to a list view. Each string becomes an IV_Rules row,
 * styled with the colour string and card name held by the adapter.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

/**
 * 充值规则适配器
 */
public class AD_Rules extends AD_MedicineBase<String> {

	private Context mContext;
	private String  colorStr;//规则字段颜色
	private String  cardName;

	public AD_Rules(Context context,String color) {
		super(context);
		this.mContext = context;
		this.colorStr = color;
	}

	/**
	 * getView hands the current value to every row it binds, so a change only reaches rows bound
	 * after it.
	 */
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public String getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Rules iv_rules;
		if (convertView == null) {
			iv_rules = IV_Rules_.build(mContext);
		} else {
			iv_rules = (IV_Rules) convertView;
		}
		iv_rules.bind(getItem(position),colorStr,cardName);
		return iv_rules;
	}
}
