/*
 * Adapter over circle message entries, each drawn by IV_QuanziMsgCategory, with delSingleMsg
 * removing one entry by id.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;

public class AD_QZMsgCategory extends AD_MedicineBase<BN_QZMsgInfo> {

    private Context context;

    public AD_QZMsgCategory(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_QuanziMsgCategory iV_msg;
        if (view == null) {
            iV_msg = IV_QuanziMsgCategory_.build(context);
        } else {
            iV_msg = (IV_QuanziMsgCategory) view;
        }
        iV_msg.bind(getItem(i));
        return iV_msg;
    }

    /**
     * 删除实体类
     */
    public void delSingleMsg(BN_QZMsgInfo info) {
        // Removes only the first entry whose id equals the argument's and returns at once, so the
        // size taken before the removal is never used afterward; with no match the list is left
        // unchanged and nothing is redrawn.
        int size = getTs().size();
        for (int i = 0; i < size; i++) {
            if (getTs().get(i).getId().equals(info.getId())) {
                getTs().remove(i);
                notifyDataSetChanged();
                return;
            }
        }

    }

}
