/*
 * Shows one tab of a circle's post list, chosen by pagerType, and loads pages of posts from the
 * server into a list adapter. initView sends the first request through initData and builds the
 * adapter. The response arrives on the event bus in onEventMainThread, which passes it to
 * handleHttpData or handleHttpError only when its task id matches this pager's tab. handleHttpData
 * adds the page to the tab's list in allList, updates the paging flags and the empty view, then
 * asks the parent FG_V4CircleDetail to resize its pager. initData(false) requests the next page,
 * and isNoMoreData and getFGHeight expose paging state and height.
 */
package com.android.medicine.activity.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class FG_V4CircleDetailPager extends FG_MedicineBase{
	/**
	 * Tab kinds. Each value is also the index of that tab's list in allList, so the order of
	 * allList must match.
	 */
	public final static int TYPE_ALL = 0;//全部
	public final static int TYPE_SPECIAL = 1;//精华
	public final static int TYPE_HOT = 2;//最热
	public final static int TYPE_FOLLOW = 3;//关注
	
	private int  pagerType;
	private String teamId;
	
	/**
	 * Last parsed response, replaced by each successful result in handleHttpData.
	 */
	private BN_CircleDetailPosts circleDetailPosts = new BN_CircleDetailPosts();
	private int  totalHeight = 0;
	
	private MyListView lv_healthinfo;
	private LinearLayout ll_no_data; // 空显示
	private TextView tv_no_data; //空数据文字说明

	AD_PostsCircleDetail adapter;
	
	List<BN_Posts> postsListAll = new ArrayList<BN_Posts>();
	List<BN_Posts> postsListHot = new ArrayList<BN_Posts>();
	List<BN_Posts> postsListFollow = new ArrayList<BN_Posts>();
	List<BN_Posts> postsListSpecial = new ArrayList<BN_Posts>();
	/**
	 * Index order is all, special, hot, follow, matching TYPE_ALL to TYPE_FOLLOW. The named lists
	 * and these entries are the same objects, so postItemClicked reads the same data the adapter
	 * shows.
	 */
	List<BN_Posts>[] allList = new List[]{postsListAll,postsListSpecial,postsListHot,postsListFollow};

	
	private boolean isLoading = false;
	/**
	 * Set when a later page comes back empty while the list already holds posts. Only initData
	 * clears it, when it requests page 1.
	 */
	private boolean noMoreData = false;
	/**
	 * Set when the tab has no posts at all, so the empty view is shown. getFGHeight then measures
	 * that view instead of the list.
	 */
	private boolean noData = false;
	/**
	 * Next page to request. Starts at 1 and advances only after a page has been appended.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Position stored for this tab. setUserVisibleHint fills it from the parent's scroll offset
	 * when the tab is hidden.
	 */
	private int selectedItemPos = 0;
	
	private int circleType = 0;	//0广告圈/1诗经圈
	
	/**
	 * Tab kind and circle id travel in the arguments Bundle, so a recreated fragment gets them
	 * back in onCreate.
	 */
	public static FG_V4CircleDetailPager getInstance(int currentType, String teamId){
		FG_V4CircleDetailPager instance = new FG_V4CircleDetailPager();
	    Bundle b = new Bundle();
	    b.putInt("pagerType", currentType);
	    b.putString("teamId", teamId);
	    instance.setArguments(b);
	    return instance;
	  
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Bundle b = getArguments();
	    if(b != null){
	    	// Without arguments, pagerType stays 0, the all-posts tab.
	    	pagerType = b.getInt("pagerType",0);
	    	teamId = b.getString("teamId","");
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fg_circle_detail_page, container,false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registers for ET_CircleDetailPage and ET_HttpError. onDestroyView unregisters, so events
		// are handled only while a view exists.
		EventType.registerEventBus(this);
		
		lv_healthinfo = ((MyListView) getView().findViewById(R.id.lv_healthinfo));
		tv_no_data = ((TextView) getView().findViewById(R.id.tv_no_data));
		lv_healthinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				postItemClicked(i);
			}
		});
		ll_no_data = ((LinearLayout) getView().findViewById(R.id.ll_no_data));
		initView();
	}
	
	public void setCircleType(int circleType) {
		this.circleType = circleType;
	}
	
	public boolean isNoMoreData(){
		return noMoreData;
	}
	
	/**
	 * 获取FG的高度
	 */
	public int getFGHeight(){
		if(noData){
			totalHeight = ll_no_data.getHeight();
		}else{
			totalHeight = lv_healthinfo.getHeight();
		}
		return totalHeight;
	}
	
	public void setSelectedItem(int i){
		selectedItemPos = i;
		// A position at or past the list's item count falls back to 0; e.g. 12 with 10 items gives
		// 0. Before the view exists, no clamp is applied.
		if(lv_healthinfo != null && i >= lv_healthinfo.getCount()){
			selectedItemPos = 0;
		} 
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only when the tab is being hidden and its views exist: saves the parent's current scroll
		// offset and hands it back to the parent under this tab's type.
		if(lv_healthinfo != null && !isVisibleToUser){
			selectedItemPos = ((FG_V4CircleDetail)getParentFragment()).getScrollY();
			((FG_V4CircleDetail)getParentFragment()).setPreSelectedItem(pagerType, selectedItemPos);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
		// Clears the shared image loader's memory cache each time this tab's view is torn down.
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	private void handleHttpData(ET_CircleDetailPage result){
		Utils_Dialog.dismissProgressDialog();
		((FG_V4CircleDetail)getParentFragment()).loadFinish();
		circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
		List<BN_Posts> datas = circleDetailPosts.getPostInfoList();
		
		if(datas != null && datas.size() > 0){
			ll_no_data.setVisibility(View.GONE);
			 noData = false;
			if(page == 1){
				// A first-page response replaces the list instead of extending it.
				allList[pagerType].clear();
			}

			// Appends only while the list holds fewer than page*pageSize posts; e.g. page 2 with
			// pageSize 10 appends when fewer than 20 are held. page grows only inside this branch.
			if(allList[pagerType].size() < page*pageSize) { // 防重复
				allList[pagerType].addAll(circleDetailPosts.getPostInfoList());
				// 全部帖子排序
				if (pagerType == TYPE_ALL) {
					handleTopPosts();
				}
				adapter.setDatas(allList[pagerType]);
				page++;
			}
		}else{
			// An empty response marks the tab empty if no posts are held; otherwise it marks the
			// end of paging. Neither case changes page.
			if(allList[pagerType].size() == 0){
				ll_no_data.setVisibility(View.VISIBLE);
				noData = true;
			}else{
				noMoreData = true;
			}
		}
		// The parent's pager resize runs 100 ms later on the list's message queue rather than at
		// once.
		lv_healthinfo.postDelayed(new Runnable() {
			@Override
			public void run() {
				((FG_V4CircleDetail)getParentFragment()).resizeViewPagerHeight();
			}
		}, 100);
	}
	
	/**
	 * 处理置顶帖子
	 */
	private void handleTopPosts() {
		// Keeps only the first post flagged as top. That post is removed through the iterator and
		// reinserted at index 0, and every later flagged post has its flag cleared. The flag is
		// true there, so the toggle sets it false. E.g. flags at positions 3 and 7: post 3 moves
		// to the front and post 7 loses its flag.
		if (allList[pagerType] != null && !allList[pagerType].isEmpty()) {
			boolean hasPostTop = false;
			BN_Posts topPost = null;
			for (Iterator<BN_Posts> it = allList[pagerType].iterator(); it.hasNext();) {
				BN_Posts post = it.next();
				if (post != null && post.isFlagTopTeam()) {
					if (hasPostTop) {
						post.setFlagTopTeam(!post.isFlagTopTeam());
					} else {
						topPost = post;
						it.remove();
					}
					hasPostTop = true;
				}
			}
			
			if (topPost != null) {
				allList[pagerType].add(0, topPost);
			}
		}
	}
	
	private void handleHttpError(){
		Utils_Dialog.dismissProgressDialog();
		((FG_V4CircleDetail)getParentFragment()).loadFinish();
		// Errors change the view only when no posts are held. If posts are already shown, the list
		// and flags stay as they were.
		if(allList[pagerType].size() == 0  ){
			ll_no_data.setVisibility(View.VISIBLE);
			noData = true;
			lv_healthinfo.postDelayed(new Runnable() {
				@Override
				public void run() {
					((FG_V4CircleDetail)getParentFragment()).resizeViewPagerHeight();
				}
			}, 100);
		}
	}
	
	/**
	 * Every pager receives these events, so each one compares the task id with its own tab and
	 * ignores responses meant for the other tabs.
	 */
	public void onEventMainThread(ET_CircleDetailPage result){
		if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_ALL && pagerType == TYPE_ALL){
			handleHttpData(result);
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && pagerType == TYPE_SPECIAL){
			handleHttpData(result);
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && pagerType == TYPE_HOT){
			handleHttpData(result);
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW && pagerType == TYPE_FOLLOW){
			handleHttpData(result);
		}
	}
	
	@Override
	public void onEventMainThread(ET_HttpError result) {
		if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_ALL && pagerType == TYPE_ALL){
			handleHttpError();
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && pagerType == TYPE_SPECIAL){
			handleHttpError();
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && pagerType == TYPE_HOT){
			handleHttpError();
		}else if(result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW && pagerType == TYPE_FOLLOW){
			handleHttpError();
		}
	}
	/**
	 * 圈子详情帖子点击跳转
	 * @param i
	 */
	private void postItemClicked(final int i) {
		//点击查看详情事件
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("是否登录", FG_MedicineBase.ISLOGIN);
		map.put("用户等级", new Utils_SharedPreferences(getActivity(),"qzspInfo").getInt("circle_mbrlv", 0));
		// Position i indexes the current tab's list, the same list the adapter shows.
		switch (pagerType) {
		case TYPE_ALL:
			map.put("圈子名", postsListAll.get(i).getTeamName());
			map.put("帖子名", postsListAll.get(i).getPostTitle());
			Intent intent = FG_PostsDetail.createIntent(getActivity(), postsListAll.get(i).getPostId());
			startActivity(intent);
			break;
		case TYPE_SPECIAL:
			map.put("圈子名", postsListSpecial.get(i).getTeamName());
			map.put("帖子名", postsListSpecial.get(i).getPostTitle());
			Intent intent1 = FG_PostsDetail.createIntent(getActivity(), postsListSpecial.get(i).getPostId());
			startActivity(intent1);
			break;
		case TYPE_HOT:
			map.put("圈子名", postsListHot.get(i).getTeamName());
			map.put("帖子名", postsListHot.get(i).getPostTitle());
			Intent intent2 = FG_PostsDetail.createIntent(getActivity(), postsListHot.get(i).getPostId());
			startActivity(intent2);
			break;
		case TYPE_FOLLOW:
			map.put("圈子名", postsListFollow.get(i).getTeamName());
			map.put("帖子名", postsListFollow.get(i).getPostTitle());
			Intent intent3 = FG_PostsDetail.createIntent(getActivity(), postsListFollow.get(i).getPostId());
			startActivity(intent3);
			break;

		default:
			break;
		}

		// circleType 1 records one click statistics key, and every other value records the other.
		if(circleType == 1){
			Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_sjq_tz,true);
		}else{
			Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_ggq_tz,true);
		}
		// 设置已读图标
		lv_healthinfo.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Runs 150 ms after the detail screen is started and marks position i through the
				// adapter.
				adapter.setReadCount(i);
			}
		}, 150);
	}

	void initView(){
		// The request goes out before the adapter is built. handleHttpData uses adapter, so it
		// must be set before the response event is handled.
		initData(true);
		switch (pagerType) {
		case TYPE_ALL:
			// Each tab passes its own int to the adapter constructor: 6 for all, 2 for special, 0
			// for hot, 7 for follow.
			adapter = new AD_PostsCircleDetail(getActivity(),6);
			break;
		case TYPE_SPECIAL:
			adapter = new AD_PostsCircleDetail(getActivity(),2);
			tv_no_data.setText(getString(R.string.circle_no_special_posts));
			break;
		case TYPE_HOT:
			adapter = new AD_PostsCircleDetail(getActivity(),0);
			break;
		case TYPE_FOLLOW:
			adapter = new AD_PostsCircleDetail(getActivity(),7);
			break;
		default:
			break;
		}
		adapter.setCircleType(circleType);
		lv_healthinfo.setAdapter(adapter);
		lv_healthinfo.setFocusable(false);
		lv_healthinfo.setFocusableInTouchMode(false);
	}

	public void initData(boolean refresh){
		// refresh restarts at page 1. On page 1 both flags are cleared, so the end of paging and
		// the empty view are worked out again from the new responses.
		if(refresh)page = 1;
		if(page == 1){
			noMoreData = false;
			noData = false;
		}
		switch (pagerType) {
		case TYPE_ALL:
			// Each tab sends teamId, a tab-specific int (1 all, 3 special, 2 hot, 4 follow), page
			// and pageSize, tagged with the task id that onEventMainThread matches.
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId,1,page,pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_ALL);
			break;
		case TYPE_SPECIAL:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId,3,page,pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL);
			break;
		case TYPE_HOT:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId,2,page,pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_HOT);
			break;
		case TYPE_FOLLOW:
			API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId,4,page,pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW);
			break;
		default:
			break;
		}
	}
}
