/*
 * Lists the medicine-box drugs carrying one tag, taken from the "flg" extra and shown in the
 * title. Each onResume re-reads alarm ids, resets paging and empties both lists, then, only when
 * online, shows the loading dialog and runs LoadDrugsByTagTask on a new thread. Scrolling to the
 * end while canLoadMore holds runs that task again for the next page. No offline cache is read and
 * the list has no header. The adapter recycles row views and highlights in green any tag equal to
 * tagName.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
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

import model.MyDrugInfo;
import store.AlarmSettingsStore;

// 药箱
public class MyDrugListByTagActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	/**
	 * Message codes posted to handler.
	 */
	private static final int MSG_SHOW_LIST = 0;
	private static final int MSG_SHOW_EMPTY = 1;
	private static final int MSG_NO_MORE_DATA = 3;
	private static final int MSG_RELOAD_ALL = 4;
	private static final int MSG_RELOAD_PARTIAL = 5;
	private static final int MSG_LOAD_ERROR = 6;
	private static final int MSG_LOAD_FAILED = 7;

	private Button backButton = null;
	private TextView tagTextView;
	View footView;
	/**
	 * Read from the "flg" extra; it is the title text and the value tags are matched against in
	 * getView, and when it is null no tag matches, because String.equals(null) is false.
	 */
	String tagName;

	ListView drugListView = null;
	MyDrugListByTagAdapter adapter;

	ArrayList<MyDrugInfo> drugs = new ArrayList<MyDrugInfo>();
	ArrayList<MyDrugInfo> displayedDrugs = new ArrayList<MyDrugInfo>();
	String queryUrl = apiServerUrl + "box/queryBoxByTag";
	String deleteUrl = apiServerUrl + "box/deleteBoxProduct";

	/**
	 * Paging state read by the load task; onResume sets pageNumber back to 1 and isFirstPage to
	 * true, and pageSize starts at 10.
	 */
	int currentPage;
	int pageNumber = 1;
	int pageSize = 10;
	private int visibleEndIndex;

	RelativeLayout noRecordLayout;

	boolean isFirstPage = true;
	boolean canLoadMore = true;
	private AlarmSettingsStore dbHelper;

	// 该数组记录了用户已设置闹钟的药品
	ArrayList<String> alarmDrugNames = new ArrayList<String>();

	Handler handler = new MyDrugListByTagHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydruglist_tag);
		dbHelper = new AlarmSettingsStore(this);
		tagName = this.getIntent().getStringExtra("flg");

		bindAppService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		alarmDrugNames = dbHelper.getAlarmIds();

		// Reset before loading so the next load is treated as the first page.
		pageNumber = 1;
		isFirstPage = true;
		canLoadMore = true;
		drugs.clear();
		displayedDrugs.clear();
		// Offline nothing is loaded, so both lists stay empty after the clears above.
		showLoadingDialog();
	}

	protected void requireLogin() {
		super.onDestroy();
	}

	/**
	 * 控件绑定事件
	 */
	private void bindAppService() {
		backButton = (Button) findViewById(R.id.back);
		// Back is handled by BackClickListener rather than an onClick override.
		backButton.setOnClickListener(new BackClickListener(this));

		tagTextView = (TextView) findViewById(R.id.tagTv);
		tagTextView.setText(tagName);

		drugListView = (ListView) findViewById(R.id.factory_listview);
		// Made visible by onScrollStateChanged when the next page is requested.
		footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);

		drugListView.setOnScrollListener(this);
		drugListView.setOnItemClickListener(new TagDrugItemClickListener(this));
		drugListView.setOnItemLongClickListener(new TagDrugItemLongClickListener(this));
		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
	}

	/**
	 * 显示删除对话框
	 */
	void showDeleteDialog(int position) {
		// position indexes displayedDrugs directly; the cancel button has a null listener and only
		// closes the dialog.
		AlertDialog dialog = DialogUtil.createBuilder(MyDrugListByTagActivity.this)
				.setTitle(displayedDrugs.get(position).getName())
				.setMessage("确定删除吗？")
				.setPositiveButton("确定", new DeleteConfirmByTagListener(this, position))
				.setNegativeButton("取消", null).create();

		dialog.show();
	}

	/**
	 * 有网络时显示正在加载对话框并加载数据
	 */
	private void showLoadingDialog() {
		if (this.checkNetworkConnected()) {
			loadingDialog.show();
			this.stopLocationUpdates();
		}
	}

	/**
	 * 发送异步消息，加载数据
	 */
	private void stopLocationUpdates() {
		// Each call starts a separate thread running LoadDrugsByTagTask; used both for the first
		// page and for later pages.
		Thread workThread = new Thread(new LoadDrugsByTagTask(this));
		workThread.start();
	}

	/**
	 * 删除药箱药品
	 */
	final void dialPhone(String eid) {
		// Online only; offline the delete is dropped without any message.
		if (this.checkNetworkConnected()) {
			loadingDialog.show();
			Thread workerThread = new Thread(new DeleteDrugByTagTask(this, eid));
			workerThread.start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index just past the last visible row.
		visibleEndIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 10 drugs shown, loading starts once firstVisibleItem + visibleItemCount is 11,
		// scrolling is idle and canLoadMore is still true; footView is shown before the load
		// starts.
		if (visibleEndIndex - 1 == displayedDrugs.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& canLoadMore) {
			footView.setVisibility(View.VISIBLE);
			this.stopLocationUpdates();
		}
	}

	class MyDrugListByTagAdapter extends BaseAdapter {
		Context context;
		private ImageLoader imageLoader;
		/**
		 * Text colours of a freshly inflated system-tag button, captured before any recolouring
		 * and used to undo the green highlight on recycled rows.
		 */
		private ColorStateList defaultTagColors;

		public MyDrugListByTagAdapter(Context context) {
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

			// convertView is reused when offered, so each view below is set in every branch and
			// keeps nothing from the previous drug.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_mydrug, null);
				defaultTagColors = ((Button) convertView.findViewById(R.id.systemTagBtn)).getTextColors();
			}

			MyDrugInfo mDrug = displayedDrugs.get(position);

			ImageView drugImg = (ImageView) convertView.findViewById(R.id.imageImg);
			// Cleared first so a recycled row never keeps the previous drug's picture, whether
			// this drug has no image or its image is still loading.
			drugImg.setImageDrawable(null);
			if (mDrug.getImage() != null
					&& !mDrug.getImage().equals("")) {
				// The URL joins the image server base, the ImagePathUtil path of the image field
				// and the suffix "1.JPG"; a non-null return is shown at once.
				String url = BaseActivity.imageServerUrl
						+ ImagePathUtil.getPath(mDrug.getImage())
						+ "1.JPG";
				Bitmap drugImgBitmap = imageLoader.loadBitmap(url,
						drugImg, false, 0, 0,
						new ImageLoadByTagCallback(this));
				if (drugImgBitmap != null) {
					drugImg.setImageBitmap(drugImgBitmap);
				}
			}

			TextView drugNameTv = (TextView) convertView.findViewById(R.id.nameTv);
			drugNameTv.setText(mDrug.getName().toString());

			TextView manufacturerTv = (TextView) convertView.findViewById(R.id.dateTv);
			manufacturerTv.setText(mDrug.getDate().toString());

			TextView methodTv = (TextView) convertView.findViewById(R.id.methodTv);

			// Same usage text as the full list: method, per-dose count and unit, then either
			// "即需即用" for intervalDay 0 or interval days and times.
			if (mDrug.getUseMethod().toString().equals("")) {
				methodTv.setText("暂无用法用量");
			} else {
				if (mDrug.getIntervalDay() == 0) {
					methodTv.setText(mDrug.getUseMethod().toString() + ",一次"
							+ mDrug.getPerCount() + mDrug.getUnit() + ",即需即用");
				} else {
					methodTv.setText(mDrug.getUseMethod().toString() + ",一次"
							+ mDrug.getPerCount() + mDrug.getUnit() + ","
							+ mDrug.getIntervalDay() + "日"
							+ mDrug.getDrugTime() + "次");
				}
			}

			// 设置用药信息是否完整
			ImageView nocompleteImg = (ImageView) convertView.findViewById(R.id.nocompleteImg);
			// Shown when the user tag or use method is empty or drugTime is 0, and hidden
			// explicitly otherwise because the row may be recycled.
			if (mDrug.getUserTag().equals("")
					|| mDrug.getUseMethod().equals("") || mDrug.getDrugTime() == 0) {
				nocompleteImg.setVisibility(View.VISIBLE);
			} else {
				nocompleteImg.setVisibility(View.GONE);
			}

			// 如果该条药品信息已设置闹钟，显示闹钟图标
			ImageView alarmIv = (ImageView) convertView.findViewById(R.id.alarmIv);
			// Hidden first, then shown on any id match, since a recycled row may still show the
			// icon.
			alarmIv.setVisibility(View.GONE);
			if (alarmDrugNames.size() > 0) {
				for (int k = 0; k < alarmDrugNames.size(); k++) {
					if (alarmDrugNames.get(k).equals(mDrug.getId())) {
						// 显示闹钟已设置的图标
						alarmIv.setVisibility(View.VISIBLE);
					}
				}
			}

			alarmIv.setOnClickListener(new AlarmClickByTagListener(this, mDrug));

			// 系统标签
			final Button systemTag = (Button) convertView.findViewById(R.id.systemTagBtn);
			if (!mDrug.getSystemTag().toString().equals("")) {
				systemTag.setVisibility(View.VISIBLE);
				systemTag.setText(mDrug.getSystemTag());

				// An exact match with tagName turns the tag green with the green border, and any
				// other tag gets defaultTagColors and tag_unpress; with tagName "cold", a system
				// tag "cold" is green and a user tag "daily" is not.
				if (mDrug.getSystemTag().toString().equals(tagName)) {
					systemTag.setTextColor(getResources().getColor(
							R.color.green));
					systemTag.setBackgroundResource(R.drawable.bg_border_green);
				} else {
					systemTag.setTextColor(defaultTagColors);
					systemTag.setBackgroundResource(R.drawable.tag_unpress);
				}
			} else {
				systemTag.setBackgroundResource(R.drawable.tag_unpress);
				systemTag.setVisibility(View.GONE);
			}

			// 用户标签
			final Button userTag = (Button) convertView
					.findViewById(R.id.userTagBtn);
			if (!mDrug.getUserTag().toString().equals("")) {
				userTag.setVisibility(View.VISIBLE);
				userTag.setText(mDrug.getUserTag());

				// Same rule as the system tag, applied to the user tag.
				if (mDrug.getUserTag().toString().equals(tagName)) {
					userTag.setTextColor(getResources().getColor(R.color.green));
					userTag.setBackgroundResource(R.drawable.bg_border_green);
				} else {
					userTag.setTextColor(defaultTagColors);
					userTag.setBackgroundResource(R.drawable.tag_unpress);
				}
			} else {
				userTag.setBackgroundResource(R.drawable.tag_unpress);
				userTag.setVisibility(View.GONE);
			}

			// 功效标签
			final Button effectTagBtn = (Button) convertView
					.findViewById(R.id.effectTagBtn);
			if (!mDrug.getEffectTag().toString().equals("")) {
				effectTagBtn.setVisibility(View.VISIBLE);
				effectTagBtn.setText(mDrug.getEffectTag());

				// Same rule again, applied to the effect tag.
				if (mDrug.getEffectTag().toString().equals(tagName)) {
					effectTagBtn.setTextColor(getResources().getColor(
							R.color.green));
					effectTagBtn.setBackgroundResource(R.drawable.bg_border_green);
				} else {
					effectTagBtn.setTextColor(defaultTagColors);
					effectTagBtn.setBackgroundResource(R.drawable.tag_unpress);
				}
			} else {
				effectTagBtn.setBackgroundResource(R.drawable.tag_unpress);
				effectTagBtn.setVisibility(View.GONE);
			}

			Button addTag = (Button) convertView.findViewById(R.id.addTagBtn);
			// Add-tag is hidden on this screen, so it gets no listener.
			addTag.setVisibility(View.GONE);

			return convertView;
		}
	}
}
