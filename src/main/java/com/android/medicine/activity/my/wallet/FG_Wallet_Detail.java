/*
 * Shows one wallet's income and spending records in a list, or an empty-state panel when there are
 * none. afterViews reads the title and wallet type from the arguments, sets up the header and
 * turns the list's load-more on. The view methods work as a pair: showProgress opens a shared
 * progress dialog, and setWalletListData fills the list or shows the placeholder and then closes
 * that dialog. The wallet type is used only to choose the empty-state message.
 */
package com.android.medicine.activity.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.wallet.BN_Wallet_Record;
import com.android.medicine.model.my.wallet.IWalletDetailView;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.my.wallet.P_WalletDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的钱包收支明细界面
 */
@EFragment(R.layout.fg_wallet_detail)
public class FG_Wallet_Detail extends FG_PresenterMedicineBase<IWalletDetailView, P_WalletDetail> implements IWalletDetailView, XListView.IXListViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById(R.id.lv_wallet_detail)
    XListView lv_wallet_detail;

    private AD_WalletDetail mADWalletDetail;

    // 控制没有数据的情况
    @ViewById(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @ViewById(R.id.no_data_img)
    ImageView no_data_img;
    @ViewById(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * Defaults to ALL (2). afterViews overwrites it from the "type" argument, and
     * setWalletListData reads it only to pick the empty-state text.
     */
    int walletType = WalletType.ALL.value();

    @Override
    protected P_WalletDetail createPresenter() {
        return new P_WalletDetail(true);
    }

    @AfterViews
    public void afterViews() {

        // Without arguments the title stays empty and walletType stays ALL; with arguments, any
        // missing key falls back to the same defaults.
        String mTitle = "";
        Bundle bundle = getArguments();
        if (null != bundle) {
            mTitle = bundle.getString("title","");
            walletType = bundle.getInt("type",WalletType.ALL.value());
        }

        mHeadViewRelativeLayout.setTitle(mTitle);
        // 8 is the value of View.GONE, so the header's more button is hidden.
        mHeadViewRelativeLayout.setMoreBtnVisible(8);
        mHeadViewRelativeLayout.setBlueTheme();
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // Pull-to-refresh is off while load-more and auto-load are on, and this fragment is
        // registered as the list's listener for both callbacks.
        lv_wallet_detail.setPullRefreshEnable(false);
        lv_wallet_detail.setPullLoadEnable(true);
        lv_wallet_detail.setAutoLoadEnable(true);
        lv_wallet_detail.setXListViewListener(this);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setWalletListData(List<BN_Wallet_Record> walletListData) {
        // Null and an empty list are handled alike and show the placeholder. A non-empty list gets
        // a fresh AD_WalletDetail on each call, so earlier rows are replaced, not appended.
        if (walletListData != null && walletListData.size() > 0) {
            lv_wallet_detail.setVisibility(View.VISIBLE);
            ll_no_record.setVisibility(View.GONE);
            mADWalletDetail = new AD_WalletDetail(getActivity());
            lv_wallet_detail.setAdapter(mADWalletDetail);
            mADWalletDetail.setDatas(walletListData);
        } else {
            lv_wallet_detail.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.VISIBLE);
            no_data_img.setImageResource(R.drawable.img_common);
            // Example: opened with type 1 (PRE_PAY), the empty state shows the pre-pay message;
            // type 2 or any other number shows the general message.
            if (WalletType.PRE_PAY.value() == walletType){
                no_data_tv.setText(getString(R.string.wallet_detail_pre_pay_no_data));
            }else {
                no_data_tv.setText(getString(R.string.wallet_detail_no_data));
            }
        }
        // Runs after both branches, so the dialog opened by showProgress closes whether or not any
        // records came back.
        Utils_Dialog.dismissProgressDialog();
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }
}
