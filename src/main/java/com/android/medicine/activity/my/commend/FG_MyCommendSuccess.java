/*
 * Confirmation screen shown once a referrer has been saved. It sets the header title, hides the
 * header's more button, and closes the hosting activity when either back or the complete button is
 * pressed.
 */
package com.android.medicine.activity.my.commend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐人填写成功
 * 
 */
@EFragment(R.layout.fg_my_commend_success)
public class FG_MyCommendSuccess extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.btn_complete)
	Button successBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		hideActionBar();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the header's unread count each time the screen returns to the foreground.
		headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Undoes the header's event subscription when the view is torn down.
		headViewRelativeLayout.unregisterEventBus();
	}

	// 初始化
	@SuppressLint("NewApi")
	@AfterViews
	public void afterViews() {

		headViewRelativeLayout.setTitle(getString(R.string.fg_about_ask_drug_tjcg));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

	}

	@Click(R.id.btn_complete)
	public void onClick(View v) {
		// @Click binds only btn_complete, so the default branch is not reached from this binding.
		switch (v.getId()) {

		case R.id.btn_complete:
			getActivity().finish();// 直接退出该界面

			break;

		default:
			break;
		}
	}

}
