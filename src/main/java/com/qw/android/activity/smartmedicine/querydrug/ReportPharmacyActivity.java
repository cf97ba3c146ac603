/*
 * Lets the user report a pharmacy by choosing a complaint type from a server list, typing content
 * and submitting. onCreate takes the pharmacy group id from the intent and wires the views.
 * bindAppService then starts LoadReportTypesTask, which posts to the complaint-type endpoint and,
 * on an OK reply, fills typeList and builds typeAdapter with nothing selected. The header submit
 * button runs SubmitTask, which posts the token, chosen type key, group id and trimmed content,
 * and finishes the screen on OK. Both tasks show loadingDialog before and dismiss it after, and
 * treat a null reply as a network error.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import bn.ReportType;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.ReportTypeAdapter;
import com.qw.android.util.Logger;
import com.qw.android.widget.ClearEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import net.HttpClient;

/**
 * 药房的投诉与举报.
 */
public class ReportPharmacyActivity extends BaseActivity {

	public static final String GROUP_ID_EXTRA = "group_id";
	
	ClearEditText contentEditText;
	
	ScrollView scrollView;
	LinearLayout scrollContainer;
	TextView fontNumText;
	ListView typeListView;
	ReportTypeAdapter typeAdapter;
	ArrayList<ReportType> typeList = new ArrayList<ReportType>();
	
	int currentLength;
	CharSequence inputText;
	int maxLength;
	
	String groupId;
	private ImageView moreButton;
	
	Handler	handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_report_pharmacy);
		// getExtras() must be non-null here; the caller supplies group_id.
		groupId = this.getIntent().getExtras().getString(GROUP_ID_EXTRA);
		
		requireLogin();
		bindAppService();
	}
	
	public void requireLogin() {
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("举报药房");
		Button submitButton = (Button) this.findViewById(R.id.btn_head_right);
		submitButton.setText("提交");
		submitButton.setVisibility(View.VISIBLE);
		moreButton = (ImageView) this.findViewById(R.id.more_btn);
		// The more button is hidden; this header shows only the submit button.
		moreButton.setVisibility(View.GONE);
		
		contentEditText = (ClearEditText) findViewById(R.id.report_cotent_et);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		scrollContainer = (LinearLayout) findViewById(R.id.scrollview_linelayout);
		fontNumText =  (TextView) findViewById(R.id.fontNumTv);
		typeListView = (ListView) findViewById(R.id.report_type_listview);
		contentEditText.addTextChangedListener(new ReportTextWatcher(this));
		contentEditText.setOnTouchListener(new ReportTouchListener(this));
	}
	
	public void view_click(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_head_right:
			// typeAdapter is set only after the types load with result OK, so submit does nothing
			// offline or before then.
			if (checkNetworkConnected() && typeAdapter != null) {
				// -1 is the 'nothing chosen' index set when the adapter is created.
				if (typeAdapter.getSelectedIndex() == -1) {
					showShortToast("请选择举报类型！");
				} else {
					new SubmitTask().execute("");
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void bindAppService() {
		// Offline, no types load and typeAdapter stays null, which keeps submit inert.
		if (checkNetworkConnected()) {
			new LoadReportTypesTask().execute("");
		}
	}
	
	class LoadReportTypesTask extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			String jsonString = null;
			try {
				JSONObject postParam = new JSONObject();
				postParam.put("version", "2.1.1");
				// Any exception leaves jsonString null, which onPostExecute reports as a network
				// error.
				jsonString = HttpClient.post(apiServerUrl + "store/complaint/type/query", postParam.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String jsonString) {
			dismissLoadingDialog();
			if (jsonString != null) {
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					// A result other than FAIL or OK leaves the screen unchanged. A missing key
					// makes getString throw, and the catch logs it.
					if ("FAIL".equals(jsonObject.getString("result"))) {
						showShortToast(jsonObject.getString("msg"));
					} else if ("OK".equals(jsonObject.getString("result"))) {
						JSONArray jsonArray = jsonObject.getJSONArray("body");
						int length = jsonArray.length();
						// Each run appends to typeList; nothing here clears it.
						for (int i = 0; i < length; i++) {
							ReportType reportType = new ReportType();
							JSONObject jsonTemp = (JSONObject) jsonArray.get(i);
							reportType.setKey(jsonTemp.optString("key"));
							reportType.setValue(jsonTemp.optString("value"));
							// Every type starts with status -1.
							reportType.setStatus(-1);
							typeList.add(reportType);
						}
						typeAdapter = new ReportTypeAdapter(ReportPharmacyActivity.this, typeList);
						// Starts unselected, so submit asks the user to choose first.
						typeAdapter.setSelectedIndex(-1);
						typeListView.setAdapter(typeAdapter);
						typeListView.setOnItemClickListener(new FaceAdapter(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showShortToast("网络异常，请稍后重试！");
			}
			super.onPostExecute(jsonString);
		}
		
	}
	
	class SubmitTask extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonString = null;
			try {
				JSONObject postParam = new JSONObject();
				postParam.put("token", passportId);
				// The selected index was checked not to be -1 before the task started. It picks
				// the key from typeList, the same list the adapter was built with.
				postParam.put("type", typeList.get(typeAdapter.getSelectedIndex()).getKey());
				Logger.e("", "adapter.getSelectedkey(): " + typeList.get(typeAdapter.getSelectedIndex()).getKey());
				postParam.put("group", groupId);
				// Content is trimmed, and an empty text is still sent.
				postParam.put("content", contentEditText.getText().toString().trim());
				postParam.put("version", "2.1.1");
				jsonString = HttpClient.post(apiServerUrl + "store/complaint", postParam.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}
		
		@Override
		protected void onPostExecute(String jsonString) {
			dismissLoadingDialog();
			if (jsonString != null) {
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					if ("FAIL".equals(jsonObject.getString("result"))) {
						showShortToast(jsonObject.getString("msg"));
					} else if ("OK".equals(jsonObject.getString("result"))) {
						showShortToast("提交成功！");
						// Closes only on OK. On FAIL the server msg is shown and the user can
						// submit again.
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showShortToast("网络异常，请稍后重试！");
			}
			super.onPostExecute(jsonString);
		}
		
	}
	
}
