/*
 * A grid of drug-guide items or chronic-disease guide items; the "flg" intent extra picks which
 * ("drug" selects drugs, any other value diseases). onCreate binds the views and creates only the
 * adapter for that mode, then loadData, when the network check passes, shows a loading dialog and
 * runs LoadDataRunnable on a new thread. Both grid adapters read the activity's drugGuides and
 * diseaseGuides lists directly, so changing those lists and notifying the adapter is what updates
 * the grid. A popup lists the three statusNames and marks the one matching chooseStatusText.
 * confirmDelete asks before handing a position to DeleteConfirmListener.
 */
package com.qw.android.activity.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.ImageLoader;
import com.qw.android.activity.home.BackClickListener;
import com.umeng.analytics.MobclickAgent;

import bo.DiseaseInfo;
import bo.DrugInfo;

import java.util.ArrayList;

/**
 * 药品指导
 *
 */
public class DrugGuideActivity extends BaseActivity {

	/**
	 * 药品
	 */
	private static final int TYPE_DRUG = 1;
	/**
	 * 慢病
	 */
	private static final int TYPE_DISEASE = 2;
	/**
	 * 添加
	 */
	private static final int REQUEST_ADD_ITEM = 17;
	/**
	 * 删除
	 */
	private static final int REQUEST_DELETE_ITEM = 18;

	/**
	 * 返回按钮
	 */
	private Button backButton;

	/**
	 * 标题栏
	 */
	private TextView titleText;
	
	/**
	 * 添加条目
	 */
	private RelativeLayout addItemLayout;

	/**
	 * 添加条目名称
	 */
	private TextView addItemText;

	/**
	 * 暂无信息布局
	 */
	RelativeLayout noRecordLayout;

	/**
	 * 提示信息
	 */
	private TextView messageText;
	
	/**
	 * 状态筛选
	 */
	private RelativeLayout chooseLayout;
	
	/**
	 * 状态筛选
	 */
	TextView chooseStatusText;
	
	/**
	 * 声明GridView组件
	 */
	GridView guideGrid;
	/**
	 * 药品指导适配器
	 */
	DrugGuideAdapter gridAdapter;
	/**
	 * 慢病指导适配器
	 */
	DiseaseGuideAdapter diseaseAdapter;
    /**
	 * 指导类型
	 */
	int guideType;
	/**
	 * 弹出窗口
	 */
	private PopupWindow pwPopup;
	/**
	 * 状态筛选PopupWindow
	 */
	PopupWindow sourcePopup;
	/**
	 * 被点击的条目
	 */
	int selectedIndex;
	/**
	 * 全局应用
	 */
	ExitApplication app;
	/**
	 * 药品 OR 慢病
	 */
	String guideFlag;
	
	/**
	 * 当前页数
	 */
	int pageIndex = 1;
	
	/**
	 * 药品指导后台连接
	 */
	String drugGuideUrl = serverUrl + "/dguide/getDrugGuideItemList";
	/**
	 * 慢病指导后台连接
	 */
	String chronicDiseaseUrl = serverUrl + "/dguide/getChronicDiseaseItemList";
	/**
	 * 删除指导后台链接
	 */
	String deleteGuideUrl = serverUrl + "/dguide/deteleDrugGuideItem";
	
	/**
	 * 药品集合
	 */
	ArrayList<DrugInfo> drugGuides = new ArrayList<DrugInfo>();
	
	/**
	 * 慢病集合
	 */
	ArrayList<DiseaseInfo> diseaseGuides = new ArrayList<DiseaseInfo>();
	
	/**
	 * 处理后台返回数据
	 */
	Handler handler = new GuideHandler(this);
	
	/******************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugguide);
		app = (ExitApplication) getApplication();
		// The "flg" extra is required, because createProgressDialog calls equals on it directly.
		guideFlag = getIntent().getStringExtra("flg");
		// Views and the grid adapter are set up before loadData, so they exist by the time loaded
		// data is shown.
		createProgressDialog();
		loadData();
	}
	/******************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	/******************************************************/
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/******************************************************/
	private void createProgressDialog() {
		titleText = (TextView)findViewById(R.id.titleTv);
		addItemText = (TextView)findViewById(R.id.addItemTv);
		messageText = (TextView)findViewById(R.id.msg);
		noRecordLayout = (RelativeLayout)findViewById(R.id.no_record_rl);
		chooseStatusText = (TextView)findViewById(R.id.chooseStatusTv);
		chooseLayout = (RelativeLayout)findViewById(R.id.chooseRl);
		chooseLayout.setOnClickListener(new ChooseClickListener(this));
		//声明GridView组件，下面设置组件的适配器
	    guideGrid = (GridView) findViewById(R.id.gridView);
		// Only the adapter for the chosen mode is created; the other adapter field stays null for
		// the activity's lifetime.
		if(getIntent().getStringExtra("flg").equals("drug")){
			guideType = TYPE_DRUG;
			titleText.setText("用药指导项");
			addItemText.setText("用药指导项");
			messageText.setText(R.string.no_drug_guide_info);
			gridAdapter = new DrugGuideAdapter(this);
			guideGrid.setAdapter(gridAdapter);
		}else{
			guideType = TYPE_DISEASE;
			titleText.setText("慢病指导项");
			addItemText.setText("慢病指导项");
			messageText.setText(R.string.no_disease_info);
			diseaseAdapter = new DiseaseGuideAdapter();
			guideGrid.setAdapter(diseaseAdapter);
		}
		guideGrid.setOnItemClickListener(new GuideItemClickListener(this));
		guideGrid.setOnItemLongClickListener(new GuideItemLongClickListener(this));
		
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		addItemLayout = (RelativeLayout)findViewById(R.id.addItemRl);
		addItemLayout.setOnClickListener(new AddItemClickListener(this));
	}//method end createProgressDialog()
	
	/*******************************************************/
	final void loadData() {
		// Without a network nothing is requested and no loading dialog appears, so the grid stays
		// empty.
		if(checkNetwork()) {
			DialogUtil.showLoading(this);
			new Thread(new LoadDataRunnable(this)).start();
		}
	}//method end loadData()
	
	/********************************************************/
	final void showStatusPopup() {
		// A fresh popup view is inflated on each call; any popup still showing is dismissed before
		// it is replaced.
		View view = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
		view.setOnClickListener(new SourcePopupClickListener(this));
		if(sourcePopup != null && sourcePopup.isShowing()){
			sourcePopup.dismiss();
		}
		// Alpha 150 of 255 gives a translucent grey that dims the screen under the full-size
		// popup.
		view.setBackgroundColor(Color.argb(150, 72, 71, 72));
		sourcePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A background drawable, even an empty BitmapDrawable, is what lets outside touches and
		// the back key dismiss a PopupWindow on older Android versions.
		sourcePopup.setBackgroundDrawable(new BitmapDrawable());
		sourcePopup.setFocusable(true);
		sourcePopup.setOutsideTouchable(true);
		sourcePopup.update();
		// The popup is anchored just below the filter bar, offset 4 pixels down.
		sourcePopup.showAsDropDown(chooseLayout, 0, 4);
		ListView listView = (ListView)view.findViewById(R.id.listView);
		listView.setAdapter(new StatusFilterAdapter());
		listView.setOnItemClickListener(new StatusItemClickListener(this));
	}//method end showStatusPopup()
	/************************************************************/
	void confirmDelete(int position) {
		// position indexes the list of the current mode and must be within its bounds; the
		// matching name becomes the dialog title.
		String name = null;
		if(guideType == TYPE_DRUG){
			name = drugGuides.get(position).getName();
		}else{
			name = diseaseGuides.get(position).getDiseaseName();
		}
		// Only the positive button acts, through DeleteConfirmListener with the same position; a
		// null negative listener simply closes the dialog.
		DialogUtil.createAlertDialog(this).setTitle(name).setMessage("确定删除吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, position))
		        .setNegativeButton("取消", null).create().show();
	}
	
	/************************************************************/
	class DrugGuideAdapter extends BaseAdapter {

		/**
		 * 上下文
		 */
		private Context context;
		/**
		 * 图片加载工具
		 */
		private ImageLoader listHelper;

		public DrugGuideAdapter(Context context) {
			this.context = context;
			listHelper = new ImageLoader(context);
		}

		public int getCount() {
			return drugGuides.size();
		}

		public Object getItem(int position) {
			return drugGuides.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// 加载条目布局
			if (convertView == null) {
				// Recycled rows are reused, but children are looked up again on every bind since
				// no holder is cached.
				convertView = getLayoutInflater().inflate(R.layout.gridview_drug_guideitem, null);
			}
			// Rows are filled only when the list has items; getView is called only for positions
			// below getCount.
			if (drugGuides.size() != 0) {
				//根据index设置相应对象
				DrugInfo drugInfo = drugGuides.get(position);
				//找到布局中的每个子元素
				((TextView) convertView.findViewById(R.id.name)).setText(drugInfo.getName().toString());
				((TextView) convertView.findViewById(R.id.spec)).setText(drugInfo.getSpec().toString());
				((TextView)convertView.findViewById(R.id.factory)).setText(drugInfo.getFactory().toString());
				TextView tishiText = (TextView) convertView.findViewById(R.id.tishi);
				String title = drugInfo.getTipTitle();
				String details = drugInfo.getTipText();
				// A null or empty tip hides the marker with INVISIBLE, which keeps its space so
				// grid cells stay aligned. The click listener is attached either way with the
				// tip's title and text.
				if(details == null || details.equals("")){
					tishiText.setVisibility(View.INVISIBLE);
				}else{
					tishiText.setVisibility(View.VISIBLE);
				}
				tishiText.setOnClickListener(new DrugTipClickListener(this, title, details));
			}
			return convertView;
		}
	}// class end DrugGuideAdapter

	/**********************************************************/
	class DiseaseGuideAdapter extends BaseAdapter {


		public int getCount() {
			return diseaseGuides.size();
		}

		public Object getItem(int position) {
			return diseaseGuides.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// 加载条目布局
			if (convertView == null) {
				// Disease rows use their own layout showing the parent name and the disease name.
				convertView = LayoutInflater.from(DrugGuideActivity.this).inflate(R.layout.gridview_item_my_focus_layout, null);
			}
			if (diseaseGuides.size() != 0) {
				//根据index设置相应对象
				DiseaseInfo diseaseInfo = diseaseGuides.get(position);
				//找到布局中的每个子元素
				((TextView) convertView.findViewById(R.id.parentName)).setText(diseaseInfo.getParentName().toString());
				((TextView) convertView.findViewById(R.id.diseaseName)).setText(diseaseInfo.getDiseaseName().toString());
				TextView tishiText = (TextView) convertView.findViewById(R.id.tishi);
				
				String title = diseaseInfo.getTipTitle();
				String details = diseaseInfo.getTipText();
				// Same tip rule as drug rows: the marker is invisible when the tip text is null or
				// empty.
				if(details == null || details.equals("")){
					tishiText.setVisibility(View.INVISIBLE);
				}else{
					tishiText.setVisibility(View.VISIBLE);
				}
				tishiText.setOnClickListener(new DiseaseTipClickListener(this, title, details));
			}
			return convertView;
		}
	}// class end DiseaseGuideAdapter
	
	/**********************************************************/
	class StatusFilterAdapter extends BaseAdapter {

		public int getCount() {
			// Three fixed options: in guidance, ended, and all.
			return statusNames.length;
		}

		public Object getItem(int position) {
			return statusNames[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated anew, ignoring convertView, so no color or icon state carries
			// over from a recycled row.
			convertView = getLayoutInflater().inflate(R.layout.item_text, null);
			TextView nameText = (TextView)convertView.findViewById(R.id.name_tv);
			nameText.setText(statusNames[position]);
			ImageView selectedIconImageView = (ImageView)convertView.findViewById(R.id.selected_icon_img);
			// The row whose trimmed text equals the current filter label is shown in purple with
			// the check icon; other rows keep the layout's default color and hide the icon.
			if(nameText.getText().toString().trim().equals(chooseStatusText.getText().toString().trim())){
			nameText.setTextColor(getResources().getColor(R.color.text_purple));
			selectedIconImageView.setVisibility(View.VISIBLE);
		}else {
			selectedIconImageView.setVisibility(View.GONE);
		}
			return convertView;
		}
	}// class end StatusFilterAdapter
		/******************************************************/
		String[] statusNames = { "指导中", "已结束", "所有" };
}//class end DrugGuideActivity
