/*
 * Shows a circle's detail screen: a header with logo, name, follower and post counts, description,
 * master avatars and a follow button, above three tabbed post lists in a ViewPager inside an
 * XScrollView. Header data is requested through API_Circle.circleDetailInfo on resume, on refresh
 * and on BN_RefreshPage events, and the reply comes back as an ET_CircleDetail event handled on
 * the main thread. Paging state lives in tabPages, indexed by currentPos, and refresh, load-more
 * and post-change events call initData on the matching FG_CircleDetailPager. A global layout
 * listener drives onScrollChanged, which pins the tab strip to the top once the holder view
 * scrolls past it.
 */
package com.android.medicine.activity.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_CircleDetail;
import com.android.medicine.bean.home.forum.ET_PostsDetailSpecial;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
import com.android.medicine.bean.home.forum.HM_CircleDetail_Info;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout.OnRefreshListener;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.medicineCommon.xpull2refresh.XScrollView.IXScrollViewListener;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.SketchImageView.ImageShape;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @category 圈子主页/圈子详情页
 */
@EFragment(R.layout.fg_circle_detail)
public class FG_CircleDetails extends FG_MedicineBase implements
		IXScrollViewListener, com.android.medicineCommon.xpull2refresh.XScrollView.Callbacks {

	/**
	 * The bundle keys written here ("curentItem", "teamId", "teamName") are the ones onCreate and
	 * afterViews read back, so a rename must change both sides; the intent hosts this fragment
	 * inside AC_ContainFGBase.
	 */
	public static Intent createIntent(Context context, int curentItem, String teamId, String teamName) {
		Bundle b = new Bundle();
		b.putInt("curentItem", curentItem);
		b.putString("teamId", teamId);
		b.putString("teamName", teamName);

		return AC_ContainFGBase.createAnotationIntent(context, FG_CircleDetails.class.getName(), null, b);
	}

	/**
	 * Set to the host activity in onCreate; the ET_CircleDetail handler uses it to resolve colors.
	 */
	private FragmentActivity context;

	@ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	@ViewById(R.id.title_indicator)
	PagerSlidingTab tabs;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.iv_arrow)
	ImageView iv_arrow;

	@ViewById(R.id.tv_circle_info)
	TextView tv_circle_info;

	@ViewById(R.id.tv_write)
	TextView tv_write;

	@ViewById(R.id.civ_circle)
	SketchImageView civ_circle;

	@ViewById(R.id.tv_circle_name)
	TextView tv_circle_name;

	/**
	 * Marks where the tab strip sits in the scroll content; onScrollChanged measures its top to
	 * decide how far to shift ll_title_indicator.
	 */
	@ViewById(R.id.view_holder)
	View view_holder;

	@ViewById(R.id.ll_title_indicator)
	LinearLayout ll_title_indicator;

	@ViewById(R.id.tv_attention_num)
	TextView tv_attention_num;

	@ViewById(R.id.tv_posts_num)
	TextView tv_posts_num;

	@ViewById(R.id.tv_attention)
	TextView tv_attention;

	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;

	@ViewById(R.id.tv_no_master)
	TextView tv_no_master;

	@ViewById(R.id.iv_icon_01)
	SketchImageView iv_icon_01;

	@ViewById(R.id.iv_icon_02)
	SketchImageView iv_icon_02;

	@ViewById(R.id.iv_icon_03)
	SketchImageView iv_icon_03;

	@ViewById(R.id.iv_icon_04)
	SketchImageView iv_icon_04;

	@ViewById(R.id.iv_icon_05)
	SketchImageView iv_icon_05;

	/**
	 * Built in afterViews from the three pager fragments; getItem(position) is cast back to
	 * FG_CircleDetailPager to reload a tab.
	 */
	protected AD_CircleDetailPager fgAdapter;
	/**
	 * Toggled by the arrow click; true while the description text is expanded.
	 */
	private boolean isShowInfo = false;
	/**
	 * Index of the selected tab (0 to 2); it indexes both tabPages and the adapter, so it must
	 * stay below 3.
	 */
	private int currentPos = 0;
	private String teamId = "";
	private String teamName = "";
	/**
	 * Starts as an empty bean so clicks before the first response still have an object to read;
	 * each ET_CircleDetail response replaces it.
	 */
	private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle();
	private int page = 1;
	private int pageSize = 10;
	/**
	 * One page counter per tab, in the same order as the three pager fragments; for example, tab 2
	 * after two load-mores holds 3.
	 */
	private int[] tabPages = {1, 1, 1};

	@ViewById(R.id.x_scrollveiw)
	XScrollView x_scrollveiw;

	/**
	 * Re-runs onScrollChanged after every layout pass, so the tab strip follows content height
	 * changes and not only scrolls.
	 */
	private OnGlobalLayoutListener mOnGlobalLayoutListener;
	FG_CircleDetailPager[] fragments;

	/**
	 * Event bus registration is needed for the onEventMainThread handlers below; the team id and
	 * name come from the createIntent bundle and default to empty strings.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		hideActionBar();

		if (getArguments() != null) {
			teamId = getArguments().getString("teamId", "");
			teamName = getArguments().getString("teamName", "");
		}
	}

	/**
	 * Reloads the header on every resume so follower counts and follow state reflect changes made
	 * on other screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadCircleInfo();
	}

	/**
	 * The scroll view's own pull-to-refresh is off because mRefreshLayout handles refresh;
	 * load-more stays on but fires only on request, not automatically.
	 */
	@AfterViews
	void afterViews() {
		x_scrollveiw.setPullRefreshEnable(false);
		x_scrollveiw.setPullLoadEnable(true);
		x_scrollveiw.setAutoLoadEnable(false);
		x_scrollveiw.setIXScrollViewListener(this);
		x_scrollveiw.setCallbacks(this);
		x_scrollveiw.setFooterAlwaysShow(true);
		mOnGlobalLayoutListener = new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScrollChanged();
			}
		};
		// This registration makes the first layout call onScrollChanged, which then manages adding
		// and removing the listener itself.
		x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		
		x_scrollveiw.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});


		initCircle();

		// The three pagers share teamId and get indexes 0, 1 and 2, in the same order as
		// arrays_title and tabPages.
		FG_CircleDetailPager fgCircleDetailPager1 = new FG_CircleDetailPager(mViewPager, 0, teamId);  //热帖
		FG_CircleDetailPager fgCircleDetailPager2 = new FG_CircleDetailPager(mViewPager, 1, teamId);
		FG_CircleDetailPager fgCircleDetailPager3 = new FG_CircleDetailPager(mViewPager, 2, teamId);  //专栏

		fragments = new FG_CircleDetailPager[]{fgCircleDetailPager1, fgCircleDetailPager2, fgCircleDetailPager3};

		String[] arrays_title = {getString(R.string.hot_posts), getString(R.string.consult), getString(R.string.special_column)};

		// initView needs this adapter, so the adapter must be created before that call.
		fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(), arrays_title, fragments);
		initView();

		headViewRelativeLayout.setBackgroundResource(R.color.color_03);
		headViewRelativeLayout.setTitle(getString(R.string.circle));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		// Opens the tab named by the caller, defaulting to 0, and syncs currentPos so the first
		// refresh or load-more targets the visible tab.
		if (getArguments() == null) {
			mViewPager.setCurrentItem(0);
		} else {
			mViewPager.setCurrentItem(getArguments().getInt("curentItem", 0));
		}
		currentPos = mViewPager.getCurrentItem();

		//tabs监听事件
		tabs.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				
				// Analytics attributes: circle name, date, login flag and a user level read from
				// shared preferences, where a missing value gives "v0".
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("圈子名", circleInfo.getTeamName());
				map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
				map.put("是否登录", FG_MedicineBase.ISLOGIN);
				int mbrlv = new Utils_SharedPreferences(getActivity(), "qzspInfo").getInt("circle_mbrlv", 0);
				map.put("用户等级", "v"+mbrlv);
				
				switch (position) {
				case 0:
					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_kt, map, true);
					break;
				case 1:
					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_rm, map, true);
					break;
				case 2:
					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_zj, map, true);
					break;
				}
				// currentPos changes only after the analytics event, and then the newly shown
				// pager resizes the ViewPager to its own content height.
				currentPos = position;
				((FG_CircleDetailPager) fgAdapter.getItem(position)).resiezeParentViewPageHeight();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * With no network this returns without calling loadFinish, unlike refresh; the reply is
	 * handled in onEventMainThread(ET_CircleDetail).
	 */
	void loadCircleInfo() {
		if(!Utils_Net.isNetWorkAvailable(getActivity())){
			return;
		}
		API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, TOKEN));
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view keeps its own event bus registration, which would outlive this view unless
		// it is released here.
		headViewRelativeLayout.unregisterEventBus();
	}

	public void initView() {
		mViewPager.setAdapter(fgAdapter);
		fgAdapter.notifyDataSetChanged();
		tabs.setViewPager(mViewPager);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		tabs.setTabSelectedTextColorResource(R.color.color_03);
		tabs.setIndicatorColorResource(R.color.color_03);
		tabs.setTypeface(null, Typeface.NORMAL);
		// Text size is converted to pixels by hand; at density 3.0 it is 42 px.
		tabs.setTextSize((int) (14 * density));
		// A limit of 3 keeps all three tab fragments alive, so switching tabs does not recreate
		// them or lose their loaded pages.
		mViewPager.setOffscreenPageLimit(3);
	}

	void initCircle() {
		tv_circle_info.setVisibility(View.GONE);
		iv_arrow.setImageResource(R.drawable.ic_downarrow);
	}

	@Click({R.id.iv_arrow, R.id.rl_look_master, R.id.tv_write, R.id.ll_attention})
	void click(View view) {
		switch (view.getId()) {
			case R.id.iv_arrow:
				isShowInfo = !isShowInfo;
				if (isShowInfo) {
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qzxq_ckgd, true);
					tv_circle_info.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.ic_toparrow);
				} else {
					tv_circle_info.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.ic_downarrow);
				}
				break;
			case R.id.rl_look_master:
				HashMap<String, Object> map = new HashMap<String, Object>();
				// A getMaster() of 5 records the first status, and a non-master otherwise gets the
				// second; a master always ends with the third, because that put runs last and
				// overwrites the key.
				if(circleInfo.getMaster() == 5){
					map.put("圈子状态", "圈主已满");
				}else if(!circleInfo.isFlagMaster()){
					map.put("圈子状态", "可申请");
				}
				if(circleInfo.isFlagMaster()){
					map.put("圈子状态", "已申请做圈主");
				}
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_ckqz, map, true);
				Intent intent_lookMaster = FG_LookMaster.createIntent(getActivity(), teamId, false, getString(R.string.look_master), circleInfo.getTeamName());
				startActivity(intent_lookMaster);
				break;
			case R.id.tv_write:
				// A logged-in user who is silenced is sent to the appeal check and no post screen
				// opens; logged-out users go to login.
				if (ISLOGIN) {
					if (Utils_Constant.isSilenced(getActivity())) {
						Utils_Constant.checkAppealStatus(getActivity());
						return;
					}
					Bundle b = FG_Post.createBundle("", teamId, teamName, false);
					Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Post.class.getName(), "发帖", b);
					startActivity(in);
				} else {
					toLogin();
				}
				break;
			case R.id.ll_attention:
				
				// The analytics event is recorded before the login check, so it is also sent for
				// logged-out users; its follow attribute reflects the state before the click.
				HashMap<String, Object> map_attention = new HashMap<String, Object>();
				map_attention.put("圈子名", circleInfo.getTeamName());
				map_attention.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
				map_attention.put("是否登录", FG_MedicineBase.ISLOGIN);
				int mbrlv_atten = new Utils_SharedPreferences(getActivity(), "qzspInfo").getInt("circle_mbrlv", 0);
				map_attention.put("用户等级", "v"+mbrlv_atten);
				map_attention.put("关注、取消关注", circleInfo.isFlagAttn()?"关注":"取消关注");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_gz, map_attention, true);
				
				if (!ISLOGIN) {   //未登录
					toLogin();
					return;
				}
				// Masters send no request, so the button does nothing for them; a follow flag of
				// true sends 1 and false sends 0, and the outcome is handled in
				// onEventMainThread(ET_AttentionCircle).
				if (!circleInfo.isFlagMaster()) {  //不是圈主，可以取消关注
					API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn() == true ? 1 : 0, TOKEN), ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Reloads the header and restarts only the visible tab at page 1; without network it still
	 * calls loadFinish so the refresh spinner stops.
	 */
	private void refresh() {
		if(!Utils_Net.isNetWorkAvailable(getActivity())){
			loadFinish();
			return;
		}
		API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, TOKEN));
		page = tabPages[currentPos] = 1;
		((FG_CircleDetailPager) fgAdapter.getItem(currentPos)).initData(page, pageSize);
	}

	/**
	 * Callback from the scroll view listener; it shares refresh with the PullRefreshLayout
	 * listener.
	 */
	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
		// Each tab keeps its own page count in tabPages; only refresh and post events reset it.
		page = ++tabPages[currentPos];
		((FG_CircleDetailPager) fgAdapter.getItem(currentPos)).initData(page, pageSize);
	}

	/**
	 * Tapping the title bar scrolls the whole page back to the top.
	 */
	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		x_scrollveiw.smoothScrollTo(0, 0);
	}

	/**
	 * preOffset starts at -1 so the first call always counts as a change; maxRepeatTimes counts
	 * calls in a row with an unchanged offset.
	 */
	int preOffset = -1;
	int maxRepeatTimes = 0;
	boolean ViewTreeObserverSeted = false;
	/* 标题栏随滚动吸顶；偏移量多次不变后移除布局监听 */
	@SuppressLint("NewApi")
	@Override
	public void onScrollChanged() {
		// offset is the holder's distance below the visible top; with holder top 600, scrollY 200
		// gives 400, and scrollY 700 gives -100, clamped to 0 so the tab strip stays pinned.
		int holder_top = view_holder.getTop();
		int scroll_y = x_scrollveiw.getScrollY();
		int offset = holder_top - scroll_y;
		// When both the old and new offsets are negative the strip is already at 0, so the
		// translation is skipped.
		if (preOffset >= 0 || offset >= 0) {
			ll_title_indicator.setTranslationY(Math.max(0, offset));
		}
		if (offset == preOffset) {
			maxRepeatTimes ++;
		}
		
		// Any offset change while the listener is not flagged as attached re-adds it and resets
		// the count to -1, so layout passes keep tracking the strip.
		if (offset != preOffset && !ViewTreeObserverSeted) {
			x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
			ViewTreeObserverSeted = true;
			maxRepeatTimes = -1;
		}
		
		// After 100 unchanged offsets the layout has settled, and the listener is removed so it no
		// longer runs on every layout pass.
		if (maxRepeatTimes >= 100) {
			// removeOnGlobalLayoutListener exists only from API 16; older versions use the
			// deprecated method name.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
				x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			}else{
				x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
			ViewTreeObserverSeted = false;
		}
		preOffset = offset;
	}

	@Override
	public void onBackEvent() {
		// Records the back-click analytics event before closing the whole host activity.
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qzxq_fh, true);
		getActivity().finish();
	}

	public XScrollView getScrollView() {
		return x_scrollveiw;
	}

	public int getCurrentPos() {
		return currentPos;
	}

	public void setNoMoreData(boolean noMoreData) {
		x_scrollveiw.setNoMoreData(noMoreData);
	}

	/**
	 * Stops both the load-more footer and the pull-refresh spinner; the header reply, its HTTP
	 * error and refresh without network all end here.
	 */
	public void loadFinish() {
		x_scrollveiw.loadFinish();
		mRefreshLayout.setRefreshing(false);
	}

	/* Circle detail info */
	public void onEventMainThread(ET_CircleDetail result) {
		// The response replaces circleInfo completely, so flags read later (master, follow) come
		// from the latest reply.
		if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
			loadFinish();
			circleInfo = (BN_GetTeamHotInfo_Circle) result.httpResponse;

			ImageLoader.getInstance().displayImage(circleInfo.getTeamLogo(), civ_circle, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, ImageShape.CIRCLE);

			tv_circle_name.setText(circleInfo.getTeamName());
			tv_attention_num.setText(getString(R.string.circle_detail_attention_num, circleInfo.getAttnCount()));
			tv_posts_num.setText(getString(R.string.circle_detail_posts_num, circleInfo.getPostCount()));

			// A logged-in master sees a plain label with no background, a follower sees the gray
			// unfollow button, and anyone else sees the green follow button; logged-out users
			// always see follow.
			if (ISLOGIN) {
				if (circleInfo.isFlagMaster()) {
					tv_attention.setTextColor(context.getResources().getColor(R.color.color_08));
					tv_attention.setText(R.string.circle_master);
					ll_attention.setBackgroundResource(0);
				} else if (circleInfo.isFlagAttn()) {
					tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
					tv_attention.setText(R.string.circle_cancel_attention);
					ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
				} else {
					tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
					tv_attention.setText(R.string.circle_attention);
					ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
				}
			} else {
				tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
				tv_attention.setText(R.string.circle_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
			}

			tv_circle_info.setText(circleInfo.getTeamDesc());


			setMasterImages(circleInfo.getImgUrlList());
			
		}
	}
	
	/**
	 * Reloads only the header; the tab lists are not reset here.
	 */
	public void onEventMainThread(BN_RefreshPage result) {
		loadCircleInfo();
	}

	/* attention info */
	public void onEventMainThread(ET_AttentionCircle result) {
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
			// circleInfo still holds the state from before the request, so true here means the
			// user has just unfollowed; the flag is flipped only at the end, after the UI is
			// updated.
			if (circleInfo.isFlagAttn()) {
				ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
				tv_attention.setText(R.string.circle_attention);
				ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
			} else {
				tv_attention.setText(R.string.circle_cancel_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
				BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
				// A positive reward score shows the success toast with "+N" through the share
				// dialog helper; a score of 0 or less shows the plain toast.
				if (body.getRewardScore() > 0) {
					Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
				} else {
					ToastUtil.toast(getActivity(), R.string.circle_attention_success);
				}
			}
			circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
		}
	}

	/*圈子详情页的删除、置顶、编辑成功事件*/
	public void onEventMainThread(ET_PostsDetailSpecial result){
		// Delete, top and edit events always reload tab 0 from page 1, whichever tab is showing,
		// and reset tab 0's page counter.
		if(result.taskId == ET_PostsDetailSpecial.TASKID_DEL){
			page = tabPages[0] = 1;
            ((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);           
		}else if(result.taskId == ET_PostsDetailSpecial.TASKID_TOP){
			page = tabPages[0] = 1;
            ((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);  	
		}else if(result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS){
			page = tabPages[0] = 1;
            ((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);  	
		}
	}
	
	@Override
	public void onEventMainThread(ET_HttpError result) {
		// A failed header load only stops the spinners; a failed follow request shows the server
		// message and leaves the follow flag and button unchanged.
		if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
			loadFinish();
		} else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
			ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
		}
	}

	/**
	 * 显示几个圈主头像
	 *
	 * @param imgUrlList
	 */
	private void setMasterImages(List<String> imgUrlList) {
		// A null list changes nothing. Five or more URLs fill all five slots, and anything past
		// the fifth is ignored. This method first hides all master views, then shows the needed ones.
		if (imgUrlList != null) {
			tv_no_master.setVisibility(View.GONE);
			iv_icon_01.setVisibility(View.GONE);
			iv_icon_02.setVisibility(View.GONE);
			iv_icon_03.setVisibility(View.GONE);
			iv_icon_04.setVisibility(View.GONE);
			iv_icon_05.setVisibility(View.GONE);
			// For example, three URLs show slots 1 to 3 while slots 4 and 5 stay hidden from the
			// reset above; an empty list shows only the no-master text.
			switch (imgUrlList.size()) {
				case 0:
					tv_no_master.setVisibility(View.VISIBLE);
					break;
				case 1:
					showPicture(imgUrlList.get(0), iv_icon_01);
					break;
				case 2:
					showPicture(imgUrlList.get(0), iv_icon_01);
					showPicture(imgUrlList.get(1), iv_icon_02);
					break;
				case 3:
					showPicture(imgUrlList.get(0), iv_icon_01);
					showPicture(imgUrlList.get(1), iv_icon_02);
					showPicture(imgUrlList.get(2), iv_icon_03);
					break;
				case 4:
					showPicture(imgUrlList.get(0), iv_icon_01);
					showPicture(imgUrlList.get(1), iv_icon_02);
					showPicture(imgUrlList.get(2), iv_icon_03);
					showPicture(imgUrlList.get(3), iv_icon_04);
					break;
				default:
					showPicture(imgUrlList.get(0), iv_icon_01);
					showPicture(imgUrlList.get(1), iv_icon_02);
					showPicture(imgUrlList.get(2), iv_icon_03);
					showPicture(imgUrlList.get(3), iv_icon_04);
					showPicture(imgUrlList.get(4), iv_icon_05);
					break;
			}
		}
	}

	/**
	 * Shows the slot before loading, so the image view is visible even while the circular avatar
	 * is still loading.
	 */
	private void showPicture(String url, SketchImageView iv) {
		iv.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(url, iv, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, ImageShape.CIRCLE);
	}
}
