/*
 * Shows one knowledge article, passed in as HTML "title" and "content" extras. If either is
 * missing or empty, a tips text replaces the scroll view. The back button and the back key both
 * finish with the "out" transition.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class KnowledgeActivity extends BaseActivity {
	private Button backBtn;
	private TextView titleText;
	private TextView contentText;
	private ScrollView tipsScroll;
	private TextView tipsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_knowledge);
		initViews();
		showContent();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		backBtn = (Button) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.title_tv);
		contentText = (TextView) findViewById(R.id.content_tv);
		tipsScroll = (ScrollView) findViewById(R.id.tips_sv);
		tipsText = (TextView) findViewById(R.id.tips_tv);
		// The activity itself is the listener, and its onClick override handles back_btn.
		backBtn.setOnClickListener(this);
	}

	private void showContent() {
		// getExtras() must be non-null. ProductDetailActivity fills these keys from its
		// ProductDetail, which are null until the detail loads.
		String title = getIntent().getExtras().getString("title");
		String content = getIntent().getExtras().getString("content");
		// Both strings must be non-null and non-empty; otherwise only the tips text is shown.
		if (title != null && content != null && !title.equals("")
				&& !content.equals("")) {
			tipsScroll.setVisibility(View.VISIBLE);
			tipsText.setVisibility(View.GONE);

			// Both fields are rendered as HTML, so markup in the extras is formatted, not shown
			// raw.
			titleText.setText(Html.fromHtml(title));
			contentText.setText(Html.fromHtml(content));
		} else {
			tipsText.setVisibility(View.VISIBLE);
			tipsScroll.setVisibility(View.GONE);

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		default:
			break;
		}
	}

	/**
	 * Back finishes with the "out" transition and is still passed on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overrideTransition("out");
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
