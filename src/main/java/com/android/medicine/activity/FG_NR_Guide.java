package com.android.medicine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.medicine.bean.eventtypes.ET_AdviceOpen;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.shoppingcar.HM_AdviceOpen;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

/**
 * Reuses the guide pager with its own images. The button becomes an "advise opening" request
 * instead of closing the guide.
 */
public class FG_NR_Guide extends FG_Guide {

	private boolean isClickOpen;
	private Utils_SharedPreferences usPreferences = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The second super call rebuilds every view after FIRST_HOME_PAGE and guideImage are
		// changed. The inherited fields then point at the second build's widgets, and only that
		// view is returned.
		super.onCreateView(inflater, container, savedInstanceState);
		// False, so the page listener never hides the button; it stays visible on every page.
		FIRST_HOME_PAGE = false;
		guideImage = new int[]{R.drawable.nr_bg_guide1, R.drawable.nr_bg_guide2, R.drawable.nr_bg_guide3};
		View view = super.onCreateView(inflater, container, savedInstanceState);
		btnClose.setVisibility(View.VISIBLE);
		btnClose.setText(getResources().getString(R.string.advice_open_txt));
		// Replaces the inherited close listener, so no version code is stored and no navigation
		// happens.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getUserInfo();
				// ISLOGIN and TOKEN are read after getUserInfo() runs.
				if (ISLOGIN) {
					Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
					HM_AdviceOpen body = new HM_AdviceOpen(TOKEN, locationBean.getCityName(), getDeviceId(getActivity()));
					// The server reply comes back as an ET_AdviceOpen event, handled in
					// onEventMainThread below.
					ET_AdviceOpen result = new ET_AdviceOpen(ET_AdviceOpen.TASKID_ADVICE_OPEN, new BN_SaveLogBody());
					API_Common
							.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.ADVICE_OPEN, body, result));
				} else {
					toLogin();
				}
			}
		});
		FrameLayout.LayoutParams pointsLayoutParams = (FrameLayout.LayoutParams) pointsLl.getLayoutParams();
		// Bottom margins scale by getDensityDpi(): with a value of 2.0 the dots sit 140px and the
		// button 20px above the bottom.
		pointsLayoutParams.setMargins(0, 0, 0, (int) (getDensityDpi() * 70.0F));
		pointsLl.setLayoutParams(pointsLayoutParams);
		LinearLayout.LayoutParams closeBtnLayoutParams = (LinearLayout.LayoutParams) btnClose.getLayoutParams();
		closeBtnLayoutParams.setMargins(0,0,0,(int)(getDensityDpi() * 10.0F));
		btnClose.setLayoutParams(closeBtnLayoutParams);
		// Remembers across launches that the user already sent the request.
		usPreferences = new Utils_SharedPreferences(getActivity(), "savemmallopenstate");
		isClickOpen = usPreferences.getBoolean("shoppingcaropenstate", false);
		if (!isClickOpen) {
			btnClose.setText("强烈建议开通");
			btnClose.setTextColor(getActivity().getResources().getColor(R.color.color_04));
			btnClose.setBackgroundResource(R.drawable.btn_guide_white);
		}else{
			btnClose.setText("您已建议开通");
			// Disabled so a restored request cannot be sent again.
			btnClose.setEnabled(false);
			btnClose.setTextColor(getActivity().getResources().getColor(R.color.color_09));
			btnClose.setBackgroundResource(R.drawable.nr_advice_open_gray_bg);
		}
		return view;
	}


	/**
	 * 处理点击开通后事件
     */
	public void onEventMainThread(ET_AdviceOpen et) {
		// isClickOpen makes the toast, button restyle and saved flag happen only once per request.
		if (et.taskId == ET_AdviceOpen.TASKID_ADVICE_OPEN) {
			if (!isClickOpen) {
				ToastUtil.toast(getActivity(), "我们已收到您的反馈");
				btnClose.setText("您已建议开通");
				btnClose.setEnabled(false);
				btnClose.setTextColor(getActivity().getResources().getColor(R.color.color_09));
				btnClose.setBackgroundResource(R.drawable.advice_open_gray_bg);
				isClickOpen = true;
				// Persisted so the next time this screen is built it starts in the grey, disabled
				// state.
				usPreferences.put("shoppingcaropenstate", true);
			}
		}
	}
}
