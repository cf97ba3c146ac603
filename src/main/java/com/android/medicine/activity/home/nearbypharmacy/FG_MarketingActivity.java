/*
 * Shows a one-line ticker of marketing activity titles for one group. After the views are bound,
 * it sets up a TextSwitcher and requests the activity list; the event-bus response then starts a
 * rotation that advances every 3 seconds. The rotation passes back and forth between mRunnable,
 * which sends message 0, and the handler, which advances sCount, wraps it, shows the next title
 * and posts the runnable again. Tapping the ticker opens the item at sCount according to its type
 * and records a click statistic. groupId is read only once, in loadData from afterViews, so
 * setGruopId has to run before that.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_MyMarketing;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MarketingActivity;
import com.android.medicine.bean.nearbypharmacy.BN_MarketingActivity;
import com.android.medicine.bean.nearbypharmacy.BN_MarketingActivityBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MarketingActivity;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_marketing_activity)
public class FG_MarketingActivity extends FG_MedicineBase implements
		ViewSwitcher.ViewFactory {

	/**
	 * Made visible on a non-empty successful load and hidden on error code 1.
	 */
	@ViewById(R.id.rl)
	LinearLayout rl;
	@ViewById(R.id.text_switcher)
	TextSwitcher textSwitcher;

	private String groupId;

	/**
	 * Each instance of this fragment keeps its own index into list. It is reset
	 * to 0 on each successful load.
	 */
	private int sCount = 0;

	List<BN_MarketingActivity> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		initSwitcher();
		loadData();
	}

	public void setGruopId(String gid) {
		groupId = gid;
	}

	private void initSwitcher() {
		// The factory must be set before any setText call, because setText fills the switcher's
		// child TextViews made by makeView; the two animations make titles slide in from below and
		// leave upward.
		textSwitcher.setFactory(this);
		Animation in = AnimationUtils.loadAnimation(getActivity(),
				R.anim.in_from_down);
		Animation out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.out_to_up);
		textSwitcher.setInAnimation(in);
		textSwitcher.setOutAnimation(out);
		textSwitcher.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps before a successful load do nothing.
				if (list == null || list.size() <= 0)
					return;
				// sCount is the index of the title currently shown, so the tap opens what the user
				// is looking at.
				BN_MarketingActivity activity = list.get(sCount);
				// 活动
				if (activity.getActityType() == 1) {
					// Type 1 opens the activity-detail screen with from=1; a type other than 1 or
					// 2 opens nothing, but the click below is still recorded.
					Bundle b = new Bundle();
					b.putString("activityId", activity.getActivityId());
					b.putInt("from", 1);// 1:表示直接跳入 0从会话跳入
					Intent intentActivity = AC_ContainFGBase
							.createAnotationIntent(getActivity(),
									FG_MyMarketing.class.getName(), "活动详情",
									b);
					startActivity(intentActivity);
				} else if (activity.getActityType() == 2) {// 帖子
					// Type 2 also passes the group id, and the activity title becomes the screen
					// title.
					Bundle bundle = new Bundle();
					bundle.putString("activity_id", activity.getActivityId());
					bundle.putString("group_id", groupId);
					Intent intent = AC_ContainFGBase.createAnotationIntent(
							getActivity(), FG_ActivityDetail.class.getName(),
							activity.getTitle(), bundle);
					startActivity(intent);
				}
				// Recorded for every tap that passes the guard, with the activity title as the
				// only attribute.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("活动内容",activity.getTitle());
				Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_yfxq_hd,
						map, true);
			}
		});
	}

	private void loadData() {
		HM_MarketingActivity httpModel = new HM_MarketingActivity(groupId);
		// The handler below casts httpResponse to BN_MarketingActivityBody, the body type passed
		// here.
		ET_MarketingActivity et = new ET_MarketingActivity(
				ET_MarketingActivity.TASKID_GET_MARKETINGACTIVITY,
				new BN_MarketingActivityBody());
		API_Pharmacy.queryMarketingActivity(getActivity(), httpModel, et);
	}

	public void onEventMainThread(ET_MarketingActivity myEventType) {
		if (myEventType.taskId == ET_MarketingActivity.TASKID_GET_MARKETINGACTIVITY) {
			BN_MarketingActivityBody body = (BN_MarketingActivityBody) myEventType.httpResponse;
			// A failed or empty load leaves rl, list and any running rotation as they were.
			if (body.apiStatus == 0 && body.getList().size() > 0) {
				rl.setVisibility(View.VISIBLE);
				list = body.getList();

				sCount = 0;
				textSwitcher.setText(list.get(sCount).getTitle());
				// Removing the pending runnable and message 0 before posting keeps a repeated load
				// from running two loops, which would advance the title twice per period.
				handler.removeCallbacks(mRunnable);
				handler.removeMessages(0);
				handler.postDelayed(mRunnable, 3000);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Only errors from this request that are not database fallbacks are handled; code 1 hides
		// the ticker, while 9001 and 9002 change nothing.
		if (httpError.taskId == ET_MarketingActivity.TASKID_GET_MARKETINGACTIVITY
				&& !httpError.isUIGetDbData) {
			if (httpError.errorCode == 1) {// 隐藏轮播
				rl.setVisibility(View.GONE);
			} else if (httpError.errorCode == 9001) {
			} else if (httpError.errorCode == 9002) {
			}
		}
	}

	/**
	 * Each message advances one step; with 3 titles, sCount goes 1, 2, 0, 1, and so on, every 3
	 * seconds. The loop starts only after list has been set non-empty.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			sCount++;
			if (sCount >= list.size()) {
				sCount = 0;
			}
			textSwitcher.setText(list.get(sCount).getTitle());
			handler.postDelayed(mRunnable, 3000);
		};
	};
	/**
	 * Scheduling through this runnable lets removeCallbacks cancel the next step; the handler
	 * posts it again after each step, so the two keep the loop running.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	};

	// 需要实现的方法，该方法就是创建每次切换显示的内容的
	@Override
	public View makeView() {
		// Single line, vertically centred, and as tall as the switcher, so one title fills the
		// ticker row.
		TextView t = new TextView(getActivity());
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setTextSize(13);
		t.setTextColor(getResources().getColor(R.color.color_06));
		t.setPadding(15, 0, 0, 0);
		t.setLines(1);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		t.setLayoutParams(params);
		return t;
	}

	@Override
	public void onDestroy() {
		// Cancels the next scheduled step of the title rotation.
		handler.removeCallbacks(mRunnable);
		super.onDestroy();
	}

}
