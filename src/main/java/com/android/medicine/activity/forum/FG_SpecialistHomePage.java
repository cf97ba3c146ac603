/*
 * Fragment that shows one expert's profile page, fetched over HTTP and drawn when the
 * ET_GetExportInfo event arrives, above a two-page ViewPager of that expert's posts and replies.
 * Pull-to-refresh reloads the current page's list and the profile. Reaching the bottom of the
 * scroll view calls LoadMore on the current page. A global-layout listener drives onScrollChanged,
 * which moves the tab strip down with a placeholder view until it sticks at the top. The follow
 * and consult buttons need a login. Follow requests are gated by isAttenHttp until a success or
 * error event comes back, and most actions also send analytics events chosen by the UserType
 * argument.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.easychat.FG_EasyChatP2P;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_ExpertInfo;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.ET_GetExportInfo;
import com.android.medicine.bean.home.forum.HM_AttentionMbr;
import com.android.medicine.bean.home.forum.HM_GetExportInfo;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.qw.android.R;

import java.util.Date;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_homepage)
public class FG_SpecialistHomePage extends FG_MedicineBase implements XScrollView.IXScrollViewListener,XScrollView.Callbacks{
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.tv_follow)
	TextView tv_follow;

	@ViewById(R.id.tv_talk)
	TextView tv_talk;

	@ViewById(R.id.xsv_disease)
	XScrollView mScrollView;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	@ViewById(R.id.tab_vp)
	ViewPager mViewPager;

	@ViewById(R.id.place_holder)
	View place_holder;
	
	@ViewById(R.id.tv_name)
	TextView tv_name;
	
	@ViewById(R.id.civ_portrait)
	SketchImageView civ_portrait;
	
	@ViewById(R.id.tv_online_status)
	TextView tv_online_status;
	
	@ViewById(R.id.tv_identity)
	TextView tv_identity;
	
	@ViewById(R.id.tv_group_name)
	TextView tv_group_name;
	
	@ViewById(R.id.tv_fan_num)
	TextView tv_fan_num;
	
	@ViewById(R.id.tv_praise_num)
	TextView tv_praise_num;
	
	@ViewById(R.id.tab_indicator)
	PagerSlidingTab tab_indicator;
	
	@ViewById(R.id.title_indicator)
	LinearLayout title_indicator;
	
	@ViewById(R.id.tv_good_at_1)
	TextView tv_good_at_1;
	
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	
	@ViewById(R.id.ll_good_at)
	LinearLayout ll_good_at;
	

	/**
	 * Built in initViews as {FG_HisPost, FG_HisComment}. Refresh, load-more and page selection
	 * treat any entry that is not an FG_HisPost as an FG_HisComment.
	 */
	Fragment[] fragments;

	AD_PostComment fgAdapter;
	/**
	 * Index of the selected page, updated in onPageSelected and read by refresh, load-more and
	 * getCurrentPos.
	 */
	private int mCurrentPos = 0;
	private String NickName = "";

	/**
	 * Stays empty unless the arguments carry expert_id; while it is empty, expertInfoReq sends no
	 * request.
	 */
	private String expertId = "";
	private boolean hideChat = false;
	/**
	 * Taken from the "UserType" argument. 3 and 4 only choose which analytics events fire; the
	 * title, identity and group shown on screen follow expertInfo.getUserType() from the response
	 * instead.
	 */
	private int UserType = 0;
	/**
	 * Null until the first profile event arrives; the click handlers and the follow-result handler
	 * read it.
	 */
	BN_ExpertInfo expertInfo = null;

	/**
	 * True while a follow or unfollow request is in flight, so repeated taps send only one
	 * request. Both the success event and the error event for TASKID_SPECIALIST_HOME clear it.
	 */
	boolean isAttenHttp = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		// 获取expert_id
		if (getArguments() != null && getArguments().containsKey("expert_id")) {
			expertId = getArguments().getString("expert_id");
			// hide_chat defaults to false, so the consult button may be shown unless the caller
			// asks otherwise.
			hideChat = getArguments().getBoolean("hide_chat", false);

			// afterViews calls expertInfoReq for the same id, so a non-empty expert_id leads to
			// two profile requests.
			API_Circle.getExpertInfo(getActivity(),
					new HM_GetExportInfo(TOKEN, expertId));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The head view was given this fragment via setHeadViewEvent, so its event-bus
		// registration is dropped with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@AfterViews
	public void afterViews() {
		initViews();
		expertInfoReq();
		Bundle bundle=getArguments();
		if(bundle!=null){
			// A missing key gives null for NickName and 0 for UserType, which matches none of the
			// analytics branches.
			NickName=getArguments().getString("NickName");
			UserType=getArguments().getInt("UserType");
		}
		// A dietitian (4) page reports a view event carrying the name passed in the arguments.
		if(UserType==4){
			HashMap<String,Object> map = new HashMap<>();
			map.put("营养师名字",NickName);
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yyszl_cx,map,true);
		}
	}

	private void expertInfoReq() {
		if (!TextUtils.isEmpty(expertId)) {
			API_Circle.getExpertInfo(getActivity(),
					new HM_GetExportInfo(TOKEN, expertId));
		}
	}

	private void initViews() {

		// 修改颜色
		headViewRelativeLayout.setRed();
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout
				.setTitle(getString(R.string.circle_pharmacist_home));

		// The scroll view's own pull-refresh is off; refreshing goes through the PullRefreshLayout
		// linked below. Load-more is on but not automatic, and it reaches this fragment through
		// onLoadMore.
		mScrollView.setPullRefreshEnable(false);
		mScrollView.setPullLoadEnable(true);
		mScrollView.setAutoLoadEnable(false);
		mScrollView.setIXScrollViewListener(this);
		mScrollView.setCallbacks(this);

		// Runs onScrollChanged on every layout pass, so the tab strip is placed correctly even
		// before the user scrolls and after page heights change.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScrollChanged();
			}
		};

		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				mOnGlobalLayoutListener);

		mScrollView.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// Refreshes only the visible page's list, then asks for the profile again so the
				// counts in the tab titles stay current.
				if (fragments[mCurrentPos] instanceof FG_HisPost) {
					((FG_HisPost) (fragments[mCurrentPos])).loadData();
				} else {
					((FG_HisComment) (fragments[mCurrentPos])).loadData();
				}

				expertInfoReq();
			}
		});

		FG_HisPost fg_postList = new FG_HisPost(mViewPager, 0, this, expertId);
		FG_HisComment fg_commentList = new FG_HisComment(mViewPager, 1, this,
				expertId);
		fragments = new Fragment[] { fg_postList, fg_commentList };

		// Placeholder titles with a count of 0; they are replaced with real counts once the
		// profile event arrives.
		String titles[] = { getString(R.string.quanzi_his_post_num, 0),
				getString(R.string.quanzi_his_comment_num, 0) };

		fgAdapter = new AD_PostComment(getChildFragmentManager(), titles,
				fragments);

		mViewPager.setAdapter(fgAdapter);
		fgAdapter.notifyDataSetChanged();

		tab_indicator.setViewPager(mViewPager);
		tab_indicator.setTabSelectedTextColorResource(R.color.color_01);
		tab_indicator.setIndicatorColorResource(R.color.color_01);
		tab_indicator.setTypeface(null, Typeface.NORMAL);
		// Converts 14 dp to pixels, e.g. a density of 2.0 gives 28.
		tab_indicator.setTextSize((int) (14 * this.getResources()
				.getDisplayMetrics().density));

		// With only two pages, a limit of 2 keeps both children attached while the user switches
		// tabs.
		mViewPager.setOffscreenPageLimit(2);

		tab_indicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						DebugLog.w("position = " + position);
						mCurrentPos = position;
						// The newly selected child gets resiezeParentViewPageHeight, then a
						// type-specific event (3 or 4) and a general event are reported.
						if (fragments[mCurrentPos] instanceof FG_HisPost) {
							((FG_HisPost) (fragments[mCurrentPos])).resiezeParentViewPageHeight();
							
							if(UserType==3){//自定义事件上报-药师帖子-发文
								Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yszl_fw,true);
							}else if(UserType==4){//自定义事件上报-营养师帖子-发文
								Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyszl_fw,true);
							}
							//自定义事件上报-专家帖子-发文
							Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zl_fw_cx,true);
							
						} else {
							((FG_HisComment) (fragments[mCurrentPos])).resiezeParentViewPageHeight();
							
							if(UserType==3){//自定义事件上报-药师帖子-回贴
								Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yszl_ht,true);
							}else if(UserType==4){//自定义事件上报-营养师帖子-回贴
								Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyszl_ht,true);
							}
							//自定义事件上报-专家帖子-回贴
							Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zl_ht_cx,true);
							
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

	}

	@Click({ R.id.tv_follow, R.id.tv_talk})
	void click(View v) {
		HashMap<String,Object> map = null;
		switch (v.getId()) {
		case R.id.tv_follow:
			if(UserType==3){//点击事件上报-药师帖子-关注、
				map = new HashMap<>();
				// The attribute reflects the follow state before the tap, since the flag is
				// flipped only when the server answers.
				map.put("关注、取消关注", expertInfo.isAttnFlag()?"关注":"取消关注");
				map.put("药师名", expertInfo.getNickName());
				map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
				Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_yszl_gz, map ,true);
			}
			// 未登录登录
			if (ISLOGIN == false) {
				FG_Login.skipToLogin(getActivity());
			} else {
				if (isAttenHttp == false) {
					isAttenHttp = true;

					// Sends 1 when the expert is already followed and 0 otherwise. The task id
					// routes the answer back to onEventMainThread(ET_AttentionUser).
					API_Circle.attentionMbr(
							getContext(),
							new HM_AttentionMbr(expertInfo.getId(),
									expertInfo.isAttnFlag() ? 1 : 0, TOKEN),
							ET_AttentionUser.TASKID_SPECIALIST_HOME);
				}
			}

			break;
		case R.id.tv_talk:
			
			map = new HashMap<>();//自定义事件上报-专家帖子-专家各页面的咨询
			// Any UserType other than 3 is labelled as a dietitian here.
			map.put("专家类型", UserType==3?"药师":"营养师");
			map.put("专家姓名", expertInfo.getNickName());
			map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zjym_zx,map, true);
			//自定义事件上报-专家帖子-咨询数量统计
			Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_zl_sl,true);
			
			// 未登录登录
			if (ISLOGIN == false) {
				FG_Login.skipToLogin(getActivity());
			} else {


				String title = expertInfo.getNickName();
				// The chat title is the nickname wrapped in the online or offline string resource.
				if (expertInfo.isOnlineFlag() == true) {
					title = getString(R.string.expert_online, title);

				} else {
					title = getString(R.string.expert_offline, title);
				}

				// Looks up the chat session between the logged-in passport and this expert, and
				// hands it to the chat screen with the title.
				long sessionId = P2PMsgListMgr.getInstance().querySessionId(
						getActivity(), PASSPORTID, expertInfo.getId());

				Bundle b = FG_EasyChat.createBundle(title,
						expertInfo.getId(), sessionId);
				Intent it = AC_Chat.createIntent(getActivity(),
						FG_EasyChatP2P.class.getName(),  "", b);

				startActivity(it);

			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// Tapping the header centre scrolls the page back to the top.
		mScrollView.smoothScrollTo(0, 0);
	}

	public void loadFinish() {
		// Ends both the pull-to-refresh spinner and the scroll view's load-more state.
		mRefreshLayout.setRefreshing(false);
		mScrollView.loadFinish();
	}

	public void onEventMainThread(ET_GetExportInfo result) {
		// Other task ids are ignored, so only the profile request updates this page.
		if (result.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {

			expertInfo = (BN_ExpertInfo) result.httpResponse;
			if (hideChat)
				tv_talk.setVisibility(View.GONE);
			else
				tv_talk.setVisibility(View.VISIBLE);
			
			
			// 仅当 KEY_IS_YINGXIAO 为 true 且未隐藏聊天时显示“咨询”按钮
			Utils_SharedPreferences sps = new Utils_SharedPreferences(
					getActivity(), "App_page_catalog");
			boolean isYX = sps.getBoolean("KEY_IS_YINGXIAO", false);
			if (isYX && !hideChat) {
				tv_talk.setVisibility(View.VISIBLE);

			} else {
				tv_talk.setVisibility(View.GONE);
			}
			// Sent on every profile load whatever the UserType, including loads caused by
			// pull-to-refresh.
			HashMap<String,Object> map = new HashMap<>();
			map.put("药师名",expertInfo.getNickName());//自定义事件上报-点击-专家详情-营养师主页-营养师/药师查询
			map.put("发表的文章数",expertInfo.getPostCount() );
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yszl_cx,map, true);
			
			// A silenced expert gets the blocked view, and none of the profile fields below are
			// filled in.
			if (expertInfo.isSilencedFlag()){
				 userBlock();
			}else{
				
				// Undoes what userBlock does, in case an earlier load showed the blocked view.
				mRefreshLayout.setVisibility(View.VISIBLE) ;
				exceptionRl.setVisibility(View.GONE);
				if (expertInfo.getUserType() == 4) {
					headViewRelativeLayout
							.setTitle(getString(R.string.circle_dietitian_home));
				} else {
					headViewRelativeLayout
							.setTitle(getString(R.string.circle_pharmacist_home));
				}
				//loadImage
				ImageLoader.getInstance().displayImage(
						expertInfo.getHeadImageUrl(), civ_portrait, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
						SketchImageView.ImageShape.CIRCLE);
				
				tv_name.setText(expertInfo.getNickName());
				// The online badge changes its text and background together.
				if (expertInfo.isOnlineFlag()) {
					tv_online_status.setText("在线");
					tv_online_status.setBackgroundResource(R.drawable.ic_freecon_one);
				
				} else {
					tv_online_status.setText("离线");
					tv_online_status.setBackgroundResource(R.drawable.ic_freecon_two);
				}
				
				//按钮
				tv_follow.setVisibility(View.VISIBLE);
				

				HashMap<String,Object> mapgz = new HashMap<>();
				mapgz.put("营养师名字",expertInfo.getNickName());

				// Follow button styling here must match the handling in the ET_AttentionUser
				// result handler, which toggles the same two looks.
				if (expertInfo.isAttnFlag()) {//已关注
					tv_follow.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
					tv_follow.setText(getString(R.string.quanzi_unfollow));
					mapgz.put("类型","关注");

				} else {//未关注
					mapgz.put("类型","取消关注");
					tv_follow.setBackgroundResource(R.drawable.bg_rectangle_cf3_cs0_s0_f4);
					tv_follow.setText(getString(R.string.quanzi_follow));
				}
				
				// The follow-state event is reported only when the argument UserType is 4.
				if(UserType==4){

					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yyszl_gz,mapgz, true);
				}
				
				// Only pharmacists (3) and dietitians (4) show a non-empty group name; every other
				// case hides it.
				if (expertInfo.getUserType() == 3){//3：是药师
					if(!TextUtils.isEmpty(expertInfo.getGroupName())){
						tv_group_name.setVisibility(View.VISIBLE);
						tv_group_name.setText(expertInfo.getGroupName());
					}else{
						tv_group_name.setVisibility(View.GONE);
					}
					
				}else if (expertInfo.getUserType() == 4){//4：是营养师
					if(!TextUtils.isEmpty(expertInfo.getGroupName())){
						tv_group_name.setVisibility(View.VISIBLE);
						tv_group_name.setText(expertInfo.getGroupName());
					}else{
						tv_group_name.setVisibility(View.GONE);
					}
				}else{
					tv_group_name.setVisibility(View.GONE);
				}
				if (expertInfo.getUserType() == 4) {//身份标识
					tv_identity.setText(getString(R.string.expert_dietitian));
					tv_identity.setVisibility(View.VISIBLE);
				} else if (expertInfo.getUserType() == 3) {
					tv_identity.setText(getString(R.string.pharmacist));
					tv_identity.setVisibility(View.VISIBLE);
				} else {
					tv_identity.setVisibility(View.GONE);
				}
				
				// Concatenating with "" passes a String; setText(int) would treat the number as a
				// resource id.
				tv_fan_num.setText(expertInfo.getAttnCount() + "");
				tv_praise_num.setText(expertInfo.getUpVoteCount() + "");
				
				
				// The real post and reply counts fill the tab titles; setTitles notifies the
				// adapter, and the tab strip is redrawn to show them.
				String titles[] = { getString(R.string.quanzi_his_post_num,
						expertInfo.getPostCount() + ""),
						getString(R.string.quanzi_his_comment_num,
								expertInfo.getReplyCount() + "") };

				fgAdapter.setTitles(titles);
				tab_indicator.notifyDataSetChanged();
				//处理营养师的擅长标签
				String expertise = expertInfo.getExpertise() == null ? null
						: expertInfo.getExpertise().replace("_#QZSP#_", "/");
				if(expertise!=null && !TextUtils.isEmpty(expertise)){
					tv_good_at_1.setText(expertise);
					tv_good_at_1.setVisibility(View.VISIBLE);
					ll_good_at.setVisibility(View.VISIBLE);

				}else{
					ll_good_at.setVisibility(View.GONE);
				}
				
				
			}

		}
	}

	@Override
	public void onBackEvent() {
		if( UserType== 3){//自定义上报-点击-专家主页-药师主页-药师的返回点击
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yszl_fh,true);
		}else if(UserType==4){//自定义上报-点击-专家主页-营养师主页-营养师的返回点击
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyszl_fh,true);
		}
		// Reports a back event for types 3 and 4, then closes the hosting activity.
		getActivity().finish();
	}

	public void onEventMainThread(ET_AttentionUser result) {
		if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST_HOME) {
			// The guard is cleared first so the user can tap again right away.
			isAttenHttp = false;
			// 修改按钮样式
			expertInfo.setAttnFlag(!expertInfo.isAttnFlag());
			if (expertInfo.isAttnFlag()) {
				tv_follow.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
				tv_follow.setText(getString(R.string.quanzi_unfollow));
				BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
				// A positive reward shows the score-style toast, e.g. 5 gives "+5"; otherwise a
				// plain success toast is shown.
				if (body.getRewardScore() > 0) {
					Utils_InviteFriendShareDialog
							.getInstance(getActivity())
							.toast(getActivity().getLayoutInflater(),
									getString(R.string.circle_attention_success),
									"+" + body.getRewardScore());
				} else {
					ToastUtil.toast(getActivity(),
							R.string.circle_attention_success);
				}

			} else {
				ToastUtil.toast(getActivity(),
						R.string.circle_cancel_attention);
				tv_follow.setBackgroundResource(R.drawable.bg_rectangle_cf3_cs0_s0_f4);
				tv_follow.setText(getString(R.string.quanzi_follow));

			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError error) {
		// A failed profile load shows the server's error text. A failed follow request only clears
		// the guard, so the button keeps its old state.
		if (error.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {
			ToastUtil.toast(getActivity(), error.errorDescription);
		} else if (error.taskId == ET_AttentionUser.TASKID_SPECIALIST_HOME) {
			isAttenHttp = false;
		}
	}

	// 用户被屏蔽
	private void userBlock() {
		// Hides the refreshable content and reuses the exception layout to show the blocked
		// message and image.
		mRefreshLayout.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
		exceptionMsg.setText(getResources().getString(R.string.circle_expert_block));
		exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
	
	}

	public int getCurrentPos() {
		return mCurrentPos;
	}

	public XScrollView getScrollView() {
		return mScrollView;
	}

	/**
	 * Pages come from the fragments array and the count from titles.length, so both arrays must
	 * have the same length (two here).
	 */
	public class AD_PostComment extends FragmentPagerAdapter {

		protected String[] titles;
		private Fragment[] fragments;

		public void setTitles(String[] fragmentTitles) {
			// A null array is ignored. Otherwise the adapter is notified so the new titles can be
			// read again.
			if (fragmentTitles != null) {
				this.titles = fragmentTitles;
				this.notifyDataSetChanged();
			}
		}

		public AD_PostComment(FragmentManager fm, String[] fragmentTitles,
				Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
			this.titles = fragmentTitles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range even if the position passes the number of
			// titles.
			return titles[position % titles.length];
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
	/**
	 * Tracks whether onScrollChanged has re-added the layout listener, so it is not added again on
	 * every offset change.
	 */
	boolean ViewTreeObserverSeted = false;
	/**
	 * Starts at -1 so that, on the first call, a negative offset leaves the tab strip where it is.
	 */
	int preOffset = -1;
	/**
	 * Counts calls that see the same offset; it is reset to -1 whenever the listener is re-added.
	 */
	int maxRepeatTimes = 0;

	@Override
	public void onScrollChanged() {
		// Offset is the placeholder's top minus the scroll position, and the tab strip is moved
		// down by that amount but never above 0. For example, top 600 and scroll 250 give 350;
		// scroll 700 gives -100, so the strip sticks at 0.
		int holder_top = place_holder.getTop();
		int scroll_y = mScrollView.getScrollY();

		int offset = holder_top - scroll_y;

		// Skipped only when both the previous and current offsets are negative, because the strip
		// is already pinned at 0.
		if (preOffset >= 0 || offset >= 0) {
			title_indicator.setTranslationY(Math.max(0, offset));
		}

		if (offset == preOffset) {
			maxRepeatTimes++;
		}

		// 偏移发生变化时重新注册布局监听
		if (offset != preOffset) {
			// A changed offset means the layout is still moving, so the listener is re-attached if
			// it was removed and the repeat count starts again.
			if (!ViewTreeObserverSeted) {
				mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
						mOnGlobalLayoutListener);
				ViewTreeObserverSeted = true;

				maxRepeatTimes = -1;
			}
		}

		// 偏移连续多次不变后移除布局监听
		if (maxRepeatTimes >= 100) {
			// removeOnGlobalLayoutListener exists only from API 16; older devices use the earlier
			// method name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(
						mOnGlobalLayoutListener);
			} else {
				mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
						mOnGlobalLayoutListener);
			}

			ViewTreeObserverSeted = false;
		}

		preOffset = offset;
	}

	/**
	 * Left empty because pull-refresh on the scroll view is disabled; refreshing goes through
	 * mRefreshLayout instead.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Load-more goes to whichever page is visible, using the same instanceof split as refresh.
		if (fragments[mCurrentPos] instanceof FG_HisPost) {
			((FG_HisPost) (fragments[mCurrentPos])).LoadMore();
		} else {
			((FG_HisComment) (fragments[mCurrentPos])).LoadMore();
		}
	}
}
