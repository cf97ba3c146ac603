/*
 * Web page fragment for symptom content that hides the shared page's ask-pharmacist text and hands
 * it to a floating window manager. Back closes the activity directly. The header is measured
 * before layout so its height can be passed to FloatWindowMgr. Tapping the floating view opens the
 * free-ask screen with source 症状.
 */
package com.android.medicine.h5.ui.activity.diseasesymptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.FloatWindowMgr;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

/**
 * 接收图文链接。并且浏览
 */
public class FG_Disease_Symptom_WebviewPage extends FG_WebviewPage{

    private TextView askPharmacistTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        askPharmacistTv = (TextView) view.findViewById(R.id.tv_ask_pharmacist);
        askPharmacistTv.setVisibility(View.GONE);
        // Measuring with UNSPECIFIED gives the header's natural height even though it has not been
        // laid out yet.
        headViewRelativeLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        headViewRelativeLayout.setRed();
        int titleHeight = headViewRelativeLayout.getMeasuredHeight();
        FloatWindowMgr.getInstance(getActivity().getApplicationContext()).initFloatView(titleHeight, askPharmacistTv, new FloatWindowMgr.FVClickListner() {
            @Override
            public void onFVClick() {
                Bundle bundle = new Bundle();
                bundle.putString("source", "症状");
                Intent in = AC_ContainFGBase.createAnotationIntent(FG_Disease_Symptom_WebviewPage.this.getActivity(), FG_FreeAskMedicine.class.getName(), "咨询药师", bundle);
                startActivity(in);
            }

        });
        ((AC_ContainFGBase)getActivity()).setOnKeyDownListener(this);
        return view;
    }

    @Override public void onBackEvent() {
        // Records the back click for statistics, then finishes without stepping back through the
        // web history.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zzxq_fh, true);
        getActivity().finish();
    }
}
