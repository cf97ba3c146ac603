/*
 * Shows common diseases as groups in an expandable list and opens a disease's brief when an entry
 * is tapped. onCreate turns on event bus delivery and creates the adapter. After the views are
 * bound, queryDiseaseClass sets up the list, sends the request and makes the error view retry it.
 * The response comes back on the main thread through onEventMainThread, which chooses by result
 * code between filling the list, showing a server error, or showing the network error state. A
 * tapped child opens FG_DiseaseBrief in a container activity, titled with the disease name and
 * given its diseaseId.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Disease;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommon;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyDataSubclass;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseCommon;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_disease_common_expandable)
public class FG_Disease_Common_Expandable extends FG_MedicineBase {

	@ViewById(R.id.expandablelistview)
	ExpandableListView eListview;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	private AD_FG_DiseaseCommon_Expandable expandAdapter;

	private HttpParamsModel httpParams;

	public static FG_Disease_Common_Expandable_ newInstance() {
		return new FG_Disease_Common_Expandable_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Created in onCreate, before the views exist, so queryDiseaseClass can attach it once
		// they are bound.
		expandAdapter = new AD_FG_DiseaseCommon_Expandable(getActivity());
	}

	@AfterViews
	public void queryDiseaseClass() {
		// A null indicator removes the list's default expand arrow.
		eListview.setGroupIndicator(null);
		eListview.setAdapter(expandAdapter);
		eListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				// Children from the adapter are expected to be BN_DiseaseCommonBodyDataSubclass,
				// and their diseaseId and name feed the next screen.
				BN_DiseaseCommonBodyDataSubclass childData = (BN_DiseaseCommonBodyDataSubclass) expandAdapter
						.getChild(groupPosition, childPosition);
				Bundle b = new Bundle();
				b.putString("diseaseId", childData.getDiseaseId());
				Intent it = AC_ContainFGBase.createAnotationIntent(
						getActivity(), FG_DiseaseBrief.class.getName(),
						childData.getName(), b);
				startActivity(it);
				// Returning false tells the list the click was not consumed.
				return false;
			}
		});
		sengHttpTask();

		// 断网设置
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			// Tapping the error view resends the request with the same parameters.
			@Override
			public void onClick(View v) {
				sengHttpTask();
			}
		});
	}

	/**
	 * Sends a request only when a network is available; otherwise it just shows the error view.
	 * The HM_DiseaseCommon model is made on the first send and reused on every retry.
	 */
	private void sengHttpTask() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			if (httpParams == null)
				httpParams = new HM_DiseaseCommon(1, 0);
			API_Disease.queryDiseaseClass(getActivity(), httpParams, false);
		} else {
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 处理http返回的结果并显示
	 */
	public void onEventMainThread(BN_DiseaseCommon commonDisease) {
		// Result code 0 hides the error view. An apiStatus of 0 then fills the adapter and shows
		// the list, and any other status shows the API message if it is not empty.
		if (commonDisease.getResultCode() == 0) {

			networkErrorView.setVisibility(View.GONE);
			if (commonDisease.getBody().getApiStatus() == 0) {
				if (commonDisease.getBody() != null) {
					expandAdapter.setDatas(commonDisease.getBody().getList());
					eListview.setVisibility(View.VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(commonDisease.getBody().getApiMessage())) {
					ToastUtil.toast(getActivity(), commonDisease.getBody()
							.getApiMessage());
				}
			}
		} else if (commonDisease.getResultCode() == 2
				|| commonDisease.getResultCode() == 4) {
			// Result codes 2 and 4 hide the list and turn the error view into a server error
			// display with the no-content image.
			eListview.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
			exceptionIsg.setImageResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
			ToastUtil.toast(getActivity(), commonDisease.getBody().getApiMessage());
		} else {
			// For other codes the screen changes only while the error view is showing or
			// invisible. Code 3 keeps it visible with the list hidden, and other codes hide both
			// views and pass the response to netWorkErrorHandler.
			if (networkErrorView.getVisibility() != View.GONE) {
				// 网络异常
				if (commonDisease.getResultCode() == 3) {
					networkErrorView.setVisibility(View.VISIBLE);
					eListview.setVisibility(View.GONE);
				} else {
					networkErrorView.setVisibility(View.GONE);
					eListview.setVisibility(View.GONE);
					netWorkErrorHandler(commonDisease);

				}
			}
		}
	}
}
