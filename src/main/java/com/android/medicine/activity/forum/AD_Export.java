/*
 * Adapter for picking experts: each row is drawn by IV_Export, which receives the adapter itself
 * so that a tap can call chooseExpert. Selection lives in each entry's chosen flag, and
 * getChoosedExperts rebuilds the chosen list by scanning all entries, with new picks capped at ten
 * by chooseExpert.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家适配器
 */
public class AD_Export extends AD_MedicineBase<BN_MbrInfo> {

    private Context mContext;

    public AD_Export(Context context) {
        super(context);
        mContext = context;
    }

    //选中的专家列表
    public List<BN_MbrInfo> getChoosedExperts() {
        List<BN_MbrInfo> choosedExpert = new ArrayList<>();
        List<BN_MbrInfo> ts = getTs();
        for (BN_MbrInfo t : ts) {
            if (t.isChoosed()) {
                choosedExpert.add(t);
            }
        }
        return choosedExpert;
    }

    public void chooseExpert(BN_MbrInfo bn_mbrInfo) {
        // Only selecting a new expert is capped: with ten already chosen, a further pick shows a
        // notice and returns, while deselecting always proceeds.
        if (!bn_mbrInfo.isChoosed() && getChoosedExperts().size() >= 10) {
            ToastUtil.toast(mContext, mContext.getString(R.string.noti_export_max));
            return;
        }
        List<BN_MbrInfo> ts = getTs();
        for (BN_MbrInfo t : ts) {
            // Entries are matched by id rather than by identity, so every entry that shares the id
            // is toggled.
            if (t.getId().equals(bn_mbrInfo.getId())) {
                t.setChoosed(!t.isChoosed());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Export iV_Circle;
        if (view == null) {
            iV_Circle = IV_Export_.build(mContext);
        } else {
            iV_Circle = (IV_Export) view;
        }
        iV_Circle.bind(this, getItem(i), i);
        return iV_Circle;
    }

}
