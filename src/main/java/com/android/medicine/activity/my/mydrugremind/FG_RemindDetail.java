/*
 * Shows one saved drug reminder and lets the user edit it. The reminder comes from the host
 * activity's intent extra "MyDrugInfo" and is redrawn on each resume and after a successful edit.
 * The header's edit text starts FG_AddorEditRemind for result, and the edited reminder comes back
 * under "MyDrugInfo_result" and replaces the local copy. The header back button and the hardware
 * back key both close the activity; when "from" is "notify", they first open the reminder list
 * screen.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.remind_detail)
public class FG_RemindDetail extends FG_MedicineBase implements
		OnKeyDownListener {
	@ViewById(R.id.drugNameTv)
	TextView drugNameTv;

	@ViewById(R.id.userNameTv)
	TextView userNameTv;

	@ViewById(R.id.repeatTv)
	TextView repeatTv;

	@ViewById(R.id.rl_yfyl)
	RelativeLayout rl_yfyl;

	@ViewById(R.id.yfylTv)
	TextView yfylTv;

	@ViewById(R.id.timesTv)
	TextView timesTv;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	private MyDrugInfo myDrugInfo = null;
	private Context context;
	/**
	 * Request code that matches the edit screen's result in onActivityResult.
	 */
	private final static int TO_EDIT_REMIND = 11;
	/**
	 * The intent's "from" extra. Only "notify" changes back navigation.
	 */
	private String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		((AC_ContainFGBase) context).setOnKeyDownListener(this);
		// The intent must carry extras here, because getExtras() is dereferenced directly.
		myDrugInfo = (MyDrugInfo) ((Activity) context).getIntent().getExtras()
				.getSerializable("MyDrugInfo");
		from = ((Activity) context).getIntent().getExtras()
				.getString("from");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redrawing on every resume keeps the screen in step with myDrugInfo, which
		// onActivityResult may have replaced.
		loadDrugInfo();
	}

	@AfterViews
	void afterview() {
		headViewRelativeLayout
				.setTitle(getString(R.string.my_drug_remind_detail));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// This custom header text is the edit entry point that onCustomTextEvent handles.
		headViewRelativeLayout.showCustomTextView(getString(R.string.my_account_edit));
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// When opened from a notification, this opens the reminder list before finishing, so the
		// user lands on the list instead of leaving the feature.
		if ("notify".equals(from)) {
			Intent it = AC_ContainFGBase.createIntent(context,
					FG_UseProRemind.class.getName(), "用药提醒");
			startActivity(it);
			setGo(context, "out");
		}
		((Activity) context).finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the header's event bus registration together with this fragment's views.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("MyDrugInfo", myDrugInfo);
		bundle.putBoolean("isAdd", false);
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,
				FG_AddorEditRemind.class.getName(), "编辑提醒", bundle);
		intent.putExtras(bundle);
		// The result comes back through onActivityResult with TO_EDIT_REMIND.
		startActivityForResult(intent, TO_EDIT_REMIND);
	}

	private void loadDrugInfo() {
		drugNameTv.setText(myDrugInfo.getProductName());
		userNameTv.setText(myDrugInfo.getUseName());
		// loadCycle turns the interval in days into display text for the repeat row.
		repeatTv.setText(myDrugInfo.loadCycle(myDrugInfo.getIntervalDay()));
		timesTv.setText(myDrugInfo.getAllClock());
		// The usage row is hidden when there is no description, so no empty label is left.
		if (TextUtils.isEmpty(myDrugInfo.getDrugMethodDesc())) {
			rl_yfyl.setVisibility(View.GONE);
		} else {
			rl_yfyl.setVisibility(View.VISIBLE);
			yfylTv.setText(myDrugInfo.getDrugMethodDesc());
		}
	}

	// 接受编辑好的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity context = (Activity) this.context;
		// Only an OK result for the edit request is used, and that result's extras must contain
		// "MyDrugInfo_result".
		if (resultCode == Activity.RESULT_OK && requestCode == TO_EDIT_REMIND) {
			myDrugInfo = (MyDrugInfo) data.getExtras().getSerializable(
					"MyDrugInfo_result");
			loadDrugInfo();
		}
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as onBackEvent, so the header back button and the hardware back key behave
		// alike.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("notify".equals(from)) {
				Intent it = AC_ContainFGBase.createIntent(context,
						FG_UseProRemind.class.getName(), "用药提醒");
				startActivity(it);
				setGo(context, "out");
			}
			((Activity) context).finish();
		}

	}
}
