/*
 * List adapter for pharmacies that hold an activity's goods. It builds each row as an
 * IV_ActivityPharmacy and binds one BN_Pharmacy into it together with the isFromPromotionDetail
 * flag.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;

import java.util.List;

/**
 * 活动有货分店
 */
public class AD_ActivityPharmacy extends AD_MedicineBase<BN_Pharmacy> {

    private Context mContext;
    /**
     * This flag is passed to a row each time it is bound, so changing it affects only rows bound
     * afterwards.
     */
    boolean isFromPromotionDetail = false;

    public AD_ActivityPharmacy(Context context) {
        super(context);
        mContext = context;
    }


    public boolean isFromPromotionDetail() {
        return isFromPromotionDetail;
    }

    public void setFromPromotionDetail(boolean fromPromotionDetail) {
        isFromPromotionDetail = fromPromotionDetail;
    }

    @Override
    public void setDatas(List<BN_Pharmacy> t) {

        super.setDatas(t);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ActivityPharmacy viewItem;
        // A recycled row is reused by casting it, which holds only while this list shows rows from
        // this adapter alone.
        if (convertView != null) {
            viewItem = (IV_ActivityPharmacy) convertView;
        } else {
            viewItem = IV_ActivityPharmacy_.build(mContext);
        }

        // The row passes itself as the view that bind works on, and the flag is read fresh at each
        // bind.
        viewItem.bind(ts.get(position), viewItem,isFromPromotionDetail);
        return viewItem;
    }
}
