/*
 * Three-step wizard that collects a nickname, a gender and a birthday, then saves them. The index
 * field drives the flow: the next and previous buttons change it, and loadFragment swaps the
 * matching child fragment into fl_middle and updates the title, the hint and the buttons. The step
 * values are read from the "completematerial" preferences file, not from the child fragments. At
 * index 4 the values are posted through API_My.saveMemberInfo, and the ET_SaveMemberInfo reply
 * shows a toast and finishes the activity. onResume separately shows the gift-bag dialog once
 * whenever its flag is set.
 */
package com.android.medicine.activity.my.completematerial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.my.personinfo.BN_SaveMemberInfoBody;
import com.android.medicine.bean.my.personinfo.HM_SaveMemberInfo;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 完善资料
 */
@EFragment(R.layout.fg_completematerial)
public class FG_completeMaterial extends FG_MedicineBase {

	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_desc)
	TextView tv_desc;
	@ViewById(R.id.btn_previous)
	Button btn_previous;
	@ViewById(R.id.btn_next)
	Button btn_next;

	FragmentManager manager;
	FragmentTransaction transaction;

	/**
	 * Steps 1 to 3 are visible pages; reaching 4 triggers the save in loadFragment.
	 */
	public int index = 1;
	public Utils_SharedPreferences usPreferences = null;
	public String nickname = "";
	public int gender = -1;

	public String birthday = "";
	public String mailbox = "";

	/**
	 * Stays -1 when there are no arguments. Bundle.getInt returns 0 if the bundle lacks FROMPAGE.
	 */
	public int frompage = -1;
	// 我的页面
	public static int pageType_myscore = 1;

	InputMethodManager inputMethodManagermanager;
	@ViewById(R.id.iv_delete)
	ImageView iv_delete;

	/**
	 * 判断信息提示框显示否
	 */
	public boolean isShowPop = false;
	public Utils_SharedPreferences usinfoshareperence = null;
	/**
	 * 判断布尔值
	 */
	public boolean Tag = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		inputMethodManagermanager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window pans instead of resizing when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 接受跳转过来的数据
		Bundle bundle = getArguments();
		if (bundle != null) {
			frompage = bundle.getInt("FROMPAGE");
		}

	}

	@AfterViews
	public void afterView() {
		// 解决点击其他控件时EditText一直处于焦点的状态
		tv_title.setFocusable(true);
		tv_title.setFocusableInTouchMode(true);
		tv_title.requestFocus();
		tv_title.requestFocusFromTouch();
		// Step values are kept in this file, so they survive moving between steps.
		usPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
		manager = getChildFragmentManager();
		transaction = manager.beginTransaction();
		// Builds step 1 directly, so the step-view analytics in loadFragment are not sent for the
		// first page.
		if (index == 1) {
			FG_completeMaterial_nickName_ fg_completeMaterial_nickName_ = new FG_completeMaterial_nickName_();
			transaction.replace(R.id.fl_middle, fg_completeMaterial_nickName_);
			// Allows the commit even after state is saved, at the cost of the change possibly
			// being lost on restore.
			transaction.commitAllowingStateLoss();
			tv_title.setText(getString(R.string.wszl_nickname));
			tv_desc.setText(getString(R.string.wszl_prompt_nickname));
			btn_previous.setVisibility(View.GONE);
			btn_next.setText(getString(R.string.next_step));
		}
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Once index reaches 4 and the save has been sent, further taps do nothing, so the
				// request is not resent.
				if (index <= 3) {
					if (index == 1) {
						// Only the nickname is required; gender and birthday may stay at their
						// defaults of -1 and "".
						nickname = usPreferences.getString("nickName", "");
						if (TextUtils.isEmpty(nickname)) {
							ToastUtil.toast(getActivity(), "请输入昵称");
							return;
						}
					} else if (index == 2) {
					} else if (index == 3) {

					}

					index++;
					loadFragment();
				}

			}
		});
		btn_previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// There is no lower bound here; the button is hidden on step 1, so the UI cannot
				// push index below 1.
				index--;
				loadFragment();
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭时清除本地保存的值
				usPreferences.clear();
				getActivity().finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		/*
		 * 代表礼包弹框
		 */
		usinfoshareperence = new Utils_SharedPreferences(getActivity(),
				"qzspInfo");
		// Reset to false right after the dialog is shown, so each setting of the flag shows the
		// dialog only once.
		isShowPop = usinfoshareperence.getBoolean("giftbag", false);

		if (isShowPop && ISLOGIN) {
			// Runs before the dialog, which is passed currentBranchName.
			getCurrentPharmacyInfo();
			Utils_InviteFriendShareDialog.getInstance(getActivity()).dialog(getContext(), currentBranchName);
			usinfoshareperence.put("giftbag", false);
		}
	}

	/**
	 * 切换fragment
	 */
	public void loadFragment() {
		manager = getChildFragmentManager();
		transaction = manager.beginTransaction();
		HashMap<String, Object> map=new HashMap<>();
		switch (index) {
		case 1:
			tv_title.setText(getString(R.string.wszl_nickname));
			tv_desc.setText(getString(R.string.wszl_prompt_nickname));
			btn_previous.setVisibility(View.GONE);
			btn_next.setText(getString(R.string.next_step));
			FG_completeMaterial_nickName_ fg_completeMaterial_nickName_ = new FG_completeMaterial_nickName_();
			transaction.replace(R.id.fl_middle, fg_completeMaterial_nickName_);
			transaction.commitAllowingStateLoss();
			map.put("哪一步", "昵称");
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfrw_wszl_xyb, map,true);

			break;
		case 2:
			tv_title.setText(getString(R.string.wszl_gender));
			tv_desc.setText(getString(R.string.wszl_prompt_gender));
			btn_previous.setVisibility(View.VISIBLE);
			btn_next.setText(getString(R.string.next_step));
			FG_completeMaterial_gender_ fg_completeMaterial_gender = new FG_completeMaterial_gender_();
			transaction.replace(R.id.fl_middle, fg_completeMaterial_gender);
			transaction.commitAllowingStateLoss();
			map.put("哪一步", "性别");
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfrw_wszl_xyb, map,true);
			break;
		case 3:
			tv_title.setText(getString(R.string.wszl_birth));
			tv_desc.setText(getString(R.string.wszl_prompt_birth));
			btn_previous.setVisibility(View.VISIBLE);
			btn_next.setText(getString(R.string.complete));
			FG_completeMaterial_birthday_ fg_completeMaterial_birthday = new FG_completeMaterial_birthday_();
			transaction.replace(R.id.fl_middle, fg_completeMaterial_birthday);
			transaction.commitAllowingStateLoss();
			map.put("哪一步", "年龄");
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jfrw_wszl_xyb, map,true);
			break;
		case 4:
			// 保存信息接口
			nickname = usPreferences.getString("nickName", "");
			// With no stored sex, gender is sent as the string "-1". headImageUrl comes from the
			// base class.
			gender = usPreferences.getInt("sex", -1);
			birthday = usPreferences.getString("birthday", "");
			mailbox = usPreferences.getString("mailbox", "");

			API_My.saveMemberInfo(getActivity(), new HM_SaveMemberInfo(TOKEN, nickname, gender + "", headImageUrl,
					mailbox, birthday));
			// 完成统计
			HashMap<String,Object> map2=new HashMap<>();
			// The 50 points are logged as a fixed value before the server replies. The user level
			// falls back to 0 from the "qzspInfo" file.
			map2.put("奖励积分数", 50);
			map2.put("用户等级", new Utils_SharedPreferences(getActivity(),"qzspInfo").getInt("circle_mbrlv", 0));
			Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_jfrw_wszl_wc,map2,true);

			break;
		default:
			break;
		}
	}

	// -------------------------------EventBus实体类------------------------------------------------//
	/**
	 * 保存资料接口返回，提示后关闭界面
	 */
	public void onEventMainThread(ET_SaveMemberInfo event) {

		if (event.taskId == ET_SaveMemberInfo.TASKID_GETSAVEMEMBERINFO) {
			// isTaskChanged true shows the "+50" reward toast; otherwise a plain saved message is
			// shown.
			BN_SaveMemberInfoBody body = (BN_SaveMemberInfoBody) event.httpResponse;
			boolean isTaskChanged = body.isTaskChanged();
			if (isTaskChanged) {
				Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "完善资料", "+50");
			} else {

				ToastUtil.toast(getActivity(), "保存成功");
			}

		}
		// This sits outside the task-id check, so any ET_SaveMemberInfo event closes the screen.
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
