/*
 * Lists circles in one of two modes fixed by the arguments: browsing every circle, where a tap
 * logs the click and opens the circle's detail page, or choosing the circle for a new post, where
 * the choice is sent back over EventBus. The list reloads on every resume and after a login
 * refresh. Replies come back as ET_AllTeamList events, and only those carrying this instance's
 * task ids are used. Follow taps report their list position through ET_AttentionSpecial before the
 * ET_AttentionCircle success event updates that row.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_AllTeamList;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.ET_AllTeamList;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.HM_AllTeamList;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 全部圈子fragment
 * 
 */
@EFragment(R.layout.fg_all_circle)
public class FG_AllCircle extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.listview)
	ListView listview;
	AD_Circle adapter;
	@ViewById(R.id.ll_no_attn)
	LinearLayout ll_no_attn;
	/**
	 * Row of the last follow tap, taken from ET_AttentionSpecial and used when the matching
	 * ET_AttentionCircle success arrives; it stays 0 until the first tap.
	 */
	private int posotion;

	BN_AllTeamList teamListBody = new BN_AllTeamList();
	// 圈子列表信息
	List<BN_GetTeamHotInfo_Circle> teamLists = new ArrayList<BN_GetTeamHotInfo_Circle>();

	// 是否是选择圈子界面 否表示全部圈子界面
	boolean isSelectPostCircle = false;
	/**
	 * Circle already picked before opening in choose mode; its row is marked chosen once the list
	 * loads.
	 */
	BN_GetTeamHotInfo_Circle selectedCircle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		hideActionBar();
	}

	@AfterViews
	void afterViews() {
		Bundle b = getArguments();
		if (b != null) {
			isSelectPostCircle = b.getBoolean("is_select_post_circle", false);
			selectedCircle = (BN_GetTeamHotInfo_Circle) b
					.getSerializable("selected_circle");
		}

		headViewRelativeLayout
				.setTitle(isSelectPostCircle ? getString(R.string.quanzi_select_post)
						: getString(R.string.circle_all));
		headViewRelativeLayout.setRed();
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		adapter = new AD_Circle(getActivity(), ISLOGIN, isSelectPostCircle,
				TOKEN, true, 0);
		listview.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on each resume, so returning from a circle's detail page fetches the list again.
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isSelectPostCircle) {// 选择圈子时，把选中的圈子通过eventbus传回
			// Only a circle the adapter holds as chosen is sent; leaving without picking posts
			// nothing.
			if (adapter.getChoosedCircle() != null) {
				EventBus.getDefault().post(adapter.getChoosedCircle());
			}
		}
	}

	/**
	 * Random ids differ per instance, so a reply requested by another FG_AllCircle is ignored
	 * here.
	 */
	private final int TASKID_SYNC_TEAMLIST =UUID.randomUUID().hashCode();
	private final int TASKID_ALLTEAMLIST =UUID.randomUUID().hashCode();

	/**
	 * Both request types reply as ET_AllTeamList, told apart only by the task id passed in.
	 */
	void loadData() {
		// 全部圈子列表
		if (isSelectPostCircle) {
			API_Circle.syncTeamList(getActivity(), new HM_AllTeamList(TOKEN),TASKID_SYNC_TEAMLIST);
		} else {
			API_Circle.allTeamList(getActivity(), new HM_AllTeamList(TOKEN),TASKID_ALLTEAMLIST);
		}
	}
	@Click({R.id.btn_go_fo_circle})
	void viewClick(View v){
		switch (v.getId()) {
		case R.id.btn_go_fo_circle:
			Bundle b = new Bundle();
			b.putBoolean("is_select_post_circle", false);
			// Opens another copy of this screen in browse mode, whatever mode this one is in.
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AllCircle.class.getName(),"",b);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@ItemClick(R.id.listview)
	void itemClick(BN_GetTeamHotInfo_Circle circle) {
		if (!isSelectPostCircle) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("圈子名", circle.getTeamName());
			map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
			map.put("是否登录", ISLOGIN);
			// Member level is read from the qzspInfo preferences, defaulting to 0, so the logged
			// level reads v0 when none is saved.
			sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
			mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
			map.put("用户等级", "v" + mbrlv);
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_qbqz_dj, map, true);
			Bundle b=FG_V4CircleDetail.createBundle(0,circle.getTeamId(),circle.getTeamName());
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(),b);
			startActivity(intent);
		} else {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_xzftqz_xz, true);
			// The picked circle goes back over EventBus; onStop then posts the adapter's chosen
			// circle too if it has one.
			EventBus.getDefault().post(circle);
			getActivity().finish();
		}
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		listview.smoothScrollToPosition(0);
	}

	public void onEventMainThread(ET_AllTeamList result) {
		if (result.taskId==TASKID_ALLTEAMLIST || result.taskId==TASKID_SYNC_TEAMLIST) {
			teamListBody = (BN_AllTeamList) result.httpResponse;
			
			// The reply's list replaces the previous one rather than being appended.
			teamLists = teamListBody.getTeamInfoList();
			
			// 如果是选择圈子界面
			if (isSelectPostCircle && selectedCircle!=null && !TextUtils.isEmpty(selectedCircle.getTeamId())) {
				// Marks every row whose team id equals the preselected one; no mark is made when
				// that id is empty.
				for (BN_GetTeamHotInfo_Circle circle : teamLists) {
					if (circle.getTeamId().equals(selectedCircle.getTeamId())) {
						circle.setChoosed(true);
					}
				}
			}

			adapter.setDatas(teamLists);

			// The empty panel is toggled only in choose mode; in browse mode an empty reply leaves
			// the list visible and empty.
			if (isSelectPostCircle) {
				if (teamLists.size() > 0) {
					listview.setVisibility(View.VISIBLE);
					ll_no_attn.setVisibility(View.GONE);
				} else {
					ll_no_attn.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}
			}

		}
	}
	public void onEventMainThread(ET_AttentionCircle result) {
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
			// 成功刷新关注按钮状态
			adapter.setTVAttention(posotion);
			BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;

			// A reward above zero shows the custom toast with the score after a plus sign, such as
			// +5; otherwise the server message is shown.
			if (body.getRewardScore() > 0) {
				Utils_InviteFriendShareDialog
						.getInstance(getActivity())
						.toast(getActivity().getLayoutInflater(),
								getString(R.string.circle_attention_success),
								"+" + body.getRewardScore());
			} else {
				ToastUtil.toast(getActivity(),
						result.httpResponse.apiMessage);
			}
		}
	}

	public void onEventMainThread(ET_AttentionSpecial result) {
		if (result.taskId == ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION) {
			posotion = result.posotion;
		}
	}
	public void onEventMainThread(BN_RefreshPage result){
		// After a login change the adapter gets the new login state and token before the list is
		// fetched again.
		adapter.setLogin(ISLOGIN, TOKEN);
		loadData();
	}

	@Override
	public void onEventMainThread(ET_HttpError result) {
		// Only follow failures are shown; a failed list load leaves the current rows unchanged.
		if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE) {
			ToastUtil.toast(getActivity(),
					result.httpResponse.apiMessage);
		}
	}
}
