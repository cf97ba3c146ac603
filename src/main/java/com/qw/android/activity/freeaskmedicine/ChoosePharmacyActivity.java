/*
 * Lets the user choose pharmacies, from a nearby-stores tab or a followed-stores tab, to receive a
 * free medicine question, then saves the chosen stores and sends one chat message per store.
 * onCreate reads the question text, builds the search and favorite URLs and repositories, then
 * calls requireLogin, which binds the views and calls bindAppService to fill the nearby list from
 * the saved selected location or from cached pharmacies. showLoadingDialog then starts a
 * NearStoreLoader thread when the location is ready and the network is up. The followed tab loads
 * through stopLocationUpdates, again when the list is scrolled to its footer. The background
 * runnables all receive the activity itself.
 */
package com.qw.android.activity.freeaskmedicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.LocationHelper;
import model.Pharmacy;
import model.PharmacyItem;

import dao.AttentionDataManager;

import dao.ChatDao;

import net.HttpClient;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.activity.smartmedicine.SmartMedicineActivity;
import com.qw.android.adapter.PharmacyListAdapter2;
import com.qw.android.util.SpecialCategoryUtil;
import com.qw.android.util.Logger;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.xmpp.chat.ChatMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ChoosePharmacyActivity extends BaseActivity implements OnScrollListener {

	/**
	 * Passed to service.login whenever the chat service has to reconnect before a message can be
	 * sent.
	 */
	private Handler passportHandler = new com.qw.android.activity.freeaskmedicine.PassportHandler(this);
	/**
	 * Given to startLocation by the relocate button, so the location result comes back through
	 * this handler.
	 */
	Handler freeAskHandler = new com.qw.android.activity.freeaskmedicine.FreeAskHandler(this);
	private boolean locationReady;
	private Intent launchIntent;
	private String searchContent;
	/**
	 * Keyed by passportId; bindAppService reads cached pharmacies from it when no location is
	 * ready.
	 */
	AttentionDataManager savedPharmacyRepo;
	/**
	 * Set by onScroll to firstVisibleItem + visibleItemCount, one past the last visible row;
	 * onScrollStateChanged compares it with attentionItems to detect the footer.
	 */
	private int lastVisibleIndex;
	View footerView;
	LinearLayout myAttentionContent;
	RelativeLayout myAttentionNoData;
	TextView myAttentionNoDataText;
	ListView myAttentionList;
	LinearLayout nearStoreContent;
	RelativeLayout nearStoreNoData;
	TextView nearStoreNoDataText;
	ListView nearStoreList;
	/**
	 * Backing list handed to each new attentionAdapter.
	 */
	ArrayList<PharmacyItem> attentionItems = new ArrayList<PharmacyItem>();
	/**
	 * Gates the one-time footer, adapter and scroll-listener setup done when the followed tab is
	 * opened.
	 */
	boolean firstLoad = true;
	String searchUrl;
	String favoriteUrl;
	String selectedProvince;
	String selectedCity;
	String selectedDistrict;
	String selectedStreet;
	/**
	 * Keyed by secondaryPassportId; stopLocationUpdates reads its followed pharmacies when
	 * offline.
	 */
	AttentionDataManager pharmacyRepo;
	private Button backBtn;
	private Button commitBtn;
	private LinearLayout nearStoreTab;
	private LinearLayout myAttentionTab;
	private ImageView nearStoreIcon, myAttentionIcon;
	private Button reLocationBtn;
	ChatDao messageSender;
	PharmacyListAdapter2 nearStoreAdapter;
	PharmacyListAdapter2 attentionAdapter;
	RelativeLayout failLocationView;
	
	/**
	 * Returned to the caller when SmartMedicineActivity finishes with its own result code;
	 * FreeAskMedicineActivity checks for this value.
	 */
	public static int RESULT_CODE = 223;
	
	private ArrayList<PharmacyItem> nearStoreItems = new ArrayList<PharmacyItem>();
	private ArrayList<PharmacyItem> selectedItems = new ArrayList<PharmacyItem>();
	
	private List<Pharmacy> savedAttentionList = new ArrayList<Pharmacy>();
	private List<Pharmacy> savedPharmacies = new ArrayList<Pharmacy>();;

	private int tabMode = 3; // 3 代表附近的药店，4 代表我的关注

	int pageNo = 1;
	int pageSize = 10;
	int pageOffset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosepharmacy);
		this.searchUrl = this.apiServerUrl + "store/search/offer/name";
		launchIntent = this.getIntent();
		// The launching intent must carry extras, or this throws; FreeAskMedicineActivity puts the
		// question text under "content".
		searchContent = launchIntent.getExtras().getString("content");
		this.favoriteUrl = this.apiServerUrl + "favorite/queryStoreCollectList";
		this.pharmacyRepo = new AttentionDataManager(this, secondaryPassportId);
		messageSender = new ChatDao(this, secondaryPassportId);
		this.savedPharmacyRepo = new AttentionDataManager(this, passportId);
		// requireLogin runs first so the views and the nearby adapter exist before
		// showLoadingDialog starts the background load.
		requireLogin();
		showLoadingDialog();
	}

	/**
	 * Binds every view, registers this activity as click listener for the tabs and buttons, shows
	 * the nearby tab, then fills it through bindAppService.
	 */
	private void requireLogin() {
		nearStoreContent= (LinearLayout)findViewById(R.id.near_store_content_Ll);
		nearStoreNoData= (RelativeLayout)findViewById(R.id.near_store_no_data_rl);
		nearStoreNoDataText= (TextView)findViewById(R.id.near_store_no_data_tv);
		myAttentionContent= (LinearLayout)findViewById(R.id.my_attention_content_Ll);
		myAttentionNoData= (RelativeLayout)findViewById(R.id.my_attention_no_data_rl);
		myAttentionNoDataText= (TextView)findViewById(R.id.my_attention_no_data_tv);
		nearStoreIcon = (ImageView) findViewById(R.id.near_store_img);
		nearStoreTab = (LinearLayout) findViewById(R.id.near_store_Ll);
		nearStoreTab.setOnClickListener(this);
		myAttentionIcon = (ImageView) findViewById(R.id.my_attention_img);
		myAttentionTab = (LinearLayout) findViewById(R.id.my_attention_Ll);
		myAttentionTab.setOnClickListener(this);
		// Inflated without a parent and hidden; it is only added to the followed list the first
		// time that tab opens.
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		footerView.setVisibility(View.GONE);
		myAttentionList=(ListView)findViewById(R.id.my_attention_listView);
		reLocationBtn=(Button)this.findViewById(R.id.re_location_btn);
		reLocationBtn.setOnClickListener(this);
		backBtn = (Button) this.findViewById(R.id.backBtn);
		commitBtn = (Button) this.findViewById(R.id.commitBtn);
		nearStoreList=(ListView) findViewById(R.id.near_store_listView);
		failLocationView=(RelativeLayout)findViewById(R.id.failLocation);
		backBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		nearStoreContent.setVisibility(View.VISIBLE);
		myAttentionContent.setVisibility(View.GONE);
		bindAppService();
	}
	
	/**
	 * Reads the saved selected location. If it is ready, the nearby list gets an adapter over
	 * nearStoreItems, still empty here and filled later. Otherwise cached pharmacies from
	 * savedPharmacyRepo decide the view: none shows the relocate failure view, some are shown at
	 * once and a LocalCacheLoader thread is started.
	 */
	final void bindAppService(){
		LocationHelper locationInfo=loadLocationInfo(LocationSaveMode.SAVE_SELECTED);
		selectedProvince=locationInfo.getProvince();
		selectedCity=locationInfo.getCity();
		this.locationReady=locationInfo.isLocationReady();
		selectedDistrict=locationInfo.getDistrict();
		selectedStreet=locationInfo.getStreet();
		selectedDistrict=locationInfo.getDistrict();
		selectedStreet=locationInfo.getStreet();
		if(locationReady){
			nearStoreContent.setVisibility(View.VISIBLE);
			myAttentionContent.setVisibility(View.GONE);
			failLocationView.setVisibility(View.GONE);
			nearStoreNoData.setVisibility(View.GONE);
			nearStoreList.setVisibility(View.VISIBLE);
			Logger.log("jc", "size:"+nearStoreItems.size());
			nearStoreAdapter=new PharmacyListAdapter2(this, nearStoreItems);
			nearStoreList.setAdapter(nearStoreAdapter);
		}else{
			savedPharmacies = savedPharmacyRepo.getSavedPharmacies();
			if (savedPharmacies.size() == 0) {
				Logger.log("jc", "no catch");
				nearStoreContent.setVisibility(View.VISIBLE);
				myAttentionContent.setVisibility(View.GONE);
				nearStoreList.setVisibility(View.GONE);
				failLocationView.setVisibility(View.VISIBLE);
				nearStoreNoData.setVisibility(View.GONE);
			}else{
				Logger.log("jc", "have catch");
				new Thread(new com.qw.android.activity.freeaskmedicine.LocalCacheLoader(this)).start();
				Logger.log("jc", "have catch-------------------"+savedPharmacies.size());
				nearStoreContent.setVisibility(View.VISIBLE);
				myAttentionContent.setVisibility(View.GONE);
				nearStoreList.setVisibility(View.VISIBLE);
				nearStoreNoData.setVisibility(View.GONE);
				failLocationView.setVisibility(View.GONE);
				int length = savedPharmacies.size();
				for (int i = 0; i < length; i++) {
					PharmacyItem pharmacyItem = new PharmacyItem(false);
					pharmacyItem.setPharmacy(savedPharmacies.get(i));
					// The first two cached stores start selected; with five cached stores, items 0
					// and 1 are ticked, so commit works without any tap.
					if(i<2){
						pharmacyItem.setSelected(true);
					}
					nearStoreItems.add(pharmacyItem);
				}
				nearStoreAdapter=new PharmacyListAdapter2(this, nearStoreItems);
				Logger.log("jc", "count:"+nearStoreAdapter.getCount());
				if(nearStoreAdapter!=null&&!("").equals(nearStoreAdapter)){
					Logger.log("", "choosePharmacies.size():" + nearStoreItems.size());
					nearStoreList.setAdapter(nearStoreAdapter);
				}
			}
		}
	}
	
	/**
	 * Re-reads the saved location and starts NearStoreLoader only when it is ready and the network
	 * check passes; otherwise the view left by bindAppService stays.
	 */
	final void showLoadingDialog() {
		LocationHelper locationInfo=loadLocationInfo(LocationSaveMode.SAVE_SELECTED);
		selectedProvince=locationInfo.getProvince();
		selectedCity=locationInfo.getCity();
		this.locationReady=locationInfo.isLocationReady();
		selectedDistrict=locationInfo.getDistrict();
		selectedStreet=locationInfo.getStreet();
		if(locationReady){
			if (!this.checkNetworkConnected()) {
				return;
			} else {
				try {
					new Thread(new com.qw.android.activity.freeaskmedicine.NearStoreLoader(this)).start();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the followed pharmacies. Online, it shows the loading dialog if none is showing and
	 * starts an AttentionLoader thread. Offline, it shows the cached list from pharmacyRepo, or a
	 * no-network, no-cache message when that is empty.
	 */
	private void stopLocationUpdates() {
		if (this.checkNetworkConnected()) {
			if(!DialogUtil.isLoadingShowing()){
				DialogUtil.showLoading(this);
			}
			try {
				new Thread(new com.qw.android.activity.freeaskmedicine.AttentionLoader(this)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if ((pharmacyRepo.getAttentionPharmacies() != null) && !("").equals(pharmacyRepo.getAttentionPharmacies())) {
				// Cleared before copying so repeated offline calls do not pile up duplicates.
				savedAttentionList.clear();
				savedAttentionList.addAll(pharmacyRepo.getAttentionPharmacies());
			}
			if (savedAttentionList.size() > 0) {
				Logger.log("jc", "have catch");
				nearStoreContent.setVisibility(View.GONE);
				myAttentionContent.setVisibility(View.VISIBLE);
				myAttentionList.setVisibility(View.VISIBLE);
				myAttentionNoData.setVisibility(View.GONE);
				// Only an existing adapter is refilled: each cached pharmacy becomes an unselected
				// item, the adapter's items are replaced, and the loading footer is taken off.
				if ((attentionAdapter != null) && !("").equals(attentionAdapter)) {
					ArrayList<PharmacyItem> attentionItemsTemp = new ArrayList<PharmacyItem>();
					for(int i=0;i<savedAttentionList.size();i++){
						PharmacyItem pharmacyItem = new PharmacyItem(false);
						pharmacyItem.setPharmacy(savedAttentionList.get(i));
						attentionItemsTemp.add(pharmacyItem);
					}
					if ((attentionAdapter != null) && !("").equals(attentionAdapter)) {
						attentionAdapter.setItems(attentionItemsTemp);
						attentionAdapter.notifyDataSetChanged();
						myAttentionList.removeFooterView(footerView);
					}
				}
			} else {
				Logger.log("jc", "no catch");
				nearStoreContent.setVisibility(View.GONE);
				myAttentionContent.setVisibility(View.VISIBLE);
				myAttentionList.setVisibility(View.GONE);
				myAttentionNoData.setVisibility(View.VISIBLE);
				myAttentionNoDataText.setText(getResources().getString(R.string.no_net_no_catch));
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			applyTransition("out");
			break;
		case R.id.re_location_btn:
			DialogUtil.showLoading(this);
			// The loading dialog stays up until the location result reaches freeAskHandler.
			this.startLocation(freeAskHandler,LocationPage.FREE_ASK_DRUG_PAGE);
			break;
		case R.id.near_store_Ll:
			if (tabMode != 3) {
				tabMode = 3;
				nearStoreIcon.setBackgroundResource(R.drawable.radion_selected);
				myAttentionIcon.setBackgroundResource(R.drawable.radion_no_selected);
				nearStoreContent.setVisibility(View.VISIBLE);
				myAttentionContent.setVisibility(View.GONE);
			}
			break;
		case R.id.my_attention_Ll:
			if (tabMode != 4) {
				// The followed tab needs secondaryPassportId; without it the login screen opens
				// and tabMode stays 3.
				if ((secondaryPassportId == null) || "".equals(secondaryPassportId)) {
					this.startActivityWithAnim(this, LoginActivity.class, false, "in");
					return;
				}
				tabMode = 4;
				nearStoreIcon.setBackgroundResource(R.drawable.radion_no_selected);
				myAttentionIcon.setBackgroundResource(R.drawable.radion_selected);
				nearStoreContent.setVisibility(View.GONE);
				myAttentionContent.setVisibility(View.VISIBLE);
				// A fresh adapter over attentionItems is built on every switch to this tab, while
				// the footer, list adapter, scroll listener and first load happen only while
				// firstLoad is true.
				attentionAdapter = new PharmacyListAdapter2(this, attentionItems);
				if(firstLoad){
					myAttentionList.addFooterView(footerView);
					myAttentionList.setAdapter(attentionAdapter);
					myAttentionList.setOnScrollListener(this);
					stopLocationUpdates();
				}
			}
			break;
		case R.id.commitBtn:
			// Sending requires login, checked on secondaryPassportId, before anything is gathered.
			if ((this.secondaryPassportId == null) || "".equals(this.secondaryPassportId)) {
				this.startActivityWithAnim(this, LoginActivity.class, false, "in");
				return;
			}
			loadLoginInfo();
			// Recreated after loadLoginInfo so messages are stored under the current
			// secondaryPassportId.
			messageSender = new ChatDao(this, secondaryPassportId);
			if (this.checkNetworkConnected()) {
				selectedItems = new ArrayList<PharmacyItem>();
				if ((nearStoreAdapter != null) && !("").equals(nearStoreAdapter)) {
					selectedItems=nearStoreAdapter.getSelectedItems();
					Logger.log("jc", "near:"+selectedItems.size());
				}
				// Merges followed selections into the nearby ones: for each nearby pick, the first
				// followed pick with the same pharmacy id is removed. Nearby {A, B} and followed
				// {B, C} give {A, B, C}.
				if ((attentionAdapter != null) && !("").equals(attentionAdapter)) {
					ArrayList<PharmacyItem> selectedAttentionItems = new ArrayList<PharmacyItem>();
					selectedAttentionItems=attentionAdapter.getSelectedItems();
					if(selectedItems.size()>0){
						for (int i = 0; i < selectedItems.size(); i++) {
							for (int j = 0; j < selectedAttentionItems.size(); j++) {
								if (selectedItems.get(i).getPharmacy().getId().equals(selectedAttentionItems.get(j).getPharmacy().getId())) {
									selectedAttentionItems.remove(j);
									break;
								}
							}
						}
					}
					Logger.log("jc", "attention:"+selectedAttentionItems.size());
					selectedItems.addAll(selectedAttentionItems);
				}
				if(selectedItems.size()>0){
					// Between one and five stores may be sent to: six or more shows the too-many
					// toast, and none shows the choose-a-pharmacy toast.
					if (selectedItems.size()<6) {
						// Questions in a special category are refused; break leaves the switch
						// with no message sent and nothing saved.
						if (SpecialCategoryUtil.isSpecialCategory(searchContent)) {
							this.showShortToast(getResources().getString(R.string.choose_pharmacy_not_special_toast));
							break;
						}
						DialogUtil.showProgress(this);
						ArrayList<Pharmacy> selectedPharmacies = new ArrayList<Pharmacy>();
						for (PharmacyItem item:selectedItems) { 
							selectedPharmacies.add(item.getPharmacy());
						}
						if ((selectedPharmacies != null) && (selectedPharmacies.size() > 0)) {
							// The chosen stores are saved under secondaryPassportId before any
							// message goes out.
							new AttentionDataManager(this, secondaryPassportId).savePharmacies(selectedPharmacies);
						}
						// One message per store, each built by sendFreeAskMessage with its own
						// UUID.
						for(Pharmacy item:selectedPharmacies){
							this.sendFreeAskMessage(searchContent, item.getId());
						}
						DialogUtil.dismissLoading();
						// Opened for a result so onActivityResult can close this screen once the
						// smart medicine flow finishes.
						this.startActivityForResultWithAnim(this, SmartMedicineActivity.class, false, "in",null);
					}else{
						this.showShortToast(getResources().getString(R.string.choose_pharmacy_too_more_toast));
					}
				}else{
					this.showShortToast(getResources().getString(R.string.choose_pharmacy_toast));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes RESULT_CODE up and finishes; FreeAskMedicineActivity then closes as well, so the
		// whole ask flow unwinds.
		if(resultCode==SmartMedicineActivity.resultCode){
			setResult(ChoosePharmacyActivity.RESULT_CODE);
			this.finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		// Only the first back press, with repeat count 0, closes the screen with the "out"
		// transition; held-key repeats go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			this.applyTransition("out");
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	public static final class ViewHolder {
		public TextView titleText;
		public TextView subtitleText;
		public ImageView icon;
	}

	/**
	 * Builds a ChatMessage with a millisecond timestamp, type "1" and a new UUID, marks it offline
	 * with status "0" when no network is available or status "1" otherwise, broadcasts its id, and
	 * stores it through messageSender. If the chat service is disconnected it reconnects and logs
	 * in, passing the message id and passportHandler; otherwise it sends straight to storeId.
	 */
	private void sendFreeAskMessage(String content, String storeId) {
		String id = UUID.randomUUID().toString();
		if (SpecialCategoryUtil.isSpecialCategory(content)) {
			this.showShortToast(getResources().getString(R.string.choose_pharmacy_not_special_toast));
		} else {

			// Milliseconds since the epoch as a decimal string, the same value used for storage
			// and sending.
			String time = "" + Calendar.getInstance().getTime().getTime();
			ChatMessage m = new ChatMessage();
			m.setTime(time);
			m.setRead(false);
			m.setCategory(content);
			m.setMessageType("1");
			m.setUuid(id);
			String messagStatus = "1";
			if (!NetworkUtil.isNetworkAvailable(this)) {
				messagStatus = "0";
				m.setOffline(true);
				m.setStatus("0");
			} else {
				m.setOffline(false);
				m.setStatus("1");
			}
			Intent intent = new Intent("com.qz.android.check.message_status");
			intent.putExtra("msg_id", m.getId());
			this.sendBroadcast(intent);
			messageSender.saveMessage(this.secondaryPassportId, storeId, content, time, "1", messagStatus, id, "1", "", "", "1", "1", null);
			try {
				if (!service.isServiceConnected()) {
					// Both login values come from the same stored passportId2 preference; login is
					// attempted only when both are non-empty.
					String password = this.getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
					String baseId = HttpClient.encode(this.getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));
					if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(baseId)) {
						System.out.println("9999999999999999");
						service.connect();
						service.login(password, baseId, m.getId(), passportHandler);
					}
				} else {
					// split("@")[0] keeps the local part of the JID: "user@host" gives "user".
					service.sendMessage(storeId, service.getJid().split("@")[0], content, "1", time,this.passportId, id, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends an already stored message when the network check passes: a disconnected service is
	 * reconnected and logged in with the message id and passportHandler; a connected one sends
	 * using the message's own fields.
	 */
	public void sendMessageToServer(ChatMessage m) {
		if (this.checkNetworkConnected()) {
			if ((service != null) && !service.isServiceConnected()) {
				String password = this.getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", "");
				String baseId = HttpClient.encode(this.getSharedPreferences("QzAppInfo", MODE_PRIVATE).getString("passportId2", ""));
				service.connect();
				service.login(password, baseId, m.getId(), this.passportHandler);
			} else if (service != null) {
				service.sendMessage(m.getSenderId(), this.secondaryPassportId,m.getCategory(), m.getMessageType(), m.getTime(),this.passportId, m.getId(), m.getUuid());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Detects the footer: with 10 items plus the footer, lastVisibleIndex reaches 11 and 11 -
		// 1 equals 10. When scrolling stops there and the network is up, the footer shows and
		// stopLocationUpdates loads more.
		if ((lastVisibleIndex - 1) == attentionItems.size()) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (this.checkNetworkConnected()) {
					footerView.setVisibility(View.VISIBLE);
					stopLocationUpdates();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
