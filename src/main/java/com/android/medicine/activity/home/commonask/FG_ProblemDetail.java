/*
 * Shows the answer thread for one question picked from the category list. afterViews reads classId
 * and teamId from the fragment arguments, builds a page-1, size-10 request model and calls
 * API_Problem.detail. The reply arrives only through the event bus, as a BN_ProblemDetailList
 * handled in onEventMainThread, which fills the adapter or shows the error panel. The same stored
 * model is resent when the error panel is tapped. The ask button opens the free-ask screen and
 * tags the visit with a source string.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.api.API_Problem;
import com.android.medicine.bean.home.commonaskdetail.BN_ProblemDetailList;
import com.android.medicine.bean.home.commonaskdetail.BN_ProblemDetailListBodyData;
import com.android.medicine.bean.httpParamModels.ProblemDetailHttpModel;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 大家都在问详情页面
 */
@EFragment(R.layout.ac_ask_drug_detail)
public class FG_ProblemDetail extends FG_MedicineBase{

    /**
     * The header's title is set in afterViews, its unread count is refreshed on every resume, and
     * its bus registration is dropped in onDestroyView.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.ask_drug_detail_listview)
    ListView listView;
    @ViewById(R.id.btn_me_ask)
    Button ask_drug_detail_button;
    
	/**
	 * This error panel is hidden on success and shown on failures, and it also acts as the retry
	 * button.
	 */
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
		
	/**
	 * Built once in afterViews from the arguments and reused unchanged by the retry click; it
	 * stays null when the fragment has no arguments.
	 */
	private ProblemDetailHttpModel problemDetailHttpModel;
	private AD_ProblemDetail qDAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on bus delivery so that the reply to API_Problem.detail reaches onEventMainThread.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		
		// Created here, before the views exist, so that afterViews can attach it to the list.
		qDAdapter = new AD_ProblemDetail(getActivity());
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
		getActivity().finish();
	}
	
	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.fg_problem_detail_title));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(true);
		
		listView.setAdapter(qDAdapter);
		
		// Without arguments no request is sent and the list stays empty.
		Bundle b = getArguments();
		if (null != b) {
			String teamId = b.getString("teamId");
			String classId = b.getString("classId");
			// Only page 1 with 10 rows is ever requested from this screen; there is no paging.
			problemDetailHttpModel = new ProblemDetailHttpModel(classId, teamId, 1, 10);
			API_Problem.detail(getActivity(), problemDetailHttpModel, true);
		}
	}
	
	@Click(R.id.btn_me_ask)
	public void ask_drug_detail_button_click() {
		Bundle bundle = new Bundle();
		bundle.putString("source", "大家都在问详情");
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FreeAskMedicine.class.getName(), getResources().getString(R.string.freeAskMedicine_text1), bundle);
		startActivity(it);
	}
	
	@Click(R.id.abnormal_network)
	void abnormal_network() {
		// With no network the click does nothing; otherwise it repeats the first request with the
		// same model.
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
		} else {
			API_Problem.detail(getActivity(), problemDetailHttpModel, true);
		}
	}
	
	/**
	 * Result code 0 fills the list. Code 3 is a network error, which always toasts but shows the
	 * panel only when dataBaseFlag is -1. Codes 4 and 2 toast the server message and switch the
	 * panel to the no-content image and the server-error text.
	 */
	public void onEventMainThread(BN_ProblemDetailList problemDetail) {
		DebugLog.i("大家都在问问题详情："+problemDetail.getResultCode()+","+problemDetail.getDataBaseFlag());
		if (problemDetail.getResultCode() == 0) {
			abnormal_network.setVisibility(View.GONE);
			if (0 == problemDetail.getBody().getApiStatus()) {
				
				// The image URL comes once per body, so it is copied onto every row; the item
				// views read it from the row itself.
				List<BN_ProblemDetailListBodyData> bodies = problemDetail.getBody().getList();
				if (null != bodies) {
					for(BN_ProblemDetailListBodyData problemDetailListBodyData : bodies){
						problemDetailListBodyData.setImgUrl(problemDetail.getBody().getImgUrl());
					}
				}
				
				// An empty or null list leaves whatever the adapter already shows.
				if (null != bodies && bodies.size() > 0) {
					qDAdapter.setDatas(bodies);
				}
			}
		} else if (problemDetail.getResultCode() == 3) {
			if (problemDetail.getDataBaseFlag() == -1)
				abnormal_network.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if(problemDetail.getResultCode() == 4 || problemDetail.getResultCode() == 2){
			ToastUtil.toast(getActivity(), problemDetail.getMsg());
			abnormal_network.setVisibility(View.VISIBLE);
			exceptionIsg.setImageResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
		}

	}
	
}
