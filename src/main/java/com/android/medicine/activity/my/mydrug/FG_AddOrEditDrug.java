/*
 * Presents a form for adding a new entry to the user's drug box or editing an existing one, then
 * sends it to the server. onCreate reads a BN_BoxDetailBody from the "flg" argument; without one
 * the fragment is in add mode, and only then can a product be picked by search or scan. The
 * on-screen TextViews serve as the form's only data store: pickers and event replies write into
 * them, getMethodAndquntity rebuilds the usage summary from them, and saveClick reads them back
 * into request values. Replies arrive through onEventMainThread overloads: a product Intent
 * triggers a usage lookup that prefills fields, and a successful save posts "refresh" and closes
 * the activity. Custom user names persist in SharedPreferences under key "user".
 */
package com.android.medicine.activity.my.mydrug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.SelectAdapter;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.BN_BoxSaveOrUpdateMyBox;
import com.android.medicine.bean.my.mydrug.BN_DrugGetProductUsage;
import com.android.medicine.bean.my.mydrug.BN_DrugGetProductUsageBody;
import com.android.medicine.bean.my.mydrug.httpParams.HM_BoxSaveOrUpdateMyBox;
import com.android.medicine.bean.my.mydrug.httpParams.HM_DrugGetProductUsage;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_add_mydrug)
public class FG_AddOrEditDrug extends FG_MedicineBase  {
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.drugNameTv)
	TextView drugNameTv;
	@ViewById(R.id.userNameTv)
	TextView userNameTv;
	@ViewById(R.id.v_icon)
	ImageView sourceImg;//药是否来自处方的标志
	@ViewById(R.id.sourceRl)
	RelativeLayout sourceRl;//来自医嘱处方子项的父布局
	@ViewById(R.id.sourceTv)
	TextView sourceTv;
	@ViewById(R.id.methodTv)
	TextView methodTv;
	@ViewById(R.id.methodAndNumTv)
	TextView methodAndNumTv;
	@ViewById(R.id.quantityET)
	EditText quantityEt;//每次一定用量
	@ViewById(R.id.unitTv)
	TextView unitTv;
	@ViewById(R.id.cycleTv)
	TextView cycleTv;
	@ViewById(R.id.timesTv)
	TextView timesTv;
	/**
	 * Shared by every picker and by the custom-text dialog; each new dialog replaces it, and the
	 * listeners dismiss whichever dialog the field holds when they fire.
	 */
	private NiftyDialogBuilder dialog;
	private Context context;
	@StringRes(R.string.fg_my_drug_every_day)
	String everyDay;
	@StringRes(R.string.save_text)
	String save;
	@StringRes(R.string.hint)
	String hint;
	@StringRes(R.string.fg_my_drug_zw)
	String nothing;
	/**
	 * Null in add mode; set from the "flg" argument in edit mode.
	 */
	private BN_BoxDetailBody myDrugInfo;//被编辑的药的相关信息
	private String effect;//药的性质
	/**
	 * boxId and effect are only set by loadData, so in add mode they are still null when
	 * saveOrEditMyDrug builds the request.
	 */
	private String boxId; //药的boxId
	/**
	 * Set by loadData in edit mode, or by the product-selection Intent event in add mode.
	 */
	private String productId;//药的ProId
	private String productName;//药的productName;
	/**
	 * Defaults to false and becomes true only when no "flg" entry was passed.
	 */
	private  boolean isAdd ;//是添加药还是编辑药，是添加为true,是编辑药为false
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The onEventMainThread handlers below rely on event-bus delivery being enabled for this
		// fragment.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		Bundle b = getArguments();
		if (b != null) {
			myDrugInfo=((BN_BoxDetailBody)b.getSerializable("flg"));
		}
		if (myDrugInfo==null) {
			isAdd = true;
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().equals(save)) {
			saveClick();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back leaves the whole hosting activity, not just this fragment.
		getActivity().finish();
	}
	@AfterViews
	public void afterViews(){
		if(!isAdd){
			headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_bjyy));
		}else{
			headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_tjyy));
		}
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// The header's custom text button acts as the save button; its tap arrives in
		// onCustomTextEvent.
		headViewRelativeLayout.showCustomTextView(getString(R.string.save_text));
		// loadData writes to injected views, so it must run here rather than in onCreate.
		if(!isAdd){
			//如果是编辑药直接展示信息相关
			loadData();
		}
	}
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		saveClick();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the header's own event-bus registration made through setHeadViewEvent.
		headViewRelativeLayout.unregisterEventBus();
	}

	/**
	 * Copies the ids needed by saveClick into fields, then fills every view from the edited entry,
	 * treating null strings as empty.
	 */
	private void loadData() {
		boxId = myDrugInfo.getBoxId();
		productId = myDrugInfo.getProId();
		effect = myDrugInfo.getEffect();
		//拼接详细信息给textView
		drugNameTv.setText(myDrugInfo.getProductName()==null?"":myDrugInfo.getProductName());
		if (myDrugInfo.getUseName()!=null && !myDrugInfo.getUseName().equals("")) {
			//有useName时展示，否则显示提示
			userNameTv.setText(myDrugInfo.getUseName());
		}else {
			userNameTv.setHint(nothing);
		}
		if (myDrugInfo.getSource()!=null && !myDrugInfo.getSource().equals("")) {
			//有source时展示来源，否则隐藏来源布局
			sourceRl.setVisibility(View.VISIBLE);
			sourceTv.setText(myDrugInfo.getSource());
			// Inside a shown source row, the icon appears only when accType is 2.
			if (myDrugInfo.getAccType()==2) {
				sourceImg.setVisibility(View.VISIBLE);
			}else {
				sourceImg.setVisibility(View.GONE);
			}
		}else {
			sourceRl.setVisibility(View.GONE);
		}
		methodTv.setText(myDrugInfo.getUseMethod()==null?"":myDrugInfo.getUseMethod());
		quantityEt.setText(myDrugInfo.getPerCount()==null?"":myDrugInfo.getPerCount());
		unitTv.setText(myDrugInfo.getUnit()==null?"":myDrugInfo.getUnit());
		// Reverses saveClick's interval parsing: 1 shows the every-day string, 0 the as-needed
		// text, a negative value (saveClick stores -99 for no frequency) leaves it blank, and any
		// other value is formatted, e.g. 3 becomes "每3日".
		if (myDrugInfo.getIntervalDay()==1) {
			cycleTv.setText(everyDay);
		}else if (myDrugInfo.getIntervalDay()==0) {
			cycleTv.setText("即需即用");
		}else if (myDrugInfo.getIntervalDay()<0){
			cycleTv.setText("");
		}else {
			cycleTv.setText("每"+myDrugInfo.getIntervalDay()+"日");
		}
		// As-needed entries have no daily count; a drugTime of 0 or less leaves timesTv unchanged.
		if (cycleTv.getText().toString().equals("即需即用")) {
			timesTv.setText("");
		}else {
			if (myDrugInfo.getDrugTime()>0) {
				// For example drugTime 3 shows "3次"; saveClick later reads back the leading digit.
				timesTv.setText(myDrugInfo.getDrugTime()+"次");
			}
		}
		// Built last because the summary reads the views set above.
		methodAndNumTv.setText(getMethodAndquntity());
	}
	//note 药品搜索
	@Click(R.id.drugRl)
	public void drugRlClick(){
		// The product can only be chosen when adding; in edit mode this tap does nothing.
		if(isAdd){
			View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.fg_drugselect, null);
			dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null,null ,null ,view_head ,null ,null );
			dialog.show();
			// The cameraLl row opens the database search and the photosLl row opens the scanner.
			LinearLayout searchLl  = (LinearLayout) view_head.findViewById(R.id.cameraLl);
			LinearLayout scannerLl  = (LinearLayout) view_head.findViewById(R.id.photosLl);
			
			searchLl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					Intent it = AC_ContainFGBase.createAnotationIntent(FG_AddOrEditDrug.this.getActivity(), FG_SearchFromDatabase.class.getName(), null);
					startActivity(it);
				}
			});
			
			scannerLl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					Bundle b = new Bundle();
					// Tags the scanner request with the name of the calling screen.
					b.putString("from", "AddOrEditDrugActivity");
					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), b);
					startActivity(intent);
				}
			});
		}
	}
	//用药人
	@Click(R.id.userRl)
	public void userRlClick() {
		// Saved custom names are stored as one string with a comma before each name, newest first,
		// e.g. ",x,y"; substring(1) drops the leading comma so split yields ["x","y"], listed
		// ahead of the built-in relations.
		ArrayList<String> status = new ArrayList<String>();
		SharedPreferences user_sp = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
		String lastUser = user_sp.getString("user", "");
		// A length of 0 or 1 (empty or a lone comma) adds no saved names.
		if (lastUser.length()>1) {
			String[] users = lastUser.substring(1).split(",");
			for (int i = 0; i < users.length; i++) {
				status.add(users[i]);
			}
		}
		status.add(getString(R.string.fg_my_drug_bx));
		status.add(getString(R.string.fg_my_drug_self));
		status.add(getString(R.string.fg_my_drug_son));
		status.add(getString(R.string.fg_my_drug_dau));
		status.add(getString(R.string.fg_my_drug_husband));
		status.add(getString(R.string.fg_my_drug_wife));
		status.add(getString(R.string.fg_my_drug_baba));
		status.add(getString(R.string.fg_my_drug_mama));
		status.add(getString(R.string.fg_my_drug_sunzi));
		status.add(getString(R.string.fg_my_drug_sunnv));
		status.add(getString(R.string.fg_my_drug_yeye));
		status.add(getString(R.string.fg_my_drug_nainai));
		// Picking this entry opens customDialog instead of setting the text.
		status.add(getString(R.string.fg_my_drug_zdy));
		selectItem(status,userNameTv);
	}
	//note 用法
	@Click(R.id.methodTv)
	public void methodTvClick() {
		ArrayList<String> status = new ArrayList<String>();
		status.add(getString(R.string.fg_my_drug_kf));
		status.add(getString(R.string.fg_my_drug_wy));
		status.add(getString(R.string.fg_my_drug_qt));
		selectItem(status,methodTv);
	}
	//单位
	@Click(R.id.unitTv)
	public void unitTvClick() {
		ArrayList<String> status = new ArrayList<String>();
		status.add(getString(R.string.fg_my_drug_li));
		status.add(getString(R.string.fg_my_drug_dai));
		status.add(getString(R.string.fg_my_drug_bao));
		status.add(getString(R.string.fg_my_drug_he));
		status.add(getString(R.string.fg_my_drug_ping));
		status.add(getString(R.string.fg_my_drug_ke));
		status.add(getString(R.string.fg_my_drug_haoke));
		status.add(getString(R.string.fg_my_drug_haosheng));
		status.add(getString(R.string.fg_my_drug_pian));
		status.add(getString(R.string.fg_my_drug_zhi));
		status.add(getString(R.string.fg_my_drug_di));
		status.add(getString(R.string.fg_my_drug_mei));
		status.add(getString(R.string.fg_my_drug_kuai));
		status.add(getString(R.string.fg_my_drug_peng));
		selectItem(status,unitTv);
	}
	//频率
	@Click(R.id.cycleTv)
	public void cycleTvClick() {
		ArrayList<String> status = new ArrayList<String>();
		status.add(getString(R.string.fg_my_drug_every_day));
		status.add(getString(R.string.fg_my_drug_every_2_day));
		status.add(getString(R.string.fg_my_drug_every_3_day));
		status.add(getString(R.string.fg_my_drug_every_4_day));
		status.add(getString(R.string.fg_my_drug_every_5_day));
		status.add(getString(R.string.fg_my_drug_every_6_day));
		status.add(getString(R.string.fg_my_drug_every_7_day));
		status.add(getString(R.string.fg_my_drug_jxjy));
		selectItem(status,cycleTv);
	}
	//每日多少次id
	@Click(R.id.timesTv)
	public void timesTvClick() {
		// The count picker is disabled while the frequency is as-needed.
		if (!cycleTv.getText().toString().equals(getString(R.string.fg_my_drug_jxjy))) {
			ArrayList<String> status = new ArrayList<String>();
			status.add(getString(R.string.fg_my_drug_every_1));
			status.add(getString(R.string.fg_my_drug_every_2));
			status.add(getString(R.string.fg_my_drug_every_3));
			status.add(getString(R.string.fg_my_drug_every_4));
			status.add(getString(R.string.fg_my_drug_every_5));
			selectItem(status, timesTv);
		}
	}
	@SuppressLint("InflateParams")
	private void selectItem(final ArrayList<String> status,final TextView text){
		View currentFocus = getActivity().getCurrentFocus();
		// Hides the keyboard, e.g. from the quantity field, before the dialog opens.
		if (currentFocus != null) {
			((InputMethodManager)(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		View view_gender = LayoutInflater.from(getActivity()).inflate(R.layout.source_pw, null);
		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null,null ,null ,view_gender ,null ,null );
		dialog.show();
		ListView listview = (ListView) view_gender.findViewById(R.id.listView);
		SelectAdapter adapter = new SelectAdapter(getActivity(), status,text);
		listview.setAdapter(adapter);
		setListViewHeightBasedOnChildren(listview,8);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				dialog.dismiss();
				// Choosing as-needed clears any daily count, so the summary and save see no count.
				if (status.get(arg2).equals(getString(R.string.fg_my_drug_jxjy))){
					timesTv.setText("");
				}
				// Only the user list contains the custom entry; everything else is copied
				// directly.
				if (!status.get(arg2).equals(getString(R.string.fg_my_drug_zdy))) {
					text.setText(status.get(arg2));
					if (text==methodTv) {
						methodAndNumTv.setText(getMethodAndquntity());
					}
					// A unit change refreshes the summary only if a quantity is present, since the
					// quantity part needs both.
					if (text==unitTv && !quantityEt.getText().toString().equals("")) {
						methodAndNumTv.setText(getMethodAndquntity());
					}
					if (text==cycleTv) {
						methodAndNumTv.setText(getMethodAndquntity());
					}
					if (text==timesTv) {
						methodAndNumTv.setText(getMethodAndquntity());
					}
				}else {
					customDialog(status,text);
				}
			}
		});
	}
	
	/**
	 * Asks for free text and writes it into the target view on confirm; new non-empty values are
	 * also remembered as user names.
	 */
	private void customDialog(final ArrayList<String> status,final TextView text) {
		@SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.edittext, null);
		final EditText editText = (EditText) view.findViewById(R.id.ClearEditText);
		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null ,"取消" ,"确定" , view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		},new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty confirm clears the field, which saveClick then rejects as a missing
				// user.
				text.setText(editText.getText().toString().trim());
				if (!editText.getText().toString().trim().equals("")) {
					boolean isSame=false ;
					// status already holds the saved and built-in names, so only a name not yet
					// offered is stored.
					for (int j = 0; j < status.size(); j++) {
						if (editText.getText().toString().trim().equals(status.get(j))) {
							isSame = true;
						}
					}
					if (!isSame) {
						SharedPreferences user_sp = getActivity().getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = user_sp.edit();
						String lastUser = user_sp.getString("user", "");
						if (!lastUser.equals("")) {
							// Prepends the new name so it is listed first next time, e.g. stored
							// ",x" plus "y" becomes ",y,x".
							editor.putString("user", ","+editText.getText().toString().trim()+lastUser);
						}else {
							editor.putString("user", ","+editText.getText().toString().trim());
						}
						// commit writes synchronously, so the list is current on the next tap.
						editor.commit();
					}
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	//用法和数量处理
	private String getMethodAndquntity() {
		String methodStr = "";
		String quntityStr = "";
		String timesStr = "";
		if (methodTv.getText().toString().equals("")) {
			methodStr = "";
		}else {
			methodStr = methodTv.getText().toString() + ",";
		}
		if (quantityEt.getText().toString().equals("") || unitTv.getText().toString().equals("")) {
			quntityStr = "";
		}else {
			quntityStr = "一次"+quantityEt.getText().toString()+unitTv.getText().toString() + ",";
		}
		// As-needed replaces the frequency part whatever timesTv holds; otherwise both cycle and
		// times must be non-empty.
		if(cycleTv.getText().toString().equals(getString(R.string.fg_my_drug_jxjy))){
			timesStr = getString(R.string.fg_my_drug_jxjy);
		}else if (timesTv.getText().toString().equals("") || cycleTv.getText().toString().equals("")) {
			timesStr = "";
		}else {
			timesStr = cycleTv.getText().toString()+timesTv.getText().toString();
		}
		
		return methodStr+quntityStr+timesStr;
	}
	
	//note eventBus处理
	public void onEventMainThread(Intent intent) {
		if (intent != null) {
			// Only select 1 is handled; other values are ignored.
			int select = intent.getExtras().getInt("select");
			if (select==1) {
				String name = intent.getExtras().getString("productName");
				if (name != null) {
					drugNameTv.setText(name);
				}
				// productId is overwritten even when the name is null; a non-empty id starts the
				// usage lookup whose reply reaches the BN_DrugGetProductUsage handler.
				productId = intent.getExtras().getString("productId");
				if(!TextUtils.isEmpty(productId)){
					API_MyDrug.drugGetProductUsage(new HM_DrugGetProductUsage(productId));
				}
			}
		}

	}
	//药品用法接口的返回结果
	public void onEventMainThread(BN_DrugGetProductUsage bn_DrugGetProductUsage) {
		// Result code 0 with apiStatus 0 prefills the form; a nonzero apiStatus and code 2 are
		// silent, 3 shows a network error, 4 shows the server message.
		if (bn_DrugGetProductUsage.getResultCode()==0) {
			if (bn_DrugGetProductUsage.getBody().getApiStatus()==0) {
				BN_DrugGetProductUsageBody bn_DrugGetProductUsageBody = bn_DrugGetProductUsage.getBody();
				methodTv.setText(bn_DrugGetProductUsageBody.getUseMethod());
				quantityEt.setText(bn_DrugGetProductUsageBody.getPerCount());
				unitTv.setText(bn_DrugGetProductUsageBody.getUnit());
				// A non-empty daily count implies a daily frequency, e.g. count "3" sets every day
				// and the count string.
				if (!bn_DrugGetProductUsageBody.getDayPerCount().equals("")) {
					cycleTv.setText(getString(R.string.fg_my_drug_every_day));
					timesTv.setText(bn_DrugGetProductUsageBody.getDayPerCount()+getString(R.string.fg_my_drug_c));
				}
				methodAndNumTv.setText(getMethodAndquntity());
			}
		}else if (bn_DrugGetProductUsage.getResultCode()==2) {
		}else if (bn_DrugGetProductUsage.getResultCode()==3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		}else if (bn_DrugGetProductUsage.getResultCode()==4) {
			ToastUtil.toast(getActivity(), bn_DrugGetProductUsage.getMsg());
		}
	}
	//点击保存或是编辑，保存和编辑点击后都是走往后台保存信息的
	private void saveClick() {
		productName = drugNameTv.getText().toString();
		String useName = userNameTv.getText().toString();
		String useMethod = methodTv.getText().toString();
		String perCount = quantityEt.getText().toString();
		String unit = unitTv.getText().toString();
		String cycle = cycleTv.getText().toString();
		//对间隔时间的描述做处理
		int intervalDay = 1;
		// The interval comes from the first digit 2–7 found in the text, checked in that order,
		// e.g. "每3日" gives 3; blank gives -99 (later sent as null), as-needed gives 0, anything
		// else 1.
		if (cycle.equals("")) {
			intervalDay = -99;
		}else if (cycle.contains("2")) {
			intervalDay = 2;
		}else if (cycle.contains("3")) {
			intervalDay = 3;
		}else if (cycle.contains("4")) {
			intervalDay = 4;
		}else if (cycle.contains("5")) {
			intervalDay = 5;
		}else if (cycle.contains("6")) {
			intervalDay = 6;
		}else if (cycle.contains("7")) {
			intervalDay = 7;
		}else if (cycle.contains(getString(R.string.fg_my_drug_jxjy))) {
			intervalDay = 0;
		}else {
			intervalDay = 1;
		}
		// Only drug name and user are required; other fields may be empty.
		if (productName.equals("") ) {
			ToastUtil.toast(context, getString(R.string.fg_my_drug_please_input_drug_name));
		}else if (useName.equals("")) {
			ToastUtil.toast(context, getString(R.string.fg_my_drug_please_input_people_name));
		}else {
			int drugTime = 0;
			if (!cycle.contains(getString(R.string.fg_my_drug_jxjy))) {
				if (!timesTv.getText().toString().equals("")) {
					// Uses the leading character of the count text, e.g. "3次" gives 3; a blank
					// count stays 0.
					drugTime = Integer.parseInt(timesTv.getText().toString().substring(0, 1));
				}
			}else {
				// As-needed entries are saved with a count of 1.
				drugTime=1;//间隔即需即用
			}
			saveOrEditMyDrug(useName,useMethod,perCount,unit,intervalDay,drugTime);
		}
	}
	//保存编辑药信息的网络请求
	private void saveOrEditMyDrug(String useName, String useMethod, String perCount, String unit, int intervalDay,
			int drugTime) {
		HM_BoxSaveOrUpdateMyBox hm_BoxSaveOrUpdateMyBox ;
		//note 间隔时间小于0时传null
		hm_BoxSaveOrUpdateMyBox = new HM_BoxSaveOrUpdateMyBox(boxId,TOKEN, productId, productName, useName, useMethod, perCount, unit, intervalDay<0?null:Integer.valueOf(intervalDay), drugTime,effect);
		API_MyDrug.boxSaveOrUpdateMyBox(hm_BoxSaveOrUpdateMyBox);
	}
	//saveBox返回结果
	public void onEventMainThread(BN_BoxSaveOrUpdateMyBox bn_BoxSaveOrUpdateMyBox) {
		// On success posts the "refresh" string on the default bus, then closes the activity; a
		// nonzero apiStatus or code 4 shows the server message, code 3 a network error, and code 2
		// nothing.
		if (bn_BoxSaveOrUpdateMyBox.getResultCode()==0) {
			if (bn_BoxSaveOrUpdateMyBox.getBody().getApiStatus()==0) {
				ToastUtil.toast(getActivity(), getString(R.string.fg_my_drug_save_ok));
				EventBus.getDefault().post("refresh");
				getActivity().finish();
			}else {
				ToastUtil.toast(getActivity(), bn_BoxSaveOrUpdateMyBox.getMsg());
			}
		}else if (bn_BoxSaveOrUpdateMyBox.getResultCode()==2) {
		}else if (bn_BoxSaveOrUpdateMyBox.getResultCode()==3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		}else if (bn_BoxSaveOrUpdateMyBox.getResultCode()==4) {
			ToastUtil.toast(getActivity(), bn_BoxSaveOrUpdateMyBox.getMsg());
		}
	}
	
}
