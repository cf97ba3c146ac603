/*
 * Lists the guide messages of one health guide, titled by the "flg2" extra, and loads them page by
 * page on worker threads. onCreate binds the views in requireLogin. When online, it shows
 * loadingDialog and starts a GuideLoadRunnable through showLoadingDialog. Paging is driven by the
 * scroll callbacks: onScroll records where the visible range ends, and onScrollStateChanged starts
 * another load once the list rests at its end while hasMore is set. GuideDetailAdapter renders
 * guideList using titleTextSize and contentTextSize, and the text-size dialog's two buttons get
 * their own listeners.
 */
package com.qw.android.activity.healthinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.DateFormatter;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import model.GuideMessage;

/**
 * 健康指南详细信息列表
 *
 */
public class HealthGuideDetailListActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	private static final int MSG_LOAD_START = 0;
	private static final int MSG_LOAD_PAGE = 1;
	private static final int MSG_LOAD_FAIL = 3;
	private static final int MSG_LIKE_DONE = 4;
	private static final int MSG_FINISH = 5;
	
	private Button backButton = null;
	ListView listView = null;
	private TextView titleView; 
	private RelativeLayout bottomLayout;
	private TextView textSizeView;
	
	ArrayList<GuideMessage> cachedGuides = new ArrayList<GuideMessage>();
	/**
	 * guideList is what the adapter counts and draws, and what the paging check in
	 * onScrollStateChanged compares against.
	 */
	ArrayList<GuideMessage> guideList = new ArrayList<GuideMessage>();
	GuideDetailAdapter adapter;
	String queryMsgLogListUrl = apiServerUrl+"healthinfo/queryMsgLogList";
	View loadingView;
	View footerView;
	
	int currentPage = 1;
	int pageSize = 10;
	/**
	 * Default sizes in sp that getView applies to every row's title, content and "more" label.
	 */
	float titleTextSize = 17;
	float contentTextSize = 15;
	boolean refreshEnabled = true;
	
	String flagValue;
	
	/**
	 * End of the visible row range (exclusive), updated on every scroll and read when scrolling
	 * stops.
	 */
	private int lastVisibleEnd;
	
	int scrollCount;
	
	RelativeLayout noRecordLayout;
	
	boolean initialized = true;
	boolean hasMore = true;
	
	String collectUrl=apiServerUrl+"mbr/collect";
	String likeUrl=apiServerUrl+"favorite/likeCountsPlus";
	String unlikeUrl=apiServerUrl+"favorite/likeCountsDecrease";
	
	boolean liking = false;
	boolean unliking = false;
	
	Handler handler = new GuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthguide_detaillist);
		requireLogin();
		bindAppService();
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
	
	private void requireLogin() {
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.title);
		// The title comes from the "flg2" extra, which HealthInfoActivity.showItems fills with the
		// chosen guide's title.
		titleView.setText(getIntent().getExtras().getString("flg2"));
		
		listView = (ListView)findViewById(R.id.listView);
		// The footer is inflated once here; onScrollStateChanged makes it visible when it requests
		// another page.
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);
		
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomRl);
		textSizeView = (TextView)findViewById(R.id.txtSizeTv);
		textSizeView.setOnClickListener(this);
		
		noRecordLayout = (RelativeLayout)findViewById(R.id.no_record_rl);
	}
	
	private void bindAppService() {
		// Offline, nothing is requested and the list stays empty.
		if (checkNetworkConnected()) {
			loadingDialog.show();
			showLoadingDialog();
		}
	}
	
	/**
	 * The lock only covers starting the thread; the loading itself runs on the new thread outside
	 * it.
	 */
	private synchronized void showLoadingDialog() {
		new Thread(new GuideLoadRunnable(this)).start();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		int viewId = view.getId();
		switch (viewId) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.txtSizeTv:
			stopLocationUpdates();		
			break;
		default:
			break;
		}
	}
	/**
	 * Builds the text-size dialog from dialog_settextsize: the jia and jian buttons get the
	 * increase and decrease listeners, and TextSizeDialog is shown with bottomLayout passed along.
	 */
	private void stopLocationUpdates() {
		LayoutInflater inflater = getLayoutInflater();
		View diaView = inflater.inflate(R.layout.dialog_settextsize, null);
		Button addBtnView = (Button)diaView.findViewById(R.id.jia);
		Button subBtnView = (Button)diaView.findViewById(R.id.jian);
		addBtnView.setOnClickListener(new IncreaseTextSizeListener(this));
		subBtnView.setOnClickListener(new DecreaseTextSizeListener(this));
		
		TextSizeDialog textSizeDialog = new TextSizeDialog(this,R.style.custom_dialog_theme2,diaView,bottomLayout);
			textSizeDialog.show();
		
	}
	
	/**
	 * sendAction, dialPhone and removeLike each start their task only when online; offline the
	 * request is dropped without any notice.
	 */
	private void sendAction(String url, String codeValue) {
		if (checkNetworkConnected()) {
			new ActionTask(this, codeValue, url).start();
		}
	}
	
	final void dialPhone(String phone) {
		if (checkNetworkConnected()) {
			new DialPhoneTask(this, phone).start();
		}
	}
	
	final void removeLike(String mid) {
		if (checkNetworkConnected()) {
			new RemoveLikeTask(this, mid).start();
		}
	}
	
	
	class GuideDetailAdapter extends BaseAdapter {
		
		private ImageLoader imageHelper;
		
		public GuideDetailAdapter(Context context) {
			this.imageHelper = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			return guideList.size();
		}

		@Override
		public Object getItem(int index) {
			return guideList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup root) {
			// Each call inflates a new row; convertView is not reused.
			View itemView = getLayoutInflater().inflate(R.layout.item_guidedetail, null);
			LinearLayout titleLayout = (LinearLayout)itemView.findViewById(R.id.guide_title_layout);
			LinearLayout contentLayout = (LinearLayout)itemView.findViewById(R.id.guide_content_layout);
			ImageView lineTxt = (ImageView)itemView.findViewById(R.id.line_view);
			
			GuideMessage guide = guideList.get(index);
			// Visibility follows the guide's own expanded flag, so the state holds when rows are
			// redrawn; GuideTitleClickListener receives the content layout and the guide.
			if(guide.isExpanded()){
				contentLayout.setVisibility(View.VISIBLE);
			}else{
				contentLayout.setVisibility(View.GONE);
			}
			
			titleLayout.setOnClickListener(new GuideTitleClickListener(this, contentLayout, guide));
			
			TextView titleTv = (TextView)itemView.findViewById(R.id.titleTv);
			titleTv.setText(guide.getTitle().toString());
			titleTv.setTextSize(titleTextSize);
			
			RelativeLayout moreRl = (RelativeLayout)itemView.findViewById(R.id.moreRl);
			ImageView moreImg = (ImageView)itemView.findViewById(R.id.moreImg);
			
			final TextView contentTv = (TextView)itemView.findViewById(R.id.contentTv);
			contentTv.setText(guide.getContent().toString());
			contentTv.setTextSize(contentTextSize);
			
			final TextView moreTv=(TextView)itemView.findViewById(R.id.moreTv);
			moreTv.setText("更多");
			moreTv.setTextSize(contentTextSize);
			moreImg.setImageResource(R.drawable.more_text);
			
			moreRl.setOnClickListener(new MoreClickListener(this, contentTv, moreTv, moreImg));
			
			TextView dateTv = (TextView)itemView.findViewById(R.id.dateTv);
			dateTv.setText(DateFormatter.format(guide.getDate().toString(), "yyyy-MM-dd", "yyyy-MM-dd mm:ss"));
			
			LinearLayout likeLl = (LinearLayout)itemView.findViewById(R.id.likeLl);
			ImageView likeImg = (ImageView)itemView.findViewById(R.id.likeImage);
			TextView likeTv = (TextView)itemView.findViewById(R.id.likeTv);
			// Counts of zero or below show "0"; for example, a count of 3 shows "3" and a count of
			// -1 shows "0".
			if (guide.getLikeCount() > 0) {
				likeTv.setText(""+guide.getLikeCount());
			} else {
				likeTv.setText("0");
			}
			
			// A like state of 0 shows the plain icon; any other value shows the selected one.
			if (guide.getLikeState() == 0) {
				likeImg.setImageResource(R.drawable.like);
			} else {
				likeImg.setImageResource(R.drawable.like_selected);
			}
			likeLl.setOnClickListener(new LikeClickListener(this, index, guide));
			
			return itemView;
		}
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleEnd = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only when the list is idle, hasMore is set, and the visible end is one
		// past guideList.size(). That needs a row beyond the data, such as the footer. Example:
		// with 10 guides, a first visible row of 5 and 6 visible rows give 11, and 11 - 1 == 10
		// starts the next load.
		if (lastVisibleEnd - 1 == guideList.size() &&scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
			footerView.setVisibility(View.VISIBLE);
			System.out.println("current page size is "+currentPage);
			showLoadingDialog();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the "out" transition and is consumed; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
			applyTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
