/*
 * Lets the user pick drug products to add from a paged list. The list can be narrowed by a
 * drug-class popup, a makeplace tab or an intent keyword, and the screen also opens search and
 * barcode scanning. onCreate reads fromInsertPage, which decides whether the list uses
 * ProductListAdapter wired to handler or the inner ProductAdapter; readArguments then takes the
 * class, title, keyword, hidden flag and already-added drugs from the extras. Loads run on helper
 * threads such as AllProductsLoader, FetchRunnable and ClassTreeLoader, each given this activity.
 * showProducts marks already-added items, updates pageNumber and hasMore, and refreshes the
 * adapter, while an idle scroll to the end starts another load until hasMore is false.
 */
package com.qw.android.activity.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;
import model.ProductCategory;
import bo.ProductInfo;
import config.ApiConfig;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.ProductListAdapter;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 药品检索
 */
public class AddDrugGuideItemActivity extends BaseActivity implements OnScrollListener {

	// 相关数据
	TextView nameTextView;
	private ImageView nameArrowIcon;
	private ImageView nameLine;
	private TextView makeplaceTextView;
	private ImageView makeplaceArrowIcon;
	private ImageView makeplaceLine;
	PopupWindow classPopup;
	PopupWindow makeplacePopup;
	View footerView;
	private int lastVisibleIndex;
	View headerView;
	ArrayList<ProductCategory> classGroups;
	ArrayList<ProductCategory> classGroupsBackup;
	ArrayList<ProductCategory> makeplaceGroups;
	ArrayList<ProductInfo> makeplaceProducts;
	ArrayList<String> keywords;
	ProductAdapter productAdapter;
	private ProductListAdapter addProductAdapter;
	LayoutInflater layoutInflater;
	String classId, selectedMakeplace, classIdArg, keywordArg;
	private String titleArg;
	private boolean fromInsertPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_drugguideitem);
		layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// fromInsertPage must be read before createProgressDialog, which picks the list adapter
		// from it. readArguments runs after, because it hides filterLayout, which
		// createProgressDialog looks up.
		fromInsertPage = this.getIntent().getExtras().getBoolean("fromInsertPage", false);
		createProgressDialog();
		readArguments();
	}

	/**
	 * 统计页面
	 */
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

	// 控件
	private Button backButton;
	private RelativeLayout searchLayout;
	private ImageView scannerIcon;
	ListView productListView;

	/**
	 * 初始化控件与按钮的监听，创建FootView、HeadView
	 */
	private void createProgressDialog() {
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		searchLayout = (RelativeLayout) findViewById(R.id.search_rl);
		scannerIcon = (ImageView) findViewById(R.id.scanner);
		searchLayout.setOnClickListener(this);
		scannerIcon.setOnClickListener(this);
		filterLayout = (LinearLayout) findViewById(R.id.ll);
		makeplaceLayout = (RelativeLayout) findViewById(R.id.makeplace_rl);
		makeplaceLayout.setOnClickListener(this);
		nameLayout = (RelativeLayout) findViewById(R.id.name_rl);
		nameLayout.setOnClickListener(this);
		nameTextView = (TextView) findViewById(R.id.name_tv);
		nameArrowIcon = (ImageView) findViewById(R.id.name_down_iv);
		nameLine = (ImageView) findViewById(R.id.line1_iv);
		makeplaceTextView = (TextView) findViewById(R.id.makeplace_tv);
		makeplaceArrowIcon = (ImageView) findViewById(R.id.makeplace_down_iv);
		makeplaceLine = (ImageView) findViewById(R.id.line2_iv);
		productListView = (ListView) findViewById(R.id.product_lv);
		// headerView and footerView are only inflated here; footerView is the view showProducts
		// later removes once a short page arrives.
		headerView = getLayoutInflater().inflate(R.layout.header_makeplace, null);
		footerView = getLayoutInflater().inflate(R.layout.listview_foot_view, null);
		// Both adapters wrap selectableProducts, the list showProducts checks for emptiness before
		// detaching the adapter. Only ProductListAdapter is given handler as its result handler.
		if (fromInsertPage) {
			addProductAdapter = new ProductListAdapter(this, selectableProducts);
			productListView.setAdapter(addProductAdapter);
			addProductAdapter.setResultHandler(handler);
		} else {
			productAdapter = new ProductAdapter(this, selectableProducts);
			productListView.setAdapter(productAdapter);
		}
		productListView.setOnScrollListener(this);
	}

	/**
	 * 读参数，判断该列表是否隐藏 隐藏的话，进行隐藏并加载所有产品
	 */
	private void readArguments() {
		classIdArg = this.getIntent().getExtras().getString("classId");
		titleArg = this.getIntent().getExtras().getString("title");
		isHidden = this.getIntent().getExtras().getBoolean("isHidden");
		keywordArg = this.getIntent().getExtras().getString("keyword");
		passedData = (ArrayList<DrugInfo>) this.getIntent().getExtras().getSerializable("data");
		// In hidden mode the filter bar is removed and loading starts at once. Otherwise this
		// method starts no load and only titles the name tab, falling back to 药品分类 when the title
		// is null or empty.
		if (isHidden) {
			filterLayout.setVisibility(View.GONE);
			loadAllProducts();
		} else {
			if (titleArg != null && !titleArg.equals("")) {
				nameTextView.setText(titleArg);
			} else
				nameTextView.setText("药品分类");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle;
		switch (v.getId()) {
		case R.id.back_btn:
			launchActivityWithFlag(this, DrugGuideActivity.class, true, "out", "drug");
			break;
		case R.id.search_rl:
			bundle = new Bundle();
			bundle.putSerializable("data", passedData);
			launchActivityWithExtras(this, AddDrugGuideSearchActivity.class, false, "in", bundle);
			break;
		case R.id.name_rl:
			// Tapping a tab turns it purple and greys the other one; the makeplace branch below
			// mirrors these six calls with the roles swapped.
			nameTextView.setTextColor(getResources().getColor(R.color.text_purple));
			nameArrowIcon.setBackgroundResource(R.drawable.sanjiao_xia_zi);
			nameLine.setBackgroundColor(getResources().getColor(R.color.text_purple));
			makeplaceTextView.setTextColor(getResources().getColor(R.color.lighter_lighter_black));
			makeplaceArrowIcon.setBackgroundResource(R.drawable.sanjiao_xia);
			makeplaceLine.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
			// classTreeLoaded starts as true, so until something sets it false every tap takes the
			// else branch and fetches through FetchRunnable, with a dialog that ignores outside
			// touches. The popup opens directly only when the flag is false and groupedClasses has
			// entries.
			if (!classTreeLoaded && groupedClasses.size() > 0) {
				if (classPopup == null || !classPopup.isShowing()) {
					showClassPopup();
				}
			} else {
				progressDialog.show();
				progressDialog.setCanceledOnTouchOutside(false);
				new FetchRunnable(this).start();
			}
			break;
		case R.id.makeplace_rl:
			progressDialog.show();
			new FontCountWatcher(this).start();
			makeplaceTextView.setTextColor(getResources().getColor(R.color.text_purple));
			makeplaceArrowIcon.setBackgroundResource(R.drawable.sanjiao_xia_zi);
			makeplaceLine.setBackgroundColor(getResources().getColor(R.color.text_purple));
			nameTextView.setTextColor(getResources().getColor(R.color.lighter_lighter_black));
			nameArrowIcon.setBackgroundResource(R.drawable.sanjiao_xia);
			nameLine.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
			break;
		case R.id.scanner:
			launchActivityWithFlag(this, CaptureActivity.class, false, "in", "AddDrugGuideItemActivity");
			break;

		}
	}

	/**
	 * 用来标示已添加的药品
	 */
	private void markSelectedProducts() {
		// Compares every passed drug with every product by id, so the cost is passed × loaded. It
		// only sets added to true and needs passedData to be non-null, which holds only when the
		// "data" extra was present.
		for (int i = 0; i < passedData.size(); i++) {
			for (int j = 0; j < products.size(); j++) {
				if (passedData.get(i).getId().equals(products.get(j).getId())) {
					products.get(j).setAdded(true);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the disease list, there is no action check here: every back key event reaches the
		// launch, and only the back key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			launchActivityWithFlag(AddDrugGuideItemActivity.this, DrugGuideActivity.class, true, "in", "drug");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 默认参数
	private static final int MSG_LOAD_CLASSES = 1;
	private static final int MSG_LOAD_PRODUCTS = 2;
	private static final int MSG_LOAD_MAKEPLACES = 4;
	private static final int MSG_SHOW_PRODUCTS = 5;
	private static final int MSG_SHOW_ERROR = 6;
	private static final int MSG_SHOW_EMPTY = 7;
	private static final int MSG_REFRESH = 8;
	private static final int MSG_CLOSE = 9;
	private static final int PAGE_FLAG = 16;
	/**
	 * ClassExpandableAdapter reads groupedClasses.get(i) as the children of classGroups.get(i).
	 * groupedClasses therefore needs an entry for every index of classGroups.
	 */
	List<List<ProductCategory>> groupedClasses = new ArrayList<List<ProductCategory>>();
	/**
	 * products is the list that markSelectedProducts and the scroll check read, while both
	 * adapters display selectableProducts.
	 */
	ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();
	ArrayList<ProductInfo> selectableProducts = new ArrayList<ProductInfo>();
	/**
	 * Each URL appends a fixed path to the inherited serverUrl when the activity is constructed.
	 */
	String queryProductByClassUrl = new StringBuilder(String.valueOf(serverUrl)).append("/drug/queryProductByClass").toString();
	String queryProductClassUrl = new StringBuilder(String.valueOf(serverUrl)).append("/drug/queryProductClass").toString();
	String fetchProFactoryByClassUrl = new StringBuilder(String.valueOf(serverUrl)).append("/drug/fetchProFactoryByClass").toString();
	String queryProductByKeywordUrl = new StringBuilder(String.valueOf(serverUrl)).append("/drug/queryProductByKeyword").toString();
	String saveDrugGuideItemUrl = new StringBuilder(String.valueOf(serverUrl)).append("/dguide/saveDrugGuideItem").toString();
	/**
	 * pageNumber is 1-based; showProducts advances it only when a response holds at least
	 * pageSize items.
	 */
	int pageNumber = 1;
	int pageSize = 10;
	private LinearLayout filterLayout;
	private RelativeLayout nameLayout;
	RelativeLayout makeplaceLayout;
	private boolean isHidden = false;
	private boolean firstPage = true;
	boolean loadingMore = false;
	/**
	 * Goes false on a short page, or on an empty page while products are already shown. From then
	 * on it blocks scroll-triggered loading.
	 */
	private boolean hasMore = true;
	private ArrayList<DrugInfo> passedData;
	boolean classTreeLoaded = true;

	private void loadAllProducts() {
		new AllProductsLoader(this).start();
	}

	/**
	 * 消息处理
	 */
	Handler handler = new ProductGuideHandler(this);
	Runnable loadProductsTask = new ProductLoadTask(this);

	/**
	 * 更多药品
	 */
	final void loadMoreProducts() {
		// Without network nothing starts and hasMore stays true, so the next idle scroll at the
		// bottom tries again.
		if (checkNetwork()) {
			new EffectPickListener(this).start();
		}
	}

	/**
	 * 显示加载过来的商品，没有更多时提示：没有更多商品信息了
	 * 
	 * @param products
	 */
	void showProducts(ArrayList<ProductInfo> products) {
		// The parameter shadows the products field: the size checks below use the page just
		// loaded, while markSelectedProducts walks the field.
		if (products != null && products.size() > 0) {
			markSelectedProducts();
			// A full page of pageSize items counts as having more. For example, 10 items move
			// pageNumber from 1 to 2.
			if (products.size() >= pageSize) {
				pageNumber++;
			} else {
				// A short page ends paging, for example 4 items with pageSize 10: hasMore goes
				// false, the footer is removed from the plain list, and the no-more toast appears
				// unless pageNumber is still 1.
				hasMore = false;
				if (!fromInsertPage) {
					try {
						// Any exception from removing the footer is caught and printed, so the
						// adapter refresh below still runs.
						productListView.removeFooterView(footerView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (pageNumber != 1) {
					showShortToast("没有更多商品信息了");
				}
			}
			// firstPage starts true, which leaves pageNumber as set above. When firstPage is
			// false, a full page's increment is cancelled, for example 2 → 3 → 2, and a short page
			// moves pageNumber back by one.
			if (!firstPage) {
				pageNumber--;
			}
			// Only the adapter chosen in createProgressDialog exists, so the refresh has to follow
			// the same fromInsertPage test.
			if (fromInsertPage) {
				addProductAdapter.notifyDataSetChanged();
			} else {
				productAdapter.notifyDataSetChanged();
			}
		} else if (ApiConfig.errorMessage != null && !ApiConfig.errorMessage.equals("")) {
			// With no items, the server error message is preferred over the generic no-data toast.
			// Both paths detach the adapter only when no products are shown.
			if (selectableProducts.isEmpty()) {
				productListView.setAdapter(null);
			}
			showShortToast(ApiConfig.errorMessage);
		} else {
			if (selectableProducts.isEmpty()) {
				productListView.setAdapter(null);
			} else {
				hasMore = false;
			}
			showNoDataToast();
		}
	}

	/**
	 * 药品分类弹窗中的左右两个列表
	 */
	ExpandableListView leftListView;
	ListView rightListView;
	ListView popupListView;

	/**
	 * 显示药品分类页面
	 * 联动操作
	 */
	final void showClassPopup() {
		// A new map is made on each call and handed to SubmitKeyListener, so every newly built
		// popup starts with no selections.
		final HashMap<Integer, String> selectedItem = new HashMap<Integer, String>();
		if (classPopup == null || !classPopup.isShowing()) {
			View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_product, null);
			leftListView = (ExpandableListView) dialogView.findViewById(R.id.left_lv);
			rightListView = (ListView) dialogView.findViewById(R.id.right_lv);
			// The popup fills the screen and drops 1 pixel below the name tab. The ColorDrawable
			// background, together with the outside-touchable and focusable settings, lets taps
			// outside and the back key dismiss it.
			classPopup = new PopupWindow(dialogView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			classPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			classPopup.setOutsideTouchable(true);
			classPopup.setTouchable(true);
			classPopup.setFocusable(true);
			classPopup.showAsDropDown(nameLayout, 0, 1);
			final ClassExpandableAdapter adapter = new ClassExpandableAdapter();
			leftListView.setAdapter(adapter);
			leftListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
			leftListView.setGroupIndicator(null);
			if (groupedClasses.size() > 0) {
				leftListView.expandGroup(0);
			}
			// Reads the first child of the first group with no checks, so groupedClasses must hold
			// a non-empty first list. The onClick caller only checks that groupedClasses itself is
			// non-empty.
			selectedMakeplace = groupedClasses.get(0).get(0).getId();
			// The tree load starts once the popup is showing and its left list has the adapter
			// attached.
			loadClassTree();
			leftListView.setOnGroupClickListener(new FetchKeyListener(this));
			leftListView.setOnChildClickListener(new SubmitKeyListener(this, adapter, selectedItem));
		}
	}

	/**
	 * 滑动停止且已到列表底部时加载更多
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling has stopped, more pages remain, and the row just past the last
		// product is on screen. A keyword from the intent reloads through loadAllProducts instead
		// of loadMoreProducts.
		if (products.size() == lastVisibleIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
			if (keywordArg != null && !"".equals(keywordArg)) {
				loadAllProducts();
			} else {
				loadMoreProducts();
			}
		}
	}

	/**
	 * 记录最后一个可见item的位置
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Zero-based index of the last visible row. For example, first visible 3 with 8 visible
		// gives 3 + 8 - 1 = 10, which equals products.size() when 10 products are loaded.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	final void loadClassTree() {
		new ClassTreeLoader(this).start();
	}

	/**
	 * ClassExpandableAdapter 药品分类列表
	 * 
	 */
	class ClassExpandableAdapter extends BaseExpandableListAdapter {
		/**
		 * Both start at 0, so the first child of the first group is highlighted, matching the
		 * group that showClassPopup expands. setSelectedChild only stores the pair, and rows
		 * change colour when they are next drawn.
		 */
		private int selectedGroup = 0;
		private int selectedChild = 0;

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildItem(groupPosition, childPosition);
		}

		public ClassExpandableAdapter() {
		}

		@Override
		public int getGroupCount() {
			// The group count comes from classGroups while child counts come from groupedClasses,
			// so both must be loaded before the adapter is attached.
			return classGroups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groupedClasses.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return classGroups.get(groupPosition);
		}

		public ProductCategory getChildItem(int groupPosition, int childPosition) {
			return groupedClasses.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0L;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0L;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		public void setSelectedChild(int selectedGroup, int selectedChild) {
			this.selectedGroup = selectedGroup;
			this.selectedChild = selectedChild;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Group rows reuse convertView, and each call resets the text, text size and
			// background.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.item_disease1, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.name_tv);
			nameView.setText(classGroups.get(groupPosition).getName());
			nameView.setTextSize(18);
			convertView.setBackgroundResource(R.drawable.product_item_first_level);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View z_childHolder;
			// Child rows are always freshly inflated, and both branches of the selection check set
			// the background and text colour.
			z_childHolder = layoutInflater.inflate(R.layout.item_disease1, null);
			TextView nameView = (TextView) z_childHolder.findViewById(R.id.name_tv);
			nameView.setTextSize(18);
			nameView.setText(groupedClasses.get(groupPosition).get(childPosition).getName());
			if (selectedGroup == groupPosition && selectedChild == childPosition) {
				z_childHolder.setBackgroundResource(R.drawable.product_item_selected2_bg);
				nameView.setTextColor(getResources().getColor(R.color.white));
			} else {
				z_childHolder.setBackgroundResource(R.drawable.product_item_unselected2_bg);
				nameView.setTextColor(getResources().getColor(R.color.et_right));
			}
			return z_childHolder;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ClassGroupHolder {
			TextView nameText;
		}

	}

	/**
	 * ProductAdapter 处理加载过来的药品列表
	 */
	class ProductAdapter extends BaseAdapter {
		private boolean showAdded = false;
		private ArrayList<ProductInfo> productList;
		private Context context;
		private ImageLoader imageLoader;

		public ProductAdapter(Context context, ArrayList<ProductInfo> p_productList) {
			this.productList = p_productList;
			this.context = context;
			imageLoader = new ImageLoader(context);
		}

		public void setShowAdded(boolean newShowAdded) {
			this.showAdded = newShowAdded;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return productList != null && productList.size() > 0 ? productList.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return productList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductViewHolder productHolder = null;
			// Each call inflates a new row, so the added state, which is set only in the isAdded
			// branch, never carries over to another product.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addproduct, null);
			productHolder = new ProductViewHolder();
			productHolder.productName = (TextView) convertView.findViewById(R.id.name_tv);
			productHolder.productSpec = (TextView) convertView.findViewById(R.id.spec_tv);
			productHolder.productMakeplace = (TextView) convertView.findViewById(R.id.makeplace_tv);
			productHolder.productImage = (ImageView) convertView.findViewById(R.id.product_iv);
			productHolder.addIcon = (ImageView) convertView.findViewById(R.id.addImg);
			productHolder.addButton = (Button) convertView.findViewById(R.id.addBtn);
			convertView.setTag(productHolder);
			ProductInfo product = productList.get(position);
			// The image URL is the pic_url string followed by the product id and "1.JPG"; for
			// example, id 123 gives pic_url + "1231.JPG". The default image is set first, so the
			// row shows it until imageLoader puts the picture in.
			String picUrl = new StringBuilder(String.valueOf(context.getString(R.string.pic_url))).append(product.getId()).append("1.JPG").toString();
			productHolder.productImage.setImageResource(R.drawable.img_default_bg);
			imageLoader.display(picUrl, productHolder.productImage, false);
			productHolder.productName.setText(product.getName());
			productHolder.productSpec.setText(product.getSpec());
			productHolder.productMakeplace.setText(product.getMakeplace());
			if (product.isAdded()) {
				productHolder.addIcon.setVisibility(View.INVISIBLE);
				productHolder.addButton.setText("已添加");
			}
			// The listener receives the product together with its position in selectableProducts.
			productHolder.addButton.setOnClickListener(new AddProductListener(this, product, position));
			return convertView;
		}
	}

	class ProductViewHolder {
		ImageView productImage;
		TextView productName;
		TextView productSpec;
		TextView productMakeplace;
		ImageView addIcon;
		Button addButton;
	}

}
