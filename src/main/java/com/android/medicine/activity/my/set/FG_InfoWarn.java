/*
 * Shows a settings screen of five check boxes, for new-message sound, vibration and exit and for
 * alarm sound and vibration, and keeps each box's state in shared preferences. After the views are
 * injected, afterViews sets up the header and initStatus reads the five stored flags. Each box is
 * then checked from its flag before this fragment is attached as its listener. From then on
 * onCheckedChanged writes every toggle straight back under the matching key, so the screen keeps
 * no state of its own beyond that first read.
 */
package com.android.medicine.activity.my.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_infowarn)
public class FG_InfoWarn extends FG_MedicineBase implements CompoundButton.OnCheckedChangeListener {
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;// 头部布局
	
	@ViewById(R.id.newMessage_sound_checkBox)
	CheckBox newMessage_sound_checkBox;
	
	@ViewById(R.id.newMessage_Vibration_checkBox)
	CheckBox newMessage_vibration_checkBox;
	
	@ViewById(R.id.newMessage_exit_checkBox)
	CheckBox newMessage_exit_checkBox;

	
	@ViewById(R.id.alarm_sound_checkBox)
	CheckBox alarm_sound_checkBox;
	
	@ViewById(R.id.alarm_Vibration_checkBox)
	CheckBox alarm_vibration_checkBox;
	
	
	
	/**
	 * Preference store opened in initStatus and written by onCheckedChanged, which relies on the
	 * listeners being attached only after initStatus has run.
	 */
	private Utils_SharedPreferences sp_set;
	
	/**
	 * Startup values of the five boxes, in the order of the check-box fields above; initStatus
	 * reads them once and later toggles do not update them.
	 */
	private boolean isChecked1;
	
	private boolean isChecked2;
	
	private boolean isChecked3;
	
	private boolean isChecked4;
	
	private boolean isChecked5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());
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
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.warn_info));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// Must run before the setChecked calls below, since it fills the isChecked fields and
		// creates sp_set.
		initStatus();
		// setChecked comes before setOnCheckedChangeListener on every box, so restoring the stored
		// state does not call onCheckedChanged and write the same value back.
		newMessage_sound_checkBox.setChecked(isChecked1);
		newMessage_sound_checkBox.setOnCheckedChangeListener(this);
		
		newMessage_vibration_checkBox.setChecked(isChecked2);
		newMessage_vibration_checkBox.setOnCheckedChangeListener(this);
		
		newMessage_exit_checkBox.setChecked(isChecked3);
		newMessage_exit_checkBox.setOnCheckedChangeListener(this);
		
		alarm_sound_checkBox.setChecked(isChecked4);
		alarm_sound_checkBox.setOnCheckedChangeListener(this);
		
		alarm_vibration_checkBox.setChecked(isChecked5);
		alarm_vibration_checkBox.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Ignores every event it is given; the fragment asks for event-bus delivery in onCreate.
	 */
	public void onEventMainThread(Object object) {
	}
	
	private void initStatus(){
		sp_set = new Utils_SharedPreferences(getActivity());
		// A missing key reads as true, so on first launch all five options start checked.
		isChecked1 = sp_set.getBoolean("newMessage_sound", true);
		isChecked2 = sp_set.getBoolean("newMessage_vibration",true);
		isChecked3 = sp_set.getBoolean("newMessage_exit",true);
		isChecked4 = sp_set.getBoolean("alarm_sound",true);
		isChecked5 = sp_set.getBoolean("alarm_vibration",true);
		
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box id maps to one preference key and the new checked state is stored as is; an id
		// not listed here writes nothing.
		switch (buttonView.getId()) {
			case R.id.newMessage_sound_checkBox:
				if(isChecked){
					sp_set.put("newMessage_sound", true);
				}else{
					sp_set.put("newMessage_sound", false);
				}
				break;
			case R.id.newMessage_Vibration_checkBox:
				if(isChecked){
					sp_set.put("newMessage_vibration", true);
				}else{
					sp_set.put("newMessage_vibration", false);
				}
				
				break;
			case R.id.newMessage_exit_checkBox:
				if(isChecked){
					sp_set.put("newMessage_exit", true);
				}else{
					sp_set.put("newMessage_exit", false);
				}
				
				break;
			case R.id.alarm_sound_checkBox:
				if(isChecked){
					sp_set.put("alarm_sound", true);
				}else{
					sp_set.put("alarm_sound", false);
				}
				
				break;
			case R.id.alarm_Vibration_checkBox:
				if(isChecked){
					sp_set.put("alarm_vibration", true);
				}else{
					sp_set.put("alarm_vibration", false);
				}
				
				break;
		
		}
	}
	

}
