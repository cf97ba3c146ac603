/*
 * Collects user feedback text and submits it in the background. requireLogin binds the two
 * ClearEditText fields, the back and post buttons and an InputTextWatcher on the input. The post
 * button calls bindAppService, which rejects empty input and checks the network. It then shows
 * loadingDialog and starts a SubmitFeedbackTask on a new thread. FeedbackHandler, the watcher and
 * the task are each given this activity.
 */
package com.qw.android.activity.about;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.ClearEditText;

/**
 * 反馈
 * 
 */
public class FeedbackActivity extends BaseActivity {

	private Button backButton;
	EditText inputEdit;
	EditText emailEdit;
	private TextView postButton;
	TextView fontNumText;// 输入字符长度
	int inputMinLength;// 输入字符最小值
	int inputMaxLength;// 输入字符最大值
	CharSequence inputText;
	/**
	 * Built as a field initializer, which runs after the superclass has been constructed, so
	 * apiServerUrl must already hold its value by then.
	 */
	String feedbackUrl = apiServerUrl + "feedback/submitFeedback";
	boolean submitting = false;

	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		requireLogin();
	}

	@Override
	protected void onResume() {
		// Reloads the stored login identity before super.onResume, each time the screen returns to
		// the foreground.
		passportId = infoPrefs.getString("passportId", "");
		isLogin = infoPrefs.getBoolean("isLogin", false);
		super.onResume();
	}

	private void requireLogin() {
		inputEdit = (ClearEditText) findViewById(R.id.inputTextEt);
		backButton = (Button) findViewById(R.id.back);
		postButton = (TextView) findViewById(R.id.postTv);
		fontNumText = (TextView) findViewById(R.id.fontNumTv);
		emailEdit = (ClearEditText) findViewById(R.id.emailTv);
		backButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.back:
			finish();
			applyTransition("out");
			break;

		// 提交
		case R.id.postTv:
			bindAppService();
			break;
		}
	}

	private void bindAppService() {
		// Only exactly empty text is rejected. For example, input of two spaces is not "" and goes
		// on to submission.
		if (inputEdit.getText().toString().equals("")) {
			showToast("请输入反馈内容", 1000);
		}
		else {
            if (checkNetworkConnected()) {
                // The dialog is shown before the thread starts, so it is already visible while the
                // task runs.
                loadingDialog.show();
                new Thread(new SubmitFeedbackTask(this)).start();
            } else {
                showShortToast(getResources().getString(R.string.network_non_link));
            }
		}
	}
}
