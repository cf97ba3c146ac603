/*
 * Shows the specialists followed either by the current user or by another user, chosen by the type
 * argument. createIntent packs type and userId into the arguments, and onCreate reads them.
 * afterViews sets the title and adapter, and onResume calls loadData, so the list is fetched again
 * each time the screen returns. The reply arrives as an ET_MyAttnSpecialist event whose task id
 * picks the branch. A non-empty list goes to the adapter, and an empty one hides the list and
 * shows a no-content panel. Tapping a row opens that specialist's home page.
 */
package com.android.medicine.activity.forum.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.AD_LookMaster;
import com.android.medicine.activity.forum.FG_SpecialistHomePage;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.BN_MyAttnExpertListBody;
import com.android.medicine.bean.home.forum.ET_MyAttnSpecialist;
import com.android.medicine.bean.home.forum.HM_HisAttnExpertList;
import com.android.medicine.bean.home.forum.HM_MyAttnExpertList;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_xlistview)
public class FG_MyAttenSpecialist extends FG_MedicineBase {

	/**
	 * These are the values of type. With no arguments, type stays 0, so the screen shows the
	 * current user's follows and userId is null.
	 */
	public static final int TYPE_MYATTEN_SPECIAL = 0;
	public static final int TYPE_HISATTEN_SPECIAL = 1;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.x_listview)
	XListView x_listview;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;

	AD_LookMaster adapter;
	private BN_MyAttnExpertListBody body = new BN_MyAttnExpertListBody();
	List<BN_MbrInfo> list = new ArrayList<BN_MbrInfo>(); // 我的关注

	private String userId;// 他人Id
	private int type;// 0我的关注 1他人的关注

	/**
	 * The userId is only used when type is TYPE_HISATTEN_SPECIAL.
	 */
	public static Intent createIntent(Context context, int type, String userId) {
		Bundle b = new Bundle();
		b.putInt("type", type);// 0我的关注 1他人的关注
		b.putString("userId", userId);
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,
				FG_MyAttenSpecialist.class.getName(), "", b);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			userId = getArguments().getString("userId");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters the head view from the event bus once the view tree is gone. afterViews set
		// this fragment as the head view's event target.
		headViewRelativeLayout.unregisterEventBus();
	}

	@ItemClick(R.id.x_listview)
	void itemClick(final BN_MbrInfo expertInfo) {
		// Analytics with the expert's name, pharmacy name and expertise is recorded only in the
		// current user's own list. The navigation below happens for both types.
		if (type == TYPE_MYATTEN_SPECIAL) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("专家名", expertInfo.getNickName());
			map.put("药房名", expertInfo.getGroupName());
			map.put("擅长领域", expertInfo.getExpertise());
			Utils_Data.clickDataByAttributes(getActivity(),
					ZhuGeIOStatistics.x_wgzdzj_dj, map, true);
		}

		// The home page receives the id, nickname and user type under the keys expert_id, NickName
		// and UserType.
		Bundle b = new Bundle();
		b.putString("expert_id", expertInfo.getId());
		b.putString("NickName", expertInfo.getNickName());
		b.putInt("UserType", expertInfo.getUserType());
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
				FG_SpecialistHomePage.class.getName(), "");
		intent.putExtras(b);
		startActivity(intent);
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout
				.setTitle(type == TYPE_MYATTEN_SPECIAL ? getString(R.string.circle_specialist_myattention)
						: getString(R.string.circle_specialist_hisattention));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// Pull to refresh, load more and auto load are all off. The whole list comes from one
		// request in loadData, with no paging.
		x_listview.setPullRefreshEnable(false);
		x_listview.setPullLoadEnable(false);
		x_listview.setAutoLoadEnable(false);
		adapter = new AD_LookMaster(getActivity(), ISLOGIN, TOKEN, true, "", 0);
		x_listview.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in afterViews fetches again on every return, so changes made on
		// screens opened from this one show when the user comes back.
		loadData();
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// 滚到顶端
		x_listview.smoothScrollToPosition(0);
	}

	/**
	 * This only sends the request. The result comes back through onEventMainThread and is told
	 * apart by task id.
	 */
	void loadData() {
		if (type == TYPE_HISATTEN_SPECIAL) {
			API_Circle.hisAttnExpertList(getActivity(),
					new HM_HisAttnExpertList(userId));
		} else {
			API_Circle.myAttnExpertList(getActivity(),
					new HM_MyAttnExpertList(TOKEN));
		}
	}

	public void onEventMainThread(ET_MyAttnSpecialist result) {
		// 我的关注专家列表
		if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {
			// Both branches cast the response to the same body type and differ only in the
			// empty-state text.
			body = (BN_MyAttnExpertListBody) result.httpResponse;
			list = body.getExpertList();
			if (list.size() > 0) {
				x_listview.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
				adapter.setDatas(list);
			} else {
				x_listview.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionRl.setBackgroundColor(getResources().getColor(
						R.color.color_11));
				exceptionIsg
						.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.circle_no_attention_specialist));
			}
		} else if (result.taskId == ET_MyAttnSpecialist.TASKID_HISATTENSPECIALIST) {
			body = (BN_MyAttnExpertListBody) result.httpResponse;
			list = body.getExpertList();
			if (list.size() > 0) {
				x_listview.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
				adapter.setDatas(list);
			} else {
				x_listview.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionRl.setBackgroundColor(getResources().getColor(
						R.color.color_11));
				exceptionIsg
						.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.circle_no_his_attention_specialist));
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError result) {
		// 我的关注专家列表
		if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {

		}
	}

}
