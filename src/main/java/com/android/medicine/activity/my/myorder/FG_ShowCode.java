/*
 * Shows an order's pickup code as text and as a QR code built from the order id. The arguments are
 * read in onCreate and drawn in afterView. When fromPage is 2 (just after submitting an order),
 * the screen also shows the store, a delivery-type message and two buttons, and logs an analytics
 * event. Each time the fragment is destroyed it posts an order-refresh event.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.zxing.WriterException;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_show_code)
public class FG_ShowCode extends FG_MedicineBase {

    private String orderId;//订单id
    private int deliverType;//配送方式
    private String branchName;//门店
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.iv_code)
    ImageView iv_code;//二维码
    @ViewById(R.id.ll_submit_title)
    LinearLayout ll_submit_title;
    @ViewById(R.id.tv_group_name)
    TextView tv_group_name;//门店
    @ViewById(R.id.tv_confirm_order)
    TextView tv_confirm_order;//提货码
    @ViewById(R.id.tv_group_info)
    TextView tv_group_info;
    @ViewById(R.id.ll_submit_buttons)
    LinearLayout ll_submit_buttons;//2个按钮
    /**
     * Only 2 is treated specially; every other value gives the plain "show code" layout.
     */
    private int fromPage = 1;//2：提交订单

    private Context context;

    /**
     * Keys must match those read in onCreate; deliverType and fromPage select text and layout in
     * afterView.
     */
    public static Bundle createBundle(String orderId, String receiveCode, int deliverType, int fromPage, String branchName) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putString("receiveCode", receiveCode);
        b.putInt("deliverType", deliverType);
        b.putInt("fromPage", fromPage);
        b.putString("branchName", branchName);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required here: reading them does not allow for a null bundle. Missing keys
        // fall back to empty strings, 0 and 1.
        Bundle b = getArguments();
        orderId = b.getString("orderId", "");
        receiveCode = b.getString("receiveCode", "");
        deliverType = b.getInt("deliverType", 0);
        fromPage = b.getInt("fromPage", 1);
        branchName = b.getString("branchName", "");
        context = getContext();
    }

    /**
     * Holds the pickup code text shown in tv_confirm_order.
     */
    private String receiveCode;

    @AfterViews
    public void afterView() {
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        if (fromPage == 2) {
            headViewRelativeLayout.setTitle(getString(R.string.fg_about_ask_drug_tjcg));
        } else {
            headViewRelativeLayout.setTitle(getString(R.string.show_code_title));
        }
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(FG_ShowCode.this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showScannerItem(View.GONE, "help");

        tv_confirm_order.setText(receiveCode);
        TextPaint tp = tv_confirm_order.getPaint();
        // Draws the pickup code with synthetic bold on the view's own paint, not through a
        // typeface.
        tp.setFakeBoldText(true);
        try {
            // The QR content is the order id, not the receive code; the 160dp side is converted to
            // pixels for the current screen density.
            iv_code.setImageBitmap(Utils_CreateQRCode.createQRCodeWithCutPadding(orderId, Utils_Pix.dip2px(getActivity(), 160)));
        } catch (WriterException e) {
            e.printStackTrace();
            // If encoding fails, the image is left empty and only a toast reports it.
            ToastUtil.toast(context, getString(R.string.create_code_msg));
        }
        if (fromPage == 2) {
            ll_submit_buttons.setVisibility(View.VISIBLE);
            ll_submit_title.setVisibility(View.VISIBLE);
            tv_group_name.setText(branchName);
            // Example: deliverType 1 shows str_info_2, 2 shows str_info_1, and any other value,
            // such as 0, shows str_info_3.
            if (deliverType == 1) {
                tv_group_info.setText(getString(R.string.str_info_2));

            } else if (deliverType == 2) {
                tv_group_info.setText(getString(R.string.str_info_1));
            } else {
                tv_group_info.setText(getString(R.string.str_info_3));
            }
            HashMap hashMap = new HashMap();
            hashMap.put("上级页面", "FG_ConfirmOrder");
            Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_qrdd_cg_cx, hashMap, true);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Click({R.id.bt_back_main, R.id.bt_order_detail})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back_main) {
            skipHome();
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_qrdd_cg_sy, true);
        } else if (v.getId() == R.id.bt_order_detail) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_qrdd_cg_xq, true);

            Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_OrderDetail_.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId));
            startActivity(intent);

            // After a submit the whole host activity is closed so that back from the detail does
            // not return here; from other pages this screen stays underneath.
            if (fromPage == 2) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {

        // Posted before super.onDestroy on every destruction, including the back-to-home path, so
        // order lists listening for refreshOrderTask reload.
        EventBus.getDefault().post(new FG_OrderPage.ET_Refresh(FG_OrderDetail.refreshOrderTask));

        super.onDestroy();

    }


}
