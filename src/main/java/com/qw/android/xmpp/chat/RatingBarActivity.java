/*
 * Collects a star rating and an optional comment of up to 100 characters, then submits them.
 * onCreate reads position, groupId and messageId from the intent and wires the buttons, the rating
 * listener and the text watcher. Submitting requires a rating above 0.5 and a network connection.
 * AppraiseSubmitRunnable then starts on a new thread while the loading dialog shows, and handler67
 * holds a RatingHandler.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.Logger;

public class RatingBarActivity extends BaseActivity implements TextWatcher {

	private Button backButton,submitButton;
	private TextView countTxt;

	EditText contentEdit;
	RatingBar ratingBar;
	/**
	 * appraiseUrl is built from the inherited apiServerUrl when the instance is created.
	 */
	String groupId, appraiseUrl = apiServerUrl+"appraise/addAppraise", messageId;

	int position;

	Handler handler67 = new RatingHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rating_bar);
		
		// These lines only log the rating size and the rating_yes drawable's dimensions, and they
		// decode the drawable twice to do so.
		Logger.e("", "pic size:"+(int)getResources().getDimension(R.dimen.rating_bar_big));
		Logger.e("", "pic with:"+BitmapFactory.decodeResource(getResources(), R.drawable.rating_yes).getWidth());
		Logger.e("", "pic height:"+BitmapFactory.decodeResource(getResources(), R.drawable.rating_yes).getHeight());
		
		position = getIntent().getIntExtra("position", 0);
		groupId = getIntent().getStringExtra("groupId");
		messageId=getIntent().getStringExtra("messageId");
	
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.rating_content);
		contentEdit.addTextChangedListener(this);

		countTxt = (TextView) findViewById(R.id.rating_txt_count);

		ratingBar = (RatingBar) findViewById(R.id.submit_ratingbar);

		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		if (contentEdit.getText().toString() != null) {
			// Shows the starting count, for example "0/100" for an empty field.
			String text = contentEdit.getText().toString().length() + "/100";
			countTxt.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			finish();
			applyTransition("out");
			break;
		case R.id.submit_btn:
			// A rating of 0.5 or less shows a hint toast instead of submitting.
			if (ratingBar.getRating() > 0.5) {
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
				DialogUtil.showLoading(this);
				System.out.println("group id is "+groupId);
				if (checkNetworkConnected()) {
					new Thread(new AppraiseSubmitRunnable(this)).start();
				} else {
					DialogUtil.dismissLoading();
				}
			} else {
				showShortToast(getResources().getString(R.string.rating_value_hint_txt));
			}
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text over 100 characters is cut to its first 100, and the cursor moves to the end. For
		// example, pasting up to 120 characters truncates the text. The setText call then fires
		// this method again with 100 characters, which updates the counter to "100/100".
		if (s.toString().length() > 100) {
			String txt = contentEdit.getText().toString();
			contentEdit.setText(txt.substring(0, 100));
			contentEdit.setSelection(contentEdit.getText().toString().length());
			Toast.makeText(this, "评价内容长度已达100", Toast.LENGTH_SHORT).show();

		} else {
			String text = s.toString().length() + "/100";
			countTxt.setText(text);
		}
	}

}
