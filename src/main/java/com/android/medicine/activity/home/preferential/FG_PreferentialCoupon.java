/*
 * Shows a used coupon's verify code as text and as a QR image, then starts a repeating timer task
 * and handles order-check replies until the server reports the coupon used. showCode and the
 * TASKID_USECOUPON reply each set code and orderId and start the timer. CheckCode sends only
 * orderId, so it needs one of those two paths to have run first. A TASKID_COUPONORDERCHECK reply
 * with apiStatus 0 records statistics, opens the success screen, posts finish events to related
 * pages and closes this one. onDestroyView frees the QR bitmap.
 */
package com.android.medicine.activity.home.preferential;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.medicine.activity.home.pickcoupon.FG_UseCoupon;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.google.zxing.WriterException;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;

public class FG_PreferentialCoupon extends FG_UseCoupon {
	
	/**
	 * Order id taken from the show body in either display path and sent by CheckCode; it stays
	 * null until one of those paths has run.
	 */
	private String orderId;
	
	@Override
	protected void CheckCode(String code) {
		// The request is built from orderId and TOKEN; the code argument is not part of it.
		HM_CouponOrderCheck hmCouponOrderCheck=new HM_CouponOrderCheck(orderId, TOKEN);
		API_PickCoupon.couponOrderCheck(getActivity(), hmCouponOrderCheck, "order/base/loopCheck");
	};
	@Override
	public void onEventMainThread(ET_UseCoupon result) {
		if (result.taskId== ET_UseCoupon.TASKID_USECOUPON) {
			// The cast assumes a TASKID_USECOUPON event always carries a BN_CouponShowBody.
			BN_CouponShowBody couponShowBody=(BN_CouponShowBody) result.httpResponse;
			code = couponShowBody.getVerifyCode();
			orderId = couponShowBody.getOrderId();
			// With an empty or null verify code nothing is drawn and no timer is started, so no
			// order checks are scheduled.
			if (!TextUtils.isEmpty(code)) {
				tv_code.setText(code);
				try {
					// The QR side is 250 dp converted to pixels. If encoding throws
					// WriterException, the image is left as it was but the text, logo and timer
					// still go ahead.
					iv_code.setImageBitmap(Utils_CreateQRCode.createQRCode(
							code,Utils_Pix.dip2px(getActivity(), 250)));
				} catch (WriterException e1) {
					e1.printStackTrace();
				}
				qr_code_logo.setImageResource(R.drawable.logo);
				// A new Timer is made on each call; the task first runs after 0 ms and then every
				// 4000 ms.
				timer = new Timer();
				timer.schedule(timerTask, 0, 4000);
			}
		}else if (result.taskId== ET_UseCoupon.TASKID_COUPONORDERCHECK) {
			BN_CouponOrderCheck body = (BN_CouponOrderCheck) result.httpResponse;
			// Only apiStatus 0 moves on; any other value leaves the timer task scheduled, so
			// checks keep running.
			if (body.apiStatus == 0) {// 如果没有异常，才进入下一步
				// Event name "e_jy" with the product id and name from the check reply.
				statisticsInterface(body.getProId(), body.getProName(), "e_jy", TOKEN, false);
				//统计点击事件
				HashMap<String, Object> strGioMap = new HashMap<String, Object>();
				strGioMap.put("优惠商品内容", body.getProName());
				strGioMap.put("消费药房", body.getBranchName());
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_shippinggoods_use, strGioMap);
				
				// Cancelling the task before leaving stops further order checks from this screen.
				if (timerTask!=null) {
					timerTask.cancel();
				}
				// The success text is filled with quantity and product name, and the whole check
				// body is passed on so the next screen can share or evaluate without another
				// request.
				startActivity(FG_PreferentialCouponUsed.createIntent(getActivity(),
						body.getBranchName(), orderId, String.format(getString(R.string.prederential_used_coupon_successful),
							body.getQuantity(), body.getProName()), body));
				// 目的：使用成功后 优惠活动
				EventBus.getDefault().post(
						new FG_Preferential.ET_PreferentialSpecialLogic(
								FG_Preferential.ET_PreferentialSpecialLogic.TASKID_FINISH_SELF));
				// 目的：使用成功后 优惠活动--商品详情
				EventBus.getDefault().post(
						new FG_PreferentialDrugActivity.ET_PreferentialDrugActivitySpecialLogic(
								FG_PreferentialDrugActivity.ET_PreferentialDrugActivitySpecialLogic.TASKID_FINISH_SELF));
				// 目的：使用成功后 优惠活动--优惠列表的搜索页 && 一起惠搜索结果
				EventBus.getDefault().post(
						new FG_PreferentialSearch.ET_PreferentialSearchSpecialLogic(
								FG_PreferentialSearch.ET_PreferentialSearchSpecialLogic.TASKID_FINISH_SELF));
				//目的：购药和使用成功后页面销毁
				EventBus.getDefault().post(
						new ET_WebviewPageSpecialLogic(
								ET_WebviewPageSpecialLogic.TASKID_FINISH_PAGE_FROM_COU_PRODUCT_LIST));
				//目的：如果有券成功购买就直接跳转至 “我的-货品提货”
				EventBus.getDefault().post(
						new ET_AC_Main_SpecialLogic(
								ET_AC_Main_SpecialLogic.TASKID_SKIP_TAB4));
				// 目的：使用成功后 webportal 销毁页面
				EventBus.getDefault().post(
						new ET_ShareSpecialLogic(
								ET_ShareSpecialLogic.TASKID_FINISH_SELF,0));
				// All finish events are posted before this activity finishes, so the listed pages
				// close along with it.
				EventBus.getDefault()
				.post(new FG_ShippingGoods.ET_ShippingGoodsSpecialLogic(
						FG_ShippingGoods.ET_ShippingGoodsSpecialLogic.TASKID_FINISH_SELF));
				// Closing here leaves the success screen opened above as the only new page.
				getActivity().finish();
			}
		}
	}
	@Override
	protected void showCode(){
		// Same display steps as the TASKID_USECOUPON reply, except the text is wrapped in the
		// R.string.use_code format.
		code = showBody.getVerifyCode();
		orderId = showBody.getOrderId();
		if (!TextUtils.isEmpty(code)) {
			tv_code.setText(getString(R.string.use_code,code));
			try {
				iv_code.setImageBitmap(Utils_CreateQRCode.createQRCode(
						code,Utils_Pix.dip2px(getActivity(), 250)));
			} catch (WriterException e1) {
				e1.printStackTrace();
			}
			qr_code_logo.setImageResource(R.drawable.logo);
			timer = new Timer();
			timer.schedule(timerTask, 0, 4000);
		} 
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// iv_code is set to null at the end, so this block runs at most once per view.
		if(iv_code!=null){
			Drawable d = iv_code.getDrawable();
			if (d instanceof BitmapDrawable) {
		        Bitmap bmp = ((BitmapDrawable)d).getBitmap();
		        // The pixels are freed first; clearing the image right after keeps the view from
		        // drawing a recycled bitmap.
		        bmp.recycle();
		    }
			iv_code.setImageBitmap(null);
			if(d!=null){
				// Detaching the callback drops the drawable's link back to the view.
				d.setCallback(null);
			}
			iv_code = null;
		}
	}
	
}
