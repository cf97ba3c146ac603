/*
 * Lists products for a class or keyword in a paged ListView, under two tabs: a name tab that opens
 * a two-level category popup and a manufacturer tab that opens a factory popup. onCreate binds the
 * views, reads the classId, title, isHidden and keyword extras, and starts the first product load
 * on a background thread. Results come back through productHandler and handleProductResult, which
 * update pageNo, hasMore and the footer. An idle scroll that ends on the footer starts the next
 * page while hasMore is true. A barcode scan is passed back to the caller as a ProductInfo under
 * result code 21, and the activity then finishes.
 */
package com.qw.android.activity.healthrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.selector.MedicalInfoSearchActivity;
import com.qw.android.adapter.CategoryListAdapter;
import com.qw.android.adapter.DropdownAdapter;
import com.qw.android.adapter.ProductListAdapter;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import config.ApiConfig;
import bo.DrugInfo;
import model.ProductCategory;
import bo.ProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 药品名称或厂家名称查询类
 * 
 */
public class HealthRecordProductListActivity extends BaseActivity implements
		OnScrollListener {
	TextView nameText;
	private ImageView nameArrow;
	private ImageView nameLine;
	private TextView makeplaceText;
	private ImageView makeplaceArrow;
	private ImageView makeplaceLine;
	private LinearLayout contentLayout;
	private RelativeLayout nameLayout, makeplaceLayout;
	ListView productList, makeplaceList, rightList;
	View headerView, footView;
	/**
	 * Index of the last visible row, footer included, set in onScroll and compared with
	 * loadedProducts.size() to detect that the list bottom is reached.
	 */
	private int lastVisibleIndex;
	/**
	 * One-based page for the next request; handleProductResult advances it only after a full page.
	 */
	int pageNo = 1;
	int pageSize = 10;
	private String title;
	String classId, selectedFactory;
	String firstChildId;
	/**
	 * Message what codes shared by productHandler and categoryHandler; selectMakeplaceTab posts
	 * MSG_EMPTY itself after building the factory list locally.
	 */
	private static final int MSG_PRODUCTS_LOADED = 1;
	private static final int MSG_CATEGORIES_LOADED = 2;
	private static final int MSG_SEARCH_DONE = 4;
	private static final int MSG_FACTORIES_LOADED = 5;
	private static final int MSG_MORE_PRODUCTS = 6;
	private static final int MSG_ERROR = 7;
	private static final int MSG_EMPTY = 8;
	LayoutInflater inflater;
	String keyword;
	private Button backButton;
	private boolean isHidden = false;
	private boolean hasMore = true;// 是否有更多记录
	/**
	 * When false, handleProductResult subtracts one from pageNo after any non-empty page, so a
	 * full page leaves pageNo unchanged and a short one steps it back.
	 */
	private boolean pagingForward = true;
	ArrayList<ProductCategory> categories;
	ArrayList<ProductCategory> subCategories;
	ArrayList<ProductCategory> childCategories;
	List<String> factoryNames;
	HashMap<ProductCategory, ArrayList<ProductCategory>> categoryChildrenMap = new HashMap<ProductCategory, ArrayList<ProductCategory>>();
	private static final int SCAN_REQUEST_CODE = 3;// 扫描二维码、条形码跳转请求码
	private ClearEditText searchEdit;
	private ImageView scannerButton;
	ExpandableListView leftList;
	/** 为true时点击“药品名称”标签会重新加载分类数据 */
	boolean useCategoryPanel = true;
	DropdownAdapter dropdownAdapter;
	PopupWindow categoryPopup;
	PopupWindow makeplacePopup;
	CategoryListAdapter categoryAdapter;
	ProductListAdapter productAdapter;
	/** 各标签列表加载使用的url字符串 */
	String classProductUrl;
	String classListUrl;
	String searchUrl;
	String factoryUrl;
	boolean loading = false;

	/** 级联分类的子分类集合 */
	List<List<ProductCategory>> childCategoryGroups = new ArrayList<List<ProductCategory>>();
	/** 当前选中的分类 */
	private ProductCategory selectedCategory;
	/** 当前选中的分组index */
	int selectedGroup = 0;
	/** 级联分类场景下可扩展的ListView的Adapter */
	private ExpandableCategoryAdapter expandableAdapter;

	ArrayList<ProductInfo> products;
	ArrayList<ProductInfo> loadedProducts = new ArrayList<ProductInfo>();
	/**
	 * Backing list given to productAdapter in createProgressDialog; the adapter is only notified
	 * in handleProductResult and never rebuilt.
	 */
	ArrayList<ProductInfo> displayedProducts = new ArrayList<ProductInfo>();
	/**
	 * Both handlers and the runnable hold this activity, so messages posted after it finishes
	 * still reach it.
	 */
	Handler productHandler = new ProductHandler(this);
	Handler categoryHandler = new CategoryHandler(this);
	Runnable productRunnable = new ProductRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_medical_info_product);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 初始化加载控件
		createProgressDialog();
		// Must run after createProgressDialog, because it writes to nameText and contentLayout.
		loadIntentArgs();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面控件
	 */
	private void createProgressDialog() {
		// Binds every tab, list and header view and registers this activity as the click listener
		// for the search box, scanner, both tabs and the back button.
		searchEdit = (ClearEditText) findViewById(R.id.search_et);
		searchEdit.setOnClickListener(this);

		scannerButton = (ImageView) findViewById(R.id.scanner);
		scannerButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);

		this.contentLayout = (LinearLayout) findViewById(R.id.ll);
		nameLayout = (RelativeLayout) findViewById(R.id.name_rl);
		nameText = (TextView) findViewById(R.id.name_tv);
		nameArrow = (ImageView) findViewById(R.id.name_down_iv);
		nameLine = (ImageView) findViewById(R.id.line1_iv);
		makeplaceLayout = (RelativeLayout) findViewById(R.id.makeplace_rl);

		makeplaceText = (TextView) findViewById(R.id.makeplace_tv);
		makeplaceArrow = (ImageView) findViewById(R.id.makeplace_down_iv);
		makeplaceLine = (ImageView) findViewById(R.id.line2_iv);
		(productList = (ListView) findViewById(R.id.product_lv))
				.setOnItemClickListener(new ProductItemClickListener(this));
		headerView = getLayoutInflater().inflate(
				R.layout.header_makeplace, null);
		footView = getLayoutInflater()
				.inflate(R.layout.listview_foot_view, null);
		productAdapter = new ProductListAdapter(this, displayedProducts);
		productAdapter.setHandler(productHandler);
		// The footer is added before setAdapter, which ListView required on older platforms.
		productList.addFooterView(footView);
		productList.setAdapter(productAdapter);
		productList.setOnScrollListener(this);
		footView.setOnClickListener(new CollectToggleTask(this));
		nameLayout.setOnClickListener(this);
		makeplaceLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void loadIntentArgs() {
		// Each URL is serverUrl plus a fixed path; String.valueOf turns a null serverUrl into the
		// text "null" instead of throwing.
		classProductUrl = new StringBuilder(String.valueOf(serverUrl)).append(
				"/drug/queryProductByClass").toString();
		classListUrl = new StringBuilder(String.valueOf(serverUrl)).append(
				"/drug/queryProductClass").toString();
		searchUrl = new StringBuilder(String.valueOf(serverUrl)).append(
				"/drug/queryProductByKeyword").toString();
		factoryUrl = new StringBuilder(String.valueOf(serverUrl)).append(
				"/drug/fetchProFactoryByClass").toString();

		// getExtras() returns null for an intent without extras, so the starting intent must carry
		// a bundle or this line throws.
		classId = getIntent().getExtras().getString("classId");
		title = getIntent().getExtras().getString("title");
		isHidden = getIntent().getExtras().getBoolean("isHidden");
		keyword = getIntent().getExtras().getString("keyword");

		// isHidden hides the whole tab bar and loads at once; otherwise the name tab shows the
		// passed title, or a default string when it is null or empty, before the same load.
		if (isHidden) {
			contentLayout.setVisibility(View.GONE);
			loadProducts();
		} else {

			if (title != null && !title.equals("")) {
				nameText.setText(title);
			} else {
				nameText.setText(R.string.medcal_catalog_msg);
			}
			loadProducts();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			overrideTransition("out");
			break;
		case R.id.name_rl:
			selectNameTab();
			break;
		case R.id.makeplace_rl:
			selectMakeplaceTab();
			break;
		case R.id.search_et: {
			// 跳转到搜索页面

			Intent intent = new Intent();
			intent.setClass(this, MedicalInfoSearchActivity.class);
			intent.putExtra("fromInsertPage", true);
			// Whatever this screen returns is matched in onActivityResult by result code 21, not
			// by request code 200.
			startActivityForResult(intent, 200);
			break;
		}

		case R.id.scanner: {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("flg", "HealthRecordProductListActivity");
			startActivityForResult(intent, SCAN_REQUEST_CODE);
			break;
		}

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the out transition, and the key event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overrideTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}

	// 加载更多记录
	final void loadMoreProducts() {
		// Without a network the request is skipped and hasMore stays true, so the next idle scroll
		// at the bottom tries again.
		if (this.checkNetwork())
			new LikeCheckTask(this).start();
	}

	// 选中“药品名称”tab
	private void selectNameTab() {
		nameText.setTextColor(getResources().getColor(R.color.text_purple));
		nameArrow.setBackgroundResource(R.drawable.sanjiao_xia_zi);
		nameLine.setBackgroundColor(getResources().getColor(
				R.color.text_purple));
		makeplaceText.setTextColor(getResources().getColor(
				R.color.lighter_lighter_black));
		makeplaceArrow.setBackgroundResource(R.drawable.sanjiao_xia);
		makeplaceLine.setBackgroundColor(getResources().getColor(
				R.color.lighter_gray));
		// Reuses the cached category groups in a popup when reloading is switched off and groups
		// exist, opening it only if it is not already showing; otherwise shows the loading dialog
		// and starts a background reload.
		if (!useCategoryPanel && childCategoryGroups.size() > 0) {
			if (categoryPopup == null) {
				showCategoryPopup();
			} else {
				if (!categoryPopup.isShowing()) {
					showCategoryPopup();
				}
			}
		} else {
			loadingDialog.show();
			loadingDialog.setCanceledOnTouchOutside(false);
			new LikeAddTask(this).start();
		}
	}

	/**
	 * A null or empty first page clears the list's adapter and shows ApiConfig.errorMessage if it
	 * is set, otherwise a no-data toast. An empty further page keeps the list and ends paging.
	 */
	private void handleProductResult(ArrayList<ProductInfo> result) {
		if (result == null || result.size() <= 0) {
			if (ApiConfig.errorMessage != null
					&& !ApiConfig.errorMessage.equals("")) {
				// With an error message set, a later page keeps its rows, footer and hasMore, so
				// the next scroll to the bottom retries the same page.
				if (pageNo == 1)
					productList.setAdapter(null);
				showShortToast(ApiConfig.errorMessage);
			} else if (pageNo == 1) {
				productList.setAdapter(null);
				showNoDataToast();
			} else {
				hasMore = false;
				productList.removeFooterView(footView);
				showShortToast("没有更多商品信息了");
			}
		} else {
			// 返回的数据小于分页大小，说明没有更多数据了
			if (result.size() <= 9) {
				// The cutoff is the literal 9. Example: a page of 7 clears hasMore and removes the
				// footer, while a page of 10 moves pageNo from 1 to 2.
				hasMore = false;
				productList.removeFooterView(footView);
				if (pageNo != 1) {
					showShortToast("没有更多商品信息了");
				}
			} else {
				pageNo++;
			}
			if (!pagingForward) {
				pageNo--;
			}
			// No rows are added here; the adapter is only told that its list has changed.
			productAdapter.notifyDataSetChanged();
		}
	}

	// 展示分类选项
	final void showCategoryPopup() {
		// An open popup is left alone; otherwise a new popup and a fresh adapter are built each
		// time.
		if (categoryPopup == null || !categoryPopup.isShowing()) {
			createCategoryPopup();
			final ExpandableCategoryAdapter adapter = new ExpandableCategoryAdapter();
			leftList.setAdapter(adapter);
			leftList.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
			leftList.setGroupIndicator(null);
			if (childCategoryGroups.size() > 0) {
				leftList.expandGroup(0);
			}
			// 默认选中第一子分类
			if (childCategoryGroups.size() > 0
					&& childCategoryGroups.get(0).size() > 0) {
				// Selects the first child of the first group by default and loads its
				// subcategories.
				firstChildId = childCategoryGroups.get(0).get(0).getId();
				loadSubCategories();
			}
			leftList.setOnGroupClickListener(new GroupClickListener(this));
			leftList.setOnChildClickListener(new ChildClickListener(this,
					adapter));
		}
	}

	// 网络加载商品数据，展示在列表中
	private void loadProducts() {
		new AddButtonClickListener(this).start();
	}

	final void loadSubCategories() {
		new GuideTypeLoadTask(this).start();
	}

	/** 选中“生产厂家”标签 */
	private void selectMakeplaceTab() {
		loadingDialog.show();
		// Without a classId, the factory names come from the products already in the adapter.
		// HashMap keys drop duplicates: factories A, B, A give two names, in hash order. With a
		// classId, a background task loads them instead.
		if (classId == null || classId.equals("")) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			for (ProductInfo product : productAdapter.getProducts()) {
				map.put(product.getFactory(), 1);
			}
			Set<String> keys = map.keySet();
			String[] strings = new String[keys.size()];
			keys.toArray(strings);
			factoryNames = Arrays.asList(strings);
			// Hands the locally built list to categoryHandler through the same message path as a
			// loaded one.
			categoryHandler.sendEmptyMessage(MSG_EMPTY);
		} else {
			new GuideListLoadTask(this).start();
		}
		makeplaceText
				.setTextColor(getResources().getColor(R.color.text_purple));
		makeplaceArrow.setBackgroundResource(R.drawable.sanjiao_xia_zi);
		makeplaceLine.setBackgroundColor(getResources().getColor(
				R.color.text_purple));
		nameText.setTextColor(getResources().getColor(
				R.color.lighter_lighter_black));
		nameArrow.setBackgroundResource(R.drawable.sanjiao_xia);
		nameLine.setBackgroundColor(getResources().getColor(
				R.color.lighter_gray));
	}

	// 创建药品分类弹出窗口
	private void createCategoryPopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_product, null);
		contentView.setOnClickListener(new CategoryPopupClickListener(this));
		leftList = (ExpandableListView) contentView.findViewById(R.id.left_lv);
		rightList = (ListView) contentView.findViewById(R.id.right_lv);
		categoryPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A non-null background lets the outside-touchable popup close when the user touches
		// outside it.
		categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		categoryPopup.setOutsideTouchable(true);
		categoryPopup.setTouchable(true);
		categoryPopup.setFocusable(true);
		categoryPopup.update();
		// Drops the popup 5 pixels below the name tab, covering the screen under it.
		categoryPopup.showAsDropDown(nameLayout, 0, 5);
	}

	// 弹出厂商列表
	final void showMakeplacePopup() {
		System.err.println("sdfsdfsdfdsfsdfdsf");
		// Dismisses any open factory popup before building a new one, so at most one is on screen.
		if (makeplacePopup != null) {
			if (makeplacePopup.isShowing())
				makeplacePopup.dismiss();
		}
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_makeplace, null);
		// Semi-transparent dark gray that dims the list behind the factory popup.
		contentView.setBackgroundColor(Color.argb(150, 72, 71, 72));
		contentView.setOnClickListener(new CrashHandler(this));
		makeplaceList = (ListView) contentView
				.findViewById(R.id.makeplace_lv);
		makeplacePopup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		makeplacePopup.setBackgroundDrawable(new BitmapDrawable());
		makeplacePopup.setOutsideTouchable(true);
		makeplacePopup.setTouchable(true);
		makeplacePopup.setFocusable(true);
		makeplacePopup.update();
		makeplacePopup.showAsDropDown(makeplaceLayout, 0, 5);
	}

	/**
	 * Two-level adapter for the category popup. Groups come from categories and children from
	 * childCategoryGroups at the same index, so the two lists must stay the same size and in the
	 * same order. A group without an entry in childCategoryGroups throws in getChildrenCount.
	 */
	class ExpandableCategoryAdapter extends BaseExpandableListAdapter {

		class ChildViewHolder {
			TextView name;
		}

		/**
		 * Highlighted child, by default the first child of the first group; getChildView reads
		 * these when it draws, so the list must be refreshed after setSelectedPosition for a
		 * change to show.
		 */
		private int selectedGroupIndex = 0;
		private int selectedChildIndex = 0;

		public ExpandableCategoryAdapter() {
		}

		public void setSelectedPosition(int groupPosition, int childPosition) {
			this.selectedGroupIndex = groupPosition;
			this.selectedChildIndex = childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildItem(groupPosition, childPosition);
		}

		@Override
		public int getGroupCount() {
			return categories.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childCategoryGroups.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition);
		}

		public ProductCategory getChildItem(int groupPosition, int childPosition) {
			return childCategoryGroups.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// All ids are 0 and hasStableIds is false, so the list cannot keep track of rows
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
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Group rows reuse convertView; only the text and background are set again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_disease1, null);
			}
			TextView Type = (TextView) convertView
					.findViewById(R.id.name_tv);
			Type.setText(categories.get(groupPosition).getName());
			Type.setTextSize(18);
			convertView
					.setBackgroundResource(R.drawable.product_item_first_level);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Child rows inflate a new view on each call, so the selected and unselected colors
			// are always applied to a fresh view.
			convertView = inflater.inflate(R.layout.item_disease1, null);
			TextView Type = (TextView) convertView.findViewById(R.id.name_tv);
			Type.setTextSize(18);
			Type.setText(childCategoryGroups.get(groupPosition)
					.get(childPosition).getName());

			if (selectedGroupIndex == groupPosition
					&& selectedChildIndex == childPosition) {
				convertView
						.setBackgroundResource(R.drawable.product_item_selected2_bg);
				Type.setTextColor(getResources().getColor(R.color.white));
			} else {
				convertView
						.setBackgroundResource(R.drawable.product_item_unselected2_bg);
				Type.setTextColor(getResources().getColor(R.color.et_right));
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more when scrolling stops with the footer as the last visible row. For example, 10
		// loaded products fill rows 0 to 9, the footer is row 10, and 10 equals the loaded count.
		// A non-empty keyword repeats the keyword load; otherwise the paged class load runs.
		if (loadedProducts.size() == lastVisibleIndex
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& hasMore) {
			if (keyword != null && !"".equals(keyword)) {
				loadProducts();
			} else {
				loadMoreProducts();
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Counts the footer too, so with everything visible the value equals the number of product
		// rows.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	// 弹出空数据提示对话框
	private void showLoadingDialog(int layoutId) {
		// Shows dialog_empty in a translucent dialog without a title bar that dims the screen
		// behind it to half and closes on an outside touch.
		final Dialog loading = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_empty,
				null);
		WindowManager.LayoutParams layoutParams = loading.getWindow().getAttributes();
		layoutParams.dimAmount = 0.5f;
		loading.getWindow().setAttributes(layoutParams);
		loading.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		loading.setContentView(view);
		loading.setCanceledOnTouchOutside(true);
		loading.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Any returning screen with code 21 must put a ProductInfo under product_info, or info is
		// null and getName throws. The product is forwarded to productHandler as message 33.
		if (resultCode == 21) {
			ProductInfo info = (ProductInfo) intent.getExtras().get(
					"product_info");
			System.out.println("info name is " + info.getName());

			Message msg = new Message();
			msg.what = 33;
			msg.obj = info;
			productHandler.sendMessage(msg);

		}

		// 从条形码扫描、二维码扫描返回结果跳转过来

		if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
			// 获取扫描码返回产品信息
			DrugInfo drugInfo = (DrugInfo) intent
					.getSerializableExtra("DrugInfo");
			Log.i("", "从扫描获取的数据：" + drugInfo.getName());
			// Copies the name, factory and id from the scanned DrugInfo into a ProductInfo, then
			// returns it with the same code 21 that this screen itself accepts, and finishes.
			ProductInfo procutInfo = new ProductInfo();
			procutInfo.setName(drugInfo.getName());
			procutInfo.setFactory(drugInfo.getFactory());
			procutInfo.setId(drugInfo.getId());
			Intent intent1 = new Intent();
			intent1.putExtra("product_info", procutInfo);
			setResult(21, intent1);
			finish();
		}
	}

	/**
	 * Static entry point that passes a page of results to the private handleProductResult.
	 */
	static void access$6300(HealthRecordProductListActivity activity,
			ArrayList arraylist) {
		activity.handleProductResult(arraylist);
	}
}
