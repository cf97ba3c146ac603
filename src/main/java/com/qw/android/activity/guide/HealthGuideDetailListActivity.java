/*
 * Shows a paged list of guide entries for the subject named by the intent's flg2 extra, and lets
 * the user resize text and collect, like or share each entry. onCreate binds the views; then, if
 * the network check passes, it shows the progress dialog and starts GuideListLoader on a new
 * thread. Scrolling to the end while idle starts the same loader again, but only while hasNextPage
 * is set. GuideDetailAdapter builds rows from guideList, reads titleTextSize and contentTextSize
 * on each bind, and gives each row's DrugGuideInfo and position to the row's listener objects.
 * Collect, like and other requests each start their own task thread, and only after checkNetwork
 * passes.
 */
package com.qw.android.activity.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugGuideInfo;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Lists the guide entries of one subject, with text size, collect, like and share actions.
 */
public class HealthGuideDetailListActivity extends BaseActivity implements AbsListView.OnScrollListener {

	private Button backButton = null;
	private TextView titleView;
	private TextView textSizeView;
	ListView listView = null;
	View footerView;
	View headerView;

	GuideDetailAdapter adapter;
	/**
	 * Both lists start empty; in this class only guideList is read, by the adapter and by the
	 * end-of-list check.
	 */
	ArrayList<DrugGuideInfo> cachedList = new ArrayList<DrugGuideInfo>();
	ArrayList<DrugGuideInfo> guideList = new ArrayList<DrugGuideInfo>();

	String listUrl;
	/**
	 * Concatenated once, when the activity object is constructed, from serverUrl as it is then;
	 * changing serverUrl later leaves this and the other URL fields unchanged.
	 */
	String queryUrl = serverUrl + "/dguide/queryMsgLogList";

	/**
	 * Position one past the last visible row. onScroll refreshes it and onScrollStateChanged
	 * compares it.
	 */
	private int lastVisibleItem;
	/**
	 * Paging starts at page 1, with pageSize 5 entries per page.
	 */
	int pageNo = 1;
	int totalCount;
	int pageSize = 5;

	/**
	 * These are sp sizes, applied in getView on every bind, so each row shows whatever values
	 * these fields hold when it is next drawn.
	 */
	float titleTextSize = 17, contentTextSize = 15;

	private RelativeLayout bottomLayout;
	RelativeLayout emptyLayout;

	boolean keepLoading = true;
	/**
	 * Checked before each scroll-triggered load; while it is false, reaching the end of the list
	 * starts no request.
	 */
	boolean hasNextPage = true;

	String collectUrl = serverUrl + "/mbr/collect";
	String likePlusUrl = serverUrl + "/mbr/likeCountsPlus";
	String likeDecreaseUrl = serverUrl + "/mbr/likeCountsDecrease";

	boolean hasLoaded = false;
	boolean busyCollect = false;

	private static final int MSG_LOAD_LIST = 0;
	private static final int MSG_LOAD_MORE = 1;
	private static final int MSG_LIKE = 3;
	private static final int MSG_COLLECT = 4;
	private static final int MSG_SHARE = 5;

	Handler handler = new ChildClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.healthguide_detaillist);

		// Binds the title bar, list, footer, text-size control and empty layout, with their click
		// and scroll listeners, before the first load starts.
		createProgressDialog();
		loadData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void createProgressDialog() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		// Requires the intent to carry extras; the title is read from the flg2 string extra.
		titleView.setText(getIntent().getExtras().getString("flg2"));

		listView = (ListView) findViewById(R.id.listView);
		// Inflated without a parent; here it is only made visible, in onScrollStateChanged.
		footerView = (LayoutInflater.from(this)).inflate(R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
		textSizeView = (TextView) findViewById(R.id.txtSizeTv);
		textSizeView.setOnClickListener(this);

		emptyLayout = (RelativeLayout) findViewById(R.id.no_record_rl);

	}

	private void loadData() {

		// Without network nothing is shown and no request is made.
		if (checkNetwork()) {

			progressDialog.show();
			requestList();

		}
	}

	private void requestList() {

		// Runs GuideListLoader off the UI thread; the first load and every scroll-triggered page
		// load both come through here.
		new Thread(new GuideListLoader(this)).start();

	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			// The back button and the hardware back key both finish with the "out" transition.
			overrideTransition("out");
			break;

		case R.id.txtSizeTv:
			showTextSizeDialog();
			break;
		}
	}

	private void showTextSizeDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_settextsize, null);
		Button sizeButton1 = (Button) dialogView.findViewById(R.id.jia);
		Button sizeButton2 = (Button) dialogView.findViewById(R.id.jian);
		// Each of the two dialog buttons gets its own listener holding this activity, and
		// TextSizeDialog receives bottomLayout along with the inflated view.
		sizeButton1.setOnClickListener(new TextSizeIncreaseListener(this));
		sizeButton2.setOnClickListener(new TextSizeDecreaseListener(this));

		TextSizeDialog textSizeDialog = new TextSizeDialog(this, R.style.custom_dialog_theme2, dialogView, bottomLayout);
		textSizeDialog.show();
	}

	private void requestAction(String type, String url) {
		if (checkNetwork()) {

			// type and url go to LikeRequestTask unchanged; with no network the call does nothing.
			new LikeRequestTask(this, url, type).start();

		}
	}

	private void dialNumber(String number) {
		if (checkNetwork()) {
			// Passes number to ActionRequestTask on its own thread once the network check passes.
			new ActionRequestTask(this, number).start();
		}
	}

	final void requestCollect(String guideId) {
		if (checkNetwork()) {
			// Starts CollectRequestTask for the given guide id on its own thread; it is skipped
			// when checkNetwork fails.
			new CollectRequestTask(this, guideId).start();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key's down event is consumed. Returning true stops the default back
		// handling so the custom transition runs, and other keys fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			finish();
			overrideTransition("out");
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Row adapter over guideList: the count, items and ids all index that list, and each id is
	 * just the position.
	 */
	class GuideDetailAdapter extends BaseAdapter {

		private ImageLoader imageLoader;

		public GuideDetailAdapter(Context context) {
			imageLoader = new ImageLoader(context);

		}

		@Override
		public int getCount() {

			return guideList.size();
		}

		@Override
		public Object getItem(int position) {
			return guideList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so every bind
			// creates new child views and new listener objects.
			convertView = getLayoutInflater().inflate(R.layout.item_guidedetail, null);
			final DrugGuideInfo detailInfo;
			detailInfo = guideList.get(position);

			TextView title = (TextView) convertView.findViewById(R.id.titleTv);
			title.setText(detailInfo.getTitle().toString());
			title.setTextSize(titleTextSize);

			RelativeLayout moreButton = (RelativeLayout) convertView.findViewById(R.id.moreRl);
			ImageView moreImage = (ImageView) convertView.findViewById(R.id.moreImg);
			TextView content = (TextView) convertView.findViewById(R.id.contentTv);
			applyEllipsize(content);
			content.setText(detailInfo.getContent().toString());
			content.setTextSize(contentTextSize);
			ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
			viewTreeObserver.addOnPreDrawListener(new PreDrawListener(this, content, moreButton));

			TextView more = (TextView) convertView.findViewById(R.id.moreTv);
			more.setText("更多");
			more.setTextSize(contentTextSize);
			moreImage.setImageResource(R.drawable.more_text);
			// The label and icon are reset on every bind, and the listener receives this row's
			// label, content and icon views.
			moreButton.setOnClickListener(new MoreTextClickListener(this, more, content, moreImage));

			TextView time = (TextView) convertView.findViewById(R.id.dateTv);
			time.setText(detailInfo.getDate().toString());

			TextView buyInfo = (TextView) convertView.findViewById(R.id.buyInfoTv);
			// Every row reads the intent's type extra: 1 picks the first fallback label and any
			// other value picks the second. When a non-empty store name exists, both branches show
			// the same item-and-store text.
			if (getIntent().getExtras().getInt("type") == 1) {
				if (detailInfo.getStoreName() != null && !detailInfo.getStoreName().equals("")) {
					buyInfo.setText(detailInfo.getItemName() + " 购买于 " + detailInfo.getStoreName());
				} else {
					buyInfo.setText(detailInfo.getItemName() + " " + "添加 用药指导项");
				}

			} else {
				if (detailInfo.getStoreName() != null && !detailInfo.getStoreName().equals("")) {
					buyInfo.setText(detailInfo.getItemName() + " 购买于 " + detailInfo.getStoreName());
				} else {
					buyInfo.setText(detailInfo.getItemName() + " " + "添加 慢病指导项");
				}

			}

			LinearLayout collectButton = (LinearLayout) convertView.findViewById(R.id.collectLl);
			TextView txtCollect = (TextView) convertView.findViewById(R.id.collectTv);
			ImageView imgCollect = (ImageView) convertView.findViewById(R.id.collectIv);
			// Only status 1 shows the collected text and icon; any other value shows the
			// uncollected state.
			if (detailInfo.getCollectStatus() == 1) {
				txtCollect.setText("已收藏");
				imgCollect.setImageResource(R.drawable.collect_selected);
			} else {
				txtCollect.setText("收藏");
				imgCollect.setImageResource(R.drawable.collect);
			}
			// The listener captures the position and this row's DrugGuideInfo, so a click acts on
			// the entry bound at that moment.
			collectButton.setOnClickListener(new CollectClickListener(this, position, detailInfo));

			LinearLayout likeButton = (LinearLayout) convertView.findViewById(R.id.likeLl);
			ImageView likeIcon = (ImageView) convertView.findViewById(R.id.likeImage);
			TextView likeCountText = (TextView) convertView.findViewById(R.id.likeTv);
			// The count is shown only when it is above zero: a count of 3 gives the label followed
			// by 3, while 0 shows the bare label.
			if (detailInfo.getLikeCount() > 0) {
				likeCountText.setText("喜欢" + detailInfo.getLikeCount());
			} else {
				likeCountText.setText("喜欢");
			}

			// Status 0 means unliked; any non-zero value shows the selected icon.
			if (detailInfo.getLikeStatus() == 0) {
				likeIcon.setImageResource(R.drawable.like);
			} else {
				likeIcon.setImageResource(R.drawable.like_selected);
			}

			likeButton.setOnClickListener(new LikeClickListener(this, position, detailInfo));

			LinearLayout shareButton = (LinearLayout) convertView.findViewById(R.id.shareLl);
			shareButton.setOnClickListener(new ShareClickListener(this, detailInfo));

			return convertView;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 3 with 3 rows visible gives 6.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Scroll state 0 is SCROLL_STATE_IDLE. The check needs lastVisibleItem to be exactly one
		// more than guideList.size(): with 5 entries, lastVisibleItem 6 starts a load but 5 does
		// not.
		if (((lastVisibleItem - 1) == guideList.size()) && (scrollState == 0)) {
			if (hasNextPage) {

				// The footer is made visible before the request starts, and the next page comes
				// from the same loader as the first load.
				footerView.setVisibility(View.VISIBLE);
				requestList();
			}
		}
	}

}
