/*
 * Lets the user enter the mobile number of the person who recommended them. onCreate shows a
 * waiting dialog, wires the views and runs the FaceAdapter runnable on a new thread. The commit
 * button checks the typed number and, when online, runs FaceManager with it on another thread.
 * handler22 is built from InviterHandler with this activity.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.PhoneValidator;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.PopupMenu.MenuItemListener;

import java.util.LinkedHashMap;

public class MyCommendActivity extends BaseActivity implements MenuItemListener {

	LinearLayout pleaseInputLayout, myCommendLayout;
	ImageView moreButton;
	Button commitButton;
	private Button backButton;
	private EditText phoneEditText;
	TextView commendPhoneTextView;
	private String inviterCode;
	String pendingPhone;
	
	/**
	 * Both URLs are built when the activity object is constructed, from apiServerUrl's value at
	 * that moment.
	 */
	String inviterCheckUrl = apiServerUrl + "mbr/inviter/check";
	String inviterUrl = apiServerUrl + "mbr/inviter";
	
	Handler handler22 = new InviterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commend);
		// The waiting dialog is shown before the views are wired and the background thread starts.
		DialogUtil.showWaitingDialog(MyCommendActivity.this);
		requireLogin();
		Thread bindAppServiceThread = new Thread(new FaceAdapter(MyCommendActivity.this));
		bindAppServiceThread.start();
	}
	
	private void requireLogin(){
		moreButton = (ImageView)findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		commendPhoneTextView = (TextView) findViewById(R.id.commend_phone_tv);
		backButton = (Button)findViewById(R.id.btn_back);
    	backButton.setOnClickListener(this);
    	commitButton = (Button)findViewById(R.id.btn_commit);
    	commitButton.setOnClickListener(this);
    	phoneEditText = (EditText)findViewById(R.id.edit_input_commend_phone);
    	pleaseInputLayout = (LinearLayout) findViewById(R.id.please_input_commend_Ll);
    	myCommendLayout = (LinearLayout) findViewById(R.id.my_commend_Ll);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.more_btn:
			LinkedHashMap<String,Integer> map = new LinkedHashMap<String,Integer>();
			// A single home entry under a fixed key; onMenuSelected ignores selections.
			map.put("2131296564", R.drawable.icon_home);
			PopupMenu popupMenu = new PopupMenu(MyCommendActivity.this, map, this);
			popupMenu.show(moreButton);
			break;
		case R.id.btn_back:
			finish();
			applyTransition("out");
			break;
		case R.id.btn_commit:
			// The checks run in order: empty, then equal to the logged-in number stored under
			// "mobile", then PhoneValidator format. Emptiness is tested first, so a missing
			// preference, which reads as "", never makes a blank entry match the user's own
			// number.
			String phone = infoPrefs.getString("mobile", "");
			String inputPhone = phoneEditText.getText().toString();
			if(inputPhone.equals("")){
				showShortToast("请输入推荐人手机号");
			}else if(phone.equals(inputPhone)){
				showShortToast("输入手机号不能与登录账号一致");
			}else if(!PhoneValidator.isValid(inputPhone)){
				showShortToast("请输入正确的手机号");
			}else{
				boolean netWorkState = checkNetworkConnected();
				// Offline, no request is made and no message is shown.
				if(netWorkState){
					Thread bindAppServiceThread = new Thread(new FaceManager(MyCommendActivity.this, inputPhone));
					bindAppServiceThread.start();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onMenuSelected(int id, int position) {
	}
}
