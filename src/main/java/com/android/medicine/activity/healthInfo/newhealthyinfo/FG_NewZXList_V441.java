/*
 * Variant of the channel list for a special channel: it shows hot messages in a non-paging
 * MyListView instead of the parent's pull-to-refresh list. It reuses the parent's layout, adapter,
 * list and error panel. It overrides loadData to send a hot-messages query and listens for
 * ET_HealthInfo replies with a fixed task id. Item taps are routed the same way as in the parent.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.api.API_UserOperate;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.circle.BN_HealthInfoBody;
import com.android.medicine.bean.eventtypes.ET_HealthInfo;
import com.android.medicine.bean.healthInfo.httpparams.HM_AdviceCount;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBodyItem;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

/**
 * 首页-健康资讯-特殊频道
 */
public class FG_NewZXList_V441 extends FG_NewZXList {

	private MyListView mylv_health_info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's onCreateView calls afterViews, which already calls this class's loadData.
		// So the hot-messages request goes out before mylv_health_info is looked up, and the
		// parent's list and refresh layout are hidden afterwards.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mylv_health_info = (MyListView) view.findViewById(R.id.mylv_health_info);

		lv_healthInfo.setVisibility(View.GONE);
		mRefreshLayout.setVisibility(View.GONE);

		mylv_health_info.setVisibility(View.VISIBLE);

		// Repeats the parent's click routing on mylv_health_info, because the parent's listener is
		// attached only to the hidden lv_healthInfo.
		mylv_health_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				BN_MsgListBodyItem item = (BN_MsgListBodyItem) parent.getAdapter().getItem(position);

				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yd_djzx, true);
				String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html";
				if (item.getArtType() == 1) {
					url = url + "?id=" + item.getMsgID() + "&contentType=" + item.getContentType();

					H5_PageForward.h5ForwardToHealthInfoPage(getActivity(), url, getString(R.string.tab_health_info), false, "page_from_healthInfo");

					adapter.setSelectReadNum(position);
					API_UserOperate.adviceRead(getActivity(), new HM_AdviceCount(item.getMsgID()));
				} else if (item.getArtType() == 2) {
					String zhuantiurl = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/subject.html?id=" + item.getSpclID();

					Intent h5Intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), "",
							FG_WebviewPage.createWithTitleBundle("", zhuantiurl, false, 2023, "FG_NewZXList"));
					getActivity().startActivity(h5Intent);

					API_UserOperate.adviceRead(getActivity(), new HM_AdviceCount(item.getSpclID()));
				}

				statisticsInterface(item.getMsgID(), item.getTitle(), "e_tab_zx", TOKEN, false);
			}
		});

		return view;
	}

	@Override
	protected void loadData() {
		// Sends no channel, page or size, so ChannelID and page have no effect on what is
		// requested.
		API_HealthInfo.queryHotMessages(getActivity());
	}

	public void onEventMainThread(ET_HealthInfo et) {

		// Matches on a fixed task id instead of the channel hash that the parent uses.
		if (et.taskId == ET_HealthInfo.TASKID_QUERY_HEALTH_LIST) {
			mylv_health_info.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
			exceptionRl.setVisibility(View.GONE);

			BN_HealthInfoBody body = (BN_HealthInfoBody) et.httpResponse;

			// Appends to list without clearing it and re-attaches the adapter to mylv_health_info
			// on each reply. page is raised, but this class never reads it.
			list.addAll(body.getList());

			adapter.setData(list);
			mylv_health_info.setAdapter(adapter);
			page++;

		}

	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {

		// Unlike the parent, this does not stop the loading footer or spinner. It also hides
		// mylv_health_info, so only the error panel shows. Tapping that panel goes through the
		// parent's onClick to this class's loadData.
		if (httpError.taskId == ET_HealthInfo.TASKID_QUERY_HEALTH_LIST) {
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {

				lv_healthInfo.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				mylv_health_info.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionMsg.setText(getResources().getString(R.string.network_error_notice));

			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {

				lv_healthInfo.setVisibility(View.GONE);
				mylv_health_info.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
		}

	}

}
