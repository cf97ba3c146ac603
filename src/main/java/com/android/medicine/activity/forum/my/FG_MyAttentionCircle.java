/*
 * Shows the circles tied to a user. The current user sees two lists inside one scroll view:
 * circles they own and circles they follow. Another user's page shows only the followed list. type
 * and userId come from the arguments built by createIntent. afterViews creates the adapters that
 * mode needs and loads data once, and the reply arrives as an ET_MyAttenCircle event handled by
 * task id. A follow or unfollow event from a circle detail screen triggers another load. An HTTP
 * error for either list replaces the scroll view with a server-error panel.
 */
package com.android.medicine.activity.forum.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.AD_Circle;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_HisAttnTeamListBody;
import com.android.medicine.bean.home.forum.BN_MyAttnTeamListBody;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_MyAttenCircle;
import com.android.medicine.bean.home.forum.HM_HisAttnTeamList;
import com.android.medicine.bean.home.forum.HM_MyAttnTeamList;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_myattention_circle)
public class FG_MyAttentionCircle extends FG_MedicineBase implements
		AdapterView.OnItemClickListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.scrollview)
	ScrollView scrollview;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	@ViewById(R.id.listview_mycircle)
	MyListView lv_mycircle;
	@ViewById(R.id.listview_myattentioncircle)
	MyListView lv_myattn;

	private AD_Circle adapterMyAttention;
	/**
	 * adapterMy is created only in the current user's mode, so the own-circles branch of the
	 * result handler depends on that mode.
	 */
	private AD_Circle adapterMy;
	private BN_MyAttnTeamListBody body = new BN_MyAttnTeamListBody();
	private BN_HisAttnTeamListBody hisAttenBody = new BN_HisAttnTeamListBody();
	private List<BN_GetTeamHotInfo_Circle> listMy = new ArrayList<BN_GetTeamHotInfo_Circle>();// 我的圈子
	private List<BN_GetTeamHotInfo_Circle> listMyAttention = new ArrayList<BN_GetTeamHotInfo_Circle>(); // 我关注的

	/**
	 * The value is TYPE_MYATTENTION or TYPE_USERATTENTION. It stays 0, the current user, when no
	 * arguments are given.
	 */
	private int type;
	public static final int TYPE_MYATTENTION = 0;
	public static final int TYPE_USERATTENTION = 1;
	private String userId;

	public static Intent createIntent(Context context, int type, String userId) {
		Bundle b = new Bundle();
		b.putInt("type", type);
		b.putString("userId", userId);
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,
				FG_MyAttentionCircle.class.getName(), "", b);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			userId = getArguments().getString("userId");
		}
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout
				.setTitle(type == TYPE_MYATTENTION ? getString(R.string.circle_myattention)
						: getString(R.string.circle_hisattention));
		headViewRelativeLayout.setRed();
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		// 自己 和 他人
		if (type == TYPE_MYATTENTION) {
			// Both adapters for the current user are built with the same arguments.
			adapterMy = new AD_Circle(getActivity(), ISLOGIN, false, TOKEN,
					false, -1);
			adapterMyAttention = new AD_Circle(getActivity(), ISLOGIN, false,
					TOKEN, false, -1);
			lv_mycircle.setAdapter(adapterMy);
			lv_myattn.setAdapter(adapterMyAttention);
		} else {
			// In the other-user mode, the own-circles list is hidden and never gets an adapter.
			// The followed-list adapter takes a different last argument from the ones above.
			lv_mycircle.setVisibility(View.GONE);
			adapterMyAttention = new AD_Circle(getActivity(), ISLOGIN, false,
					TOKEN, false, -2);
			lv_myattn.setAdapter(adapterMyAttention);
		}
		// Data loads once here, not in onResume. Later loads come only from the circle follow
		// event below.
		loadData();
		// One listener serves both lists, and onItemClick reads the row from whichever adapter the
		// tapped list holds.
		lv_myattn.setOnItemClickListener(this);
		lv_mycircle.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		// The item comes from the tapped list's own adapter, so position i counts within that list
		// alone, not across both.
		BN_GetTeamHotInfo_Circle circle = (BN_GetTeamHotInfo_Circle) adapterView
				.getAdapter().getItem(i);

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("圈子名", circle.getTeamName());
		Utils_Data.clickDataByAttributes(getActivity(),
				ZhuGeIOStatistics.x_wgzdqz_dj, map, true);

		// The detail screen opens without an action bar, from a bundle built with 0, the team id
		// and the team name.
		Bundle b = FG_V4CircleDetail.createBundle(0, circle.getTeamId(),
				circle.getTeamName());
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_V4CircleDetail.class.getName(), b);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		// The null check covers a view destroyed before the head view was bound. Unregistering
		// happens before the parent's teardown.
		if (headViewRelativeLayout != null) {
			headViewRelativeLayout.unregisterEventBus();
		}
		super.onDestroyView();
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// Scrolling the outer scroll view to the top moves both lists at once.
		scrollview.smoothScrollTo(0, 0);
	}

	/**
	 * The current user's mode sends the token, and the other-user mode sends userId. Both replies
	 * come back as ET_MyAttenCircle.
	 */
	void loadData() {
		if (type == TYPE_MYATTENTION) {
			API_Circle.myAttnTeamList(getActivity(), new HM_MyAttnTeamList(
					TOKEN));
		} else {
			API_Circle
					.hisAttnTeamList(getActivity(), new HM_HisAttnTeamList(
							userId));
		}
	}

	public void onEventMainThread(ET_MyAttenCircle result) {
		// 我的圈子
		if (result.taskId == ET_MyAttenCircle.TASKID_MYATTENCIRCLE) {
			body = (BN_MyAttnTeamListBody) result.httpResponse;
			listMy = body.getTeamList();
			// Each list shows only when it has rows, so if one list is empty the other still shows
			// alone.
			if (listMy.size() > 0) {
				lv_mycircle.setVisibility(View.VISIBLE);
				adapterMy.setDatas(listMy);
			} else {
				lv_mycircle.setVisibility(View.GONE);
			}

			listMyAttention = body.getAttnTeamList();
			if (listMyAttention.size() > 0) {
				lv_myattn.setVisibility(View.VISIBLE);
				adapterMyAttention.setDatas(listMyAttention);
			} else {
				lv_myattn.setVisibility(View.GONE);
			}
			// The empty panel replaces the scroll view only when both lists are empty. For
			// example, 0 owned and 3 followed gives 3, so the scroll view stays with just the
			// followed list.
			if (listMy.size() + listMyAttention.size() == 0) {
				scrollview.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionRl.setBackgroundColor(getResources().getColor(
						R.color.color_11));
				exceptionIsg
						.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.circle_no_attention));
			} else {
				scrollview.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
			}
		} else if (result.taskId == ET_MyAttenCircle.TASKID_HISATTENCIRCLE) {
			// The other user's reply uses a different body type and fills only the followed list.
			// That list alone decides between the scroll view and the empty panel.
			hisAttenBody = (BN_HisAttnTeamListBody) result.httpResponse;
			listMyAttention = hisAttenBody.getTeamInfoList();
			if (listMyAttention.size() > 0) {
				scrollview.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
				lv_myattn.setVisibility(View.VISIBLE);
				adapterMyAttention.setDatas(listMyAttention);
			} else {
				lv_myattn.setVisibility(View.GONE);
				scrollview.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionRl.setBackgroundColor(getResources().getColor(
						R.color.color_11));
				exceptionIsg
						.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.circle_no_his_attention));
			}
		}
	}

	public void onEventMainThread(ET_AttentionCircle result) {
		// 关注/取消圈子
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
			// Fetches both lists again, so a follow change made on the detail screen shows here.
			loadData();
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError result) {
		// 我的圈子
		if (result.taskId == ET_MyAttenCircle.TASKID_MYATTENCIRCLE) {
			// A failure on either list shows the same server-error text in the empty panel and
			// hides the scroll view.
			scrollview.setVisibility(View.GONE);
			exceptionRl.setVisibility(View.VISIBLE);
			exceptionRl.setBackgroundColor(getResources().getColor(
					R.color.color_11));
			exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
		} else if (result.taskId == ET_MyAttenCircle.TASKID_HISATTENCIRCLE) {
			scrollview.setVisibility(View.GONE);
			exceptionRl.setVisibility(View.VISIBLE);
			exceptionRl.setBackgroundColor(getResources().getColor(
					R.color.color_11));
			exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));

		}
	}

}
