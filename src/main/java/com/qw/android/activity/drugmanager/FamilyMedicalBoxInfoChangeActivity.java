/*
 * Runs a form for adding or editing a family member's drug box. The "flg" intent extra picks the
 * mode: null means create, otherwise it holds a box id whose details are fetched on a background
 * thread. In either mode the user can pull the family list and copy a member into the form through
 * fillFormFromMember, choose sex from a dialog and pick a birthday with a date picker. Saving
 * checks name and birthday, builds a DrugBox and posts it from saveRunnable on a new thread. The
 * runnables and handlers are all built with this activity, and request and boxInfo are filled
 * before each thread starts.
 */
package com.qw.android.activity.drugmanager;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugBox;
import bo.FamilyMember;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.ui.NameInputDialog;
import com.qw.android.util.FamilySelectListener;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FamilyMedicalBoxInfoChangeActivity extends BaseActivity implements View.OnClickListener {
	private Button backBtn;
	private TextView titleText, okText;
	EditText nameEt;
	TextView sexText, timeText;
	private RelativeLayout chooseSexLayout, chooseTimeLayout;
	private TextView chooseNameText;
	private String boxFlag;
	NameInputDialog nameDialog;
	/**
	 * Used as built here by the edit-mode fetch; loadFamilyList replaces it with a fresh instance
	 * each time it runs.
	 */
	RequestParams request=new RequestParams();
	ProgressDialog progressDialog3;
	private FamilySelectListener nameCallback;
	ArrayList<FamilyMember> memberList;
	FamilyMember selectedMember;
	boolean isNewBox=false;
	private ArrayList<Boolean> checkedFlags;
	DrugBox boxInfo;
	/**
	 * Stays empty until fillFormFromMember copies a member's box id; only create-mode saves read
	 * it.
	 */
	private String drugBoxId="";
	boolean isCreateMode=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_medical_box_info_change);
		initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initViews() {
		backBtn = (Button) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.changeTitleTv);
		okText=(TextView) findViewById(R.id.okTv);
		// The view is a ClearEditText but is held through the plain EditText type.
		nameEt=(ClearEditText) findViewById(R.id.inputNameEt);
		sexText=(TextView) findViewById(R.id.inputSexTv);
		timeText=(TextView) findViewById(R.id.inputTimeTv);
		chooseNameText=(TextView) findViewById(R.id.chooseNameTv);
		chooseSexLayout=(RelativeLayout) findViewById(R.id.chooseSexRl);
		chooseTimeLayout=(RelativeLayout) findViewById(R.id.chooseTimeRl);
		
		nameCallback=new AdviceClickListener(this);
		nameDialog=new NameInputDialog(this, R.style.family_dialog_theme,
				nameCallback);
		
		backBtn.setOnClickListener(this);
		okText.setOnClickListener(this);
		chooseNameText.setOnClickListener(this);
		chooseSexLayout.setOnClickListener(this);
		chooseTimeLayout.setOnClickListener(this);
		
		// A null extra means create mode; any other value is the box id that is fetched and later
		// saved under.
		boxFlag=getIntent().getStringExtra("flg");
		if(boxFlag==null){
			titleText.setText("新增药箱");
			isCreateMode=true;
		}else{
			titleText.setText("编辑药箱");
			isCreateMode=false;
			// With no network in edit mode, only a toast is shown and the form stays blank.
			if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
				progressDialog3 = ProgressDialog.show(this, "", "获取中...");
				progressDialog3.setOnKeyListener(new DetailMessageHandler(this));
				request.setUrl(getResources().getString(R.string.url) + "/mbr/fetchFamilyDetail");
				request.setId(boxFlag);
				new Thread(fetchRunnable).start();
			}else{
				showToast("网络不给力，请检查网络连接", 0);
			}
		}
		

	}
	
	/**
	 * Field initializers run before onCreate, so fetchRunnable and the other runnables are already
	 * set when initViews starts a thread, even though they are declared below it.
	 */
	Handler fetchHandler=new MoreTextClickListener(this);
	Handler saveHandler=new InfoMessageHandler(this);
	
	Handler listHandler=new BackClickListener(this);
	Runnable saveRunnable=new AdviceLoadTask(this);
	
	Runnable fetchRunnable=new TabClickListener(this);
	
	/**
	 * position must be a valid index into memberList. An empty or null name keeps whatever is
	 * already in nameEt, but sex and birthday are always overwritten.
	 */
	void fillFormFromMember(int position) {
		String userName=memberList.get(position).getName();
		if(userName!=null && !userName.equals("")){
			nameEt.setText(memberList.get(position).getName());
		}
		sexText.setText(memberList.get(position).getSex());
		timeText.setText(memberList.get(position).getBirthday());
		
		drugBoxId=memberList.get(position).getBoxId();
	}
	Runnable listRunnable=new TabSelectRunnable(this);
	/**
	 * Edit mode takes the box and member ids from the "flg" and "flg2" extras. Create mode uses
	 * drugBoxId, which is still "" if no member was picked.
	 */
	private void saveFamilyBox() {
		boxInfo = new DrugBox();
		boxInfo.setPassportId(passportId);
		if(!isCreateMode){
			boxInfo.setBoxId(getIntent().getStringExtra("flg"));
			boxInfo.setMemberId(getIntent().getStringExtra("flg2"));
		}else{
			boxInfo.setBoxId(drugBoxId);
		}
		
		if (nameEt.getText().toString().equals("")){
			showToast("请输入称呼或姓名", 0);
			return;
		}
		else if(timeText.getText().toString().equals("")){
			showToast("请输入出生日期", 0);
			return;
		}else{
			boxInfo.setName(nameEt.getText().toString());
			// Any text other than "女", including an empty field, is sent as type 1. For example,
			// "男" gives 1 and "女" gives 2.
			if(sexText.getText().toString().equals("女")){
				boxInfo.setType(2);
			}else{
				boxInfo.setType(1);
			}
			boxInfo.setDate(timeText.getText().toString());
		}
		boxInfo.setUrl(getResources().getString(R.string.url)+"/dbox/saveDrugBox");
		// The network check comes after validation, so missing fields are reported even when
		// offline.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog3 = ProgressDialog.show(this, "", "提交中...");
			progressDialog3.setOnKeyListener(new DetailBitmapCallback(this));
			new Thread(saveRunnable).start();
		}else{
			showToast("网络不给力，请检查网络连接", 0);
		}
	}
	
	private void loadFamilyList() {
		request = new RequestParams();
		request.setUrl(getResources().getString(R.string.url) + "/mbr/queryFamilyList");
		request.setPassportId(passportId);
		// Asks for page 1 with a page size of 0; listRunnable then runs with this request.
		request.setPageIndex(1);
		request.setPageSize(0);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog3 = ProgressDialog.show(this, "", "提交中...");
			progressDialog3.setOnKeyListener(new CollectClickListener(this));
			new Thread(listRunnable).start();
		}else{
			showToast("网络不给力，请检查网络连接", 0);
		}
	}
	
	private void showSexDialog(){
		// The array order is passed to LikeClickListener, so the index it receives maps to these
		// labels.
		final String[] sexArray={"男","女"};
		new AlertDialog.Builder(this)  
        .setTitle("选择性别")  
        .setItems(sexArray,new LikeClickListener(this,sexArray))  
        .show();  
	
	}
	
	private void showBirthdayPicker(){
		// Starts from today. An empty or unparseable field leaves curDate at today, because the
		// ParseException is caught.
		Calendar c=Calendar.getInstance();
		Date curDate=new Date();
		if(!timeText.getText().equals("")){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			try {
				curDate=sdf.parse(timeText.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		c.setTime(curDate);
		// Calendar months are zero-based, which is the form DatePickerDialog expects.
		DatePickerDialog dp=new DatePickerDialog(FamilyMedicalBoxInfoChangeActivity.this, new ShareClickListener(this), c.get(Calendar.YEAR)
				, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dp.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 点击返回
		case R.id.back:
			finish();
			overrideTransition("out");
			break;
		
		case R.id.chooseNameTv:
			loadFamilyList();
			break;
		case R.id.chooseSexRl:
			showSexDialog();
			break;
		case R.id.chooseTimeRl:
			showBirthdayPicker();
			break;
		case R.id.okTv:
			saveFamilyBox();
			break;
		default:
			break;
		}
	}

}
