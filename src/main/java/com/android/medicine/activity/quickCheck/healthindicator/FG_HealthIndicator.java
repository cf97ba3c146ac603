/*
 * Screen listing health indicator programs. onCreate prepares the adapter, and afterViews sets up
 * the header, sends the request and wires the list. The response comes back through
 * onEventMainThread, which either fills the adapter or shows the error view. Tapping a row opens
 * FG_HealthIndicatorDetail in a container activity with the row's url and name, and tapping the
 * error view sends the request again.
 */
package com.android.medicine.activity.quickCheck.healthindicator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthIndicator;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.healthindicator.BN_healthQueryHealthProgram;
import com.android.medicine.bean.quickCheck.healthindicator.BN_healthQueryHealthProgramBodyList;
import com.android.medicine.bean.quickCheck.healthindicator.httpParams.HM_healthQueryHealthProgram;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 健康指标
 */
@EFragment(R.layout.fg_health_indicator)
public class FG_HealthIndicator extends FG_MedicineBase {

	HM_healthQueryHealthProgram httpModel;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.listView)
	ListView listView;

	private AD_HealthQueryHealthProgram adapter;

	// 请求参数
	private int currPage = 1;
	/**
	 * currPage and pageSize are never changed here, so every request, retries included, asks for
	 * page 1 with size 0.
	 */
	private int pageSize = 0;

	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;

	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());
		adapter = new AD_HealthQueryHealthProgram(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();

		// Back always finishes the host activity after the base handling.
		getActivity().finish();
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.health_index));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setRed();
		sengHttpTask();

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {

				// arg2 is used directly as the adapter index, since this list adds no header rows.
				BN_healthQueryHealthProgramBodyList healthQueryHealthProgramBodyList = adapter.getItem(arg2);
				Bundle b = new Bundle();
				// The keys url and name are the ones FG_HealthIndicatorDetail reads from its
				// arguments.
				b.putString("url", healthQueryHealthProgramBodyList.getUrl());
				b.putString("name", healthQueryHealthProgramBodyList.getName());
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_HealthIndicatorDetail.class.getName(), healthQueryHealthProgramBodyList.getName(), b);
				startActivity(it);

				// 统计 健康指标栏目 点击
				HashMap<String , Object> map = new HashMap<String , Object>();
				map.put("标题" , healthQueryHealthProgramBodyList.getName());
				// Each tap is recorded as a statistics event with the program title as its
				// attribute.
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkzb_dj , map , true);

			}
		});
	}

	/***
	 * 获取元素
	 */
	void sengHttpTask() {
		httpModel = new HM_healthQueryHealthProgram(currPage, pageSize);
		// The user cannot cancel this dialog; onEventMainThread closes it first, whatever the
		// result code.
		Utils_Dialog.showProgressNoCanceledDialog(getActivity());
		API_HealthIndicator.healthQueryHealthProgram(getActivity(),
				httpModel);
	}

	@Click(R.id.abnormal_network)
	void abnormalNetwork(View v) {
		sengHttpTask();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The submenu has order 0 and the home item order 1, and onOptionsItemSelected switches on
		// that order, so only the home item calls skipHome.
		SubMenu subMenu = menu.addSubMenu(0 , 0, 0, R.string.item_viewflow_home);
		subMenu.add(0 , 0, 1, R.string.item_viewflow_home)
				.setIcon(R.drawable.icon_home);
		MenuItem menuItem = subMenu.getItem();
		menuItem.setIcon(R.drawable.more);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getOrder()) {
			case 1:
				skipHome();
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Result code 0 hides the error view and, when apiStatus is 0, replaces the adapter contents;
	 * a non-zero apiStatus leaves the list untouched and shows no message.
	 */
	public void onEventMainThread(BN_healthQueryHealthProgram response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == 0) {
			networkErrorView.setVisibility(View.GONE);
			if (response.getBody().getApiStatus() == 0) {
				adapter.setDatas(response.getBody().getList());
				adapter.notifyDataSetChanged();
			}
		} else if (response.getResultCode() == 3) {
			// For code 3 the database flag decides: -1 always shows the error view, 5 shows it
			// only when nothing is listed yet and always toasts, and other flags change nothing.
			if (response.getDataBaseFlag() == -1) {
				// 网络异常
				networkErrorView.setVisibility(View.VISIBLE);
			} else if (response.getDataBaseFlag() == 5) {
				if (adapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}
		} else if (response.getResultCode() == 2
				|| response.getResultCode() == 4) {
			// 效验错误
			if (adapter.getCount() == 0) {
				// For codes 2 and 4, the error view switches to the no-content image and server
				// error text only when the list is empty, so existing rows stay visible; the
				// server message is toasted either way.
				networkErrorView.setVisibility(View.VISIBLE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.server_error));
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}
}
