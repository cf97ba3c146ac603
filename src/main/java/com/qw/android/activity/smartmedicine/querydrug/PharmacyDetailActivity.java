/*
 * Shows one pharmacy's detail page: name, rating, address, phone, tags, and its latest appraises,
 * promotions and best-selling products. onCreate reads the group id from the intent, binds the
 * views, and, when the network is up, starts DetailLoadTask. When that task finishes it fills the
 * header. If the store's active flag is 1, it chains AppraiseLoadTask and ActivityLoadTask, and it
 * starts a thread that loads the collect state. Every task shares groupId and the outer view
 * fields. Each task shows loadingDialog before it runs and dismisses it when it posts its result.
 * view_click and onPopupItemSelected route button and menu choices to other screens, and send
 * users who are not logged in to LoginActivity first.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import model.Appraise;
import model.MarketingActivity;
import model.Pharmacy;
import model.Product;
import net.HttpClient;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.Logger;
import com.qw.android.util.NetworkUtil;
import com.android.medicine.widget.MyListView;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.RotateTextView;
import com.qw.android.xmpp.chat.BadgeSpanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as the item-click listener for the appraise list and as the selection listener for the
 * more-button popup menu.
 */
public class PharmacyDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,PopupMenu.OnPopupItemSelectedListener{

	TextView nameTv;
	RatingBar ratingBar;
	TextView addressTv;
	TextView consultTv;
	TextView telephoneTv;
	LinearLayout tagContainer;
	MyListView evaluateListView;
	LinearLayout abnormalNetworkLayout, storeInfoLayout;
	MyListView activityListView;
	ScrollView scrollView;
	TextView evaluateEmptyTv;
	TextView activityEmptyTv;
	/**
	 * This text is both shown and tested. view_click compares the phone view's text against it to
	 * decide whether there is a number to dial, so changing it here changes both.
	 */
	String noContactText = "暂无联系方式";
	com.qw.android.adapter.PromotionAdapter activityAdapter;
	/**
	 * Holds the full activity list from the last ActivityLoadTask, even when only its first two
	 * entries are shown.
	 */
	ArrayList<MarketingActivity> activities;
	String groupId;
	dao.AttentionDataManager storeHelper;
	boolean fromChat;
	TextView productEmptyTv;
	private ListView sellWellListView;
	SellWellAdapter sellWellAdapter;
	LinearLayout evaluateMoreLayout;
	Button evaluateMoreBtn;//评价
	Button activityMoreBtn;//活动
	Button productMoreBtn;//药品
	private ImageView moreBtn;
	private LinearLayout onlineLayout;
	private LinearLayout bottomLayout;
	
	/**
	 * The sell-well adapter reads this list directly, so its contents decide how many product rows
	 * appear.
	 */
	List<Product> products = new ArrayList<Product>();
	/**
	 * Built once, at class initialisation, from apiServerUrl.
	 */
	private static String storeSearchUrl = apiServerUrl + "store/search";
	private static String activityUrl = apiServerUrl + "activity/queryActivity";
	static String sellWellUrl = apiServerUrl + "store/search/sellWellProducts";
	Pharmacy storeInfo;
	boolean isCollected = false;
	LinearLayout collectLayout;
	TextView collectTv;
	ImageView collectImg;
	String collectUrl = apiServerUrl+"favorite/collect";
	
	/**
	 * Intent extra key for a serialized Pharmacy. showDetail replaces that object with one built
	 * from the server response on an OK result.
	 */
	public static final String EXTRA_PHARMACY = "Pharmacy";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_agency_detail);
		groupId = getIntent().getStringExtra("group_id");
		storeInfo = (Pharmacy) getIntent().getSerializableExtra(EXTRA_PHARMACY);
		fromChat = getIntent().getBooleanExtra("from_chat",false);
		// The helper is keyed to secondaryPassportId as it stands when the screen is created.
		storeHelper = new dao.AttentionDataManager(this,secondaryPassportId);
				
		// Despite its name, this call only sets the title text to the pharmacy-detail caption.
		showLoadingDialog();
		// This call must come before the visibility switch below, because it assigns
		// abnormalNetworkLayout and storeInfoLayout.
		bindAppService();
		
		// With no network, the retry layout is shown instead of the store info, and no request
		// starts.
		if(NetworkUtil.isNetworkAvailable(this)){
			abnormalNetworkLayout.setVisibility(View.GONE);
			storeInfoLayout.setVisibility(View.VISIBLE);
			requireLogin();
		}else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			storeInfoLayout.setVisibility(View.GONE);
		}
		
		abnormalNetworkLayout.setOnClickListener(new NetworkRetryListener(this));
	}
	String placeholderText;
	@Override
	protected void onResume() {
		super.onResume();
		// Login state and passportId are re-read from infoPrefs on every resume, so a login done
		// on another screen takes effect here. When logged in, dialPhone starts the collect-state
		// thread.
		isLogin=infoPrefs.getBoolean("isLogin", false);
		passportId=infoPrefs.getString("passportId", "");
		if(isLogin){
			dialPhone("1");
		}
	}
	
	public void requireLogin(){
		// Despite its name, this method only starts DetailLoadTask. The single empty string is
		// what doInBackground casts to String[].
		new DetailLoadTask().execute(new String[]{""});
	}
	
	public void bindAppService() {
		ratingBar = (RatingBar) this.findViewById(R.id.rating_score);
		nameTv = (TextView) this.findViewById(R.id.name_tv);
		addressTv = (TextView) this.findViewById(R.id.address_tv);
		consultTv = (TextView) this.findViewById(R.id.consult_tv);
		telephoneTv = (TextView) this.findViewById(R.id.agency_telephone);
		tagContainer = (LinearLayout) this.findViewById(R.id.tag_container);
		
		evaluateEmptyTv = (TextView) this.findViewById(R.id.evaluate_empty_tv);
		evaluateMoreBtn = (Button) this.findViewById(R.id.evaluate_more_btn);
		evaluateMoreLayout = (LinearLayout) this.findViewById(R.id.evaluate_more_layout);
		evaluateListView = (MyListView) this.findViewById(R.id.evaluate_listview);
		
		activityEmptyTv = (TextView) this.findViewById(R.id.activity_empty_tv);
		activityMoreBtn = (Button) this.findViewById(R.id.activity_more_btn);
		activityListView = (MyListView) this.findViewById(R.id.activity_listview);
		
		scrollView = (ScrollView) this.findViewById(R.id.myScrollView);
		moreBtn = (ImageView) this.findViewById(R.id.more_btn);
		
		abnormalNetworkLayout = (LinearLayout) this.findViewById(R.id.abnormal_network);
		storeInfoLayout = (LinearLayout) this.findViewById(R.id.ll_store_info);
		
		bottomLayout = (LinearLayout) this.findViewById(R.id.bottomLl);
		onlineLayout = (LinearLayout) this.findViewById(R.id.onlineLl);
		// The online layout gets the yellow button drawable and its own click listener, rather
		// than going through view_click.
		onlineLayout.setBackground(getResources().getDrawable(R.drawable.button_yellow));
		onlineLayout.setOnClickListener(new OnlineClickListener(this));
		
		collectLayout = (LinearLayout) this.findViewById(R.id.collectLl);
		collectImg = (ImageView) this.findViewById(R.id.collectImg);
		collectTv = (TextView) this.findViewById(R.id.collectTv);
		collectLayout.setOnClickListener(new CollectClickListener(this));
		
		productEmptyTv = (TextView) this.findViewById(R.id.product_empty_tv);
		
		sellWellListView = (ListView) this.findViewById(R.id.sell_well_product_listview);
		productMoreBtn = (Button) this.findViewById(R.id.product_more_btn);
		sellWellAdapter = new SellWellAdapter();
		sellWellListView.setAdapter(sellWellAdapter);
		sellWellListView.setOnItemClickListener(new SellWellItemClickListener(this));
	}
	
	/**
	 * Sets only the title, and is called before bindAppService in onCreate.
	 */
	public void showLoadingDialog() {
		// 显示标题
		TextView titleTv = (TextView) this.findViewById(R.id.title);
		titleTv.setText("药房详情");
	}
	
	public void view_click(View v) {
		final Bundle bundleNew = new Bundle();
		switch (v.getId()) {
		case R.id.more_btn:
			// A LinkedHashMap keeps insertion order, so the popup lists home before report. Keys
			// are string resource ids written as text, and onPopupItemSelected later receives them
			// as ids.
			LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
			menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
			menuItems.put(String.valueOf(R.string.item_viewflow_report), R.drawable.icon_report);
			new PopupMenu(this, menuItems, this).show(moreBtn);
			break;
		//药房电话
		case R.id.agency_telephone:
			final String telNum = telephoneTv.getText().toString().trim();
			System.out.println("telNum is "+telNum);
			// Dials only when the shown text is a real number, not noContactText.
			if(!noContactText.equals(telNum)){
				dialPhoneNumbers(telNum);
			}
			break;
		//评价
		case R.id.evaluate_more_btn:
			// Each "more" button opens its list screen only when checkNetworkConnected passes,
			// passing the same group_id extra.
			if(checkNetworkConnected()){
				bundleNew.putString("group_id", groupId);
				startActivityWithExtras(this, EvaluateHistoryListActivity.class, false,"in",bundleNew);
			}
			break;
			//活动
		case R.id.activity_more_btn:
			if(checkNetworkConnected()){
				bundleNew.putString("group_id", groupId);
				startActivityWithExtras(this, MyMarketingActivity.class, false,"in",bundleNew);
			}
			break;
		case R.id.product_more_btn:
			if(checkNetworkConnected()){
				bundleNew.putString("group_id", groupId);
				startActivityWithExtras(this, SellWellProductActivity.class, false,"in",bundleNew);
			}
			break;
			
		case R.id.btn_back:
			finish();
			// The "out" transition is applied after finish so that the closing animation runs.
			applyTransition("out");
			break;
		//举报
		case R.id.btn_head_right:
			// loadLoginInfo refreshes secondaryPassportId first. A null or empty value sends the
			// user to LoginActivity instead of the report screen.
			loadLoginInfo();
			if(secondaryPassportId==null||secondaryPassportId.equals("")){
				startActivityWithAnim(this, LoginActivity.class, false,"in");
			}else {
				bundleNew.putString("group_id", groupId);
				startActivityWithExtras(this, ReportPharmacyActivity.class, false,"in",bundleNew);
			}
			break;
		}
	}
	
	/**
	 * Posts the store search request on a background thread, then fills the header on the UI
	 * thread and chains the follow-up loads.
	 */
	class DetailLoadTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(loadingDialog != null){
				loadingDialog.show();
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The execute argument is a String[], so params can be cast back. Its contents are not
			// read by fetchDetail.
			return fetchDetail((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showDetail((String) result);
		}

		/**
		 * Sends token, version and group as JSON. Any exception is printed and yields null, and
		 * showDetail then only dismisses the dialog.
		 */
		protected String fetchDetail(String... params) {
			String responseText = null;

			try {
				JSONObject jsonData = new JSONObject();
				jsonData.put("token", passportId);
				jsonData.put("version", "2.1.1");
				jsonData.put("group", groupId);
				Logger.log("", "药房详情：" + groupId);

				responseText = HttpClient.post(storeSearchUrl, jsonData.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}

			return responseText;
		}

		protected void showDetail(String responseText) {
			// The dialog is dismissed before parsing, so it closes even when the response is null
			// or malformed.
			dismissLoadingDialog();

			Logger.log("", "药房详情：" + responseText);

			if (responseText != null) {
				try {
					JSONObject responseObj = (JSONObject) new JSONTokener(responseText).nextValue();
					String result = responseObj.optString("result");

					// Only result "OK" rebuilds storeInfo. Otherwise msg is toasted, and the
					// active checks further down run against the storeInfo already held, which may
					// be the one from the intent extra.
					if (TextUtils.equals(result,"OK")) {
						JSONObject body = responseObj.getJSONObject("body");
						int accType=body.optInt("accType");
						// For accType 2, the text " [pharmacy_v]" is appended to the name, and
						// BadgeSpanner builds a spannable from it with the argument 18.
						if(accType==2){
							SpannableString spannable=BadgeSpanner.getInstance().buildSpannable(18, PharmacyDetailActivity.this, body.optString("name")+" [pharmacy_v]");
							nameTv.setText(spannable);
						}else{
							nameTv.setText(body.optString("name"));
						}
						// A fresh Pharmacy is built from the response body, using the activity's
						// groupId rather than a value from the body.
						storeInfo = new Pharmacy();
						storeInfo.setGroupId(groupId);
						storeInfo.setAccType(accType);
						storeInfo.setAccountId(body.optString("accountId"));
						storeInfo.setName(body.optString("name"));
						storeInfo.setImgUrl(body.optString("imgUrl"));
						storeInfo.setActive(body.optInt("active"));
						
						if (!body.optString("addr").trim().equals("")) {
							addressTv.setText(body.optString("province")+ body.optString("city")+ body.optString("addr"));
						}else {
							addressTv.setText("暂无地理位置信息");
						}
						// An empty tel, or a tel equal to the one fixed value checked here, both
						// show noContactText. Any other value is shown as sent.
						if (!body.optString("tel").trim().equals("")) {
							if(body.optString("tel").trim().equals("13222222222")){
								telephoneTv.setText(noContactText);
							}else{
								telephoneTv.setText(body.optString("tel"));
							}
						}else{
							telephoneTv.setText(noContactText);
						}
						consultTv.setText(body.optString("consult") + "人已咨询");
						// If "tags" is absent, optString gives "", and new JSONArray("") throws.
						// The catch below then skips the tags, the rating, the follow-up loads and
						// loadCollectState.
						JSONArray tagArray = new JSONArray(body.optString("tags"));
						// The tag row is visible only for active stores, but its labels are
						// rebuilt either way.
						if(storeInfo.getActive() == 1){
							tagContainer.setVisibility(View.VISIBLE);
						}else {
							tagContainer.setVisibility(View.GONE);
						}
						tagContainer.removeAllViews();
						LayoutInflater mInflater = LayoutInflater.from(PharmacyDetailActivity.this);
						if (tagArray.length() > 0) {
							for (int i = 0; i < tagArray.length(); i++) {
								View label = mInflater.inflate(R.layout.pharmacy_label_layout, null);
								TextView tagTv = (TextView) label.findViewById(R.id.label_name);
								JSONObject tag = tagArray.getJSONObject(i);
								// Only keys "1", "2" and "3" get a label added. A tag with any
								// other key is inflated and then dropped.
								if (tag.optString("key").equals("1")) {
									tagTv.setText("24H");
									tagContainer.addView(label);
								} else if (tag.optString("key").equals("2")) {
									tagTv.setText("医保定点");
									tagContainer.addView(label);
								} else if (tag.optString("key").equals("3")) {
									tagTv.setText("免费送药");
									tagContainer.addView(label);
								}
							}
						} 
						
						View label = mInflater.inflate(R.layout.pharmacy_label_layout, null);
						tagContainer.addView(label);

						int mark = body.optInt("star");//取mark和avgSore的较大值
						int avgScore = body.optInt("avgStar");
						// The rating shows the larger of star and avgStar, halved. For example,
						// star 7 and avgStar 9 give 9, shown as 4.5.
						int pharmacyScore = (mark > avgScore ? mark : avgScore);
						
						ratingBar.setRating(pharmacyScore * 1.0f/2);
					} else {
						showShortToast(responseObj.optString("msg"));
					}
					
					// When storeInfo.getActive() is not 1, the bottom bar is hidden and the appraise and
					// activity sections show their empty state without any request.
					if(storeInfo.getActive() != 1){
						bottomLayout.setVisibility(View.GONE);
					}
					if(storeInfo.getActive() == 1){
						new AppraiseLoadTask().execute(new String[]{""});
					} else {
						evaluateEmptyTv.setVisibility(View.VISIBLE);
						evaluateMoreLayout.setVisibility(View.GONE);
					}
					
					if(storeInfo.getActive() == 1){
						new ActivityLoadTask().execute(new String[]{""});
					} else {
						activityMoreBtn.setVisibility(View.GONE);
						activityEmptyTv.setVisibility(View.VISIBLE);
					}
					
					// The collect state is loaded only after a parse that reaches this point
					// without an exception.
					loadCollectState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			super.onPostExecute(responseText);
		}
		

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	
	/**
	 * Loads the store's appraises and shows at most the first two, with a "more" link when there
	 * are more than two.
	 */
	class AppraiseLoadTask extends AsyncTask {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(loadingDialog != null){
				loadingDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return fetchAppraises((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showAppraises((String) result);
		}
		
		/**
		 * Asks for page 1 with pageSize 1000, so the full count is known and can decide whether
		 * the "more" layout shows.
		 */
		protected String fetchAppraises(String... params) {
			String responseText = null;
			
			try {
				JSONObject reqObject = new JSONObject();
				reqObject.put("version", "2.1.1");
				reqObject.put("groupId", groupId);
				reqObject.put("currPage", 1);
				reqObject.put("pageSize", 1000);

				Logger.log("", "药房评价：" + reqObject.toString());
				responseText = HttpClient.post(BaseActivity.apiServerUrl+"appraise/queryStoreAppraise", reqObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return responseText;
		}
		
		protected void showAppraises(String responseText) {
			dismissLoadingDialog();
			Logger.log("", "药房评价：" + responseText);
			if (responseText != null) {
				try {
					JSONObject rootObj = new JSONObject(responseText);
					// getString throws when "result" is missing, which lands in the catch and
					// leaves the section untouched.
					if("FAIL".equals(rootObj.getString("result"))){
						showShortToast(rootObj.optString("msg"));
					}else if ("OK".equals(rootObj.optString("result"))) {
						JSONObject body = rootObj.getJSONObject("body");
						JSONArray array = body.getJSONArray("data");

						int length = array.length();
						List<Appraise> fetched = new ArrayList<Appraise>();
						Appraise appraise = null;
						for (int i = 0; i < length; i++) {
							appraise = new Appraise();
							JSONObject jsonData = (JSONObject) array.get(i);
							
							appraise.setAddDate(jsonData.optString("addDate"));
							appraise.setAppraiseId(jsonData.optString("appraiseId"));
							appraise.setMobile(jsonData.optString("mobile"));
							appraise.setNickname(jsonData.optString("nickname"));
							appraise.setPassportId(jsonData.optString("passportId"));
							appraise.setRemark(jsonData.optString("remark"));
							appraise.setSex(jsonData.optInt("sex"));
							appraise.setMark(jsonData.optString("mark"));
							appraise.setStar(jsonData.optInt("star"));
							fetched.add(appraise);
						}
						// For example, 5 fetched appraises show the first 2 with "more" visible.
						// Exactly 2 show both with "more" hidden.
						if(fetched.size() > 0){
							ArrayList<Appraise>  appraises = new ArrayList<Appraise>();
							appraises.add(fetched.get(0));
							if(fetched.size() > 1){
								appraises.add(fetched.get(1));
							}
							com.qw.android.adapter.AppraiseAdapter appraiseAdapter = new com.qw.android.adapter.AppraiseAdapter(PharmacyDetailActivity.this,appraises);
							evaluateListView.setAdapter(appraiseAdapter);
							evaluateListView.setOnItemClickListener(PharmacyDetailActivity.this);
							evaluateEmptyTv.setVisibility(View.GONE);
							if(fetched.size() <= 2){
								evaluateMoreLayout.setVisibility(View.GONE);
							}else if(fetched.size() > 2){
								evaluateMoreLayout.setVisibility(View.VISIBLE);
							}
						}else if(fetched.size() == 0){
							evaluateEmptyTv.setVisibility(View.VISIBLE);
							evaluateMoreLayout.setVisibility(View.GONE);
							com.qw.android.adapter.AppraiseAdapter appraiseAdapter = new com.qw.android.adapter.AppraiseAdapter(PharmacyDetailActivity.this,fetched);
							evaluateListView.setAdapter(appraiseAdapter);
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			super.onPostExecute(responseText);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		bundle.putString("group_id", groupId);
		startActivityWithExtras(this, EvaluateHistoryListActivity.class, false,"in",bundle);
	}

	
	/**
	 * Loads up to 10 promotions for this store and shows at most two, with a "more" button when
	 * there are more than two.
	 */
	class ActivityLoadTask extends AsyncTask {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(loadingDialog != null){
				loadingDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return fetchActivities((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showActivities((String) result);
		}
		
		protected String fetchActivities(String... params) {
			String responseText = null;
			
			try {
				JSONObject reqObject = new JSONObject();
				reqObject.put("groupId", groupId);
				reqObject.put("currPage", 1);
				reqObject.put("pageSize", 10);
				reqObject.put("version", "2.1.1");
				Logger.log("", "药房活动：" + reqObject.toString());
				responseText = HttpClient.post(activityUrl, reqObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return responseText;
		}
		
		protected void showActivities(String responseText) {
			dismissLoadingDialog();
			Logger.log("", "药房活动：" + responseText);
			if (responseText != null) {
				try {
					JSONObject rootObj = new JSONObject(responseText);
					if("FAIL".equals(rootObj.getString("result"))){
						showShortToast(rootObj.getString("msg"));
					}else if ("OK".equals(rootObj.getString("result"))) {
						JSONObject body = rootObj.getJSONObject("body");
						JSONArray array = body.getJSONArray("data");

						int length = array.length();
						// The field is replaced on each load, so it always matches the latest
						// response.
						activities = new ArrayList<MarketingActivity>();
						MarketingActivity activity;
						for (int i = 0; i < length; i++) {
							activity = new MarketingActivity();
							JSONObject jsonData = (JSONObject) array.get(i);

							activity.setActivityId(jsonData.optString("activityId"));
							activity.setTitle(jsonData.optString("title"));
							activity.setPublishTime(jsonData.optString("publishTime"));
							activity.setStartDate(jsonData.optString("startDate"));
							activity.setEndDate(jsonData.optString("endDate"));
							activity.setContent(jsonData.optString("content"));// 内容
							activity.setImgUrl(jsonData.optString("imgUrl"));
							
							// The imgs array is optional. setImgs is called only when it is
							// present, collecting each entry's normalImg.
							JSONArray imgArrays = jsonData.optJSONArray("imgs");
							List<String> imgLists=new ArrayList<String>();
							if (imgArrays!=null) {
								for (int j = 0; j < imgArrays.length(); j++) {
									JSONObject imgUrlObject = (JSONObject) imgArrays.get(j);
									imgLists.add(imgUrlObject.optString("normalImg"));
								}
								activity.setImgs(imgLists);
							}
							activities.add(activity);
						}
						List<MarketingActivity> tagActivities=new ArrayList<MarketingActivity>();
						// For example, 5 activities show the first 2 with "more" visible. 1 or 2
						// show all with "more" hidden. 0 shows the empty text.
						if(activities.size() > 2){
							tagActivities.add(activities.get(0));
							tagActivities.add(activities.get(1));
							activityAdapter = new com.qw.android.adapter.PromotionAdapter(PharmacyDetailActivity.this, tagActivities);
							activityListView.setAdapter(activityAdapter);
							activityMoreBtn.setVisibility(View.VISIBLE);
							activityEmptyTv.setVisibility(View.GONE);
						} else if(activities.size() > 0){
							activityAdapter = new com.qw.android.adapter.PromotionAdapter(PharmacyDetailActivity.this, activities);
							activityListView.setAdapter(activityAdapter);
							activityMoreBtn.setVisibility(View.GONE);
							activityEmptyTv.setVisibility(View.GONE);
						} else if(activities.size() == 0){
							activityAdapter = new com.qw.android.adapter.PromotionAdapter(PharmacyDetailActivity.this, activities);
							activityListView.setAdapter(activityAdapter);
							activityMoreBtn.setVisibility(View.GONE);
							activityEmptyTv.setVisibility(View.VISIBLE);
						}
						// The item listener is set after any non-failing OK response, including an
						// empty one.
						activityListView.setOnItemClickListener(new ActivityItemClickListener(this));
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			super.onPostExecute(responseText);
		}
	}
	

	/**
	 * 在后台线程中处理收藏状态，期间禁用收藏按钮
	 */
	final void dialPhone(String phoneNumber){
		// phoneNumber is passed unchanged to CollectStateThread. collectLayout stays disabled from
		// here until that thread's code re-enables it.
		if(checkNetworkConnected()){
			collectLayout.setEnabled(false);
			new CollectStateThread(this,phoneNumber).start();
		}
	}
	
	/**
	 * 获取收藏状态
	 */
	
	private void loadCollectState() {
		if (!checkNetworkConnected()) {
			return;
		}
		// Silently skipped when checkNetworkConnected fails, leaving the collect button as it was.
		new Thread(new CollectStateRunnable(this)).start();
	}

	@Override
	public void onPopupItemSelected(int id, int position) {
		Bundle bundleNew = new Bundle();
		// Only the report item is handled here, with the same login gate as the header's right
		// button. The home item does nothing in this method.
		if(id==R.string.item_viewflow_report){
			loadLoginInfo();
			if(secondaryPassportId==null||secondaryPassportId.equals("")){
				startActivityWithAnim(this, LoginActivity.class, false,"in");
			}else {
				bundleNew.putString("group_id", groupId);
				startActivityWithExtras(this, ReportPharmacyActivity.class, false,"in",bundleNew);
			}
		}
	}
	/**
	 * Shows at most two best-selling products from the outer products list, each with a rank
	 * badge, image and treatment hint.
	 */
	class SellWellAdapter extends BaseAdapter{
		
		private ImageLoader imageLoader;

		public SellWellAdapter() {
			imageLoader = new ImageLoader(PharmacyDetailActivity.this);
		}

		@Override
		public int getCount() {
			// For example, 0 products give 0 rows, 1 or 2 give that many, and 5 give 2.
			int count = 0;
			// 若ARRAR里面有数据且不超过2
			if (products.size() > 0 && products.size() <= 2) {
				count = products.size();
				// 若ARRAR里面没数据
			} else if (products.size() <= 2) {
				count = 0;
			} else {
				count = 2;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Rows are recycled. The holder caches the child views on first inflation, and the
			// badge angle of -45 is set once per inflated row.
			if(convertView == null){
				convertView =  LayoutInflater.from(PharmacyDetailActivity.this).inflate(R.layout.item_product_2, null);
				holder = new ViewHolder();				
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
				holder.makeplaceTv = (TextView) convertView.findViewById(R.id.makeplace_tv);
				holder.productIv = (ImageView) convertView.findViewById(R.id.product_iv);
				holder.sellWellNumTv = (RotateTextView) convertView.findViewById(R.id.sell_well_num_textview);
				holder.sellWellNumTv.setAngle(-45);
				holder.treatBottomLayout = (LinearLayout) convertView.findViewById(R.id.treat_bottom_hint_msg);
				holder.treatHintTv = (TextView) convertView.findViewById(R.id.treat_hint_text);
				holder.sellWellLayout = (RelativeLayout) convertView.findViewById(R.id.sell_well_layout);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}	
			Product product = products.get(position);
			
			//治疗提示显示
			if(product.getTreatHint() != null && !product.getTreatHint().equals("")){
				holder.treatBottomLayout.setVisibility(View.VISIBLE);
				holder.treatBottomLayout.setBackgroundColor(Color.argb(150, 72, 71, 72));
				holder.treatHintTv.setText(product.getTreatHint());
			}else{
				holder.treatBottomLayout.setVisibility(View.GONE);
			}
			
			// The image path is imageServerUrl, then the path ImagePathUtil.toImagePath derives from
			// product.getProductCode(), then "1.JPG".
			String imgUrl = imageServerUrl + ImagePathUtil.toImagePath(product.getProductCode()) + "1.JPG";//产品编码
			// The default image is set before loading, so a recycled row does not keep showing the
			// previous product's picture.
			holder.productIv.setImageResource(R.drawable.img_default_bg);
			holder.productIv.setImageResource(R.drawable.img_default_bg);

			// When loadImage returns a bitmap at once, it is shown here. On null, the default
			// stays and ImageLoadCallback is passed to the loader.
			Bitmap bitmap = imageLoader.loadImage(imgUrl, holder.productIv, false,0,0,new ImageLoadCallback(this));
			if (bitmap != null) {
				holder.productIv.setImageBitmap(bitmap);
			}

			//热销台数标，最后一个NO.10的标高出父布局，前面的9个标在父布局中
			if (position > 9) {
				holder.sellWellLayout.setVisibility(View.GONE);
			} else {
				holder.sellWellLayout.setVisibility(View.VISIBLE);
			}
			if (position >= 9) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.topMargin = -1;
				lp.leftMargin=-1;
				holder.sellWellNumTv.setLayoutParams(lp);
			} else {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.topMargin = 4;
				lp.leftMargin=4;
				holder.sellWellNumTv.setLayoutParams(lp);
			}

			// Ranks are 1-based, so position 0 shows "NO.1".
			holder.sellWellNumTv.setText("NO." + (position + 1));
			
			holder.nameTv.setText(product.getName());
			holder.specTv.setText(product.getSpec());
			holder.makeplaceTv.setText(product.getMakePlace());

			return convertView;
		}

		class ViewHolder {
			TextView nameTv;
			TextView specTv;
			TextView makeplaceTv;
			ImageView productIv;
			RotateTextView sellWellNumTv;
			LinearLayout treatBottomLayout;
			TextView treatHintTv;
			RelativeLayout sellWellLayout;
		}
	}
	
	/**
	 * Created when the activity instance is constructed, with this activity passed to FaceItem.
	 */
	Handler handler = new FaceItem(this); 
}
