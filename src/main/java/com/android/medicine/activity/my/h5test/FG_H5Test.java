/*
 * Fragment screen for opening any H5 page by URL while testing. afterViews sets up the header with
 * this fragment as its event handler. The click handler either forwards the typed URL to
 * H5_PageForward or clears the field.
 */
package com.android.medicine.activity.my.h5test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.h5.utils.H5_PageForward;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * h5测试入口页面，可输入测试url，直接进入测试页面。
 */
@EFragment(R.layout.fg_h5_test)
public class FG_H5Test extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.et_url)
    EditText et_url;

    @ViewById(R.id.btn_load)
    Button btn_load;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle("h5test");
        // Header events, such as back, come to this fragment. onBackEvent only passes them to the
        // base class.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
    }

    /**
     * One handler serves both buttons and picks the action by view id.
     */
    @Click({R.id.btn_load, R.id.btn_clear})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_load:
                // The URL is passed as typed. The field is cleared afterwards, so a return to this
                // screen shows it empty.
                H5_PageForward.h5ForwardToStaticPageWithFlag(getActivity(), et_url.getText().toString(), "", false, 0);
                et_url.setText("");
                break;

            case R.id.btn_clear:
                et_url.setText("");
                break;
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }
}
