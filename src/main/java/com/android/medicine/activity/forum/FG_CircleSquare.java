/*
 * Shows the circle square: a list of circles the user follows and a list of recommended circles,
 * with placeholders for no follows, no recommendations, not logged in, and network or server
 * errors. Each resume, login refresh or logout calls initData, which requests the square data; the
 * ET_Circle reply refills both lists and an ET_HttpError reply picks an error layout. Following a
 * recommended circle arrives as two events: ET_AttentionSpecial records the tapped row in
 * posotion, then ET_AttentionCircle moves that row from the recommended list to the top of the
 * followed list. Tapping a row in either list opens the circle detail screen.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_TeamSquareVo;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.home.forum.HM_CircleSquare;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子广场
 */
@EFragment(R.layout.fg_circle_square)
public class FG_CircleSquare extends FG_MedicineBase {

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.list_my_attention)
	MyListView list_my_attention;
	@ViewById(R.id.list_recommend_circle)
	MyListView list_recommend_circle;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.x_scrollveiw)
	ScrollView x_scrollveiw;
	@ViewById(R.id.ll_no_recommend)
	LinearLayout ll_no_recommend;
	@ViewById(R.id.ll_no_login)
	LinearLayout ll_no_login;
	@ViewById(R.id.no_my_attention_container)
	View no_my_attention_container;
	
	/**
	 * Adapter for the followed list; it is always given attenTeamList, which this class keeps
	 * matching what the list shows.
	 */
	private AD_Circle myAttentionCircle;
	// 推荐圈子列表
	private AD_Circle recommendCircle;
	/**
	 * Backing list for recommendCircle, cleared and refilled on each square reply and shortened by
	 * one when a circle is followed. posotion indexes into it and stays 0 until an
	 * ET_AttentionSpecial event sets it.
	 */
	private List<BN_GetTeamHotInfo_Circle> recommendTeamList = new ArrayList<BN_GetTeamHotInfo_Circle>();
	// 点击关注的推荐圈子位置
	private int posotion;
	private List<BN_GetTeamHotInfo_Circle> attenTeamList = new ArrayList<BN_GetTeamHotInfo_Circle>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests event-bus delivery for this fragment, which the onEventMainThread handlers
		// below rely on.
		setNeedEventBus(true);
	}
	
	@AfterViews
	void afterViews() {
		custom_head_view.setTitle(getString(R.string.square_circle));
		custom_head_view.setHeadViewEvent(this);
		custom_head_view.setShowMessageItem(false);
		custom_head_view.setMoreBtnVisible(View.GONE);
		initMyAttentionCircle();
		initRecommendCircle();
		initScrollView();
		
		// Both lists are made unfocusable so neither takes focus inside the scroll view.
		list_my_attention.setFocusable(false);
		list_my_attention.setFocusableInTouchMode(false);
		
		list_recommend_circle.setFocusable(false);
		list_recommend_circle.setFocusableInTouchMode(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Data is requested on every resume, not only the first, so the lists are refreshed each
		// time the screen comes back.
		initData();
	}
	
	@ItemClick(R.id.list_my_attention)
	void itemClickMy(BN_GetTeamHotInfo_Circle circle) {
		Bundle b = new Bundle();
		// Both item handlers pass the same keys: tab index 0, the circle's id and name, and
		// storeCircle taken from isFlagGroup().
		b.putInt("curentItem", 0);
		b.putString("teamId", circle.getTeamId());
		b.putString("teamName", circle.getTeamName());
		b.putBoolean("storeCircle", circle.isFlagGroup());
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
        startActivity(intent);
	}

	@ItemClick(R.id.list_recommend_circle)
	void itemClickRecommend(BN_GetTeamHotInfo_Circle circle) {
		Bundle b = new Bundle();
		b.putInt("curentItem", 0);
		b.putString("teamId", circle.getTeamId());
		b.putString("teamName", circle.getTeamName());
		b.putBoolean("storeCircle", circle.isFlagGroup());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
        startActivity(intent);
	}
	
	void initScrollView() {
		
	}

	// 为你推荐的圈子
	void initRecommendCircle() {
		// The two adapters are built with the same login state and token and differ only in the
		// fifth argument, true here and false for the followed list.
		recommendCircle = new AD_Circle(getActivity(), ISLOGIN, false, TOKEN,
				true, -1);
		list_recommend_circle.setAdapter(recommendCircle);
	}

	// 关注的圈子
	void initMyAttentionCircle() {
		myAttentionCircle = new AD_Circle(getActivity(), ISLOGIN, false, TOKEN,
				false, -1);
		list_my_attention.setAdapter(myAttentionCircle);
	}

	void displayMyAttentionCircle(boolean hasMyAttention) {
		if (hasMyAttention) {
			list_my_attention.setVisibility(View.VISIBLE);
			no_my_attention_container.setVisibility(View.GONE);
		} else {
			no_my_attention_container.setVisibility(View.VISIBLE);
			list_my_attention.setVisibility(View.GONE);
		}
	}

	public void onEventMainThread(ET_Circle result) {
		// Only the square query's reply is handled; other ET_Circle results are ignored by this
		// screen.
		if (result.taskId == ET_Circle.TASKID_CIRCLE_SQUARE) {
			Utils_Dialog.dismissProgressDialog();
			BN_TeamSquareVo teamSquareVo = (BN_TeamSquareVo) result.httpResponse;
			// A non-zero apiStatus leaves every view as it was, although the progress dialog has
			// already been dismissed.
			if (teamSquareVo.apiStatus == 0) {
				displayErrorInfo(0);
				displayLoginLayout();
				// 显示我的关注列表，无关注时候处理
				List<BN_GetTeamHotInfo_Circle> attnTeamList = teamSquareVo
						.getAttnTeamList();
				// A null or empty followed list still clears attenTeamList and shows the no-follow
				// placeholder instead of the list.
				if (attnTeamList != null && !attnTeamList.isEmpty()) {
					attenTeamList.clear();
					attenTeamList.addAll(attnTeamList);
					displayMyAttentionCircle(true);
					myAttentionCircle.setDatas(attenTeamList);
				} else {
					attenTeamList.clear();
					displayMyAttentionCircle(false);
				}
				// 推荐的圈子
				recommendTeamList.clear();
				// The recommended list is fully replaced, then shown or swapped for the
				// no-recommendation placeholder depending on whether it ended up empty.
				recommendTeamList.addAll(teamSquareVo.getTeamList());
				recommendCircle.setDatas(recommendTeamList);
				if (recommendTeamList.isEmpty()) {
					ll_no_recommend.setVisibility(View.VISIBLE);
					list_recommend_circle.setVisibility(View.GONE);
				} else {
					ll_no_recommend.setVisibility(View.GONE);
					list_recommend_circle.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void onEventMainThread(ET_AttentionCircle result) {
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
			// The stored position is used only if it is a valid index; with three recommended
			// circles, posotion 2 is moved and posotion 3 is ignored with no toast.
			if (posotion >= 0 && posotion <= recommendTeamList.size() - 1) {
				BN_GetTeamHotInfo_Circle tmpSpecialist = recommendTeamList
						.get(posotion);
				recommendTeamList.remove(posotion);
				// Inserted at index 0 so the newly followed circle appears first in the followed
				// list.
				attenTeamList.add(0, tmpSpecialist);
				// 更新我的关注列表
				myAttentionCircle.setDatas(attenTeamList);
				// 更新推荐圈子列表
				recommendCircle.setDatas(recommendTeamList);
				//显示我的关注列表
				displayMyAttentionCircle(true);
				//如果已经没有推荐的圈子了
				if (recommendTeamList.isEmpty()) {
					ll_no_recommend.setVisibility(View.VISIBLE);
					list_recommend_circle.setVisibility(View.GONE);
				} 
				BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
				// A positive reward shows the success dialog with the score prefixed by "+", for
				// example "+5"; otherwise the server's message is shown as a toast.
				if(body.getRewardScore()>0){
					Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+"+body.getRewardScore());
				}else{
					ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
				}
				
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError result) {
		// For the square query the error code chooses the layout: errorcode_9001 gives the network
		// error view and errorcode_9002 the server error view, while any other code only dismisses
		// the progress dialog.
		if (result.taskId == ET_Circle.TASKID_CIRCLE_SQUARE) {
			Utils_Dialog.dismissProgressDialog();
			if (result.errorCode == Integer
					.parseInt(getString(R.string.errorcode_9001))) {
				displayErrorInfo(1);
			} else if (result.errorCode == Integer
					.parseInt(getString(R.string.errorcode_9002))) {
				displayErrorInfo(2);
			}
		} else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
			// A failed follow only toasts; the lists are left unchanged.
			if (result.errorCode == Integer
					.parseInt(getString(R.string.errorcode_9001))) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (result.errorCode == Integer
					.parseInt(getString(R.string.errorcode_9002))) {
				ToastUtil.toast(getActivity(), R.string.server_error);
			} else {
				ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
			}
		}
	}

	public void onEventMainThread(ET_AttentionSpecial result) {
		if (result.taskId == ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION) {
			posotion = result.posotion;
		}
	}

	public void onEventMainThread(BN_RefreshPage result) {
		// The adapters are given the current login state and token before the reload so rows
		// render for the new session.
		myAttentionCircle.setLogin(ISLOGIN, TOKEN);
		recommendCircle.setLogin(ISLOGIN, TOKEN);
		initData();
	}

	public void onEventMainThread(ET_Logout logout) {
		// Login state is cleared locally first so the adapters and the next request both use the
		// logged-out values.
		ISLOGIN = false;
		TOKEN = "";
		myAttentionCircle.setLogin(ISLOGIN, TOKEN);
		recommendCircle.setLogin(ISLOGIN, TOKEN);
		initData();
	}

	@Click({ R.id.exceptionRl, R.id.btn_login })
	void onClick(View view) {
		// Tapping the error area retries the query; the login button records a statistics event
		// and then starts login.
		switch (view.getId()) {
		case R.id.exceptionRl:
			initData();
			break;
		case R.id.btn_login:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qz_zj_dl, true);
			toLogin();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	void displayErrorInfo(int displayErrorStatus) {
		// Status 0 shows the content, 1 the network error image and text, and any other value the
		// server error image and text.
		if (displayErrorStatus == 0) {
			exceptionRl.setVisibility(View.GONE);
			x_scrollveiw.setVisibility(View.VISIBLE);
		} else if (1 == displayErrorStatus) {
			exceptionRl.setVisibility(View.VISIBLE);
			exceptionIsg
					.setBackgroundResource(R.drawable.abnormal_network);
			exceptionMsg.setText(getString(R.string.network_error_notice));
			x_scrollveiw.setVisibility(View.GONE);
		} else {
			exceptionRl.setVisibility(View.VISIBLE);
			exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
			exceptionMsg.setText(getString(R.string.server_error));
			x_scrollveiw.setVisibility(View.GONE);
		}
	}

	void displayLoginLayout() {
		// The not-logged-in prompt is refreshed only after a successful square reply, using the
		// current ISLOGIN.
		if (ISLOGIN) {
			ll_no_login.setVisibility(View.GONE);
		} else {
			ll_no_login.setVisibility(View.VISIBLE);
		}
	}

	void initData() {
		// Without a network nothing is requested, so no reply or error event arrives and the views
		// keep their previous state.
		if (NetworkUtils.isNetworkAvaiable(getActivity())) {
			API_Circle.queryCircleSquare(getActivity(), new HM_CircleSquare(
					TOKEN, currentBranchId));
		}
	}

}
