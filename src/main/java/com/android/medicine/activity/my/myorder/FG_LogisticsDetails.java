/*
 * Screen that shows a shipment's courier name and tracking number and opens a web page for
 * tracking. createBundle builds the arguments and onCreate reads them back under the same two
 * keys. afterView writes the two values into the text views, and the check button builds the page
 * address from them.
 */
package com.android.medicine.activity.my.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.h5.utils.H5_PageForward;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_logistics_detail)
public class FG_LogisticsDetails extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.expressage_name)
    TextView expressage_name;

    @ViewById(R.id.expressage_code)
    TextView expressage_code;

    String str_expressage_name;
    String str_expressage_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment expects to be started with a bundle from createBundle. A key missing from
        // that bundle leaves its field null.
        Bundle b = getArguments();

        str_expressage_name = b.getString("str_expressage_name");
        str_expressage_code = b.getString("str_expressage_code");
    }

    public static Bundle createBundle(String expressageName, String expressageNo) {
        Bundle b = new Bundle();
        b.putString("str_expressage_name", expressageName);
        b.putString("str_expressage_code", expressageNo);

        return b;
    }

    @AfterViews
    void afterView() {
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.expressage_msg));
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showScannerItem(View.GONE, "help");

        expressage_name.setText(str_expressage_name);
        expressage_code.setText(str_expressage_code);
    }

    @Click(R.id.bt_check_logistics)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_check_logistics:
                // The address is a fixed base path followed by the courier name and the tracking
                // number, so both must be set for the page to be usable.
                String url = "http://m.kuaidi.com/all/" + str_expressage_name + "/" + str_expressage_code + ".html";
                // The page title reuses the same string resource as the header.
                H5_PageForward.h5ForwardToStaticPage(getContext(), url, getResources().getString(R.string.expressage_msg), true, "");
            break;
            default:
                break;
        }
    }

}
