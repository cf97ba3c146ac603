/*
 * Lets the user pick chronic diseases for a family member. afterViews sets up the header and list,
 * requests the full disease list, and reads the preselected ids from the arguments. The list
 * arrives through onEventMainThread, which marks matching items and hands them to the adapter. The
 * header back event and the hardware back key both call postData. postData gathers the selected
 * items and, if there are no more than six, posts them to FG_FamilyAdd and finishes the activity.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemBody;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_QueryAddSlowDisease;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_member_disease_add)
public class FG_MemberDiseaseAdd extends FG_MedicineBase implements OnKeyDownListener{

	@ViewById(R.id.xlistview_include)
	ListView xListView;
	@ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
	private AD_SlowDiseases adapter;
	private ArrayList<BN_SlowDiseaseItemInfo> choosedDiseases;
	private NavigationListener navigationListener;
	protected String slowDiseaseIds;
	
	/**
	 * Stores the ids under "slowDiseaseIds", the key afterViews reads back from getArguments.
	 */
	public static Intent createIntent(Context cxt,String slowDiseaseIds){
		Bundle b=new Bundle();
		b.putString("slowDiseaseIds", slowDiseaseIds);
		
		Intent it=AC_ContainFGBase.createAnotationIntent(cxt, FG_MemberDiseaseAdd.class.getName(), null, b);
		
		return it;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		setNeedEventBus(true);
		adapter=new AD_SlowDiseases(getActivity());	
		
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setTitle(getString(R.string.free_ask_add_slowdisease));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		xListView.setAdapter(adapter);
		API_familyMedicine.slowDiseaseList(getActivity(), new HM_QueryAddSlowDisease(TOKEN));
		
		Bundle b=getArguments();
		if(b!=null){
			slowDiseaseIds= b.getString("slowDiseaseIds");
		}
	}

	public void onEventMainThread(ET_MemberDiseaseAdd et){
		if (et.taskId==ET_MemberDiseaseAdd.TASKID_ALL_SLOWDISEASE) {
			int choosedCount=0;
			BN_SlowDiseaseItemBody body=(BN_SlowDiseaseItemBody) et.httpResponse;
			List<BN_SlowDiseaseItemInfo> list=body.getList();
			// Matching uses String.contains on the raw id string. With "12,34", an item whose
			// attention id is "2" is also marked selected. When no ids were passed, nothing is
			// preselected and the count stays 0.
			if (!TextUtils.isEmpty(slowDiseaseIds)) {
				for( BN_SlowDiseaseItemInfo item:list){
					 if (slowDiseaseIds.contains(item.getAttentionId())) {
						item.setSelected(true);
						choosedCount++;
					}
				}
			}
			adapter.setDatas(list);
			// The adapter receives the number of items preselected above along with the list.
			adapter.setChoosedCount(choosedCount);	
		}
	}
	
	@Override
	public void onBackEvent() {
		// The header back action runs the superclass handling first and then postData, which may
		// finish the activity.
		super.onBackEvent();
		postData();
	}
	
	public void postData(){
		List<BN_SlowDiseaseItemInfo> slowDisease=adapter.getTs();
		choosedDiseases=new ArrayList<BN_SlowDiseaseItemInfo>();
		for (BN_SlowDiseaseItemInfo item : slowDisease) {
			if (item.isSelected()) {
				choosedDiseases.add(item);
			}
		}
		// More than six selections only shows a toast, and the screen stays open. Zero to six
		// selections, including an empty list, are posted as the new choice, and the activity
		// closes.
		if (choosedDiseases.size()>6) {
			ToastUtil.toast(getActivity(), getString(R.string.free_ask_disease_addtoomuch));
		}else {
			EventBus.getDefault().post(
					new FG_FamilyAdd.ET_FamilyAddSpecialLogic(
							choosedDiseases));
			getActivity().finish();
		}
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key triggers postData; every other key code is ignored.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			postData();
		}
	}
	
	public static class ET_MemberDiseaseAdd extends ET_Base{
		/**
		 * The id is derived from a random UUID, so it differs on each run and matches only events
		 * built with this same constant.
		 */
		public static final int TASKID_ALL_SLOWDISEASE = UUID.randomUUID().hashCode();

		public ET_MemberDiseaseAdd(int taskId, BN_SlowDiseaseItemBody httpResponse) {
			super(taskId, httpResponse);
		}
		
	}



}
