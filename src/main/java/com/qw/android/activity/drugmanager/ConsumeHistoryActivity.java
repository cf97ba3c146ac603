/*
 * Shows the user's purchase records as an expandable list, filters them by store through a popup,
 * and pages in more records when the list is scrolled to its end. Each group row shows a store
 * name, a time and an amount, and its children show the drugs bought (name, picture, spec,
 * quantity and maker). All loading and deleting runs on background threads started here, through
 * the Runnable and Handler fields built at construction. These threads share the list, paging and
 * selection fields with the UI code. resetConsumeList puts the paging state (page 1, hasMore,
 * needRefresh, footer, adapter) back to its start.
 */
package com.qw.android.activity.drugmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import bo.ConsumeDetail;
import bo.ConsumeGroup;
import bo.DrugInfo;
import bo.StoreInfo;

public class ConsumeHistoryActivity extends BaseActivity implements OnScrollListener{
	private static final int ACTION_CLEAR = 9;
	private static final int ACTION_EDIT = 3;
	private static final int ACTION_SELECT = 1;
	private static final int ACTION_SHARE = 6;
	static final int PAGE_SIZE = 23;
	ConsumeListAdapter consumeAdapter;
	
	PopupWindow storePopup;
	ImageView storeTypeImg;
	LinearLayout warningLayout;
	private LinearLayout allStoreLayout;
	TextView allStoreText; //列表上方的商铺名称
	
	/**
	 * serverUrl is inherited from BaseActivity and read while the instance is being constructed,
	 * so each endpoint string is fixed for the life of this activity.
	 */
	private String saveAliasUrl = serverUrl + "/dbox/saveDBoxProductAlias"; //设置药品别名
	
	String consumeListUrl = serverUrl + "/mbr/queryConsumeList"; //获得某类消费记录列表
	String consumeDetailUrl = serverUrl + "/mbr/queryConsumeDetail"; //查看某种药品的消费记录
	String consumeStoreListUrl = serverUrl + "/mbr/queryConsumeStoreList"; //查看用户的消费商铺列表
	String deleteConsumeUrl = serverUrl + "/mbr/deleteConsume"; //删除消费记录
	private Button backButton;
	View footerView;
	ExpandableListView consumeListView;
	/**
	 * resetConsumeList clears this list and consumeGroups together, so neither keeps rows from an
	 * earlier filter or page run.
	 */
	ArrayList<ConsumeGroup> pendingGroups = new ArrayList<ConsumeGroup>();
	ArrayList<ConsumeGroup> consumeGroups = new ArrayList<ConsumeGroup>();
	String selectedStoreId; //当前选定的商铺id
	/**
	 * onClick opens the store popup only when this list is non-null and non-empty.
	 */
	ArrayList<StoreInfo> allStores = null; //商铺列表
	/**
	 * StoreListAdapter reads this list directly, and getCount dereferences it, so it must be set
	 * before showStorePopup runs.
	 */
	ArrayList<StoreInfo> storeList = null; //商铺列表
	boolean isLoading;
	boolean isRefreshing = false;
	int offset = 0;
	String keyword;
	String dateFrom, dateTo;
	int totalCount;
	int totalPages;
	int selectedIndex = 0;
	ConsumeDetail selectedDetail;
	ConsumeGroup selectedGroup;
	ArrayList<ConsumeDetail> selectedDetails = new ArrayList<ConsumeDetail>();
	int storeIndex = 0;
	private static final int ACTION_ADD = 5;
	private static final int ACTION_NONE = 0;
	private static final int ACTION_RESET = 7;
	private static final int ACTION_RELOAD = 8;
	int currentPage = 1;
	private com.qw.android.widget.CustomDialog loadingDialog;
	private static final int ACTION_REFRESH = 7;
	private static final int ACTION_LOAD_MORE = 8;
	private static final int ACTION_DELETE = 4;
	com.qw.android.widget.CustomDialog detailDialog;
	/**
	 * onScrollStateChanged starts a page load only while this is true. resetConsumeList sets it
	 * back to true.
	 */
	boolean hasMore = true; //是否有更多
	/**
	 * Set by onScroll to one past the last visible flat position, which includes expanded children
	 * and the footer. onScrollStateChanged compares it with getCount().
	 */
	private int lastVisibleIndex;
	boolean needRefresh = true;
	int lastLoadedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_my_account__consume_history);
		initViews();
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
	
	private void initViews() {
		allStoreLayout = (LinearLayout) findViewById(R.id.all_store_layout);
		allStoreText = (TextView) findViewById(R.id.all_store);
		storeTypeImg = (ImageView) findViewById(R.id.store_type_img);
		backButton = (Button) findViewById(R.id.back);
		warningLayout = (LinearLayout) findViewById(R.id.rl_warning);
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		consumeListView = (ExpandableListView) findViewById(R.id.listView);
		allStoreLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		consumeListView.setOnScrollListener(this);
		consumeListView.setGroupIndicator(null); // 隐藏左边的箭头指示器
	}

	/**
	 * Does nothing when checkNetwork() fails. Otherwise it shows the inherited progressDialog and
	 * starts both runnables on separate threads at the same moment, so their order of finishing is
	 * not fixed.
	 */
	private void loadData() {
		if(checkNetwork()){
			progressDialog.show();
			new Thread(initRunnable).start();
			new Thread(loadConsumeRunnable).start();
		}
	}
	
	
	/**
	 * These Runnable and Handler fields each take the activity when they are built. They exist
	 * before onCreate runs.
	 */
	Runnable loadConsumeRunnable = new LoadConsumeRunnable(this);
	
	Handler consumeHandler = new GuideListLoadTask(this);
	
	Handler storeHandler = new CategoryPopupClickListener(this);
	Runnable initRunnable = new CrashHandler(this);
	
	
	
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with the first visible position at 10 and 14 rows on screen, this stores 24.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Flat positions also count the children of expanded groups, and getCount() counts them
		// and the footer row. For example, 23 collapsed groups plus the footer and lastVisibleIndex
		// 24 match.
		if(lastVisibleIndex == view.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			// The footer becomes visible before the thread starts. Every idle stop at the bottom
			// while hasMore is true starts a new loading thread.
			if(hasMore){
				footerView.setVisibility(View.VISIBLE);
				new Thread(new GuideDetailLoadTask(this)).start();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.all_store_layout:
			// The popup opens only when no loadingDialog is showing and the store list has loaded.
			if(loadingDialog == null || !loadingDialog.isShowing()){
				if(allStores != null && allStores.size() > 0){
					showStorePopup();
				}
			}
			break;
		case R.id.back:
			finish();
			overrideTransition("out");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Stores the alias endpoint on the drug before the dialog opens, so the confirm listener gets
	 * both through the drug. Box names follow the order of SymptomCache.drugBoxes, and the first
	 * entry starts selected. An empty cache gives an empty choice list.
	 */
	void showBoxChooser(final DrugInfo drug){
		drug.setUrl(saveAliasUrl);
		int size = SymptomCache.drugBoxes.size();
		String[] boxNames = new String[size];
		for(int i = 0; i < size; i++){
			boxNames[i] = SymptomCache.drugBoxes.get(i).getName();
		}
		DialogUtil.createDialogBuilder(this)
		.setTitle("添加到家庭药箱")
		.setSingleChoiceItems(boxNames, 0, new LoadRunnable(this))
		.setNegativeButton("确定", new BoxConfirmListener(this, drug))
		.show();
	}

	
	
	
	
	private void showStorePopup() {
		// The arrow points up while the popup is open. The dismiss listener set at the end of this
		// method handles the closed state.
		storeTypeImg.setImageResource(R.drawable.arrow_up_black);
		// Any popup that is still open is dismissed first, so only one popup is ever shown. Each
		// call builds a fresh popup and adapter.
		if(storePopup != null && storePopup.isShowing()){
			storePopup.dismiss();
		}
		View view = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
		view.setBackgroundColor(Color.argb(150, 72, 71, 72));
		view.setOnClickListener(new DrugTabSwitchTask(this));
		storePopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// On older Android versions, PopupWindow needs a background drawable before outside
		// touches and the back key will dismiss it.
		storePopup.setBackgroundDrawable(new BitmapDrawable());
		storePopup.setFocusable(true);
		storePopup.setOutsideTouchable(true);
		storePopup.update();
		// Full-screen size with a translucent grey background, placed 2 pixels below the store
		// header.
		storePopup.showAsDropDown(allStoreLayout, 0, 2);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		//设置listview
		listView.setAdapter(new StoreListAdapter());
		listView.setOnItemClickListener(new ListTabSwitchTask(this));
		storePopup.setOnDismissListener(new GuidePageChangeListener(this));
	}
	
	/**
	 * getItem returns null and getItemId returns 0, so item click handlers must work from the
	 * position into storeList.
	 */
	class StoreListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return storeList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StoreViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(ConsumeHistoryActivity.this).inflate(R.layout.item_text, null);
				holder = new StoreViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
				holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_icon_img);
				convertView.setTag(holder);
			}else{
				holder = (StoreViewHolder) convertView.getTag();
			}
			//设置数据
			holder.nameText.setText(storeList.get(position).getName());
			// A row is marked as selected when its name equals the trimmed header text. Two stores
			// with the same name would both be highlighted.
			if(holder.nameText.getText().toString().equals(allStoreText.getText().toString().trim())){
				holder.nameText.setTextColor(getResources().getColor(R.color.text_purple));
				holder.selectedIcon.setVisibility(View.VISIBLE);
			}else{
				holder.selectedIcon.setVisibility(View.GONE);
				holder.nameText.setTextColor(getResources().getColor(R.color.first_text_color));
			}
			return convertView;
		}
	}
	
	static class StoreViewHolder{
		TextView nameText;
		ImageView selectedIcon;
	}
	
	
	final void resetConsumeList(){
		consumeGroups.clear();
		// The old adapter is notified before it is dropped, so the list view redraws with no rows
		// instead of keeping stale ones.
		if(consumeAdapter != null){
			consumeAdapter.notifyDataSetChanged();
		}
		consumeListView.removeFooterView(footerView);
		consumeAdapter = null;
		currentPage = 1;
		needRefresh = true;
		hasMore = true;
		pendingGroups.clear();
	}
	
	/**
	 * Wraps the list it is given without copying it, so changes made by the activity to that list
	 * appear after notifyDataSetChanged.
	 */
	class ConsumeListAdapter extends BaseExpandableListAdapter{
		private Context context;
		ArrayList<ConsumeGroup> groups;
		// 图片加载类
		private ImageLoader imageLoader;

		public ArrayList<ConsumeGroup> getGroups() {
			return groups;
		}

		public ConsumeListAdapter(Context context, ArrayList<ConsumeGroup> groups) {
			this.context = context;
			this.imageLoader = new ImageLoader(context);
			this.groups = groups;
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A null or empty details list gives 0 children, so such a group cannot be expanded
			// into rows.
			return (groups.get(groupPosition).getDetails() == null || groups.get(groupPosition).getDetails().size() == 0) ? 0 : groups.get(groupPosition).getDetails().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return (groups.get(groupPosition).getDetails() == null || groups.get(groupPosition).getDetails().size() == 0) ? null : groups.get(groupPosition).getDetails().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// All ids are 0 and hasStableIds is false, so the list view cannot track rows by id
			// across data changes.
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = convertView;
			if(view == null){
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_elistview_parent_consume_history, null);
			}
			TextView storeNameText = (TextView) view.findViewById(R.id.store_name);
			storeNameText.setText(groups.get(groupPosition).getStoreName().toString());
			TextView timeText = (TextView) view.findViewById(R.id.consume_time);
			timeText.setText(groups.get(groupPosition).getConsumeTime().toString());
			TextView moneyText = (TextView) view.findViewById(R.id.money);
			moneyText.setText(String.valueOf(groups.get(groupPosition).getMoney()));
			view.setOnClickListener(new ProductItemClickListener(this, groupPosition));
			return view; 
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Every bind copies the group's store name onto the detail, so listeners that receive
			// only the detail still know the store.
			final ConsumeDetail detail = groups.get(groupPosition).getDetails().get(childPosition);
			detail.setStoreName(groups.get(groupPosition).getStoreName());
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_elistview_child_consume_history, null);
			}
			
			LinearLayout drugLayout = (LinearLayout) view.findViewById(R.id.drug_history_child_list_cell);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) drugLayout.getLayoutParams();
			// The first child gets a 10dp top margin and the last child a 10dp bottom margin, and
			// other edges get 5dp. Example: at density 2.0, the top margin of child 0 is 20px and
			// that of child 1 is 10px. An only child gets 10dp on both sides.
			if(childPosition == 0){
				layoutParams.topMargin = (int) (getDensity() * 10.0F);
			}else{
				layoutParams.topMargin = (int) (getDensity() * 5.0F);
			}
			if(isLastChild){
				layoutParams.bottomMargin = (int) (getDensity() * 10.0F);
			}else{
				layoutParams.bottomMargin = (int) (getDensity() * 5.0F);
			}
			drugLayout.setLayoutParams(layoutParams);
			view.setOnLongClickListener(new CollectToggleTask(this, detail, groupPosition, childPosition));
			
			final TextView nameText = (TextView) view.findViewById(R.id.name);
			nameText.setText(detail.getName().toString());
			ImageView imageView = (ImageView) view.findViewById(R.id.img);
			// The picture address is picUrl plus the product code plus "1.JPG". For example, code
			// "A1" becomes picUrl + "A11.JPG".
			String url = picUrl + detail.getProductCode() + "1.JPG";
			imageLoader.loadImage(url, imageView, false);
			TextView specText = (TextView) view.findViewById(R.id.spec);
			specText.setText("规格：" + detail.getSpec().toString());
			TextView quantityText = (TextView) view.findViewById(R.id.quantity);
			quantityText.setText("数量：" + String.valueOf(detail.getQuantity()));
			TextView factoryText = (TextView) view.findViewById(R.id.factory);
			factoryText.setText("生产厂家：" + detail.getFactory());
			LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
			container.setOnClickListener(new LikeAddTask(this, detail));
			return view;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	/**
	 * "是" passes the group position to its listener. "否" has no listener and only closes the
	 * dialog.
	 */
	void confirmDelete (final int groupPosition) {
		DialogUtil.createDialogBuilder(this)
		.setTitle("删除")
		.setMessage("确定删除吗?")
		.setPositiveButton("是", new AddButtonClickListener(this, groupPosition))
		.setNegativeButton("否", null)
		.show();
	}
	
	Handler deleteHandler = new CategoryHandler(this);
	
	Runnable deleteRunnable = new GuideItemClickListener(this);
	
	/**
	 * Same confirmation as confirmDelete, but both positions are passed on so that one child
	 * detail can be targeted.
	 */
	void confirmDeleteDetail (final int groupPosition, final int childPosition) {
		DialogUtil.createDialogBuilder(this)
		.setTitle("删除")
		.setMessage("确定删除吗?")
		.setPositiveButton("是", new GuideTypeLoadTask(this, groupPosition, childPosition))
		.setNegativeButton("否", null)
		.show();
	}
	
	Runnable refreshRunnable = new GuideDetailHandler(this);
	
}
