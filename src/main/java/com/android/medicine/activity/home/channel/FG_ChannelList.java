/*
 * A paged list of a channel's discounted products. A FG_ChannelBanner is placed as the list
 * header. Pages of 10 are requested by city and channel, and the ListView's auto-load fetches the
 * next page. Each reply with this instance's task id is appended to `list` and pushed to the
 * adapter. A tap opens either the multi-promotion screen or the H5 product page.
 */
package com.android.medicine.activity.home.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.preferential.AD_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.home.preferential.FG_PreferentialList;
import com.android.medicine.api.API_ActivePromotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.channel.BN_PinDaoList;
import com.android.medicine.bean.home.channel.HM_ChannelProductList;
import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 频道列表页
 */
public class FG_ChannelList extends FG_MedicineBase implements XListView.IXListViewListener {

	protected AD_Preferential adPreferential;
	private XListView xListView;
	/**
	 * Holds every page loaded so far. The adapter is always given this whole list.
	 */
	private List<BN_PreferentialListItem> list = new ArrayList<BN_PreferentialListItem>();

	/**
	 * A 1-based page number, reset to 1 in initRootView and raised by onLoadMore.
	 */
	public int page;
	public int pagesize;
	public String channelId;

	// 获取的数据
	public BN_PinDaoList pinDaoList;
	private LinearLayout rl_load_fail;
	private TextView tv_no_prefertial;
	private int index = 0;
	// This list's own task id, so the products another channel list asked for are not added here.
	private int taskId = UUID.randomUUID().hashCode();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Page size is 10. The "no more data" check in the reply handler also compares against 10.
		pagesize = 10;
		Bundle bundle = getArguments();
		if (null != bundle) {
			channelId = bundle.getString("channelId");
			index = bundle.getInt("index");
		}

		// Created here so initRootView can attach it before any data arrives.
		adPreferential = new AD_Preferential(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Closed by the next ET_PreferentialList event that arrives.
		Utils_Dialog.showProgressDialog(getActivity());
		View rootView = initRootView(inflater, container);
		// An empty hook; it runs after the views exist and before the first query.
		getBundle();
		queryData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The parent resolves the position through the header, so the banner header does
				// not shift the item index.
				Object obj = parent.getItemAtPosition(position);
				BN_PreferentialListItem itemData = (BN_PreferentialListItem) obj;
				List<BN_ActivityCategoryVo> list = itemData.getPromotionList();
				// Multi-promotion products open the promotion screen. All others open the product
				// page, using the first promotion's pid when there is one.
				if (itemData.isMultiPromotion()) {
					Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), itemData.getProId());
					startActivity(it);
				} else {
					String pid = "";
					if(list != null && list.size() > 0) {
						pid = list.get(0).getPid();
					}
					// The final argument is 4 when no pid was found and 1 otherwise.
					if(TextUtils.isEmpty(pid)) {
						H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title),
								itemData.getProId(), pid, true, "page_from_channellist", 4);
					} else {
						H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title),
								itemData.getProId(), pid, true, "page_from_channellist", 1);
					}

					HashMap<String, Object> map = new HashMap<>();
					map.put("药品名", itemData.getProName());
					// Only the single-promotion branch records this click.
					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_pd_ypxq+"_FG_ChannelList", map);
				}
			}
		});
		return rootView;
	}

	protected View initRootView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fg_preferntiallist_search, container, false);
		xListView = (XListView) view.findViewById(R.id.xlistview_include);
		rl_load_fail = (LinearLayout) view.findViewById(R.id.rl_load_fail);
		tv_no_prefertial = (TextView) view.findViewById(R.id.tv_no_prefertial);
		xListView.setPullRefreshEnable(false);
		// Auto-load triggers onLoadMore when the list is scrolled to its end, which fetches the
		// next page.
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		xListView.setAdapter(adPreferential);
		xListView.setNoMoreData(false);
		// Resetting page and list here means a rebuilt view starts again from page 1 without
		// duplicates.
		page = 1;
		list.clear();

		FG_ChannelBanner fg_ChannelBanner = new FG_ChannelBanner();
		FrameLayout fl = new FrameLayout(getActivity());
		Bundle bundle = new Bundle();
		bundle.putString("channelId", channelId);
		bundle.putInt("index", index);
		fg_ChannelBanner.setArguments(bundle);
		// A fixed id lets the child fragment manager find a banner that already exists in this
		// container.
		fl.setId(10);
		xListView.addHeaderView(fl, null, false);
		FragmentManager fm = getChildFragmentManager();
		// This check stops a second banner from being added when the view is recreated.
		if (fm.findFragmentById(fl.getId()) == null) {
			fm.beginTransaction().add(fl.getId(), fg_ChannelBanner).commitAllowingStateLoss();
		}
		return view;
	}

	public void onEventMainThread(FG_PreferentialList.ET_PreferentialList etpPreferentialList) {
		// These two steps run for every ET_PreferentialList event, including ones meant for other
		// lists.
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish();
		if (etpPreferentialList.taskId == taskId) {
			pinDaoList = (BN_PinDaoList) etpPreferentialList.httpResponse;

			// Each reply holds one page. Appending is correct because page only moves forward.
			List<BN_PreferentialListItem> templist = pinDaoList.getProductList();
			if (templist != null) {
				list.addAll(templist);
			}
			// A short page ends paging. For example, 7 items on page 2 sets no-more-data, and
			// onLoadMore is not triggered again.
			if (templist == null || templist.size() < 10) {
				xListView.setNoMoreData(true);
			}

			if (null != list && 0 != list.size()) {
				rl_load_fail.setVisibility(View.GONE);
				adPreferential.setDatas(list);
			} else {
				// Shown only when no page has returned any items.
				rl_load_fail.setVisibility(View.VISIBLE);
				tv_no_prefertial.setText("对不起，暂无频道优惠活动");
			}
		}
	};

	public void getBundle() {
	}

	public void queryData() {
		queryChannelProductList();
	}

	/**
	 * 获取频道特价商品列表
	 */
	public void queryChannelProductList() {
		Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
		// The reply arrives as an ET_PreferentialList event tagged with taskId.
		API_ActivePromotion.activityChannelProductList(getActivity(),
                new HM_ChannelProductList(page, pagesize,
                        locationInfo.getCityName(), channelId),
                taskId);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request. A failed request is not rolled back, so the next
		// load asks for the following page.
		page++;
		queryChannelProductList();
	}
}
