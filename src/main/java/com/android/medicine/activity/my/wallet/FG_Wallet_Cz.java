/*
 * Recharge screen where the user picks a deposit rule from a grid, reads its description lines,
 * and submits a recharge order. Rules are requested in afterViews, and the replies arrive on the
 * event bus in onEventMainThread, keyed by task id. A deposit rules reply fills both adapters. An
 * order submit reply opens FG_Wallet_CzPay with the new recharge id. A finish page event closes
 * this screen. selectRule is shared across these steps: it may be preset from the arguments, is
 * changed by grid taps and is read when submitting.
 */
package com.android.medicine.activity.my.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;
import com.android.medicine.bean.my.wallet.BN_WalletDepositRuleBody;
import com.android.medicine.bean.my.wallet.BN_WalletDepositSubmitBody;
import com.android.medicine.bean.my.wallet.httpParams.HM_Cz_OrderSubmit;
import com.android.medicine.model.my.wallet.ET_Wallet_DepositRule;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 钱包充值
 */
@EFragment(R.layout.fg_wallet_cz)
public class FG_Wallet_Cz extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById
	MyGridView gv;
	@ViewById
	MyListView lv_desc;
	@ViewById
	SketchImageView iv_card_bg;
	@ViewById
	TextView tv_card_leavel, tv_zczh,tv_view;
	@ViewById
	Button bt_ljzf;

	private List<BN_GroupDepositRule> ruleList = new ArrayList<>();
	private List<String> rules = new ArrayList<>();
	private AD_Rules ad_rules;
	private AD_WalletCz ad_walletCz;
	/**
	 * Created once in onCreate and reused each time the rules dialog is opened.
	 */
	private AlertDialog dialog;
	/**
	 * Stays null until a rule is passed in or the rules reply picks one; submitting is skipped
	 * while it is null.
	 */
	private BN_GroupDepositRule selectRule;
	private String fromPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onEventMainThread receives the HTTP reply events fired from this screen.
		setNeedEventBus(true);
		dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

		Bundle bundle = getArguments();
		if (bundle != null) {
			selectRule = (BN_GroupDepositRule) bundle.get("obj");
			// Defaults to an empty string and is only forwarded to the payment page.
			fromPage = bundle.getString("fromPage","");
		}
	}

	@AfterViews
	public void afterViews() {

		mHeadViewRelativeLayout.setTitle(getString(R.string.wallet_cz));
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.setHeadViewEvent(this);

		// The account name and card background come from values cached in sharedPreferences, not
		// from the rules request.
		tv_zczh.setText("充值账户：" + sharedPreferences.getString("nickName", ""));
		ImageLoader.getInstance().displayImage(sharedPreferences.getString("card_bgurl", ""), iv_card_bg, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_pthy_defalut), SketchImageView.ImageShape.RECT);
		if(!TextUtils.isEmpty(sharedPreferences.getString("card_name", ""))){
			tv_card_leavel.setText(sharedPreferences.getString("card_name", ""));
		}else{
			tv_card_leavel.setText("普通会员");
		}

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A grid tap can only come after the rules reply, because the grid has no adapter
				// before then, so ad_rules and ad_walletCz are already set.
				BN_GroupDepositRule rule = (BN_GroupDepositRule) parent.getItemAtPosition(position);
				if(!rule.isSelect()){
					selectRule = rule;
					rules = rule.getDesc();
					ad_rules.setDatas(rules);
					for(BN_GroupDepositRule ruleTemp: ruleList) {
						// Matching is by deposit value, not by identity, so every rule with an
						// equal deposit is flagged as selected. For example, two rules with
						// deposit 100 both light up.
						if(ruleTemp.getDeposit().equals(rule.getDeposit())){
							ruleTemp.setSelect(true);
						} else {
							ruleTemp.setSelect(false);
						}
					}
					ad_walletCz.notifyDataSetChanged();
				}
			}
		});

		ET_Wallet_DepositRule et_wallet_depositRule = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_RULES, new BN_WalletDepositRuleBody());
		// The answer is delivered back to onEventMainThread with TASKID_DEPOSIT_RULES.
		API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_DEPOSIT_RULE, null, et_wallet_depositRule));
	}

	public void onEventMainThread(ET_Wallet_DepositRule wallet_depositRule) {
		if (wallet_depositRule.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_RULES) {

			BN_WalletDepositRuleBody body = (BN_WalletDepositRuleBody)wallet_depositRule.httpResponse;

			ruleList = body.getRules();

			// 未指定选中项时默认选中第一项
			if(selectRule == null){
				// Assumes the server returned at least one rule; a preset selectRule skips this
				// default pick.
				ruleList.get(0).setSelect(true);
				selectRule = ruleList.get(0);
			}
			ad_walletCz = new AD_WalletCz(getActivity());
			gv.setAdapter(ad_walletCz);
			ad_walletCz.setDatas(ruleList);
			// The description shown is always that of selectRule, so a rule passed in through the
			// arguments keeps its own text even when its grid flags come from the server list.
			rules = selectRule.getDesc();

			ad_rules = new AD_Rules(getActivity(), "#8A8DA3");
			// Because of the ternary, only the non-empty branch gets the suffix: card_name "金卡"
			// gives "金卡会员", and an empty name gives "无卡会员".
			ad_rules.setCardName(TextUtils.isEmpty(sharedPreferences.getString("card_name", ""))?"无卡会员":sharedPreferences.getString("card_name", "") + "会员");
			lv_desc.setAdapter(ad_rules);
			ad_rules.setDatas(rules);
		}
		if (wallet_depositRule.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUBMIT) {
			// Closes the progress dialog opened when the pay button was tapped.
			Utils_Dialog.dismissProgressDialog();
			//申请充值提交
			BN_WalletDepositSubmitBody body = (BN_WalletDepositSubmitBody)wallet_depositRule.httpResponse;
			Bundle bundle=new Bundle();
			// The order's recharge id is taken from the response body's data field and handed to
			// the payment page together with fromPage.
			bundle.putString("rechargeId", body.getData());
			bundle.putString("fromPage", fromPage);
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet_CzPay.class.getName(), getString(R.string.wallet_cz),bundle);
			startActivity(intent);
		}

		//充值详情页退出事件
		if (wallet_depositRule.taskId == ET_Wallet_DepositRule.TASKID_FINISH_PAGE) {
			finishActivity();
		}
	}


	@Click({R.id.tv_view, R.id.bt_ljzf})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_view:

				showRuleDialog();
				break;
			case R.id.bt_ljzf:
				if (selectRule == null) {
					break;
				}

				// The dialog stays up until the submit reply arrives in onEventMainThread.
				Utils_Dialog.showProgressDialog(getActivity());
				//提交充值订单
				HM_Cz_OrderSubmit hmCzOrderSubmit = new HM_Cz_OrderSubmit(TOKEN,selectRule.getRuleId());
				ET_Wallet_DepositRule et_wallet_depositOrderSubmit = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUBMIT, new BN_WalletDepositSubmitBody());
				API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_DEPOSIT_ORDER_SUBMIT, hmCzOrderSubmit, et_wallet_depositOrderSubmit));

				break;
		}
	}

	private void showRuleDialog() {
		// A fresh view is inflated on each open and placed in the shared dialog, and its close
		// icon dismisses that same dialog.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_rule,null);
		ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog, view, Gravity.BOTTOM, -1, true);
	}

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }
}
