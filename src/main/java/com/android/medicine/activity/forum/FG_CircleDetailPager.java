/*
 * Shows one tab of a circle's posts (hot, consult or special) inside a pager owned by
 * FG_CircleDetails, which it casts its parent to. initData asks for a page of posts. The reply
 * comes back as ET_CircleDetailPage and is taken only when both its task id and this page's index
 * match, replacing the list on page 1 and appending otherwise. After each reply the page tells the
 * parent whether more data exists and, when it is the parent's current tab, resizes the parent's
 * container to its own content height. Item taps log a statistic, open the post detail and mark
 * the row read.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_CircleDetailPosts;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_CircleDetailPage;
import com.android.medicine.bean.home.forum.HM_CircleDetail_Posts;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CircleDetail底下的viewpager
 * 
 */
public class FG_CircleDetailPager extends FG_MedicineBase {

	// 热门
	public static final int TYPE_HOT = 0;
	// 咨询
	public static final int TYPE_CONSULT = 1;
	// 精品
	public static final int TYPE_SPECIAL = 2;
	
	AD_PostsCircleDetail adapter;
	private MyListView lv_healthinfo;
	private BN_CircleDetailPosts circleDetailPosts = new BN_CircleDetailPosts();
	private int totalHeight = 0;
	List<BN_Posts> postsListLook = new ArrayList<BN_Posts>();
	List<BN_Posts> postsListHot = new ArrayList<BN_Posts>();
	List<BN_Posts> postsListSpecial = new ArrayList<BN_Posts>();
	private boolean isLoading = false;
	/**
	 * Set when a later page comes back empty and cleared by a page-1 request; passed to the
	 * parent's scroll view on resize.
	 */
	private boolean noMoreData = false;
	/**
	 * True when page 1 came back empty; the height then comes from the no-data panel instead of
	 * the list.
	 */
	private boolean noData = false;
	private LinearLayout ll_no_data;

	/**
	 * Page last requested; a reply is treated as page 1 or as a following page according to this
	 * value, not to the reply itself.
	 */
	private int page = 1;

	private int pageSize = 10; // 默认每页10条数据
	/**
	 * View whose height is set to this page's content height; replaced in onCreateView by the
	 * parent ViewGroup.
	 */
	private View container;
	/**
	 * Tab of this page: 0 hot, 1 consult, 2 special, matching the TYPE_ constants.
	 */
	private int index;
	// 圈子ID
	private String teamId;

	public FG_CircleDetailPager() {
	}

	/**
	 * container is the parent's view whose height this page sets. currentType picks the tab (0 to
	 * 2). The tab and teamId are kept in the arguments, and onCreateView takes the view the page
	 * sits in as container, so a page the system re-creates with the no-argument constructor gets
	 * all three back.
	 */
	public FG_CircleDetailPager(View container, int currentType,String teamid) {
		this.container = container;
		this.index = currentType;
		this.teamId=teamid;
		Bundle b = new Bundle();
		b.putInt("index", currentType);
		b.putString("teamId", teamid);
		setArguments(b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = container;
		// Arguments must be set, as the three-argument constructor does; a page made with the
		// no-argument constructor and no setArguments call has none to read.
		index = getArguments().getInt("index");
		teamId = getArguments().getString("teamId");
		return inflater.inflate(R.layout.fg_circle_detail_page, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered with each view and released in onDestroyView.
		EventType.registerEventBus(this);
		lv_healthinfo = (MyListView) getView().findViewById(R.id.lv_healthinfo);
		lv_healthinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					final int position, long id) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("是否登录", ISLOGIN);
				// Member level comes from the qzspInfo preferences and defaults to 0.
				map.put("用户等级", new Utils_SharedPreferences(getActivity(), "qzspInfo")
						.getInt("circle_mbrlv", 0));
				// The list is chosen by the parent's current tab, not by index: 0 reads
				// postsListLook, 1 postsListHot, 2 postsListSpecial, and position indexes that
				// list directly.
				switch (((FG_CircleDetails) getParentFragment())
						.getCurrentPos()) {
				case 0:
					map.put("圈子名", postsListLook.get(position).getTeamName());
					map.put("帖子名", postsListLook.get(position).getPostTitle());
					Intent intentLook = FG_PostsDetail.createIntent(
							getActivity(),
							postsListLook.get(position).getPostId());
					startActivity(intentLook);
					break;
				case 1:
					map.put("圈子名", postsListHot.get(position).getTeamName());
					map.put("帖子名", postsListHot.get(position).getPostTitle());
					Intent intentHot = FG_PostsDetail.createIntent(getActivity(),
							postsListHot.get(position).getPostId());
					startActivity(intentHot);
					break;
				case 2:
					map.put("圈子名", postsListSpecial.get(position).getTeamName());
					map.put("帖子名", postsListSpecial.get(position).getPostTitle());
					Intent intentSpecial = FG_PostsDetail.createIntent(
							getActivity(),
							postsListSpecial.get(position).getPostId());
					startActivity(intentSpecial);
					break;
				default:
					break;
				}
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_tz, map, true);
				// The read mark is applied 150 ms later, after the detail screen has been started.
				lv_healthinfo.postDelayed(new Runnable() {
					@Override
					public void run() {
						adapter.setReadCount(position);
					}
				}, 150);
			}
		});
		ll_no_data = (LinearLayout) getView().findViewById(R.id.ll_no_data);

		initView();
	}

	/**
	 * 初始化界面
	 */
	void initView() {

		// Always requests page 1 with 10 posts.
		initData(1, 10);

		// An index outside 0 to 2 creates no adapter.
		switch (index) {
		case 0:
			adapter = new AD_PostsCircleDetail(getActivity(),
					FG_CircleDetailPager.TYPE_HOT);
			break;
		case 1:
			adapter = new AD_PostsCircleDetail(getActivity(),
					FG_CircleDetailPager.TYPE_CONSULT);
			break;
		case 2:
			adapter = new AD_PostsCircleDetail(getActivity(),
					FG_CircleDetailPager.TYPE_SPECIAL);
			break;

		default:
			break;
		}

		lv_healthinfo.setAdapter(adapter);
		lv_healthinfo.setFocusable(false);
		lv_healthinfo.setFocusableInTouchMode(false);
	}

	/**
	 * Stores page and pageSize, which the reply handler reads to decide between replace and append
	 * and whether more remains.
	 */
	public void initData(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
		// A page-1 request clears noMoreData so a refreshed tab can load further pages again.
		if (page == 1) {
			this.noMoreData = false;
		}
		// Each tab sends a different type value: hot 0+2=2, consult 1+3=4, special 2+1=3.
		switch (index) {
		case TYPE_HOT:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 2, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_HOT);
			break;
		case TYPE_CONSULT:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 3, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT);
			break;
		case TYPE_SPECIAL:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, index + 1, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL);
			break;
		default:
			break;
		}
	}

	/**
	 * 重置FG_CircleDetail的container的高度
	 */
	public void resiezeParentViewPageHeight() {
		if (getParentFragment() != null) {
			((FG_CircleDetails) getParentFragment()).getScrollView().setNoMoreData(noMoreData);
			// 如果当前在FG_CircleDetail的显示，则修改FG_CircleDetail的container的高度
			int parentPos = ((FG_CircleDetails) getParentFragment())
					.getCurrentPos();

			// Only the tab the parent shows resizes the container; for example, a list 800 px high
			// with 20 px top padding sets the height to 820.
			if (parentPos == index && container != null) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
				lp.height = getFGHeight()
						+ container.getPaddingTop();
				container.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Reads the measured height, which is 0 before the view has been laid out.
	 */
	public int getFGHeight() {
		if(noData){
			totalHeight=ll_no_data.getHeight();
		} else {
			totalHeight=lv_healthinfo.getHeight();
		}
		

		return totalHeight;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
		// Clears the shared image loader's memory cache each time this page's view goes away.
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * The three branches differ only in task id, tab and list: page 1 replaces the list, a later
	 * page appends to it, and an empty reply shows the no-data panel on page 1 or sets noMoreData
	 * after it.
	 */
	public void onEventMainThread(ET_CircleDetailPage result) {
		// 第一屏数据获得刷新
		if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT
				&& (index == 0)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
			circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
			if (circleDetailPosts.getPostInfoList().size() > 0) {
				ll_no_data.setVisibility(View.GONE);
				noData = false;
				if (page == 1) {
					// Page 1 keeps the reply's own list object, so later pages append into it.
					postsListLook = circleDetailPosts.getPostInfoList();
				} else {
					postsListLook.addAll(circleDetailPosts.getPostInfoList());
				}
				adapter.setDatas(postsListLook);
			} else {
				if (page == 1) {
					ll_no_data.setVisibility(View.VISIBLE);
					noData = true;
				} else {
					noMoreData = true;
				}
			}
			// Fewer posts than pageSize tells the parent there is no more: with pageSize 10, 7
			// posts sets true and 10 sets false.
			if (circleDetailPosts.getPostInfoList().size() < pageSize) {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
			} else {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
			}
			// The resize runs 100 ms later, so it reads heights after the list has had time to lay
			// out the new rows.
			lv_healthinfo.postDelayed(new Runnable() {
				@Override
				public void run() {
					resiezeParentViewPageHeight();
				}
			}, 100);
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT
				&& (index == 1)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
			circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
			if (circleDetailPosts.getPostInfoList().size() > 0) {
				ll_no_data.setVisibility(View.GONE);
				noData = false;
				if (page == 1) {
					postsListHot = circleDetailPosts.getPostInfoList();
				} else {
					postsListHot.addAll(circleDetailPosts.getPostInfoList());
				}
				adapter.setDatas(postsListHot);
			} else {
				if (page == 1) {
					ll_no_data.setVisibility(View.VISIBLE);
					noData = true;
				} else {
					noMoreData = true;
				}
			}
			if (circleDetailPosts.getPostInfoList().size() < pageSize) {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
			} else {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
			}
			lv_healthinfo.postDelayed(new Runnable() {
				@Override
				public void run() {
					resiezeParentViewPageHeight();
				}
			}, 100);
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL
				&& (index == 2)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
			circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
			if (circleDetailPosts.getPostInfoList().size() > 0) {
				ll_no_data.setVisibility(View.GONE);
				noData = false;
				if (page == 1) {
					postsListSpecial = circleDetailPosts.getPostInfoList();
				} else {
					postsListSpecial.addAll(circleDetailPosts.getPostInfoList());
				}
				adapter.setDatas(postsListSpecial);
			} else {
				if (page == 1) {
					ll_no_data.setVisibility(View.VISIBLE);
					noData = true;
				} else {
					noMoreData = true;
				}
			}
			if (circleDetailPosts.getPostInfoList().size() < pageSize) {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(true);
			} else {
				((FG_CircleDetails) getParentFragment()).setNoMoreData(false);
			}
			lv_healthinfo.postDelayed(new Runnable() {
				@Override
				public void run() {
					resiezeParentViewPageHeight();
				}
			}, 100);
		}
	}

	/**
	 * Failures only close the progress dialog and end the parent's loading state; lists, page and
	 * flags stay as they were.
	 */
	@Override
	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && (index == 0)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_CONSULT
				&& (index == 1)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL
				&& (index == 2)) {
			Utils_Dialog.dismissProgressDialog();
			((FG_CircleDetails) getParentFragment()).loadFinish();
		}
	}
}
