/*
 * Shows a pharmacy's detail screen: its profile, up to two reviews and up to two branch
 * activities, each fetched from a server endpoint by the group id passed in. onCreate reads the
 * group id, an optional pharmacy object and a from-chat flag from the intent, then starts the
 * three AsyncTasks only when the network is available; otherwise it shows the abnormal-network
 * layout. Each task posts JSON in the background, then on the UI thread parses the result/body
 * envelope, fills its views and dismisses the progress dialog. The store task replaces
 * pharmacyInfo with server data, which the consult button later uses to save the pharmacy and open
 * a chat. Report and consult need a non-empty loginId; the other clicks open list, history or
 * activity screens keyed by the same group id.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import bean.BranchActivity;
import model.PharmacyInfo;
import bean.EvaluateItem;
import helper.DrugConsultHelper;
import net.HttpUtil;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.adapter.BranchActivityAdapter;
import com.qw.android.adapter.EvaluateAdapter;
import com.qw.android.util.LogUtil;
import com.qw.android.util.NetworkUtil;
import com.android.medicine.widget.MyListView;
import com.qw.android.xmpp.chat.ChatActivity;
import com.qw.android.xmpp.chat.ChatSpanBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PharmacyListDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	public static final String PHARMACY_EXTRA = "Pharmacy";
	TextView nameTv;
	RatingBar ratingBar;
	TextView addressTv, consultTv, telephoneTv;
	LinearLayout tagContainer;
	TextView evaluateEmptyTv;
	Button evaluateMoreBtn;
	LinearLayout evaluateMoreLayout;
	MyListView evaluateListView;
	TextView activityEmptyTv;
	Button activityMoreBtn, headRightBtn;
	MyListView activityListView;
	LinearLayout abnormalNetworkLayout;
	LinearLayout storeInfoLayout;
	ArrayList<BranchActivity> branchActivities;
	BranchActivityAdapter branchActivityAdapter;
	/**
	 * Group id from the intent; it is sent with every request and passed on to each screen this
	 * activity opens.
	 */
	String groupId;

	/**药店实体*/
	PharmacyInfo pharmacyInfo;

	/**
	 * Shown when the store has no usable phone number; the telephone click compares against this
	 * same text so that it never dials it.
	 */
	String noTelText = "暂无联系方式";
	
	/**
	 * Created with the loginId current at onCreate; used only by the consult button to save the
	 * pharmacy when not entered from chat.
	 */
	DrugConsultHelper drugConsultHelper;
	private boolean fromChat; // 是否是从聊天进入后看到详情的

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_agency_detail);
		// Read before loadData runs, because all three tasks capture groupId when building their
		// requests.
		groupId = getIntent().getStringExtra("group_id");
		// May be absent; LoadStoreTask overwrites it on a successful response, so the consult
		// button uses the server's data once that task has finished.
		pharmacyInfo = (PharmacyInfo) getIntent().getSerializableExtra(PHARMACY_EXTRA);

		fromChat = getIntent().getBooleanExtra("from_chat", false);

		drugConsultHelper = new DrugConsultHelper(this, loginId);

		// Views must be looked up before the network check below, which touches
		// abnormalNetworkLayout and storeInfoLayout.
		initTitle();
		initViews();
		if (NetworkUtil.isNetworkAvailable(this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
			storeInfoLayout.setVisibility(View.VISIBLE);
			loadData();
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			storeInfoLayout.setVisibility(View.GONE);
		}
		// Set in both branches, so the retry layout can be tapped even after a successful first
		// load.
		abnormalNetworkLayout.setOnClickListener(new AbnormalNetworkClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadData(){
		// 加载药店信息，评价列表，活动列表
		 new LoadStoreTask().execute("");
		 new LoadEvaluateTask().execute("");
		 new LoadActivityTask().execute("");
	}

	public void initViews(){
		ratingBar = (RatingBar) findViewById(R.id.rating_score);
		nameTv = (TextView) findViewById(R.id.name_tv);
		addressTv = (TextView) findViewById(R.id.address_tv);
		consultTv = (TextView) findViewById(R.id.consult_tv);
		telephoneTv = (TextView) findViewById(R.id.agency_telephone);
		tagContainer = (LinearLayout) findViewById(R.id.tag_container);

		evaluateEmptyTv = (TextView) findViewById(R.id.evaluate_empty_tv);
		evaluateMoreBtn = (Button) findViewById(R.id.evaluate_more_btn);
		evaluateMoreLayout = (LinearLayout) findViewById(R.id.evaluate_more_layout);
		evaluateListView = (MyListView) findViewById(R.id.evaluate_listview);

		activityEmptyTv = (TextView) findViewById(R.id.activity_empty_tv);
		activityMoreBtn = (Button) findViewById(R.id.activity_more_btn);
		activityListView = (MyListView) findViewById(R.id.activity_listview);

		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		storeInfoLayout = (LinearLayout) findViewById(R.id.ll_store_info);

	}

    public void initTitle() {
        ((TextView) findViewById(R.id.title)).setText("药店详情");
        // The head-right button becomes the report entry; its click is handled in view_click under
        // btn_head_right.
        Button button = (Button) findViewById(R.id.btn_head_right);
        button.setText("举报");
        button.setVisibility(View.VISIBLE);
    }

	/**
	 * Routes clicks by view id. Report and consult call loadLoginInfo first so that loginId is
	 * current, and they send a null or empty id to LoginActivity instead.
	 */
	public void view_click(View view) {
		Bundle bundle;
		switch (view.getId())
		{
			case R.id.btn_back :
				finish();
				break;
            case R.id.btn_head_right:
                loadLoginInfo();
                if (loginId == null) {
                    openActivity(this, LoginActivity.class, false, "in");
                } else if (loginId.equals("")) {
                    openActivity(this, LoginActivity.class, false, "in");
                } else {
                    bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    // The report screen receives only the group id, not the pharmacy object.
                    openActivity(this, ReportPharmacyActivity.class, false, "in", bundle);
                }
                break;
			case R.id.activity_more_btn:
				bundle = new Bundle();
				bundle.putString("group_id", groupId);
				openActivity(this, MyMarketingActivity.class, false, "in", bundle);
				break;
			case R.id.evaluate_more_btn:
				bundle = new Bundle();
				bundle.putString("group_id", groupId);
				openActivity(this, EvaluateHistoryListActivity.class, false, "in", bundle);
				break;
			// 拨打电话
			case R.id.agency_telephone:
				// The number is read back from the view, so it is whatever LoadStoreTask
				// displayed, or the layout's text if that task has not succeeded.
				String telNum = telephoneTv.getText().toString().trim();
				System.out.println("telNum is " + telNum);
				// Skips dialing when the view holds the placeholder, for example when the server
				// sent a blank tel.
				if (!noTelText.equals(telNum)) {
					callPhone(telNum);
				}
				break;
			case R.id.free_askdrug_btn:
				// Does nothing while pharmacyInfo is null, which happens when the intent carried
				// no pharmacy and the store task has not yet succeeded.
				if (pharmacyInfo != null) {
					List<PharmacyInfo> pharmacys = new ArrayList<PharmacyInfo>();
					pharmacys.add(pharmacyInfo);
					String groupId_seven = pharmacyInfo.getGroupId();
					System.out.println("code is " + groupId_seven);

					// When the screen was reached from a chat, the pharmacy is not saved again; a
					// failure while saving is printed and the chat still opens.
					if (!fromChat) {
						try {
							drugConsultHelper.savePharmacies(pharmacys);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					String chat_account_id = pharmacyInfo.getAccountId();
					String chat_friend_icon = pharmacyInfo.getImgUrl();
					// The pharmacy is saved before the login check, so a user who is not logged in
					// still has it stored.
					loadLoginInfo();
					if (loginId == null) {
						openActivity(this, LoginActivity.class, false, "in");
					} else if (loginId.equals("")) {
						openActivity(this, LoginActivity.class, false, "in");
					} else {
						Bundle extras = new Bundle();
						extras.putString("account_id", chat_account_id);
						extras.putString("friend_icon", chat_friend_icon);
						extras.putString("name", pharmacyInfo.getName());
						extras.putString("group_id", pharmacyInfo.getGroupId());
						// The chat is keyed by the pharmacy's account id; group id comes from
						// pharmacyInfo, not the groupId field, though the store task sets them to
						// the same value.
						openActivity(this, ChatActivity.class, false, "in", extras);
					}
				}
				break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("group_id", groupId);
		openActivity(this, EvaluateHistoryListActivity.class, false, "in", bundle);
	}


	/**评价数据**/
	class LoadEvaluateTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() { 
			// 任务启动，可以在这里显示一个对话框，这里简单处理
			super.onPreExecute();
			if(progressDialog != null){
				progressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String result) { 
			handleResponse(result); 
		}

		@Override
		protected String doInBackground(String... params) {
			return requestData(params);
		}

		/**
		 * webservice请求数据
		 */
		protected String requestData(String... params)
		{
			String result = null;
			JSONObject json = new JSONObject();
			try{
				json.put("version", "2.0.2");
				json.put("groupId", groupId);
				json.put("currPage", 1);
				json.put("pageSize", 1000);
				result = HttpUtil.post(BaseActivity.serverUrl + "appraise/queryStoreAppraise",  json.toString());
			}catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}

		protected void handleResponse(String response){
			dismissProgressDialog();
			if (response != null) {
				try{
					JSONObject jobj = new JSONObject(response);
					// getString throws when "result" is missing; the catch below swallows it and
					// leaves the review views as they are.
					if("FAIL".equals(jobj.getString("result"))){
						showToast(jobj.optString("msg"));
					}else if("OK".equals(jobj.optString("result"))){
						JSONObject jsonObj = jobj.getJSONObject("body");
						JSONArray jsonArray = jsonObj.getJSONArray("data");
						int resultLen = jsonArray.length();
						LogUtil.e("", "jsonArray GetEvaluateHistory:"+jsonArray.toString());
						ArrayList<EvaluateItem> list = new ArrayList<EvaluateItem>();
						for (int i = 0; i < resultLen; i++) {
							EvaluateItem item = new EvaluateItem();
							JSONObject itemObj = (JSONObject) jsonArray.get(i);
							item.setAddDate(itemObj.optString("addDate"));
							item.setAppraiseId(itemObj.optString("appraiseId"));
							item.setMobile(itemObj.optString("mobile"));
							item.setNickname(itemObj.optString("nickname"));
							item.setPassportId(itemObj.optString("passportId"));
							item.setRemark(itemObj.optString("remark"));
							item.setSex(itemObj.optInt("sex"));
							item.setMark(itemObj.optString("mark"));
							item.setStar(itemObj.optInt("star"));
							list.add(item);
						}
						//  数据加载
						LogUtil.e("", "list.size() 0: "+ list.size());
						// Shows at most the first two reviews. Example: 5 reviews give a two-row
						// adapter with the "more" layout visible; 2 reviews show both and hide it.
						if (list.size() > 0) {
							ArrayList<EvaluateItem> result = new ArrayList<EvaluateItem>();
							result.add(list.get(0));
							if (list.size() > 1) {
								result.add(list.get(1));
							}
							EvaluateAdapter adapter = new EvaluateAdapter(PharmacyListDetailActivity.this, result);
							evaluateListView.setAdapter(adapter);
							evaluateListView.setOnItemClickListener(PharmacyListDetailActivity.this);
							evaluateEmptyTv.setVisibility(View.GONE);
							if (list.size() <= 2) {
								evaluateMoreLayout.setVisibility(View.GONE);
							} else if (list.size() > 2) {
								evaluateMoreLayout.setVisibility(View.VISIBLE);
							}
						} else if (list.size() == 0) {
							LogUtil.e("", "list.size() 0: "+ list.size());
							evaluateEmptyTv.setVisibility(View.VISIBLE);
							evaluateMoreLayout.setVisibility(View.GONE);
							EvaluateAdapter adapter = new EvaluateAdapter(PharmacyListDetailActivity.this, list);
							evaluateListView.setAdapter(adapter);
						}

					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			super.onPostExecute(response);
		}
	}


	class LoadActivityTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// 任务启动，可以在这里显示一个对话框，这里简单处理
			super.onPreExecute();
			if(progressDialog != null){
				progressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			handleResponse(result);
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestData(params);
		}

		/**
		 * webservice请求数据
		 */
		protected String requestData(String... params)
		{
			String result = null;
			JSONObject jsonObj = new JSONObject();
			try{
				jsonObj.put("groupId", groupId);
				jsonObj.put("status", 0);
				jsonObj.put("currPage", 1);
				jsonObj.put("pageSize", 100);
				jsonObj.put("version", "2.0.2");
				result = HttpUtil.post(BaseActivity.serverUrl + "activity/queryBranchActivity", jsonObj.toString());
			}catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}

		@SuppressWarnings("unused")
		protected void handleResponse(String response){
			dismissProgressDialog();
			if (response != null) {
				try{
					JSONObject jobj = new JSONObject(response);
					if("FAIL".equals(jobj.getString("result"))){
						showToast(jobj.getString("msg"));
					}else if("OK".equals(jobj.getString("result"))){

						JSONObject jsonObj = jobj.getJSONObject("body");
						JSONArray jsonArray = jsonObj.getJSONArray("data");
						int resultLen = jsonArray.length();
						// Replaced on each response; the item click listener below reads from this
						// field, not from the adapter's list.
						branchActivities = new ArrayList<BranchActivity>();

						for (int i = 0; i < resultLen; i++) {
							BranchActivity item = new BranchActivity();
							JSONObject data_obj = (JSONObject) jsonArray.get(i);
							item.setActivityId(data_obj.optString("activityId"));
							item.setTitle(data_obj.optString("title"));
							item.setPublishTime(data_obj.optString("publishTime"));
							item.setContent(data_obj.optString("content"));
							item.setImgUrl(data_obj.optString("imgUrl"));
							branchActivities.add(item);
						}
						//  数据加载
						if (branchActivities.size() > 2) {
							ArrayList<BranchActivity> result = new ArrayList<BranchActivity>();
							result.add(branchActivities.get(0));
							result.add(branchActivities.get(1));
							branchActivityAdapter = new BranchActivityAdapter(PharmacyListDetailActivity.this, result);
							activityListView.setAdapter(branchActivityAdapter);
							activityMoreBtn.setVisibility(View.VISIBLE);
							activityEmptyTv.setVisibility(View.GONE);
						} else if (branchActivities.size() > 0) {
							branchActivityAdapter = new BranchActivityAdapter(PharmacyListDetailActivity.this, branchActivities);
							activityListView.setAdapter(branchActivityAdapter);
							activityMoreBtn.setVisibility(View.GONE);
							activityEmptyTv.setVisibility(View.GONE);
						} else if (branchActivities.size() == 0) {
							branchActivityAdapter = new BranchActivityAdapter(PharmacyListDetailActivity.this, branchActivities);
							activityListView.setAdapter(branchActivityAdapter);
							activityMoreBtn.setVisibility(View.GONE);
							activityEmptyTv.setVisibility(View.VISIBLE);
						}


						//item 点击事件
						activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
								// Position maps straight into the full list; this holds because
								// the displayed rows are always a prefix of branchActivities.
								BranchActivity item = branchActivities.get(position);
								Bundle bundle = new Bundle();
								bundle.putString("from", "agency_detail");
								bundle.putParcelable("branch_activity", item);
								bundle.putString("group_id", groupId);
								openActivity(PharmacyListDetailActivity.this, ActivityDetailActivity.class, false, "in", bundle);
							}
						});

					}
				}catch(Exception e){
					e.printStackTrace();
				}finally{
				}
			}
			super.onPostExecute(response);
		}
	}

	/**药店详情数据**/
	class LoadStoreTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() { 
			// 任务启动，可以在这里显示一个对话框，这里简单处理
			super.onPreExecute();
			if(progressDialog != null){
				progressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String result) { 
			handleResponse(result); 
		}

		@Override
		protected String doInBackground(String... params) {
			return requestData(params);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * webservice请求数据
		 */
		protected String requestData(String... params)
		{
			String result = null;
			JSONObject json = new JSONObject();
			try{
				json.put("token", BaseActivity.token);
				json.put("version", "2.0.2");
				json.put("group", groupId);
				LogUtil.e("", "group_id:" + groupId);
				result = HttpUtil.post(BaseActivity.serverUrl + "store/search",  json.toString());
			}catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}

		protected void handleResponse(String response){
			dismissProgressDialog();
			if (response != null) {
				try{
					JSONTokener jsonTokener = new JSONTokener(response);
					// nextValue is cast to JSONObject; a response that is not a JSON object throws
					// here and is only printed.
					JSONObject jobj = (JSONObject) jsonTokener .nextValue();
					if(TextUtils.equals(jobj.optString("result"), "OK")){
						JSONObject jsonObj = jobj.getJSONObject("body");
						LogUtil.e("", "result:"+jsonObj.toString());
						// For accType 2 the name is built with a " [pharmacy_v]" marker appended
						// and passed through ChatSpanBuilder; other types show the plain name.
						if (jsonObj.optInt("accType") == 2) {
							SpannableString content = ChatSpanBuilder.getInstance().buildSpannable(17, PharmacyListDetailActivity.this, jsonObj.optString("name") +" [pharmacy_v]");
							nameTv.setText(content);
						} else {
							nameTv.setText(jsonObj.optString("name"));
						}
						// 保存药店的信息
						pharmacyInfo =new PharmacyInfo();
						pharmacyInfo.setAccountId(jsonObj.optString("accountId"));
						pharmacyInfo.setName(jsonObj.optString("name"));
						pharmacyInfo.setImgUrl(jsonObj.optString("imgUrl"));
						pharmacyInfo.setId(jsonObj.optString("id"));
						pharmacyInfo.setGroupId(groupId);

						// Blank or whitespace-only addresses fall back to a fixed message.
						if (!jsonObj.optString("addr").trim().equals("")) {
							addressTv.setText(jsonObj.optString("addr"));
						} else {
							addressTv.setText("暂无地理位置信息");
						}

						if (!jsonObj.optString("tel").trim().equals("")) {

							// A tel equal to this one fixed number is treated the same as a
							// missing one and shows the placeholder.
							if (jsonObj.optString("tel").trim().equals("13222222222")) {
								telephoneTv.setText(noTelText);
							} else {
								telephoneTv.setText(jsonObj.optString("tel"));
							}
						} else {
							telephoneTv.setText(noTelText);
						}
						consultTv.setText(jsonObj.optString("consult") + "人已咨询");
						// tags arrives as a string holding a JSON array; if it is missing,
						// optString gives "" and parsing throws, so the tags and rating below are
						// not updated.
						JSONArray jsonArray = new JSONArray(jsonObj.optString("tags"));

						// Cleared first so that a repeated load does not duplicate labels.
						tagContainer.removeAllViews();
						LayoutInflater inflater = LayoutInflater.from(PharmacyListDetailActivity.this);
						if(jsonArray.length() > 0){
							for (int i = 0; i < jsonArray.length(); i++) {
								View view = inflater.inflate(R.layout.pharmacy_label_layout, null);
								TextView label_name = (TextView) view.findViewById(R.id.label_name);
								JSONObject tempHot = jsonArray.getJSONObject(i);
								// Only keys "1", "2" and "3" add a label; a view inflated for any
								// other key is dropped.
								if(tempHot.optString("key").equals("1")){
									label_name.setText("24H");
									tagContainer.addView(view);
								}else if(tempHot.optString("key").equals("2")){
									label_name.setText("医保定点");
									tagContainer.addView(view);
								}else if(tempHot.optString("key").equals("3")){
									label_name.setText("免费送药");
									tagContainer.addView(view);
								}
							}
						}
						// One more label view, with its layout's default text, is appended after
						// the known tags in every case, even when tags is empty.
						View view = inflater.inflate(R.layout.pharmacy_label_layout, null);
						tagContainer.addView(view);

						int optInt = jsonObj.optInt("star");
						int avgStar = jsonObj.optInt("avgStar");
						// Uses the larger of star and avgStar, then halves it for the rating bar.
						// Example: star 5, avgStar 7 gives 7, shown as 3.5.
						if (optInt > avgStar) {
							avgStar = optInt;
						}
						ratingBar.setRating(avgStar * 1.0f / 2);
					}else{
						// Any result other than OK shows the server's msg, which may be empty.
						showToast(jobj.optString("msg"));
					}
				}catch(Exception e){
					e.printStackTrace();
				}finally{
				}
			}
			super.onPostExecute(response);
		}
	}


}
