/*
 * Changes the account's mobile number in two steps: the user requests a verification code for a
 * new number, then submits the number and code for verification. Each request runs on a background
 * thread behind a loading dialog. Input checks show alert dialogs and end the click early. The
 * activity stores itself as a static instance and pushes itself on the activity stack, and the
 * back key clears the stack and the login flag.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.PhoneValidator;
import com.qw.android.widget.ClearEditText;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

public class ModifyMobileActivity extends BaseActivity implements PopupMenu.MenuItemListener {
	/**
	 * Set in onCreate, so it always holds the most recently created instance.
	 */
	public static ModifyMobileActivity instance;
	/** The new mobile being verified; the older version's mobile check screen reads it. */
	public static String mobileNumber;
	
	private Button backButton;
	private ImageView moreButton;
	private Button okButton;
	private static final int STEP_DONE = 7;
	private static final int STEP_VERIFY = 3;
	private static final int STEP_INPUT = 6;
	private static final int MSG_CHANGE_OK = 16;
    private static final int MSG_CHANGE_FAIL = 17;
    private static final int MSG_SEND_OK = 19;
    private static final int MSG_SEND_FAIL = 20;
    
    EditText codeEdit;
    ClearEditText mobileEdit;
    Button getCodeButton;
    
    String sendCodeUrl = apiServerUrl + "mbr/sendVerifyCode";
    String verifyUrl = apiServerUrl + "mbr/registerValid";
	String changeUrl = apiServerUrl + "mbr/changeMobile";
	
	Handler handler17 = new ModifyMobileHandler(this);
    
    /**
     * Starts at 60 and, together with canSend, is state for the countdown and reset runnables
     * below.
     */
    int countdown = 60;

	boolean canSend = true;
	
	/**
	 * Created once per activity; the click handler starts the send-code and verify runnables on
	 * new threads.
	 */
	Runnable countdownTask = new CountdownTask(this);
	Runnable resetCountdownTask = new ResetCountdownTask(this);
	Runnable verifyMobileTask = new VerifyMobileTask(this);
	Runnable sendCodeTask = new SendCodeTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.modify_mobile);
		requireLogin();

		instance = this;
		ActivityStack.push(instance);
	}

	/**
	 * 绑定
	 */
	private void requireLogin() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		mobileEdit = (ClearEditText) findViewById(R.id.mobileEt);
		// Looked up as a ClearEditText but held in an EditText field.
		codeEdit = (ClearEditText) findViewById(R.id.verification_code);
		getCodeButton = (Button) findViewById(R.id.get_verification_code);
		getCodeButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first, before this screen's own switch.
		super.onClick(v);
		String msg;
		
		switch (v.getId()) {
		case R.id.more_btn:
			LinkedHashMap<String, Integer> itemList = new LinkedHashMap<String, Integer>();
			itemList.put("2131296564", R.drawable.icon_home);

			PopupMenu menu = new PopupMenu(this, itemList, this);
			menu.show(this.moreButton);

			break;
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		// An empty or malformed number stops with an alert. A valid number clears AppState.isLogin
		// and is stored in mobileNumber before the network check, so both happen even without a
		// connection.
		case R.id.get_verification_code:
			if (mobileEdit.getText().toString().equals("")) {
				msg = "请输入手机号";
				DialogUtil.showAlert(this, "提示", msg, 0);
				return;
			} else if (!PhoneValidator.isValid(mobileEdit.getText().toString())) {
				msg = "请输入正确的手机号";
				DialogUtil.showAlert(this, "提示", msg, 0);
				return;
			} else {
				AppState.isLogin = false;
								
				mobileNumber = mobileEdit.getText().toString();
				if (checkNetworkConnected()) {
					loadingDialog.show();
					
					Thread t = new Thread(this.sendCodeTask);
					t.start();
				}
            }
			
			break;
		case R.id.ok:
			// The checks run only when a connection exists, in this order: empty number, invalid
			// number, empty code, then a code shorter than 6 characters. For example, "12345" is
			// rejected with an alert. Only input that passes every check starts the verify task.
			if (checkNetworkConnected()) {
				if (mobileEdit.getText().toString().equals("")) {
					msg = "请输入手机号";
					DialogUtil .showAlert(this, "提示", msg, 0);
					return;
				} else if (!PhoneValidator.isValid(mobileEdit.getText().toString())) {
					msg = "请输入正确的手机号";
					DialogUtil .showAlert(this, "提示", msg, 0);
					return;
				} else if (codeEdit.getText().toString().equals("")) {
					msg = "请输入验证码";
					DialogUtil .showAlert(this, "提示", msg, 0);
					return;
				} else if (codeEdit.getText().toString().length() < 6) {
					msg = "验证码错误或过期";
					DialogUtil .showAlert(this, "提示", msg, 0);
					return;
				} else {
					loadingDialog.show();

                    Thread t = new Thread(this.verifyMobileTask);
                    t.start();
				}
			}			
			break;
		}
		
	}

	@Override
	public void onMenuItemSelected(int itemId, int position) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the login flag and the activity stack before finishing. Other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			AppState.isLogin = false;
			ActivityStack.clear();
			finish();
			applyTransition("out");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
