/*
 * Shows one member card's details. onCreate reads an optional cardId, and afterViews shows a
 * progress dialog and sends one of two requests. With no cardId, a GET tagged with
 * TASKID_GET_MEMBERCARDDEATILE is sent, and its result and errors are matched by that task id.
 * With a cardId, API_MemberCenter.queryMemberCard is called, and BN_CardDetauleResponse events are
 * accepted only when their event type equals cardId. Both success paths end in setView, which
 * paints the card, shows or hides each benefit section by its flag, and fills two rule lists. The
 * click handler opens the card list, the wallet top-up page (login required) or the product sort
 * page.
 */
package com.android.medicine.activity.membercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.wallet.FG_Wallet_Cz;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_CardDetailsBody;
import com.android.medicine.bean.membercenter.BN_CardDetauleResponse;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCardDeataile;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import java.util.LinkedHashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName:FG_MemberCardDeatile. <br/>
 * Reason: 会员卡详情. <br/>
 */
@EFragment(R.layout.fg_membercard_detaile)
public class FG_MemberCardDeatile extends FG_MedicineBase implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener{
	@ViewById
	SimpleDraweeView iv_logo;// 会员卡logo

	@ViewById
	TextView tv_date;

	@ViewById
	TextView tv_more;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;

	@ViewById
	ImageView exceptionImg;

	@ViewById
	LinearLayout exceptionRl;

	@ViewById
	TextView exceptionTxt;
	@ViewById
	ScrollView sv_content;
	
	@ViewById
	LinearLayout ly_member_bg;
	@ViewById
	TextView tv_card_name;
	@ViewById
	TextView iv_card_leval;
	
	@ViewById
	TextView tv_group_name;
	
	
	@ViewById
	LinearLayout ly_hyjf;
	
	@ViewById
	View line_hyjf;
	
	@ViewById
	TextView tv_hyjf;
	
	@ViewById
	TextView tv_hyjf2;
	
	@ViewById
	LinearLayout ly_yhq;
	
	@ViewById
	View line_yhq;
	@ViewById
	TextView tv_yhq;
	@ViewById
	TextView tv_yhq2;
	
	
	@ViewById
	LinearLayout ly_by;
	@ViewById
	View line_by;
	@ViewById
	TextView tv_by;
	
	@ViewById
	LinearLayout ly_hyzk;
	@ViewById
	TextView tv_hyzk;
	
	@ViewById
	LinearLayout ly_ljcz;
	
	@ViewById
	LinearLayout ly_ljgw;
	
	
	@ViewById
	TextView tv_ljcz;
	@ViewById
	TextView tv_title_ljcz;
	@ViewById
	MyListView lv_lqtj;
	@ViewById
	TextView tv_title_ljgw;
	@ViewById
	TextView tv_ljgw;
	@ViewById
	LinearLayout ly_lqtj;
	
	@ViewById
	MyListView lv_lqtj_gw;
	
	@ViewById
	TextView tv_syxz;
	
	
	private String cardId;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opts into the event bus; the onEventMainThread handlers below are where every request
		// result in this fragment is handled.
		setNeedEventBus(true);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// cardId stays null when there are no arguments, and a null or empty cardId selects
			// the current-card request in afterViews.
			cardId = bundle.getString("cardId");
		}
	}

	@AfterViews
	public void afterViews() {
		mHeadViewRelativeLayout.setTitle("会员卡详情");
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout
				.showImageItem(R.drawable.icon_more_slide_details);

		// Only the response handlers below dismiss this dialog.
		Utils_Dialog.showProgressDialog(getActivity());
		
		// The task id set on this request's ET_MemberCenter is what both
		// onEventMainThread(ET_MemberCenter) and onEventMainThread(ET_HttpError) match on.
		if(TextUtils.isEmpty(cardId)){
			HM_MemberCardDeataile deataile = new HM_MemberCardDeataile(TOKEN,
					currentPlatformGroupId);
			ET_MemberCenter et = new ET_MemberCenter(
					ET_MemberCenter.TASKID_GET_MEMBERCARDDEATILE,
					new BN_CardDetailsBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(null,
					HttpType.GET, HttpUrl.QUERY_MEMBERCARD_DETAILE, deataile,
					et));
		}else{
			HM_MemberCardDeataile deataile = new HM_MemberCardDeataile(TOKEN,cardId,"");
			API_MemberCenter.queryMemberCard(getActivity(),
					HttpUrl.QUERY_MEMBERCARD_DETAILEBYID, deataile, true, cardId);
		}
		
	}
	@Override
	public void onImageEvent() {
		super.onImageEvent();
		// LinkedHashMap keeps insertion order for the popup items; the key is the string resource
		// id written as text.
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		otherItemMap.put(String.valueOf(R.string.item_viewflow_search), R.drawable.icon_pop_search);
		showPopwindowItem(mHeadViewRelativeLayout, this, true, otherItemMap);
	}

	@Override
	public void onItemClick(int itemTextId, int itemImageId) {
		// itemTextId is compared with the resource id itself, matching the key put into the map in
		// onImageEvent.
		if (itemTextId == R.string.item_viewflow_search) {// 搜索
			skipToSearch();
		} 
	}
	
	
	/**
	 *@Description:设置值
	 *@param body 详情数据
	 */
	private void setView(BN_CardDetailsBody body){
		
		// The background is cast to GradientDrawable, so ly_member_bg needs a shape background.
		// Color.parseColor throws if the card colour string is missing or cannot be parsed.
		GradientDrawable myGrad = (GradientDrawable)ly_member_bg.getBackground();  
		myGrad.setColor(Color.parseColor(body.getCardColor()));  
		
		
		tv_card_name.setText(body.getCardName());
		// Appending "" forces the CharSequence overload of setText, so the level is never looked
		// up as a resource id.
		iv_card_leval.setText(body.getCardLevel()+"");
		
		if(body.isScoreFlag()){
			ly_hyjf.setVisibility(View.VISIBLE);
			line_hyjf.setVisibility(View.VISIBLE);
			// A list of exactly one hides the second line; otherwise only the first two
			// descriptions are shown. An empty list throws at get(0).
			if(body.getScoreDescs().size()==1){//只有一个
				tv_hyjf.setText(body.getScoreDescs().get(0));
				tv_hyjf2.setVisibility(View.GONE);
			}else{
				tv_hyjf.setText(body.getScoreDescs().get(0));
				tv_hyjf2.setText(body.getScoreDescs().get(1));
			}
		}else{
			ly_hyjf.setVisibility(View.GONE);
			line_hyjf.setVisibility(View.GONE);
		}
		
		if(body.isPreferentialFlag()){
			ly_yhq.setVisibility(View.VISIBLE);
			line_yhq.setVisibility(View.VISIBLE);
			if(body.getPreferentialDescs().size()==1){//只有一个
				tv_yhq.setText(body.getPreferentialDescs().get(0));
				tv_yhq2.setVisibility(View.GONE);
			}else{
				tv_yhq.setText(body.getPreferentialDescs().get(0));
				tv_yhq2.setText(body.getPreferentialDescs().get(1));
			}
		}else{
			ly_yhq.setVisibility(View.GONE);
			line_yhq.setVisibility(View.GONE);
		}
		
		if(body.isShippingFree()){
			ly_by.setVisibility(View.VISIBLE);
			line_by.setVisibility(View.VISIBLE);
			// Only the first free-delivery description is shown.
			tv_by.setText(body.getFreeDeliveryDescs().get(0));
		}else{
			ly_by.setVisibility(View.GONE);
			line_by.setVisibility(View.GONE);
		}
		
		
		if(body.isDiscountFlag()){
			ly_hyzk.setVisibility(View.VISIBLE);
			tv_hyzk.setText(body.getCardDescs().get(0));
		}else{
			ly_hyzk.setVisibility(View.GONE);
		}
		
		
		// The recharge section is always numbered 1 when shown.
		if(body.getDepositUpgradeList() !=null && body.getDepositUpgradeList().size()!=0){
			ly_ljcz.setVisibility(View.VISIBLE);
			tv_title_ljcz.setText("1.通过充值达到领取条件");
			AD_Lqtj_Rules lqtj_Rules = new AD_Lqtj_Rules(getActivity(), body.getDepositUpgradeList());
			lv_lqtj.setAdapter(lqtj_Rules);
		}else{
			ly_ljcz.setVisibility(View.GONE);
		}
		
		if(body.getCardUpgradeSets() !=null && body.getCardUpgradeSets().size()!=0){
			ly_ljgw.setVisibility(View.VISIBLE);
			// This reads the visibility set just above, so the recharge block must run first. The
			// shopping section becomes 2 only when recharge is visible and 1 when it is hidden.
			if(ly_ljcz.getVisibility()==View.GONE){
				tv_title_ljgw.setText("1.通过购物达到领取条件");
			}else{
				tv_title_ljgw.setText("2.通过购物达到领取条件");
			}
			// isAndFlag picks whether the shopping conditions read as all required (且) or any one
			// enough (或).
			AD_Lqtj_Gw_Rules lqtj_Gw_Rules = new AD_Lqtj_Gw_Rules(getActivity(), body.getCardUpgradeSets(),body.isAndFlag());
			lv_lqtj_gw.setAdapter(lqtj_Gw_Rules);
		}else{
			ly_ljgw.setVisibility(View.GONE);
		}
		
		tv_syxz.setText(body.getNotice());
		
	}
	
	public void onEventMainThread(BN_CardDetauleResponse response) {
		// When cardId is null, this handler ignores every response, so only the ET_MemberCenter
		// path serves that mode.
		if (cardId != null && cardId.equals(response.getEventType())) {
			// resultCode 0 with apiStatus 0 fills the view; any other apiStatus swaps the content
			// for the server-error page.
			if (response.getResultCode() == 0) {
				Utils_Dialog.dismissProgressDialog();
				if (response.getBody().getApiStatus() == 0) {
					BN_CardDetailsBody body = response.getBody();
					setView(body);
				} else {
					sv_content.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionImg.setBackgroundResource(R.drawable.image_no_content);
					exceptionTxt.setText(getResources().getString(
							R.string.server_error));
				}
			} else if (response.getResultCode() == 2
					|| response.getResultCode() == 4) {
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), response.getMsg());
				// For result codes 2 and 4, the 9001 error code shows the no-network page, 9002
				// shows the server-error page, and any other code only toasts and keeps the
				// content.
				if (response.getErrorCode() == Integer
						.parseInt(getString(R.string.errorcode_9001))) {//没网络
					sv_content.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
					exceptionTxt.setText(getResources().getString(
							R.string.network_error_notice));
				} else if (response.getErrorCode() == Integer
						.parseInt(getString(R.string.errorcode_9002))) {
					sv_content.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionImg.setBackgroundResource(R.drawable.image_no_content);
					exceptionTxt.setText(getResources().getString(
							R.string.server_error));
				}
			}
		}
	}
	
	public void onEventMainThread(ET_MemberCenter et) {
		// The cast below assumes this task's httpResponse is a BN_CardDetailsBody.
		if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCARDDEATILE) {
			Utils_Dialog.dismissProgressDialog();
			
			BN_CardDetailsBody body = (BN_CardDetailsBody) et.httpResponse;
			setView(body);
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
		
		// Only failures of the current-card request are handled here; the message is shown as a
		// toast and the content is left unchanged.
		if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCARDDEATILE) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),et.httpResponse.apiMessage);
		}
	}
	
	@Click({R.id.tv_more,R.id.tv_ljcz,R.id.tv_ljgw})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_more://更多
			Intent intent = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_MemberCardList.class.getName(),
					"会员卡", null);
			startActivity(intent);
			break;
		case R.id.tv_ljcz://充值
			// Top-up needs a logged-in user; otherwise toLogin is called instead.
			if(ISLOGIN){
				Intent intent1 = AC_ContainFGBase.createAnotationIntent(
						getActivity(), FG_Wallet_Cz.class.getName(), getResources().getString(
								R.string.wallet_cz));
				startActivity(intent1);
			}else{
				toLogin();
			}
			
			break;
		case R.id.tv_ljgw://购物
			Bundle bundle = new Bundle();
			// FG_SortProuction is opened with isNewPage set to true and an empty title.
			bundle.putBoolean("isNewPage", true);
			Intent intent2 = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_SortProuction.class.getName(), "", bundle);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

}
