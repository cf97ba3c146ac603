/*
 * Lists the user's collected products, symptoms, diseases and health articles in four ViewPager
 * tabs, with currentTab choosing the list, cache key, adapter data and detail screen for the paths
 * below. onResume resets paging for the current tab and calls bindAppService. Online, that starts
 * a background load on a new thread. Offline, it parses the cached text for the tab instead.
 * Either way, sendLoadResult turns the result size into a message code for handler21. Scrolling to
 * the end starts the next load, and a long press opens a confirmation dialog for the pressed item.
 */
package com.qw.android.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.healthinfo.HealthInfoDetailActivity;
import com.qw.android.activity.quickcheck.DiseaseDetailActivity;
import com.qw.android.activity.quickcheck.ProductDetailActivity;
import com.qw.android.activity.quickcheck.SymptomDetailActivity;
import com.qw.android.adapter.MyCollect_ViewPagerAdapter;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.PopupMenu.MenuItemListener;
import store.DataCache;
import parser.DiseaseParser;
import model.Product;
import model.SpmInfo;
import model.Disease;
import model.HealthInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements OnScrollListener to drive paging, and MenuItemListener for the popup menu opened from
 * the more button.
 */
public class MyCollectActivity extends BaseActivity implements OnScrollListener, MenuItemListener {
	/**
	 * Tab identifiers held in currentTab; the offline path also uses these values as cache keys,
	 * "1" to "4".
	 */
	private static final int TAB_DRUG = 1;
    private static final int TAB_SYMPTOM = 2;
    private static final int TAB_DISEASE = 3;
    private static final int TAB_INFO = 4;

    /**
     * Codes sent to handler21 by sendLoadResult: the first-page codes and the load-more codes form
     * two separate sets chosen by isFirstPage.
     */
    private static final int MSG_LOAD_MORE_OK = 17;
    private static final int MSG_LOAD_MORE_EMPTY = 18;
    private static final int MSG_FIRST_PAGE_EMPTY = 19;
    private static final int MSG_PAGE_PARTIAL = 20;
    private static final int MSG_PAGE_FULL = 21;
    private static final int MSG_NETWORK_ERROR = 22;
    private static final int MSG_SERVER_ERROR = 23;
	
	private ImageView moreButton;
	private Button backButton = null;
	/**
	 * Local store keyed by secondaryPassportId, created in onCreate and read only on the offline
	 * path.
	 */
	DataCache dataCache;
	
	private ViewPager contentPager;
	/**
	 * Index one past the last visible row, updated on every scroll callback and tested when
	 * scrolling stops.
	 */
	private int lastVisibleItem;
	
	/**
	 * Row last long-pressed, set before the cancel dialog opens.
	 */
	int selectedPosition;
	String selectedTitle;
	ProductAdapter productAdapter;
	SymptomAdapter symptomAdapter;
	DiseaseAdapter diseaseAdapter;
	HealthInfoAdapter healthInfoAdapter;
	/**
	 * While isLoading is true, scroll-triggered loads are blocked; the offline path sets it true
	 * and starting a network load sets it false.
	 */
	boolean isLoading = false;
	/**
	 * Decides whether a load shows the full-screen loading dialog: onResume sets it true, and
	 * scroll-triggered loads set it false and show the footer view instead.
	 */
	boolean showProgress = true;
	
	List<View> pageViews = new ArrayList<View>();
	ListView listView;
	RelativeLayout noRecordLayout;
	/**
	 * Each content type has a pair: the fetched list receives the latest load result, and the
	 * other list backs the adapter, the click handlers and the end-of-list check.
	 */
	ArrayList<Product> fetchedProducts = new ArrayList<Product>();
	ArrayList<Product> productList = new ArrayList<Product>();
	ArrayList<SpmInfo> fetchedSymptoms = new ArrayList<SpmInfo>();
	ArrayList<SpmInfo> symptomList = new ArrayList<SpmInfo>();
	ArrayList<Disease> diseaseList = new ArrayList<Disease>();
	ArrayList<Disease> fetchedDiseases = new ArrayList<Disease>();
	ArrayList<HealthInfo> fetchedHealthInfos = new ArrayList<HealthInfo>();
	ArrayList<HealthInfo> healthInfoList = new ArrayList<HealthInfo>();
	
	/**
	 * Built when the activity object is constructed, so they take apiServerUrl's value at that
	 * moment.
	 */
	String productListUrl = apiServerUrl + "favorite/queryProductCollectList";
	String symptomListUrl = apiServerUrl + "favorite/querySpmCollectList";
	String diseaseListUrl = apiServerUrl + "favorite/queryDiseaseCollectList";
	String adviceListUrl = apiServerUrl + "favorite/queryAdviceCollectList";
	String collectUrl = apiServerUrl + "favorite/collect";
	
	/**
	 * page and isFirstPage are reset in onResume; pageSize is the threshold sendLoadResult uses to
	 * tell a full first page from a partial one.
	 */
	int page = 1;
	int pageSize = 10;
	boolean isFirstPage = true;
	
	TextView symptomTab;
	TextView drugTab;
	TextView diseaseTab;
	TextView infoTab;
	/**
	 * Starts at TAB_DRUG to match pager item 0, which requireLogin selects.
	 */
	int currentTab = TAB_DRUG;
	View footerView;
	
	Handler handler21 = new ListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycollect);
		// dataCache must exist before the first offline load, and requireLogin must run here
		// because onResume, which follows onCreate, uses the listView and footerView it sets up.
		dataCache=new DataCache(MyCollectActivity.this, secondaryPassportId);
		requireLogin();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Every return to this screen restarts the current tab from page 1; only that tab's two
		// lists are cleared, and the other tabs' lists are left as they are.
		page = 1;
		isFirstPage = true;
		if(currentTab == TAB_DRUG){
			fetchedProducts.clear();
			productList.clear();
		}else if(currentTab == TAB_SYMPTOM){
			fetchedSymptoms.clear();
			symptomList.clear();
		}else if(currentTab == TAB_DISEASE){
			fetchedDiseases.clear();
			diseaseList.clear();
		}else if(currentTab == TAB_INFO){
			fetchedHealthInfos.clear();
			healthInfoList.clear();
		}
		// Detaches the footer so the fresh first page starts without it; ListView.removeFooterView
		// just returns false when the footer is not attached.
		listView.removeFooterView(footerView);
		showProgress = true;
		bindAppService();
	}
	
	/**
	 * Looks up and wires the header buttons, tab labels, list and pager; it makes no network call.
	 */
	private void requireLogin(){
		moreButton = (ImageView)findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		// Inflated with no parent, so it gets its layout params from the ListView when it is
		// added.
		footerView=LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.listview_foot_view, null);
		drugTab = (TextView) findViewById(R.id.drugTv);
		symptomTab = (TextView) findViewById(R.id.symptomTv);
		diseaseTab = (TextView) findViewById(R.id.diseaseTv);
		infoTab = (TextView) findViewById(R.id.infoTv);
		drugTab.setOnClickListener(this);
		symptomTab.setOnClickListener(this);
		diseaseTab.setOnClickListener(this);
		infoTab.setOnClickListener(this);
		
		// One page per tab, all from the same layout, in the pager order drug, symptom, disease,
		// info that onClick relies on.
		for (int i = 0; i < 4; i++) {
			View mPageView = getLayoutInflater().inflate(R.layout.mycollect_list, null);
			pageViews.add(mPageView);
		}
		// listView and noRecordLayout are taken from the first page.
		noRecordLayout = (RelativeLayout) pageViews.get(0).findViewById(R.id.no_record_rl);
		listView = (ListView) pageViews.get(0).findViewById(R.id.myCollectListv);
		currentTab = TAB_DRUG;
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		contentPager=(ViewPager) findViewById(R.id.mycollect_pager_view);
		contentPager.setAdapter(new MyCollect_ViewPagerAdapter(pageViews));
		contentPager.setCurrentItem(0);
		contentPager.setOnPageChangeListener(new PageChangeListener(MyCollectActivity.this));
	}
	
	/**
	 * The confirm listener gets the dialog, the item's objId and contentType; the cancel listener
	 * gets only the dialog.
	 */
	private void showCancelDialog(String title, String objId, int contentType){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v1 = inflater.inflate(R.layout.dialog_cancel_collecyion, null);
		final Dialog warningDialog = new Dialog(this,R.style.custom_dialog_theme2);
		warningDialog.setContentView(v1);
		warningDialog.show();
		TextView tv_confirm = (TextView) v1.findViewById(R.id.tv_sure);
		tv_confirm.setOnClickListener(new ConfirmCancelListener(MyCollectActivity.this,warningDialog, objId, contentType));
		TextView tv_cancle = (TextView) v1.findViewById(R.id.tv_cancel);
		tv_cancle.setOnClickListener(new ChatMessage(MyCollectActivity.this, warningDialog));
	}
	
	/**
	 * Does nothing offline; online, it shows loadingDialog and runs CollectItemTask on its own
	 * thread with the object id and type code.
	 */
	final void collectItem(String objId, int contentType){
		if(checkNetworkConnected()){
			loadingDialog.show();
			CollectItemTask bindAppServiceThread = new CollectItemTask(MyCollectActivity.this, objId, contentType);
			bindAppServiceThread.start();
		}
	}
	
	/**
	 * Entry point for loading the current tab; it only delegates to showLoadingDialog.
	 */
	final void bindAppService(){
		showLoadingDialog();
	}
	
	/**
	 * Online, it starts PreviewHandler on a new thread and shows the dialog only when showProgress
	 * is set. Offline, it parses the cache on the calling thread and reports the result through
	 * sendLoadResult.
	 */
	private void showLoadingDialog(){
		boolean netWorkState = checkNetworkConnected();
		if(netWorkState){
			isLoading = false;
			if(showProgress){
				loadingDialog.show();
			}
			Thread bindAppServiceThread = new Thread(new PreviewHandler(MyCollectActivity.this));
			bindAppServiceThread.start();
		}else{
			// offline: show the lists kept in the local cache
			isLoading = true;
			String stri =null;
				System.out.println("pppppppppppppppp");
				// A missing or empty cache entry leaves the just-cleared list, which
				// sendLoadResult reports as MSG_FIRST_PAGE_EMPTY while on the first page; a parsed
				// result replaces the field's list object.
				if(currentTab == TAB_DRUG){
					fetchedProducts.clear();
					stri = dataCache.read("1");
					if(stri !=null && !stri.equals("")){
						fetchedProducts = DiseaseParser.parseProducts(stri);
					}
					sendLoadResult(fetchedProducts);
				}else if(currentTab == TAB_SYMPTOM){
					fetchedSymptoms.clear();
					stri = dataCache.read("2");
					System.out.println("2 , stri is "+stri);
					if(stri !=null && !stri.equals("")){
						fetchedSymptoms = DiseaseParser.parseSymptoms(stri);
					}
					sendLoadResult(fetchedSymptoms);
				}else if(currentTab == TAB_INFO){
					fetchedHealthInfos.clear();
					stri = dataCache.read("4");
					if(stri !=null && !stri.equals("")){
						fetchedHealthInfos = DiseaseParser.parseHealthInfos(stri);
					}
					sendLoadResult(fetchedHealthInfos);
				}else if(currentTab == TAB_DISEASE){
					fetchedDiseases.clear();
					stri = dataCache.read("3");
					if(stri !=null && !stri.equals("")){
						fetchedDiseases = DiseaseParser.parseDiseases(stri);
					}
					sendLoadResult(fetchedDiseases);
				}
		}
	}
	
	/**
	 * With pageSize 10 on the first page: null or 0 items gives MSG_FIRST_PAGE_EMPTY, 1 to 9 gives
	 * MSG_PAGE_PARTIAL, and 10 or more gives MSG_PAGE_FULL. After the first page, any non-empty
	 * result gives MSG_LOAD_MORE_OK and null or empty gives MSG_LOAD_MORE_EMPTY. The raw ArrayList
	 * parameter accepts every content type.
	 */
	void sendLoadResult(ArrayList arrayList){
		if(isFirstPage){
			if(arrayList == null || arrayList.size() == 0){
				handler21.sendEmptyMessage(MSG_FIRST_PAGE_EMPTY);
			}else if(arrayList.size() < pageSize){
				handler21.sendEmptyMessage(MSG_PAGE_PARTIAL);
			}else{
				handler21.sendEmptyMessage(MSG_PAGE_FULL);
			}
		}else{
			if(arrayList != null && arrayList.size() > 0){
				handler21.sendEmptyMessage(MSG_LOAD_MORE_OK);
			}else{
				handler21.sendEmptyMessage(MSG_LOAD_MORE_EMPTY);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Tab labels only move the pager to pages 0 to 3; currentTab is not changed in this
		// method.
		switch (view.getId()) {
		case R.id.drugTv:
			contentPager.setCurrentItem(0);
			break;
		case R.id.symptomTv:
			contentPager.setCurrentItem(1);
			break;
		case R.id.diseaseTv:
			contentPager.setCurrentItem(2);
			break;
		case R.id.infoTv:
			contentPager.setCurrentItem(3);
			break;
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
			// The menu holds a single entry, the home icon under a fixed key; onMenuSelected
			// ignores selections.
			LinkedHashMap<String,Integer> map = new LinkedHashMap<String,Integer>();
			map.put("2131296564", R.drawable.icon_home);
			PopupMenu popupMenu = new PopupMenu(MyCollectActivity.this, map, this);
			popupMenu.show(moreButton);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first row 3 with 8 rows on screen gives 11.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("currentItem is "+currentTab);
		// The next page loads only when scrolling has stopped, the network is up, isLoading is
		// false, and exactly one row past the tab's list is visible. For example, 10 products with
		// lastVisibleItem 11 gives 11 - 1 = 10. Each tab repeats this test against its own list.
		if(currentTab == TAB_DRUG){
			if(lastVisibleItem-1==productList.size() && scrollState == OnScrollListener.SCROLL_STATE_IDLE && checkNetworkConnected()==true && isLoading==false){
				footerView.setVisibility(View.VISIBLE);
				showProgress = false;
				showLoadingDialog();
			}
		}else if(currentTab == TAB_DISEASE){
			if(lastVisibleItem-1==diseaseList.size() && scrollState == OnScrollListener.SCROLL_STATE_IDLE && checkNetworkConnected()==true && isLoading==false){
				footerView.setVisibility(View.VISIBLE);
				showProgress = false;
				showLoadingDialog();
			}
		}else if(currentTab == TAB_INFO){
			if(lastVisibleItem-1==healthInfoList.size() && scrollState == OnScrollListener.SCROLL_STATE_IDLE && checkNetworkConnected()==true && isLoading==false){
				footerView.setVisibility(View.VISIBLE);
				showProgress = false;
				showLoadingDialog();
			}
		}else if(currentTab == TAB_SYMPTOM){
			if(lastVisibleItem-1==symptomList.size() && scrollState == OnScrollListener.SCROLL_STATE_IDLE && checkNetworkConnected()==true && isLoading==false){
				footerView.setVisibility(View.VISIBLE);
				showProgress = false;
				showLoadingDialog();
			}
		}
	}
	
	@Override
	public void onMenuSelected(int id, int position) {
	}
	
	/**
	 * pos is used directly as an index into the current tab's display list.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener{ 
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			if(currentTab == TAB_DRUG){
				String productId =  productList.get(pos).getProductId();
				// A product without a productId shows a toast instead of opening the detail
				// screen.
				if(productId != null && !productId.equals("")){
					Bundle b = new Bundle();
					b.putString("productId", productId);
					b.putString("from", "MyCollectActivity");
					startActivityWithExtras(MyCollectActivity.this, ProductDetailActivity.class, false, "in", b);
				}else{
					showShortToast("此商品不存在");
				}
			}else if(currentTab == TAB_SYMPTOM){
				startActivityWithFlags(MyCollectActivity.this, SymptomDetailActivity.class, false, "in",
						symptomList.get(pos).getId(), symptomList.get(pos).getName());
			}else if(currentTab == TAB_INFO){
				Bundle b = new Bundle();
				// The cast requires HealthInfo to be Serializable, or it throws ClassCastException
				// at run time.
				b.putSerializable("HealthInfo", (Serializable) healthInfoList.get(pos));
				startActivityWithExtras(MyCollectActivity.this, HealthInfoDetailActivity.class, false, "in", b);
			}else if(currentTab == TAB_DISEASE){
				Bundle b = new Bundle();
				b.putString("diseaseId", diseaseList.get(pos).getId());
				b.putString("diseaseName", diseaseList.get(pos).getName());
				b.putString("type", diseaseList.get(pos).getType());
				startActivityWithExtras(MyCollectActivity.this, DiseaseDetailActivity.class, false, "in", b);
			}
		}  
	}
	
	/**
	 * Passes a per-tab type code with the item: 1 for products, 6 for symptoms, 3 for diseases and
	 * 5 for articles. These are not the tab constants, so currentTab cannot be passed in their
	 * place.
	 */
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener{ 
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
			selectedPosition = pos;
			if(currentTab == TAB_DRUG){
				String title = productList.get(selectedPosition).getName();
				String objId = productList.get(selectedPosition).getObjId();
				showCancelDialog(title, objId, 1);
			}else if(currentTab == TAB_SYMPTOM){
				String title = symptomList.get(selectedPosition).getName();
				String objId = symptomList.get(selectedPosition).getId();
				showCancelDialog(title, objId, 6);
			}else if(currentTab == TAB_DISEASE){
				String title = diseaseList.get(selectedPosition).getName();
				String objId = diseaseList.get(selectedPosition).getId();
				showCancelDialog(title, objId, 3);
			}else if(currentTab == TAB_INFO){
				String title = healthInfoList.get(selectedPosition).getTitle();
				String objId = healthInfoList.get(selectedPosition).getId();
				showCancelDialog(title, objId, 5);
			}
			// Returning true consumes the long press, so the item click does not fire as well.
			return true;
		}
	}
	
	/**
	 * Owns its own ImageLoader and recycles rows through a ProductViewHolder stored as the view
	 * tag.
	 */
	class ProductAdapter extends BaseAdapter {
		private ImageLoader imageLoader; 

		public ProductAdapter(Context context) {
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			return productList.size();
		}

		@Override
		public Object getItem(int position) {
			return productList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup p) {
			ProductViewHolder viewHolder;
			if (v == null) {
				v = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.item_product, null);
				viewHolder = new ProductViewHolder();
				viewHolder.nameTextView = (TextView) v.findViewById(R.id.name_tv);
				viewHolder.specTextView=(TextView) v.findViewById(R.id.spec_tv);
				viewHolder.makePlaceTextView=(TextView) v.findViewById(R.id.makeplace_tv);
				viewHolder.productImage = (ImageView) v.findViewById(R.id.product_iv);
				v.setTag(viewHolder);
			} else {
				viewHolder = (ProductViewHolder) v.getTag();
			}
			Product product = productList.get(position);
			// Image URL made of the server base, the product id's image path and a fixed file
			// name.
			String imgurll = imageServerUrl + ImagePathUtil.getImagePath(product.getProductId()) + "1.JPG";
			// Setting the placeholder first stops a recycled row from keeping the previous
			// product's image. A bitmap returned at once replaces the placeholder; otherwise
			// loading is left to the loader and its callback.
			viewHolder.productImage.setImageResource(R.drawable.img_default_bg);
			Bitmap imgbitmap = imageLoader.loadImage(imgurll, viewHolder.productImage, false, 0, 0, new ImageLoadCallback(this));
			if(imgbitmap != null){
				viewHolder.productImage.setImageBitmap(imgbitmap);
			}
			viewHolder.nameTextView.setText(product.getName()); 
			viewHolder.specTextView.setText(product.getSpec());
			viewHolder.makePlaceTextView.setText(product.getMakePlace());
			return v;
		}
	}
	
	/**
	 * Reuses rows but looks up both text views on every call; the content is rendered as HTML, and
	 * a null name or content throws NullPointerException.
	 */
	class SymptomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return symptomList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup p) {
			if (v == null) {
				v = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.listview_item_mycollectinfo, null);
			}
			TextView titleTV = (TextView)v.findViewById(R.id.title);
			titleTV.setText(symptomList.get(position).getName().toString());
			TextView contentTV = (TextView)v.findViewById(R.id.remind);
			String html = null;
			html = symptomList.get(position).getContent().toString();
			contentTV.setText(Html.fromHtml(html));
			return v;
		}
	}
	
	/**
	 * Shares the symptom row layout; the title is the disease name and the HTML content goes into
	 * the remind view.
	 */
	class DiseaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return diseaseList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup p) {
			if (v == null) {
				v = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.listview_item_mycollectinfo, null);
			}
			TextView titleTV = (TextView)v.findViewById(R.id.title);
			titleTV.setText(diseaseList.get(position).getName().toString());
			TextView contentTV = (TextView)v.findViewById(R.id.remind);
			String html = null;
			html = diseaseList.get(position).getContent().toString();
			Html.fromHtml(html);
			contentTV.setText(Html.fromHtml(diseaseList.get(position).getContent().toString()));
			return v;
		}
	}
	
	/**
	 * Uses its own row layout with an image that starts as the placeholder and loads from the
	 * article's image URL through this adapter's ImageLoader.
	 */
	class HealthInfoAdapter extends BaseAdapter {
		private ImageLoader imageLoader; 

		public HealthInfoAdapter(Context context) {
			imageLoader = new ImageLoader(context);
		}
		
		@Override
		public int getCount() {
			return healthInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup p) {
			if (v == null) {
				v = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.listview_item_mycollect_info, null);
			}
			TextView titleTV = (TextView)v.findViewById(R.id.title);
			titleTV.setText(healthInfoList.get(position).getTitle().toString());
			ImageView healthInfoImage = (ImageView)v.findViewById(R.id.healthinfo_iv);
			healthInfoImage.setImageResource(R.drawable.img_default_bg);
			Bitmap healthinfoBitmap = imageLoader.loadImage(healthInfoList.get(position).getImageUrl(), healthInfoImage, false, 0, 0, new ScrollToEndTask(this));
			if(healthinfoBitmap != null)
				healthInfoImage.setImageBitmap(healthinfoBitmap);
			TextView remindTV = (TextView)v.findViewById(R.id.remind);
			remindTV.setText(Html.fromHtml(healthInfoList.get(position).getContent().toString()));
			return v;
		}
	}
	
	/**
	 * Caches the four child views of an item_product row, so getView looks them up only once per
	 * inflated row.
	 */
	class ProductViewHolder {
		TextView nameTextView;
		TextView specTextView;
		TextView makePlaceTextView;
		ImageView productImage;
	}
	
}
