/*
 * Presenter for the wallet detail screen. fetchWalletDetails goes to the detail model, and a later
 * ET_WalletDetail event is unpacked and handed to the view as a record list. Events arrive only
 * when the presenter was built with needEventBus true and attachView has been called.
 */
package com.android.medicine.presenter.my.wallet;

import com.android.medicine.bean.my.wallet.BN_WalletDetailBody;
import com.android.medicine.model.my.wallet.ET_WalletDetail;
import com.android.medicine.model.my.wallet.IWalletDetailModel;
import com.android.medicine.model.my.wallet.IWalletDetailModelImpl;
import com.android.medicine.model.my.wallet.IWalletDetailView;
import com.android.medicine.mvp.BasePresenter;

/**
 * 钱包明细
 */
public class P_WalletDetail extends BasePresenter<IWalletDetailView> {
    protected IWalletDetailModel mIWalletDetailModel = new IWalletDetailModelImpl();

    public P_WalletDetail(boolean needEventBus) {
        super(needEventBus);
    }

    @Override
    public void showProgress() {
        // Throws if the view is not attached.
        getView().showProgress();
    }

    /**
     * 调用钱包详情数据接口
     */
    public void fetchWalletDetails(){
        mIWalletDetailModel.displayWalletDetails();
    }

    /**
     * 订阅对象回调函数
     * @param walletDetail 交易记录信息
     */
    public void onEventMainThread(ET_WalletDetail walletDetail){
        // The event's httpResponse must be a BN_WalletDetailBody, or the cast throws
        // ClassCastException.
        BN_WalletDetailBody body = (BN_WalletDetailBody) walletDetail.httpResponse;
        getView().setWalletListData(body.getDatas());
    }
}
