/*
 * Feeds panic-buying product beans into a grid, showing each one as an IV_NewCustom_Pro cell
 * filled through bind.
 */
package com.android.medicine.activity.my.newcustom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;

public class AD_NewCustomPro extends AD_MedicineBase<BN_PlateformPanicbuyingProduct> {

    private Context mContext;

    public AD_NewCustomPro(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The count and items come from ts, the list held by the base adapter. getItemId simply
        // reuses the position.
        return ts.size();
    }

    @Override
    public BN_PlateformPanicbuyingProduct getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_NewCustom_Pro iv_newCustom_pro;
        // Recycled cells are cast back to IV_NewCustom_Pro, so every view this adapter returns
        // must be of that type. New cells come from IV_NewCustom_Pro_.build so that their
        // @ViewById children get injected.
        if (convertView == null) {
            iv_newCustom_pro = IV_NewCustom_Pro_.build(mContext);
        } else {
            iv_newCustom_pro = (IV_NewCustom_Pro) convertView;
        }
        iv_newCustom_pro.bind(getItem(position));
        return iv_newCustom_pro;
    }
}
