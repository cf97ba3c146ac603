/*
 * Shows a static brief-info page with only the header bar set up. The back button closes the
 * activity. FG_OfficialChat opens this page when its header avatar is tapped.
 */
package com.android.medicine.activity.home.message;

import android.os.Bundle;
import android.view.View;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 药房简介页面
 */
@EFragment(R.layout.fg_quanwei_pharmacy_brief_info)
public class FG_QuanWeiOfficial extends FG_MedicineBase {

    /**
     * Title, back handling and item visibility for this page are set on this header.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onActivityCreated later calls setHasOptionsMenu(true), so the later call is the one that
        // takes effect.
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the header's event subscription when the view goes away.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back finishes the whole hosting activity.
        getActivity().finish();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.quanwei_offical));
        headViewRelativeLayout.setHeadViewEvent(this);
        // Hides the header's extra items, leaving just the title and back button.
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setShowMessageItem(false);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.d("---onActivityCreated----");
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
