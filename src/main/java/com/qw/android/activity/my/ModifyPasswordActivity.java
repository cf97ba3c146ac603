/*
 * Collects the current password and a new one and submits them through UpdatePasswordTask on a
 * background thread. View setup wires the back, more and OK buttons to separate listener objects.
 * The submit method shows a loading dialog when a connection exists, or a no-network toast
 * otherwise.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.widget.PopupMenu;

public class ModifyPasswordActivity extends BaseActivity implements
		PopupMenu.MenuItemListener {
	
	private ImageView moreButton;
	private Button backButton;
	private Button okButton;

	ClearEditText currPwdEdit;
	ClearEditText newPwdEdit;
	String updatePwdUrl = apiServerUrl + "mbr/updatePassword";
	private static final int MSG_OK = 0;
	private static final int MSG_FAIL = 1;
	Handler handler18 = new ModifyPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.modify_password);
		// Only looks up the two password fields and attaches the three button listeners; nothing
		// is read from them here.
		requireLogin();
	}

	/**
	 * 绑定
	 */
	private void requireLogin() {
		currPwdEdit = (ClearEditText) findViewById(R.id.curr_pwd);
		newPwdEdit = (ClearEditText) findViewById(R.id.new_pwd);

		backButton = (Button) findViewById(R.id.back);
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new ModifyPasswordMoreListener(this));
		backButton.setOnClickListener(new ModifyPasswordBackListener(this));
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(new ModifyPasswordOkListener(this));
	}

	/**
	 * 提交修改密码
	 */
	final void bindAppService() {
		// The dialog is shown before the thread starts, so it is already visible while the task
		// runs.
		if (checkNetworkConnected()) {
			loadingDialog.show();
			
			Thread t = new Thread(new UpdatePasswordTask(this));
			t.start();
		} else {
			showShortToast(ModifyPasswordActivity.this.getResources().getString(R.string.network_non_link));
		}
	}

	@Override
	public void onMenuItemSelected(int itemId, int position) {

	}

}
