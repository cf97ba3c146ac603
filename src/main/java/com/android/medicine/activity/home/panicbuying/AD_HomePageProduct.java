/*
 * List adapter for platform panic-buying products that reuses IV_HomePageProduct rows. A recycled
 * view is cast back and rebound; otherwise a new row is built through IV_HomePageProduct_.build.
 * Every row is filled by bind with the item at its position.
 */
package com.android.medicine.activity.home.panicbuying;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;

public class AD_HomePageProduct extends
		AD_MedicineBase<BN_PlateformPanicbuyingProduct> {

	private Context context;

	public AD_HomePageProduct(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_PlateformPanicbuyingProduct getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		IV_HomePageProduct actNotice ; 
		// The cast assumes this adapter only ever receives row views that it created itself.
		if(view!=null){
			actNotice = (IV_HomePageProduct)view;
		}else{
			actNotice = IV_HomePageProduct_.build(context);
		}
		actNotice.bind(getItem(position));
		return actNotice;
	}
}
