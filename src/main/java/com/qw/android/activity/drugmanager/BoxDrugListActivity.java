/*
 * Shows the drugs in the medicine box for one box type as a paged list, with two dropdown popups
 * for choosing the type and the expiry status. initData takes the first type in SymptomCache as
 * selectedSource. loadDrugs then starts loadTask on a worker thread, but only when the source or
 * page differs from lastSource and lastPage and canLoad() allows it. When scrolling stops at the
 * end of the loaded rows, loadTask starts again after only the canLoad() check. The detail dialog,
 * the edit screen, the clear confirmation and the history screen sit in package-private methods
 * that this class never calls. The add and edit routes finish this activity.
 */
package com.qw.android.activity.drugmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.CustomDialog;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import bo.DrugInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：药品清单
 */
public class BoxDrugListActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	private static final int SOURCE_FILTER_TYPE = 1;
	/**
	 * Used as list index 0 into SymptomCache.items, so the first cached type becomes the default
	 * source.
	 */
	private static final int FIRST_PAGE_INDEX = 0;
	/**
	 * Rows whose status equals this code get an orange status label in DrugListAdapter.
	 */
	private static final int STATUS_EXPIRED = 3;
    private static final int STATUS_NORMAL = 4;
    private static final int STATUS_EXPIRING = 5;
    
	/**
	 * Set in onScroll to firstVisibleItem plus visibleItemCount, which is one past the index of
	 * the last visible row.
	 */
	private int visibleEndIndex;//Listview滚动的最后一条可见条目
	
	Handler loadHandler = new DrugListLoadHandler(this);
	Handler resultHandler = new DrugListResultHandler(this);
	
	private LinearLayout typeLayout, statusLayout;
	private Button backButton,addButton;
	ListView listView;
	RelativeLayout noRecordLayout;
	PopupWindow typePopup, statusPopup;//Popup选项框
	View footView;
	
	ImageView arrowLeftImage, arrowRightImage;
	/**
	 * Type id of the listed box type. It stays empty until initData reads it from the cache, and
	 * it is passed as the flg extra to the add and edit screens.
	 */
	String selectedSource = "";
	/**
	 * Compared with lastPage in loadDrugs; together with selectedSource it decides whether a new
	 * query starts.
	 */
	int page = 1;
	TextView typeText, statusText;
	
	/**
	 * Both URLs are built from serverUrl while the field initializers run, which is after the
	 * BaseActivity constructor. A later change to serverUrl does not reach them.
	 */
	String queryUrl = serverUrl + "/dbox/queryDBoxProductListByStatus"; 
	String deleteUrl = serverUrl + "/dbox/deleteDBoxProduct";
	
	ArrayList<DrugInfo> drugs = new ArrayList<DrugInfo>();
	/**
	 * Emptied before each new query. Its size is what onScrollStateChanged compares with the last
	 * visible row.
	 */
	ArrayList<DrugInfo> loadedDrugs = new ArrayList<DrugInfo>();
	DrugListAdapter adapter = null;
	boolean firstLoad = true;
	boolean loading;
	
	int pageNo = 1, pageSize = 10;
	CustomDialog detailDialog;
	CustomDialog unusedDialog;
	
	int unusedCounter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.boxdruglist);
		
		// Views must exist before initData, because loadDrugs sets the list's click listener.
		initViews();
		initData();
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
	
	private void initViews(){
		arrowLeftImage = (ImageView)findViewById(R.id.img_arrow_left);
		arrowRightImage = (ImageView)findViewById(R.id.img_arrow_right);
		backButton = (Button)findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		addButton = (Button)findViewById(R.id.addTv);
		addButton.setOnClickListener(this);
		
		typeText = (TextView)findViewById(R.id.type_tv);
		typeText.setText("默认");
	    statusText = (TextView)findViewById(R.id.status_tv);
	    statusText.setText("所有状态");
	    
		typeLayout = (LinearLayout)findViewById(R.id.type_ll);
		statusLayout = (LinearLayout)findViewById(R.id.status_ll);
		typeLayout.setOnClickListener(this);
	    statusLayout.setOnClickListener(this);
	    
		listView = (ListView)findViewById(R.id.familySomeoneListv);
		noRecordLayout = (RelativeLayout)findViewById(R.id.no_record_rl);
		footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		
		listView.setOnScrollListener(this);
	}
	
	private void initData(){
		// The dialog is shown before it is known whether a query will run, and it is dismissed
		// below when none does.
		if (!progressDialog.isShowing())progressDialog.show();
		// With an empty or absent cache, selectedSource stays empty and equal to the initial
		// lastSource. With page and lastPage both 1, no query starts.
		if (SymptomCache.items!=null && SymptomCache.items.size()>0) {
			selectedSource = SymptomCache.items.get(FIRST_PAGE_INDEX).getTypeId();
		} 
		// Same test as in loadDrugs. It is taken before the call so the dialog can be closed when
		// no query will be made.
		boolean willQuery = !lastSource.equals(selectedSource) || lastPage!=page;
		loadDrugs();
		if (!willQuery && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void loadDrugs(){
		
		// A query runs only when the source or page differs from the last recorded ones and
		// canLoad() agrees; otherwise the current list stays.
		if (!lastSource.equals(selectedSource) || lastPage!=page) {
			
			if (canLoad()){
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
				// Cleared before the worker thread starts, so the new query begins with an empty
				// list.
				loadedDrugs.clear();
				new Thread(loadTask).start();
			}
		}
		
		// Set on every call, whether or not a query started.
		listView.setOnItemClickListener(new DrugItemClickListener(this));
	}
	
	/**
	 * Builds the purchase detail dialog from the drug's batch number, buy date, price and source.
	 * The OK button closes it through the detailDialog field, which is assigned below before the
	 * dialog is shown.
	 */
	void showDetailDialog(final DrugInfo _drug){
		View v = this.getLayoutInflater().inflate(R.layout.dialog_buydetail, null);
		
		((TextView)v.findViewById(R.id.name)).setText(_drug.getName());
		((TextView)v.findViewById(R.id.pihao)).setText("批号："+_drug.getBatchNo());
		((TextView)v.findViewById(R.id.buyDate)).setText("购买日期："+_drug.getBuyDate());
		((TextView)v.findViewById(R.id.price)).setText("单价：￥"+_drug.getPrice());
		((TextView)v.findViewById(R.id.source)).setText("来源："+_drug.getSource());
		
		((Button)v.findViewById(R.id.ok_btn)).setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				detailDialog.dismiss();
			}
			
		});
		
		detailDialog = new CustomDialog(this, R.style.custom_dialog_theme2, v, Gravity.CENTER,4);
		detailDialog.show();
	}
	
	/**
	 * Opens the add/edit screen in edit mode (flg2 false) and closes this list.
	 */
	void openEditPage(DrugInfo _drug)
    {
    	Intent myIntent = new Intent(this,BoxDrugAddOrlChangeActivity.class);
    	myIntent.putExtra("flg",selectedSource);
    	myIntent.putExtra("flg2",false); //flg2 true:新增页面 false:修改页面
    	
    	// The passed drug object itself is given the current type id before it goes into the
    	// intent.
    	_drug.setTypeId(selectedSource);
    	myIntent.putExtra("PERSON_INFO",_drug);
        startActivity(myIntent);
        overrideTransition("in");
        finish();
    }
	
	/**
	 * Asks for confirmation with the drug's name as the title. Only the yes button acts, through
	 * ClearConfirmListener; no just closes the dialog.
	 */
	void confirmClear(final DrugInfo _product){
		DialogUtil.create(this).setTitle(_product.getName()).setMessage("确定清理吗?").
			setPositiveButton("是", new ClearConfirmListener(this, _product)).setNegativeButton("否", null).show();

	}
	@Override
	public void onClick(final View v) {
		switch(v.getId()){
		
		// Logs an analytics event, then opens the same screen as openEditPage with flg2 true and
		// no drug extra, and finishes this list.
		case R.id.addTv:
			MobclickAgent.onEvent(this,"SYJ-tianjia");
			Intent myIntent = new Intent(BoxDrugListActivity.this,BoxDrugAddOrlChangeActivity.class);
	        myIntent.putExtra("flg",selectedSource);
	        myIntent.putExtra("flg2",true); //flg2 true:新增页面 false:修改页面
	        startActivity(myIntent);
	        overrideTransition("in");
	        finish();
			break;
		case R.id.backBtn:
			// Back finishes first and then applies the outgoing transition.
			finish();
			overrideTransition("out");
			break;
		case R.id.type_ll:
			showTypePopup();
            break;

        case R.id.status_ll:
        	showStatusPopup();
            break;
		default:
			break;
		}
	}
	
	
	//所有分组
	private void showTypePopup() {
		// The arrow points up while the popup is open.
		arrowLeftImage.setImageResource(R.drawable.arrow_up_black);
		View contentView = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
		contentView.setBackgroundColor(Color.argb(150, 72, 71, 72));
		// The popup fills the screen, so a tap on the grey backdrop outside the list closes it.
		// typePopup is read at tap time, so it refers to the popup created below.
		contentView.setOnClickListener(new Button.OnClickListener(){
			public void onClick(final View v) 
			{
				typePopup.dismiss();
			}
		});
		
		// A popup still open from an earlier tap is closed before the field is replaced, so at
		// most one type popup stays on screen.
		if(typePopup!=null && typePopup.isShowing()){
			typePopup.dismiss();
		}
		
		// 创建弹出框
		typePopup = new PopupWindow(contentView,android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// A non-null background together with focus and outside touch lets outside touches and the
		// back key dismiss the popup.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setFocusable(true);// 获取焦点
		typePopup.setOutsideTouchable(true);
		typePopup.update();
	    //设置PopupWindow showAsDropDown的位置
		typePopup.showAsDropDown(typeLayout, 0,2);
		
		ListView typeListView = (ListView) contentView.findViewById(R.id.listView);
		// The options are the names of the cached types in cache order; an empty or absent cache
		// gives an empty list.
		List<String> sourceList = new ArrayList<String>();
		if (SymptomCache.items!=null && SymptomCache.items.size()>0) {
			for (int i = 0; i < SymptomCache.items.size(); i++) {
				sourceList.add(SymptomCache.items.get(i).getName());
			}     
		}
        
        // true makes each row compare itself with typeText to mark the current choice.
        OptionListAdapter adapter = new OptionListAdapter(this, sourceList,true);
        
        typeListView.setAdapter(adapter);
        typeListView.setOnItemClickListener(new TypeItemClickListener(this));
        
        // 设置PopupWindow的消失事件监听器
        typePopup.setOnDismissListener(new TypePopupDismissListener(this));
        
	}
	
	//商品状态
	private void showStatusPopup() {
		 	arrowRightImage.setImageResource(R.drawable.arrow_up_black);
	        
	        View contentView = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
	        // 设置弹出框内容点击事件监听器
	        contentView.setOnClickListener(new StatusPopupClickListener(this));
	        contentView.setBackgroundColor(Color.argb(150, 72, 71, 72));
	        
	        // As in showTypePopup, an open popup is closed before a new one replaces it.
	        if(statusPopup!=null && statusPopup.isShowing()){
	        	statusPopup.dismiss();
			}
	        
	        // 创建弹出框
	        statusPopup = new PopupWindow(contentView,android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
	        statusPopup.setBackgroundDrawable(new BitmapDrawable());
	        statusPopup.setOutsideTouchable(true);
	        statusPopup.setFocusable(true);// 获取焦点
	        statusPopup.update();
	        //设置PopupWindow showAsDropDown的位置
	        statusPopup.showAsDropDown(statusLayout, 0,4);
	        
	        ListView statusListView = (ListView) contentView.findViewById(R.id.listView);
	        // The four labels are fixed. The first equals the initial statusText, so it is the one
	        // marked when the screen opens.
	        List<String> statusList = new ArrayList<String>();
	        statusList.add("所有状态");
	        statusList.add("正常");
	        statusList.add("即将过期");
	        statusList.add("已过期");
	        // false makes rows compare with statusText instead of typeText.
	        OptionListAdapter adapter = new OptionListAdapter(this, statusList,false);
	        statusListView.setAdapter(adapter);
	        statusListView.setOnItemClickListener(new StatusItemClickListener(this, statusList));
	        
	        // 设置PopupWindow的消失事件监听器
	        statusPopup.setOnDismissListener(new StatusPopupDismissListener(this));
		
	}
	
	/** 下列项列表适配器 */
	class OptionListAdapter extends BaseAdapter {
		private List<String> options;
		private LayoutInflater inflater;
		private boolean showChecked;
		
		public OptionListAdapter(Context context, List<String> options) {
			this.options = options;
			this.inflater = LayoutInflater.from(context);
		}
		public OptionListAdapter(Context context, List<String> options,boolean showChecked) {
			this.options = options;
			this.inflater = LayoutInflater.from(context);
			this.showChecked = showChecked;
		}
		
		@Override
		public int getCount() {
			return this.options.size();
		}

		@Override
		public Object getItem(int position) {
			return this.options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so the colour and
			// icon set below never carry over from another row.
			View contentView = this.inflater.inflate(R.layout.item_text, null);// 初始化整个布局
			TextView nameTv = (TextView) contentView.findViewById(R.id.name_tv);
			ImageView selectedIconImg = (ImageView) contentView.findViewById(R.id.selected_icon_img);
			
			nameTv.setText(options.get(position));
			 // The row whose trimmed text equals the trimmed header text is drawn purple with the
			 // check icon; all other rows hide the icon. Example: the header 所有状态 marks the first
			 // status row.
			 if (showChecked) {
					if (nameTv.getText().toString().trim().equals(typeText.getText().toString().trim())) {
						nameTv.setTextColor(getResources().getColor(R.color.text_purple));
						selectedIconImg.setVisibility(View.VISIBLE);
						
					} else {
						selectedIconImg.setVisibility(View.GONE);
					}
			  }else {
					if (nameTv.getText().toString().trim().equals(statusText.getText().toString().trim())) {
						nameTv.setTextColor(getResources().getColor(R.color.text_purple));
						selectedIconImg.setVisibility(View.VISIBLE);
						
					} else {
						selectedIconImg.setVisibility(View.GONE);
					}
			}
			return contentView;
		}
	}
	
	String lastSource = "";
	int lastPage = 1;
	Runnable loadTask = new DrugListLoadTask(this);
	
	/**
	 * Each list position gets one inflated row, kept in viewCache for the adapter's lifetime.
	 * Showing that position again reuses the same view with whatever was set on it before, and
	 * convertView is not used.
	 */
	class DrugListAdapter extends BaseAdapter {
		

		HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

		private ArrayList<?> items;
		private String picUrlPrefix;
		private ImageLoader imageLoader;
		LayoutInflater inflater;
		Context context;

		public DrugListAdapter(ArrayList<?> _items, Context _context) {
			items = _items;
			inflater = LayoutInflater.from(_context);
			this.context=_context;
			imageLoader = new ImageLoader(_context);
			picUrlPrefix = _context.getResources().getString(R.string.pic_url);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int p) {
			return items.get(p);
		}

		@Override
		public long getItemId(int p) {
			return p;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final DrugInfo drug = (DrugInfo) items.get(position);

			View v = null;

			if (viewCache.get(position) == null) {
				v = inflater.inflate(R.layout.item_fb_drugs, null);
				viewCache.put(position, v);
			} else {
				v = viewCache.get(position);
			}
			
			ImageView img = (ImageView)v.findViewById(R.id.imageImg);
	    	// The image address is the pic_url prefix, then the drug's picture path, then the
	    	// fixed suffix 1.JPG.
	    	imageLoader.display(picUrlPrefix + drug.getPicPath() + "1.JPG", img, false);
			
	    	TextView titleTv = (TextView) v.findViewById(R.id.titleTv);
			// A non-empty alias is shown in place of the name.
			if (drug.getAlias()!=null && !drug.getAlias().equals("")) {
				titleTv.setText(drug.getAlias());
			} else {
				titleTv.setText(drug.getName());
			}
			
			((TextView) v.findViewById(R.id.factoryTv)).setText("生成厂家："+ drug.getFactory());
			
			TextView statusTv = (TextView) v.findViewById(R.id.statusTv);
			// Status 3 is orange, status 1 hides the label, and any other value is silver. The
			// label text always comes from getStatusText.
			if (drug.getStatus() == STATUS_EXPIRED) {   //已过期
				statusTv.setTextColor(context.getResources().getColor(R.color.orange));
	        }else if(drug.getStatus() == 1){    //正常
	        	statusTv.setVisibility(View.GONE);    
	        }else{  //即将过期
	        	statusTv.setTextColor(context.getResources().getColor(R.color.font_silver));
	        }
			
			statusTv.setText(drug.getStatusText());
			
			TextView distanceTv = (TextView) v.findViewById(R.id.distanceTv);
			// Only status 2 shows a day count; every other status hides it.
			if (drug.getStatus() == 2) {   //即将过期
				try {
					// Today is formatted and parsed back with the same pattern, so both sides fall
					// at midnight and the difference divides into whole days. A validity ten days
					// ahead gives 864000000 / 86400000 = 10, shown as (10天). A past validity gives
					// a negative count, and an unparseable validity leaves the text unchanged.
					Date date = new Date();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String dateString = df.format(date);
					SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
					long val = dft.parse(drug.getValidity()).getTime() - dft.parse(dateString).getTime();
					distanceTv.setText( "(" + val / 86400000L + "天)");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				distanceTv.setVisibility(View.GONE);
			}
			
			((TextView) v.findViewById(R.id.specTv)).setText("规    格："+ drug.getNorms());
			((TextView) v.findViewById(R.id.numTv)).setText("数    量："+ drug.getNum()+drug.getUnit());
			((TextView) v.findViewById(R.id.validityTv)).setText("有效期："+ drug.getValidity());

			LinearLayout llMore = (LinearLayout) v.findViewById(R.id.moreLl);


			// The more area gets this row's position, and a new listener is attached each time the
			// row is drawn.
			llMore.setOnClickListener(new DrugMoreClickListener(this, position));
			return v;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 5 with 6 rows visible gives 11, one past the last visible index
		// 10.
		visibleEndIndex = firstVisibleItem + visibleItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动且最后可见条目到达列表末尾时加载
		if ((visibleEndIndex - 1) == loadedDrugs.size() && scrollState == 0) {
			// The footer is shown even when canLoad() then refuses the load. Unlike loadDrugs, no
			// source or page check is made here.
			footView.setVisibility(View.VISIBLE);
			if (canLoad()){
				new Thread(loadTask).start();
			}
		}
	}
	
	/**
	 * Passes the drug under the key drug to DrugHistoryActivity with the incoming transition.
	 */
	void openHistory(DrugInfo _drug){
    	
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("drug", _drug);
    	launchActivityWithExtras(this,DrugHistoryActivity.class, false, "in", bundle);
	}
	
}
