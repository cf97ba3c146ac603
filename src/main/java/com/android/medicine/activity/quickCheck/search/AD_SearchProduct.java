/*
 * Feeds product search results to a list as IV_SearchProduct rows, building or reusing one per
 * position. The optional fromPage value set at construction is passed to every bind, so all rows
 * know which page they were opened from.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;

public class AD_SearchProduct extends AD_MedicineBase<BN_DrugQueryProductByKwIdBodyData> {
    private Context mContext;
    private String fromPage;

    public AD_SearchProduct(Context context) {
        super(context);
        // With this constructor fromPage stays null, and null is what each row receives.
        this.mContext = context;
    }
    public AD_SearchProduct(Context context,String fromPage) {
        super(context);
        this.mContext = context;
        this.fromPage = fromPage;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_SearchProduct ivSearchProduct =null;
        if (null == view){
            ivSearchProduct = IV_SearchProduct_.build(mContext);
        } else {
            ivSearchProduct = (IV_SearchProduct) view;
        }
        ivSearchProduct.bind(getItem(i),fromPage);
        return ivSearchProduct;
    }
}
