/*
 * Shows the user's medicine box as a list with a tappable header, alarm icons and tag buttons.
 * onCreate builds the alarm store and the data cache, reads the "flg" extra and wires the views.
 * Each onResume re-reads alarm ids, clears the prompted set and both drug lists, installs a fresh
 * adapter and calls showLoadingDialog. Online, that method shows the loading dialog and runs
 * LoadDrugsTask on a new thread. Offline, it parses the cached JSON and posts one handler message
 * that picks the display state. The adapter draws rows from displayedDrugs and can open an
 * alarm-change dialog from inside getView.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;

import java.util.ArrayList;
import java.util.HashSet;

import model.MyDrugInfo;

import org.json.JSONException;
import org.json.JSONObject;

import parser.DrugListParser;
import store.AlarmSettingsStore;
import store.DataCache;

// 药箱
public class MyDrugListActivity extends BaseActivity
		implements AbsListView.OnScrollListener {
	/**
	 * Message codes posted to handler; the offline branch of showLoadingDialog posts SHOW_LIST,
	 * SHOW_EMPTY, NO_MORE_DATA, RELOAD_ALL or RELOAD_PARTIAL.
	 */
	private static final int MSG_SHOW_LIST = 0;
	private static final int MSG_SHOW_EMPTY = 1;
	private static final int MSG_NO_MORE_DATA = 3;
	private static final int MSG_RELOAD_ALL = 4;
	private static final int MSG_RELOAD_PARTIAL = 5;
	private static final int MSG_LOAD_ERROR = 6;
	private static final int MSG_LOAD_FAILED = 7;
	private static final int MSG_ALARM_UPDATED = 8;
	private static final int MSG_REFRESH = 9;

	private Button backButton = null;
	private TextView addDrugView;

	ListView drugListView = null;
	MyDrugListAdapter adapter;

	/**
	 * drugs receives the parsed cache when offline, while the adapter reads only displayedDrugs;
	 * both are emptied on every resume.
	 */
	ArrayList<MyDrugInfo> drugs = new ArrayList<MyDrugInfo>();
	ArrayList<MyDrugInfo> displayedDrugs = new ArrayList<MyDrugInfo>();
	String queryUrl = apiServerUrl + "box/queryMyBox";
	String deleteUrl = apiServerUrl + "box/deleteBoxProduct";
	String updateTagUrl = apiServerUrl + "box/updateBoxProductTag";

	// 入口标志
	String entryFlag = "";

	/**
	 * Paging state: pageNumber goes back to 1 and canLoadMore to true on each resume;
	 * expectedCount is compared with the cached list size to choose between the two reload
	 * messages.
	 */
	int pageOffset = 0;
	int pageNumber = 1;
	int expectedCount = 0;
	int itemCount;
	private int visibleEndIndex;

	String currentTag = "";
	RelativeLayout noRecordLayout;

	AlarmSettingsStore dbHelper;

	/**
	 * Filled from AlarmSettingsStore.getAlarmIds and matched against MyDrugInfo.getId in getView;
	 * replaced on every resume.
	 */
	ArrayList<String> alarmDrugNames = new ArrayList<String>(); // 该数组记录了用户已设置闹钟的药品
	/**
	 * Alarm ids whose change dialog has already been shown; cleared in onResume, so a drug whose
	 * settings still differ is prompted again after the screen comes back.
	 */
	HashSet<String> promptedDrugIds = new HashSet<String>();
	/**
	 * Chooses the message family on the offline path: true selects NO_MORE_DATA or a reload
	 * message, false selects SHOW_LIST or SHOW_EMPTY.
	 */
	boolean isFullLoad = true;
	boolean canLoadMore = true;
	DataCache localStore;

	Handler handler = new MyDrugListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydruglist);
		// Created once here; onResume and getView both read alarm data from it.
		dbHelper = new AlarmSettingsStore(this);
		localStore = new DataCache(this, null);
		// Null when the intent carries no "flg" extra.
		entryFlag = this.getIntent().getStringExtra("flg");
		// Must run here, before the first onResume, because onResume calls setAdapter on the
		// drugListView this assigns.
		bindAppService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so alarms added or removed on another screen change the icons.
		alarmDrugNames = dbHelper.getAlarmIds();
		promptedDrugIds.clear();

		pageNumber = 1;
		canLoadMore = true;
		drugs.clear();
		displayedDrugs.clear();

		// 初始化ListView
		adapter = new MyDrugListAdapter(this);
		// A new adapter is set after the lists are emptied, so the list starts empty until a load
		// refills displayedDrugs.
		drugListView.setAdapter(adapter);
		showLoadingDialog();
	}

	protected void requireLogin() {
		super.onDestroy();
	}

	/**
	 * 控件绑定事件
	 */
	private void bindAppService() {
		// Back and add-drug clicks go to onClick through the activity itself; the list gets a
		// header plus item click, long-click and scroll listeners.
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		addDrugView = (TextView) findViewById(R.id.addDrugTv);
		addDrugView.setOnClickListener(this);

		drugListView = (ListView) findViewById(R.id.factory_listview);
		// The header is added before any adapter is set; ListView counts it as position 0 in its
		// click and scroll callbacks.
		View headerView = this.getLayoutInflater().inflate(
				R.layout.headerview_mydruglist, null);
		// 自定义头部点击事件
		headerView.setOnClickListener(new HeaderClickListener(this));
		drugListView.addHeaderView(headerView);
		drugListView.setOnScrollListener(this);
		drugListView.setOnItemClickListener(new DrugItemClickListener(this));
		drugListView
				.setOnItemLongClickListener(new DrugItemLongClickListener(this));
		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	/**
	 * 显示删除对话框
	 */
	void showDeleteDialog(int position) {
		// position indexes displayedDrugs directly, so it must be an index into that list; the
		// cancel button has a null listener and only closes the dialog.
		AlertDialog dialog = DialogUtil.createBuilder(MyDrugListActivity.this)
				.setTitle(displayedDrugs.get(position).getName())
				.setMessage("确定删除吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, position))
				.setNegativeButton("取消", null).create();

		dialog.show();
	}

	/**
	 * 加载药箱数据，无网络时读取本地缓存
	 */
	final void showLoadingDialog() {
		if (this.checkNetworkConnected()) {
			// Online, the cache is not read and loading is left to LoadDrugsTask.
			loadingDialog.show();
			this.stopLocationUpdates();
		} else {
			// A null or empty cache leaves drugs as the list cleared in onResume; otherwise the
			// parsed list replaces it and may be null, which the checks below allow for.
			String local = localStore.getCachedData();
			if (local != null && !local.equals("")) {
				drugs = DrugListParser.parse(local);
			}

			// With expectedCount 20, a cache of 12 drugs posts RELOAD_ALL, 20 or more posts
			// RELOAD_PARTIAL, and none posts NO_MORE_DATA; expectedCount starts at 0, so until it
			// is raised any non-empty cache takes the partial branch.
			if (isFullLoad) {
				if (drugs == null || drugs.size() == 0) {
					handler.sendEmptyMessage(MSG_NO_MORE_DATA);
				} else {
					if (drugs.size() < expectedCount) {
						handler.sendEmptyMessage(MSG_RELOAD_ALL);
					} else {
						handler.sendEmptyMessage(MSG_RELOAD_PARTIAL);
					}
				}
			} else {
				// Without a full load, a non-empty cache posts SHOW_LIST and an empty or null one
				// SHOW_EMPTY.
				if (drugs != null && drugs.size() > 0) {
					handler.sendEmptyMessage(MSG_SHOW_LIST);
				} else {
					handler.sendEmptyMessage(MSG_SHOW_EMPTY);
				}
			}
		}
	}

	/**
	 * 发送异步消息，加载数据
	 */
	private void stopLocationUpdates() {
		// Each call starts a separate plain thread running LoadDrugsTask.
		Thread workThread = new Thread(new LoadDrugsTask(this));
		workThread.start();
	}

	/**
	 * 删除药箱药品
	 */
	final void dialPhone(String eid) {
		// Online, eid goes to DeleteDrugTask on a worker thread behind the loading dialog;
		// offline, only the network_non_link toast appears and nothing is sent.
		if (this.checkNetworkConnected()) {
			loadingDialog.show();
			Thread workerThread = new Thread(new DeleteDrugTask(this, eid));
			workerThread.start();
		} else {
			this.showShortToast(this.getResources().getString(
					R.string.network_non_link));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs first; back finishes and then applies the "out" transition, while
		// add-drug opens AddOrEditDrugActivity with the "in" transition.
		switch (v.getId()) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.addDrugTv:
			Bundle bundle = new Bundle();
			// The "flg" key is present but holds null, so the receiving screen gets no value for
			// it.
			bundle.putSerializable("flg", null);
			startActivityWithExtras(this, AddOrEditDrugActivity.class, false,
					"in", bundle);
			break;
		}
	}

	/**
	 * 打开一个线程，用于更新标签
	 */
	final void updateTagInBackground(String tol) {
		// Runs UpdateTagTask with tol only when online; offline the call does nothing and shows
		// nothing.
		if (this.checkNetworkConnected()) {
			loadingDialog.show();
			Thread workerThread = new Thread(new UpdateTagTask(this, tol));
			workerThread.start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index just past the last visible row, counting the header row.
		visibleEndIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (visibleEndIndex - 2 == displayedDrugs.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& canLoadMore) {
		}
	}

	/**
	 * Renders displayedDrugs; since onResume creates a new adapter, each resume also gets a new
	 * ImageLoader.
	 */
	class MyDrugListAdapter extends BaseAdapter {
		Context context;
		private ImageLoader imageLoader;

		public MyDrugListAdapter(Context context) {
			imageLoader = new ImageLoader(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return displayedDrugs.size();
		}

		@Override
		public Object getItem(int position) {
			return displayedDrugs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			// convertView is not reused: every row is inflated fresh, so the views this method
			// only ever makes VISIBLE (incomplete marker, alarm icon) otherwise keep the layout's
			// own state.
			View v = getLayoutInflater().inflate(R.layout.item_mydrug, null);
			MyDrugInfo mDrug = displayedDrugs.get(position);

			ImageView drugImg = (ImageView) v.findViewById(R.id.imageImg);
			if (mDrug.getImage() != null && !mDrug.getImage().equals("")) {
				// The URL joins the image server base, the path ImagePathUtil derives from the
				// image field and the fixed suffix "1.JPG"; a null or empty image field skips
				// loading.
				String url = BaseActivity.imageServerUrl
						+ ImagePathUtil.getPath(mDrug.getImage()) + "1.JPG";
				// A non-null return is shown at once; the loader also receives an
				// ImageLoadCallback built on this adapter.
				Bitmap drugImgBitmap = imageLoader.loadBitmap(url, drugImg, false, 0, 0,
						new ImageLoadCallback(this));
				if (drugImgBitmap != null) {
					drugImg.setImageBitmap(drugImgBitmap);
				}
			}

			TextView drugNameTv = (TextView) v.findViewById(R.id.nameTv);
			// getName and getDate must be non-null, since toString() is called on them.
			drugNameTv.setText(mDrug.getName().toString());

			TextView manufacturerTv = (TextView) v.findViewById(R.id.dateTv);
			manufacturerTv.setText(mDrug.getDate().toString());

			TextView methodTv = (TextView) v.findViewById(R.id.methodTv);

			// Example: method "oral", perCount "2", unit "tab", intervalDay 1, drugTime 3 gives
			// "oral,一次2tab,1日3次"; with intervalDay 0 it gives "oral,一次2tab,即需即用".
			if (mDrug.getUseMethod().toString().equals("")) {
				methodTv.setText("暂无用法用量");
			} else {
				if (mDrug.getIntervalDay() == 0) {
					methodTv.setText(mDrug.getUseMethod().toString()
							+ ",一次"
							+ mDrug.getPerCount()
							+ mDrug.getUnit()
							+ ",即需即用");
				} else {
					methodTv.setText(mDrug.getUseMethod().toString()
							+ ",一次"
							+ mDrug.getPerCount()
							+ mDrug.getUnit()
							+ ","
							+ mDrug.getIntervalDay()
							+ "日"
							+ mDrug.getDrugTime()
							+ "次");
				}
			}

			// 设置用药信息是否完整
			ImageView nocompleteImg = (ImageView) v
					.findViewById(R.id.nocompleteImg);
			// The marker shows when the user tag or use method is empty or drugTime is 0.
			if (mDrug.getUserTag().equals("") || mDrug.getUseMethod().equals("")
					|| mDrug.getDrugTime() == 0) {
				nocompleteImg.setVisibility(View.VISIBLE);
			}

			// 如果该条药品信息已设置闹钟，显示闹钟图标
			final ImageView alarmIv = (ImageView) v.findViewById(R.id.alarmIv);
			if (alarmDrugNames.size() > 0) {
				// The loop does not stop at a match, so a repeated id is checked again, but
				// promptedDrugIds keeps the dialog to one showing.
				for (int k = 0; k < alarmDrugNames.size(); k++) {
					if (alarmDrugNames.get(k).equals(mDrug.getId())) {
						// 显示闹钟已设置的图标
						alarmIv.setVisibility(View.VISIBLE);

						// tag equals this drug's id; its saved alarm JSON is compared field by
						// field only when the store returns one.
						final String tag = alarmDrugNames.get(k);
						final String wholeSettings = dbHelper.getAlarmSettings(tag);
						// 判断本地闹钟设置的药品是否和后台药品信息发生变化
						if (wholeSettings != null) {
							try {

								// Keys useName (compared with the user tag), useMethod, perCount,
								// unit, intervalDay and drugTime must all exist, or JSONException
								// is thrown; promptedDrugIds.add runs only after a mismatch and
								// returns false for an id already added.
								final JSONObject jsonObject = new JSONObject(
										wholeSettings);
								// Any difference between the stored alarm JSON and the current
								// drug opens a dialog. Because this runs in getView, the dialog
								// opens only once per drug until the screen resumes again.
								if ((!mDrug.getUserTag().equals(
										jsonObject.getString("useName"))
										|| !mDrug.getUseMethod().equals(
												jsonObject
														.getString("useMethod"))
										|| !mDrug.getPerCount().equals(
												jsonObject
														.getString("perCount"))
										|| !mDrug.getUnit().equals(
												jsonObject.getString("unit"))
										|| mDrug.getIntervalDay() != jsonObject
												.getInt("intervalDay")
										|| mDrug.getDrugTime() != jsonObject
												.getInt("drugTime"))
										&& promptedDrugIds.add(tag)) {

									// Reuses the dialog_change_city layout, relabelling its
									// buttons as delete and modify and filling the message with
									// the drug name.
									LayoutInflater inflater = LayoutInflater
											.from(MyDrugListActivity.this);
									View typeView = inflater.inflate(
											R.layout.dialog_change_city, null);

									final TextView reminderTv = (TextView) typeView
											.findViewById(R.id.tv_change_info);
									TextView notUpdated = (TextView) typeView
											.findViewById(R.id.tv_no_change);
									notUpdated.setText("删除");

									TextView updated = (TextView) typeView
											.findViewById(R.id.tv_change);
									updated.setText("修改");

									// The dialog is shown before its text and listeners are set;
									// those later calls still act on the same typeView.
									DialogUtil.showCustomDialog(
											MyDrugListActivity.this,
											typeView);
									reminderTv
											.setText("您的用药"
													+ "“"
													+ mDrug.getName()
													+ "”"
													+ "已更新，该用药闹钟已失效，是否手动修改？");
									// Delete receives the drug; modify also receives the parsed
									// stored JSON.
									notUpdated
											.setOnClickListener(new DeleteAlarmListener(
													this,
													mDrug));
									updated.setOnClickListener(new ModifyAlarmListener(
											this, mDrug,
											jsonObject));
								}
							} catch (JSONException e) {
								// Bad or incomplete alarm JSON is only printed; the row is still
								// built and returned with no dialog.
								e.printStackTrace();
							}
						}
					}
				}
			}

			// Set on every row, even when no alarm matched and the icon keeps the layout's
			// visibility.
			alarmIv.setOnClickListener(new AlarmClickListener(
					this, mDrug));

			// 系统标签
			final Button systemTag = (Button) v
					.findViewById(R.id.systemTagBtn);
			// Each of the three tag buttons shows its text when non-empty and is GONE otherwise,
			// so empty tags take no space.
			if (!mDrug.getSystemTag().toString().equals("")) {
				systemTag.setVisibility(View.VISIBLE);
				systemTag.setText(mDrug.getSystemTag());
			} else {
				systemTag.setVisibility(View.GONE);
			}

			// 用户标签
			final Button userTag = (Button) v.findViewById(R.id.userTagBtn);
			if (!mDrug.getUserTag().toString().equals("")) {
				userTag.setVisibility(View.VISIBLE);
				userTag.setText(mDrug.getUserTag());
			} else {
				userTag.setVisibility(View.GONE);
			}

			// 功效标签
			final Button effectTagBtn = (Button) v
					.findViewById(R.id.effectTagBtn);
			if (!mDrug.getEffectTag().toString().equals("")) {
				effectTagBtn.setVisibility(View.VISIBLE);
				effectTagBtn.setText(mDrug.getEffectTag());
			} else {
				effectTagBtn.setVisibility(View.GONE);
			}

			Button addTag = (Button) v.findViewById(R.id.addTagBtn);

			// The listener holds this row's drug; the add-tag button is never hidden on this
			// screen.
			addTag.setOnClickListener(new AddTagClickListener(
					this, mDrug));
			return v;
		}
	}
}
