/*
 * Shows one product's knowledge text. onCreate wires the views and, if the network check passes,
 * posts the product id on a background thread and parses the answer's body into a ProductDetail
 * with Gson. The Handler then fills the title and the HTML content on the main thread, or toasts
 * the failure text.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import bo.ProductDetail;

/** The knowledge about a recommended product ("sessionId": its id), from /drug/queryProductDetail. */
public class PopularScienceActivity extends BaseActivity {
	private TextView titleView, contentView;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog shown before the request is dismissed on success and on failure.
			dismissProgress();
			if (msg.what != 1) {
				showShortToast((String) msg.obj);
				return;
			}
			ProductDetail detail = (ProductDetail) msg.obj;
			// Without a knowledge title, the product name is used.
			titleView.setText(detail.getKnowledgeTitle() != null ? detail.getKnowledgeTitle() : detail.getName());
			String content = detail.getKnowledgeContent();
			// The content is HTML, rendered by Html.fromHtml; null content shows nothing instead
			// of failing.
			contentView.setText(content == null ? "" : Html.fromHtml(content));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_knowledge);
		titleView = (TextView) findViewById(R.id.title_tv);
		contentView = (TextView) findViewById(R.id.content_tv);
		findViewById(R.id.back_btn).setOnClickListener(this);
		final String productId = getIntent().getExtras().getString("sessionId");
		if (!checkNetwork()) {
			return;
		}
		progressDialog.show();
		final String url = serverUrl + "/drug/queryProductDetail";
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(url, ApiRequest.json("productId", productId));
				JSONObject body = answer == null ? null : answer.optJSONObject("body");
				// A missing body counts as a failure and is sent as message 2.
				if (ApiRequest.isOk(answer) && body != null) {
					handler.obtainMessage(1, new Gson().fromJson(body.toString(), ProductDetail.class)).sendToTarget();
				} else {
					handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
			overrideTransition("out");
		}
	}
}
