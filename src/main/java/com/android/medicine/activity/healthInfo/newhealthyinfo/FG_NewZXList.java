/*
 * Shows one channel's health news as a paged list that loads more as the user scrolls and reloads
 * from page one on pull-down. The channel id and name come from fragment arguments. loadData sends
 * a request for the current page, and the reply arrives through the event bus in
 * onEventMainThread, which appends it to list, hands list to the adapter and advances page.
 * Replies and errors are matched to this channel by the hash of ChannelID. Network or server
 * errors replace the list with a tappable panel that retries the load.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.healthInfo.newhealthyinfo.adapter.AD_ZXListAdapter;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.api.API_UserOperate;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ZX;
import com.android.medicine.bean.healthInfo.httpparams.HM_AdviceCount;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBody;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBodyItem;
import com.android.medicine.bean.healthInfo.zx.HM_GetZXList;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-健康资讯
 */
public class FG_NewZXList extends FG_MedicineBase implements XListView.IXListViewListener, View.OnClickListener {

	protected AD_ZXListAdapter adapter;
	/**
	 * 频道id
	 */
	protected String ChannelID;
	protected String ChannelName;
	protected XListView lv_healthInfo;

	/**
	 * Holds every item loaded so far across pages. It is cleared only on pull-down refresh and
	 * when the adapter is first attached.
	 */
	protected List<BN_MsgListBodyItem> list = new ArrayList<BN_MsgListBodyItem>();
	/**
	 * Next page to request, starting at 1. It goes up after each matching reply and is reset to 1
	 * on refresh.
	 */
	protected int page = 1;
	protected int pagesize = 10;

	protected PullRefreshLayout mRefreshLayout;

	LinearLayout exceptionRl;
	ImageView exceptionIsg;
	TextView exceptionMsg;

	/**
	 * The two strings are stored under the same keys that onCreate reads back, so they survive the
	 * system recreating the fragment.
	 */
	public static FG_NewZXList newInstance(String ChannelID, String ChannelName) {
		FG_NewZXList pageFragment = new FG_NewZXList();

		Bundle mBundle = new Bundle();
		mBundle.putString("ChannelID", ChannelID);
		mBundle.putString("ChannelName", ChannelName);

		pageFragment.setArguments(mBundle);

		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		Bundle bundle = getArguments();

		if (bundle != null) {
			ChannelID = bundle.getString("ChannelID");
			ChannelName = bundle.getString("ChannelName");

			// ChannelID must be non-null here. The field is static, so it holds the hash from
			// whichever instance ran onCreate last.
			ET_ZX.TASKID_GET_MYCHANNEL_LIST = ChannelID.hashCode();
		}
	}

	protected void loadData() {
		// The result is not returned; it arrives later as an ET_ZX event or an ET_HttpError.
		API_HealthInfo.getZXList(getActivity(), new HM_GetZXList(ChannelID, page, pagesize));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fg_zx_list, null);
		lv_healthInfo = (XListView) view.findViewById(R.id.lv_healthinfo);
		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);

		exceptionRl = (LinearLayout) view.findViewById(R.id.exceptionRl);
		exceptionMsg = (TextView) view.findViewById(R.id.exceptionTxt);
		exceptionIsg = (ImageView) view.findViewById(R.id.exceptionImg);
		exceptionRl.setOnClickListener(this);

		// 	afterViews用于加载完布局后加载数据和控制UI显示
		afterViews();

		return view;
	}

	public void afterViews() {

		// The list's own pull-to-refresh is off because the outer PullRefreshLayout handles
		// pull-down, which is why onRefresh below is empty. Auto load-more stays on and calls
		// onLoadMore near the end of the list.
		lv_healthInfo.setPullRefreshEnable(false);
		lv_healthInfo.setPullLoadEnable(true);
		lv_healthInfo.setAutoLoadEnable(true);
		lv_healthInfo.setXListViewListener(this);
		lv_healthInfo.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override public void onRefresh() {
				// Drops all loaded items and restarts from page 1, so the reply replaces the list
				// instead of extending it.
				page = 1;
				list.clear();

				loadData();
			}
		});

		adapter = new AD_ZXListAdapter(getActivity(), ChannelName);

		notifyDataChanged();
		
		loadData();

		lv_healthInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				BN_MsgListBodyItem item = (BN_MsgListBodyItem) parent.getAdapter().getItem(position);

				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yd_djzx, true);
				String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html";
				// Type 1 opens the message page by MsgID and marks that row as read. Type 2 opens
				// a subject page by SpclID. Any other type opens nothing but still gets both
				// statistics calls.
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

	}

	@Override
	public void onResume() {
		super.onResume();

		adapter.notifyDataSetChanged();
	}

	private void notifyDataChanged() {
		list.clear();
		lv_healthInfo.setAdapter(adapter);
	}

	public void onEventMainThread(ET_ZX et) {
		// Stops the loading footer and spinner for any ET_ZX event, including one for another
		// channel, before the id check.
		lv_healthInfo.loadFinish();

		mRefreshLayout.setRefreshing(false);
		if (et.taskId == ChannelID.hashCode()) {
			lv_healthInfo.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.VISIBLE);

			exceptionRl.setVisibility(View.GONE);

			BN_MsgListBody body = (BN_MsgListBody) et.httpResponse;

			// The 10 matches pagesize. A short page after the first (for example, 7 items on page
			// 3) turns load-more off, while a short first page leaves it on.
			if (body.getList().size() < 10 && page > 1) {
				lv_healthInfo.setNoMoreData(true);
			} else {
				lv_healthInfo.setNoMoreData(false);
			}

			list.addAll(body.getList());

			adapter.setData(list);
			page++;
		}

	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		
		lv_healthInfo.loadFinish();
		mRefreshLayout.setRefreshing(false);
		if (httpError.taskId == ChannelID.hashCode()) {
			// Shows the network panel for 9001 or the server panel for 9002, in each case only
			// when the data was not taken from the local store. Other codes leave the list as it
			// was.
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {

				lv_healthInfo.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionMsg.setText(getResources().getString(R.string.network_error_notice));

			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {

				lv_healthInfo.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
		}

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.exceptionRl:
			// Retries with the current page, which a failed request did not advance.
			loadData();
			
			break;

		default:
			break;
		}

	}
}
