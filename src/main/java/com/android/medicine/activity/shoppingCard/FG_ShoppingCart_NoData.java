/*
 * Shows the empty-cart screen for a city that has no drug-purchase service, and lets a logged-in
 * user send one request asking for the service to open there. afterViews reads a saved flag from
 * the "savemmallopenstate" preferences store. The flag chooses between the active request button
 * and a disabled gray button saying the user has already suggested it. A click logs an analytics
 * event, then either sends a GET request with the token, the city name and the device id, or sends
 * the user to log in. The server reply arrives as an ET_AdviceOpen event, which switches the
 * button to the disabled state and saves the flag for later visits.
 */
package com.android.medicine.activity.shoppingCard;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_AdviceOpen;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.shoppingcar.HM_AdviceOpen;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_shoppingcar_nodata)
public class FG_ShoppingCart_NoData extends FG_MedicineBase {

	@ViewById(R.id.iv_bg) ImageView iv_bg;
	@ViewById(R.id.tv_desc) TextView tv_desc;
	@ViewById(R.id.tv_button) TextView tv_button;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Event-bus registration is what lets onEventMainThread(ET_AdviceOpen) receive the server
		// reply.
		setNeedEventBus(true);
	}
	
	/**
	 * Created in afterViews and reused in onEventMainThread, so the reply handler relies on
	 * afterViews having run first.
	 */
	private Utils_SharedPreferences usPreferences = null;
	/**
	 * Mirrors the saved flag, which is false when nothing has been stored yet.
	 */
	private boolean isClickOpen;
	
	@AfterViews
	public void afterViews() {
		usPreferences = new Utils_SharedPreferences(getActivity(), "savemmallopenstate");
		isClickOpen = usPreferences.getBoolean("shoppingcaropenstate", false);
		iv_bg.setBackgroundResource(R.drawable.img_shoppingcart_empty);
		tv_desc.setText("您所在的城市还未开通购药服务");
		if (!isClickOpen) {
			tv_button.setText("强烈建议开通");
			tv_button.setTextColor(getActivity().getResources().getColor(R.color.color_02));
			tv_button.setBackgroundResource(R.drawable.advice_open_bg);
		} else {
			tv_button.setText("您已建议开通");
			// Disabling the button stops the click handler from firing again once a suggestion is
			// on record.
			tv_button.setEnabled(false);
			tv_button.setTextColor(getActivity().getResources().getColor(R.color.color_09));
			tv_button.setBackgroundResource(R.drawable.advice_open_gray_bg);
		}
	}
	
	@Click(R.id.tv_button)
	void onclick() {
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_gwc_kt, true);
		// ISLOGIN and TOKEN come from the base fragment; when the user is not logged in, no
		// request is sent.
		if (ISLOGIN) {
			Util_LocationBean locationBean = Util_Location
					.getHttpReqLocation(getActivity());
			HM_AdviceOpen hm = new HM_AdviceOpen(TOKEN, locationBean.getCityName(), getDeviceId(getActivity()));
			// TASKID_ADVICE_OPEN ties this request to its reply handler, and the empty
			// BN_SaveLogBody receives the parsed response.
			ET_AdviceOpen et = new ET_AdviceOpen(ET_AdviceOpen.TASKID_ADVICE_OPEN, new BN_SaveLogBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.ADVICE_OPEN, hm, et));
		}else {
			toLogin();
		}
	}
	
	public void onEventMainThread(ET_AdviceOpen et) {
		// Any reply with the matching task id counts as accepted, and the isClickOpen guard limits
		// the toast and the preference write to the first reply.
		if (et.taskId == ET_AdviceOpen.TASKID_ADVICE_OPEN) {
			if (!isClickOpen) { // 如果第一次点击建议超市开通
				ToastUtil.toast(getActivity(), "我们已收到您的反馈");
				tv_button.setText("您已建议开通");
				tv_button.setEnabled(false);
				tv_button.setTextColor(getActivity().getResources().getColor(R.color.color_09));
				tv_button.setBackgroundResource(R.drawable.advice_open_gray_bg);
				isClickOpen = true;
				// The flag is saved here rather than on click, so the gray state is stored only
				// after the server has replied.
				usPreferences.put("shoppingcaropenstate", true);
			}
		}
	}
}
