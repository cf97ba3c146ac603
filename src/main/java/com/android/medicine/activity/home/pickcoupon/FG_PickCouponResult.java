/*
 * Shows the "picked successfully" page after a coupon is taken, either from the coupon centre or
 * from a discounted-product page. createIntent packs the coupon id, source page, usable status and
 * validity dates into arguments, which onCreate reads back. onCreateView uses them to decide
 * whether the use button is enabled. Tapping the button sends a coupon/show or
 * order/activity/create request tagged with an ET_UseCoupon task id. The matching
 * onEventMainThread handler then opens FG_UseCoupon, but only while the fragment is resumed.
 * Leaving through the back button or a key press posts a refresh event for the coupon count, and
 * onDestroy posts BN_RefreshPage.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialCoupon;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 领取成功
 *
 */
public class FG_PickCouponResult extends FG_MedicineBase implements View.OnClickListener, OnKeyDownListener {

	/**
	 * Sent as proDrugId in the discounted-product flow and as myCouponId in the coupon-centre
	 * flow.
	 */
	private String myCouponId;//1我的优惠卷详情中的id;2领取优惠券选项ID
	private HeadViewRelativeLayout headViewRelativeLayout;
	private TextView tv_pre;
	private Button btn_to_use;
	/**
	 * fromPager
	 * 0 优惠商品返回
	 * 1 优惠券中心
	 */
	private int fromPager;
	/**
	 * 0 不可使用，1可以使用
	 */
	private int status ;
	
	/**
	 * Start and end of the validity period, shown only in the not-yet-usable message.
	 */
	private String start;
	private String end;
	
	public final static int FROM_PREFERENTIAL=0;
	public final static int FROM_PICKCOUPON=1;


	/**
	 * True between onResume and onPause; the event handlers open the next screen only while it is
	 * true, so a response that arrives in the background is dropped.
	 */
	private boolean isVisibility = false;
	
	/**
	 * The arguments are keyed by the same names onCreate reads. AC_ContainFGBase hosts the
	 * fragment by class name, and the title is null because the action bar is hidden.
	 */
	public static Intent createIntent(Context context, String myCouponId, int fromPager,int status,
			String start, String end) {

		Bundle b = new Bundle();
		b.putString("myCouponId", myCouponId);
		b.putInt("fromPager",fromPager);
		b.putInt("status",status);
		b.putString("start",start);
		b.putString("end",end);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_PickCouponResult.class.getName(), null, b);
		return it;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// 隐藏标题
		 hideActionBar();
		 ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		 
		 Bundle bundle = getArguments();
		 // Without arguments the fields keep their defaults: fromPager 0 (FROM_PREFERENTIAL),
		 // status 0 and null strings.
		 if (bundle != null) {
			myCouponId =  bundle.getString("myCouponId");
			fromPager=  bundle.getInt("fromPager");
			status = bundle.getInt("status");
			start =  bundle.getString("start");
			end =  bundle.getString("end");
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fg_pickcoupon_result, container,
				false);
		headViewRelativeLayout = (HeadViewRelativeLayout) view
				.findViewById(R.id.custom_head_view);
		headViewRelativeLayout
				.setTitle(getString(R.string.pick_success));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(HeadViewRelativeLayout.GONE);
		tv_pre= (TextView) view.findViewById(R.id.tv_pre);
		//0 不可使用，1可以使用
		btn_to_use= (Button) view.findViewById(R.id.btn_to_use);
		// The button is disabled only for a not-yet-usable coupon from the coupon centre. For
		// example, status 0 with fromPager 1 shows the date hint with start and end, while status
		// 0 with fromPager 0 still enables the button.
		if(status==0 && fromPager==FROM_PICKCOUPON){
			btn_to_use.setText(R.string.not_to_use_date);
			btn_to_use.setEnabled(false);
			tv_pre.setVisibility(View.VISIBLE);
			tv_pre.setText(getString(R.string.pick_pre_coupon,start,end));
		}else{//可以使用
			btn_to_use.setText(R.string.to_use_coupon);
			btn_to_use.setEnabled(true);
			// INVISIBLE rather than GONE keeps the hint's space in the layout.
			tv_pre.setVisibility(View.INVISIBLE);
		}
		
		btn_to_use.setOnClickListener(this);
		
		view.findViewById(R.id.tv_get_my_coupon).setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		isVisibility = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisibility = false;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_to_use:
			if (fromPager ==FROM_PREFERENTIAL) {
				
				HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
				hm_CouponShow.proDrugId=myCouponId;
				// Uses the product id with a POST key-value request; the PRODUCT task id routes
				// the reply to the second branch of onEventMainThread(ET_UseCoupon).
				API_PickCoupon.couponShow(getActivity(),hm_CouponShow,"order/activity/create",
						HttpType.POST_KEY_VALUE, ET_UseCoupon.TASKID_GETCOUPON_PICk_PRODUCT);//商品详情进去可以使用的优惠券
				
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("商品内容", myCouponId);
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yhspxq_qsy, map, true);// 优惠商品详情点击我要使用

			} else if (fromPager ==FROM_PICKCOUPON) {//优惠券中心
				
				HashMap<String,Object> map=new HashMap<String,Object>();
				// The attribute is one label when the location's city status equals 3 and the
				// other label for any other status.
				map.put("是否开通微商",
						Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3 ? "是" : "否");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yhq_sy, map, true); // 优惠券领取成功点击使用
				// The analytics event is recorded before this check, so it is logged even when the
				// coupon cannot be used yet.
				if(status==0){//不可使用时点击提示信息
					ToastUtil.toast(getActivity(), R.string.not_to_use_date_hint);
					return;
				}

				HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
				hm_CouponShow.myCouponId = myCouponId;
				// A GET to coupon/show with the coupon id; TASKID_GETCOUPON_PICk ties the reply to
				// the first branch of the ET_UseCoupon handler.
				API_PickCoupon.couponShow(getActivity(),hm_CouponShow,"coupon/show",
						HttpType.GET, ET_UseCoupon.TASKID_GETCOUPON_PICk);
			}

			break;
		case R.id.tv_get_my_coupon:
			// The secondary link opens the coupon list for the coupon centre and the
			// discounted-goods list (argument 0) for the product flow.
			if(fromPager==FROM_PICKCOUPON){//查看优惠券
				Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_Coupon.class.getName(),
						getString(R.string.coupon), null);
				startActivity(couponintent);
			}else if(fromPager==FROM_PREFERENTIAL){//查看优惠商品
				startActivity(FG_ShippingGoods.createIntent(getActivity(),0));
			}
			
			break;
		default:
			break;
		}
	}

	/**监听手机界面左上角返回按钮*/
	@Override
	public void onBackEvent() {
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhq_fh, true);
		// Posted before finishing so the page that listens can refresh its coupon count.
		EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT));
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view's event-bus registration is undone together with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Posted as the fragment is destroyed, after any return path, so listening pages reload.
		EventBus.getDefault().post(new BN_RefreshPage());
	}

	/********************************EventBus接收************************************************/

	public void onEventMainThread(ET_PickCouponSpecailLogic specialResult) {
		// Any other taskId of this event type is ignored.
		if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON) {
			getActivity().finish();
		}
	}

	/**查看商品详情可用的优惠券*/
	public void onEventMainThread(ET_UseCoupon result) {
		if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk) {//查看优惠券详情
			if(isVisibility){
				// The response body must be a BN_CouponShowBody, or the cast throws. FG_UseCoupon
				// is opened with its own class and the "fromcoupon" source.
				BN_CouponShowBody showBody= (BN_CouponShowBody) result.httpResponse;

				startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class,myCouponId,
						"fromcoupon", showBody));
			}
		}else if(result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk_PRODUCT){
			if(isVisibility){
				BN_CouponShowBody showBody= (BN_CouponShowBody) result.httpResponse;
				// For the product flow FG_UseCoupon is told to use FG_PreferentialCoupon with the
				// "fromshippinggoods" source.
				startActivity(FG_UseCoupon.createIntent(getActivity(), FG_PreferentialCoupon.class,myCouponId, "fromshippinggoods", showBody));
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError error) {
		// Only errors carrying the two task ids this screen sends are shown; errors from other
		// requests pass silently.
		if(error.taskId==ET_UseCoupon.TASKID_GETCOUPON_PICk){
			ToastUtil.toast(getActivity(),error.errorDescription);
		}else if(error.taskId==ET_UseCoupon.TASKID_GETCOUPON_PICk_PRODUCT){
			ToastUtil.toast(getActivity(),error.errorDescription);
		}
	}

	/**监听手机按键*/
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same coupon-count refresh as onBackEvent for every key code, but does not
        // finish the activity itself.
        EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT));
    }
}
