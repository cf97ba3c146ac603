/*
 * Dispatches commands from H5 pages to the hosting fragment. execute reads the first argument
 * object and picks a branch by its integer "type", matched against AppEnum values. The branch
 * calls the matching method on ctx, cast to FG_WebviewPage, FG_PayWebviewPage or
 * FG_ProductRichTextDetail. Branches read "message", "url" or a nested "params" object. The
 * payment branches build a PayContext whose result listener is the page itself. A JSONException is
 * only printed, and the method ends with an open NO_RESULT, so js gets no direct reply here.
 */
package com.android.medicine.h5.plugin;

import android.content.Intent;

import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.my.winningrecord.FG_WinningRecord;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.ui.activity.pay.FG_PayWebviewPage;
import com.android.medicine.h5.ui.activity.product.FG_ProductRichTextDetail;
import com.android.medicine.pay.PayContext;
import com.android.medicine.pay.PayType;
import com.android.uiUtils.AC_Chat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某些公共功能；h5或js界面需要调用
 */
public class PI_App extends Plugin {

	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		try {
			// Only the first array element is read; if it is missing or not an object,
			// getJSONObject throws and every branch is skipped. optInt gives 0 for a missing
			// "type", which matches no AppEnum value, so nothing happens.
			JSONObject jsonObject = args.getJSONObject(0);
			int type = jsonObject.optInt("type");
			String message = jsonObject.optString("message");
			String url = jsonObject.optString("url");
			// Each cast requires ctx to be that fragment type; a different host throws
			// ClassCastException, which the JSONException catch does not handle.
			if (type == AppEnum.Title.value()) {
				((FG_WebviewPage) ctx).setTitle(message);

			} else if (type == AppEnum.CallPhone.value()) {//电话
				((FG_WebviewPage) ctx).callPhone(message);

			} else if (type == AppEnum.Share.value()) {//分享

				// optJSONObject returns null when "params" is absent, so this branch and the other
				// params branches require the page to send it.
				JSONObject params = jsonObject.optJSONObject("params");
				String title = params.optString("title");
				int shareType = params.optInt("shareType");
				String content = params.optString("content");
				String imageUrl = params.optString("img_url");
				String appendId = params.optString("objId");

				((FG_WebviewPage) ctx).showShare(url, shareType, title, content, imageUrl, appendId);
			}

			else if (type == AppEnum.Toast.value()) {
				((FG_WebviewPage) ctx).showToast(message);
			}

			else if (type == AppEnum.HideShare.value()) {
				((FG_WebviewPage) ctx).hideShareBtn();
			}

			else if (type == AppEnum.ShowProgressDialog.value()) {
				((FG_WebviewPage) ctx).showProgressDialog();
			}

			else if (type == AppEnum.HideProgressDialog.value()) {
				((FG_WebviewPage) ctx).hideProgressDialog();
				((FG_WebviewPage) ctx).hidePayProgressDialog();

			}
			else if (type == AppEnum.FinshActivity.value()) {
				((FG_WebviewPage) ctx).getActivity().finish();
			} else if (type == AppEnum.ShowShareItem.value()) {
				((FG_WebviewPage) ctx).showShareItem();

			}else if (type == AppEnum.Alipay.value()) {//支付宝
				JSONObject params = jsonObject.optJSONObject("params");
				String payId = params.optString("objId");
				String orderId = params.optString("orderId");
				
				// The Alipay and WeixinPay branches differ only in PayType and the label passed to
				// payTD. message is the first pay argument, followed by objId and orderId. Casting
				// ctx to FG_PayWebviewPage means both work only on that page.
				PayContext payContext = new PayContext(ctx.getActivity(), PayType.ALIPAY);
				payContext.setPayResultListener((FG_PayWebviewPage)ctx);
				payContext.pay(message,payId,orderId);
				
				
				((FG_WebviewPage) ctx).hidePayProgressDialog();
				((FG_PayWebviewPage) ctx).payTD("支付宝");

			}else if (type == AppEnum.WeixinPay.value()) {//微信
				JSONObject params = jsonObject.optJSONObject("params");
				String payId = params.optString("objId");
				String orderId = params.optString("orderId");
				
				PayContext payContext = new PayContext(ctx.getActivity(), PayType.WEIXIN);
				payContext.setPayResultListener((FG_PayWebviewPage)ctx);
				payContext.pay(message,payId,orderId);
				
				((FG_WebviewPage) ctx).hidePayProgressDialog();
				((FG_PayWebviewPage) ctx).payTD("微信");

			}

			else if (type == AppEnum.PayLoad.value()) {
				((FG_WebviewPage) ctx).showPayProgressDialog();

			}else if(type == AppEnum.RefreshWinningRecord.value()){ //填写完中奖记录后刷新列表提示语
				// The text stays empty when source is neither 1 nor 2, and that empty text is
				// still posted.
				String toastContent = "";
				JSONObject params = jsonObject.optJSONObject("params");
				int source = params.optInt("source");
				if(source == 1){//包邮
					toastContent = "奖品收货地址填写成功！请保持电话畅通，方便快递联系您哦。";
				}else if(source == 2){ //手机
					toastContent = "手机填写成功！活动结束后统一充值话费。";
				}
				// Hands the text to FG_WinningRecord through the default EventBus, then closes the
				// hosting activity.
				EventBus.getDefault().post(new FG_WinningRecord.ET_Toast(FG_WinningRecord.ET_Toast.TASKID_TOAST, toastContent));
				((FG_WebviewPage) ctx).getActivity().finish();
			}else if(type == AppEnum.SetTitle.value()){//带辅助标题
				((FG_WebviewPage) ctx).setTitleWithNull(message);
			}else if(type== AppEnum.ShowPayDialog.value()){//显示支付框
				JSONObject params = jsonObject.optJSONObject("params");
				String payBalance = params.optString("balanceValue");
				((FG_PayWebviewPage)ctx).showPayWindow(payBalance);
			}else if(type == AppEnum.ShowLargePic.value()){//大图
				// index is passed on unchanged, or 0 when missing; without "imgArray" the branch
				// does nothing.
				JSONObject params = jsonObject.optJSONObject("params");
				int index = params.optInt("index");
				JSONArray imgArr = params.optJSONArray("imgArray");
				if (imgArr != null) {
					List<String> imgList = new ArrayList<String>();
					for (int i = 0; i < imgArr.length(); i++) {
						// Entries are copied in array order, so index refers to the same position
						// in imgList.
						String imgUrl = imgArr.getString(i);
						imgList.add(imgUrl);
					}
					((FG_ProductRichTextDetail)ctx).showLargeImgs(index, imgList);
				}
			}else if(type == AppEnum.ChangePharmacy.value()) {//切换药店
				JSONObject params = jsonObject.optJSONObject("params");
				//选中新选择的药店
				String branchId = params.optString("branchId");
				String branchName = params.optString("branchName");
				// Stores the chosen branch id and name on ctx before starting the chat screen with
				// FG_MedicineAsk, then finishes the current activity.
				ctx.setCurrentPharmacyInfo(branchId,branchName);
				Intent it = AC_Chat.createAnotationIntent(ctx.getActivity(),FG_MedicineAsk.class.getName(),"");
				ctx.getActivity().startActivity(it);
				ctx.getActivity().finish();
			}

		} catch (JSONException e) {
			// Parse errors are only logged; js receives no error result.
			e.printStackTrace();
		}

		PluginResult r = new PluginResult(Status.NO_RESULT);
		//可以多次回调
		r.setKeepCallback(true);
		return r;

	}

}
