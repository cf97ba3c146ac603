/*
 * Wallet home screen that shows the balance and frozen balance, and links out to recharge, rule,
 * help, detail and pay password pages. It hands loading to P_WalletHome, which reports back
 * through the IWalletHomeView callbacks on this fragment: fetchWalletInfo, displayWalletServiceTel
 * and displayDepositRule. Those callbacks fill the fields that the click handlers read later. The
 * hadLoadFinish flag and the presenter's body guard the pay password entry, and phoneList drives
 * the service phone prompt.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.wallet.paypwd.FG_PayPasswordManage;
import com.android.medicine.activity.my.wallet.popwindow.PW_CardRules;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.wallet.BN_GroupDepositCardRule;
import com.android.medicine.bean.my.wallet.BN_WalletBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.model.my.wallet.IWalletHomeView;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.my.wallet.P_WalletHome;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的钱包
 */
@EFragment(R.layout.fg_wallet_home)
public class FG_Wallet extends FG_PresenterMedicineBase<IWalletHomeView, P_WalletHome> implements IWalletHomeView {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById
	RelativeLayout rl_wallet_value;
	@ViewById
	LinearLayout ll_wallet_pre_pay;
	@ViewById
	Button bt_cz;
	@ViewById
	LinearLayout ll_wallet_managers, ly_czsm;
	@ViewById
	TextView tv_wallet_value, tv_wallet_pre_pay_value, tv_wallet_service_tel, tv_czjl;
	@ViewById
	View view_line;

	/**
	 * Replaced wholesale by displayWalletServiceTel and may become null there, which is why the
	 * phone click checks for null.
	 */
	private List<Object> phoneList = new ArrayList<Object>();
	private NiftyDialogBuilder telDialog;
	/**
	 * Turns true only after the first successful fetchWalletInfo and is never reset, so a later
	 * reload failure leaves it true.
	 */
	private boolean hadLoadFinish = false;
	/**
	 * Non-null exactly while the rules popup is open; its dismiss listener clears it again.
	 */
	private PW_CardRules pw_cardRules;
	private List<BN_GroupDepositCardRule> ruleList = new ArrayList<>();

	@AfterViews
	public void afterViews() {

		mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.wallet_my));
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.showCustomTextView(getString(R.string.wallet_detail));
		mHeadViewRelativeLayout.setTitleBg(R.drawable.bg_wode_title);

		// Starts the wallet load; the presenter answers through fetchWalletInfo, which also closes
		// the progress dialog opened in showProgress.
		mPresenter.showWallet();

		mPresenter.displayServiceTel();
	}

	@Click({R.id.bt_cz, R.id.ly_czsm, R.id.ll_wallet_pre_pay, R.id.rl_wallet_pay_pwd_manager, R.id.tv_czjl, R.id.rl_wallet_help, R.id.tv_wallet_service_tel })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_cz:
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet_Cz.class.getName(), getString(R.string.wallet_cz));
				startActivity(intent);
				break;
			//充值说明
			case R.id.ly_czsm:
				// The rules come back asynchronously through displayDepositRule, which opens the
				// popup.
				mPresenter.getDepositRule();
				break;
			//冻结收益
			case R.id.ll_wallet_pre_pay:
				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_wdqb_djsje,true);
				H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW +"QWYH/web/incomeDetail/html/unEnableBalance.html",
						getString(R.string.wallet_pre_pay), 2023, false);
				break;
			case R.id.rl_wallet_pay_pwd_manager:

				Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_wdqb_zfmmgl,true);

				//支付密码管理
				getUserInfo();
				// The password page is opened only once the wallet has loaded and the presenter
				// holds a body. Otherwise the tap just reloads the wallet, and the user has to tap
				// again.
				if(hadLoadFinish && mPresenter.getBody() != null){
					// The page is told whether a pay password exists by comparing PAYPWDFLAG with
					// the literal "true"; any other value, null included, counts as false.
					Intent intentPassword = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PayPasswordManage.class.getName(), getString(R.string.wallet_pwd_fg_pay_password_manage), FG_PayPasswordManage.createIntent("true".equals(PAYPWDFLAG)));
					startActivity(intentPassword);
				}else{
					mPresenter.showWallet();
				}

				break;
			case R.id.rl_wallet_help:

				//帮助
				H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW +"QWYH/web/ruleDes/html/helpCenter.html",  getString(R.string.wallet_help), 2023, false);
			break;
			case R.id.tv_wallet_service_tel:


				//服务电话
				if(phoneList == null || phoneList.size() == 0){
					return;
				}
				if(phoneList.size() == 1){

					// The listeners dismiss through the telDialog field, which is assigned here
					// before either button can be pressed.
					telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, phoneList.get(0).toString(), getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							telDialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
							// A failed call attempt is only printed, so the user sees the dialog
							// close and nothing else.
							try {
								Utils_Base.telePhoneCall(getActivity(),phoneList.get(0).toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					telDialog.show();

				} else if(phoneList.size() > 1){
					showActionSheet(phoneList);
				}

				break;
		}
	}

	public void showActionSheet(final List<Object> list) {

		// Titles are built in list order, so the index the sheet reports maps straight back to the
		// same list entry when dialling.
		String[] funcs = new String[list.size()];
		for(int i = 0; i < list.size(); i++){
			funcs[i] = String.valueOf(list.get(i));
		}

		ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.cancel))
				.setOtherButtonTitles(funcs)
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {
					@Override
					public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
					}

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						try {
							Utils_Base.telePhoneCall(getActivity(), list.get(index).toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).show();
	}

	// title bar事件
	@Override
	public void onCustomTextEvent() {

		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wdqb_szmx, true);

		//收益明细
		H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW +"QWYH/web/incomeDetail/html/enableBalance.html",  getString(R.string.wallet_detail), 2023, false);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Override
	protected P_WalletHome createPresenter() {
		return new P_WalletHome(true);
	}

	@Override
	public void showProgress() {
		Utils_Dialog.showProgressDialog(getActivity());
	}

	@Override
	public void fetchWalletInfo(BN_WalletBody wallet) {
		// The recharge button and recharge notes are only made visible here; a false switch leaves
		// them in whatever state the layout gives them.
		if(wallet.isRechargeSwitch()){
			bt_cz.setVisibility(View.VISIBLE);
			ly_czsm.setVisibility(View.VISIBLE);
		}
		tv_wallet_value.setText(Utils_Math.prettyDoubleStr(wallet.getBalance()));
		// Both amounts go through prettyDoubleStr; the frozen one is then wrapped in the
		// wallet_value_format string.
		tv_wallet_pre_pay_value.setText(getString(R.string.wallet_value_format, Utils_Math.prettyDoubleStr(wallet.getFreezeBalance())));
		hadLoadFinish = true;
		Utils_Dialog.dismissProgressDialog();
	}

	@Override
	public void displayWalletServiceTel(List<Object> phoneList) {
		this.phoneList = phoneList;

		// Only the first number is shown in the label, while all of them are kept for the click
		// prompt.
		if(phoneList != null && phoneList.size() > 0){
			tv_wallet_service_tel.setText(getResources().getString(R.string.contact_kefu) + phoneList.get(0));
		}
	}

	@Override
	public void displayDepositRule(List<BN_GroupDepositCardRule> objs) {
		// The list is stored even when a popup is already open, but that open popup keeps showing
		// the list it was built with.
		ruleList = objs;
		// Repeated taps while the popup is showing are ignored, so the popup is never stacked
		// twice.
		if(pw_cardRules == null){
			pw_cardRules = new PW_CardRules(getActivity(),ruleList);
			pw_cardRules.showAtLocation(view_line, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pw_cardRules.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					pw_cardRules = null;
				}
			});
		}
	}
}
