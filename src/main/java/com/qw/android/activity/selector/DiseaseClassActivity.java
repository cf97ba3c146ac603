/*
 * Shows disease classes in the first of two swipeable pages, with two tabs that switch pages, and
 * prepares an alphabetically sectioned symptom list. Setup fills the pager with two inflated
 * layouts and calls loadDiseaseClasses, which shows the progress dialog and runs
 * DiseaseClassLoader on a worker thread. DiseaseGroupAdapter draws one row per class with a
 * position-based icon and its child names; the row whose index equals selectedIndex, while
 * expanded is true, shows its children in a grid through DiseaseChildAdapter instead. Group and
 * child taps are handed to GroupClickListener and ChildClickListener. loadSymptoms prefers
 * SymptomCache over a network fetch, and SymptomComparator orders symptoms by section letter.
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import model.Disease;
import model.DiseaseClass;
import bo.Symptom;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.MyViewPagerAdapter;
import com.qw.android.adapter.SymptomListAdapter;
import com.android.medicine.widget.MyGridView;
import com.qw.android.widget.SideBar;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.PinyinHelper;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DiseaseClassActivity extends BaseActivity {
	private Button backButton;
	ListView diseaseListView;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	DiseaseClass selectedDisease ;
	MyGridView childGrid ;
	ImageView leftArrow, rightArrow;
	String selectedName;
	ListView symptomListView;
	SymptomListAdapter symptomAdapter;
	SideBar sideBar;
	private LinearLayout commonTab,  baikeTab;
	private ViewPager pager;
	DiseaseGroupAdapter diseaseAdapter;
	TextView commonTabText,baikeTabText;
	private  List<View> pages = new ArrayList<View>();

	ArrayList<DiseaseClass> diseaseClasses;

	ArrayList<DiseaseClass> selectedChildren;
	/**
	 * -1 means no group is chosen; no row position matches it, so no grid shows until it is set.
	 */
	int selectedIndex = -1;
	HashMap<DiseaseClass, ArrayList<DiseaseClass>> childrenByClass = new HashMap<DiseaseClass, ArrayList<DiseaseClass>>();

	boolean expanded = false;

	String classUrl = this.serverUrl + "/drug/queryDiseaseClass" ;
	ArrayList<Symptom> symptoms = null;
	ArrayList<Disease> sections = new ArrayList<Disease>();
	String allDiseaseUrl = this.serverUrl + "/drug/queryAllDisease";
	Handler handler = new SubmitRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_disease_class);
		createProgressDialog();
		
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

	private void createProgressDialog()
	{
		backButton=(Button)this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		commonTabText = (TextView)this.findViewById(R.id.commonTv);
		baikeTabText = (TextView)this.findViewById(R.id.baikeTv);
		commonTab = (LinearLayout)this.findViewById(R.id.common_ll);
		baikeTab = (LinearLayout)this.findViewById(R.id.baike_ll);
		commonTab.setOnClickListener(this);
		baikeTab.setOnClickListener(this);
	 	pager = (ViewPager) this.findViewById(R.id.disease_pager_view);
		
		// Page 0 is common_disease and page 1 is disease_baike, matching the tab clicks that
		// select items 0 and 1.
		View view1 = getLayoutInflater().inflate(R.layout.common_disease,
				null);
		View view2 = getLayoutInflater().inflate(R.layout.disease_baike,
				null);
		pages.add(view1);
		pages.add(view2);
		MyViewPagerAdapter mPagerAdapter = new MyViewPagerAdapter(pages);
		pager.setAdapter(mPagerAdapter);
		// The disease list lives inside the first page, so it is looked up in view1 rather than in
		// the activity layout.
		diseaseListView = (ListView) view1.findViewById(R.id.disease_lv1);
		
		this.loadDiseaseClasses();
		pager.setOnPageChangeListener(new FetchRunnable(this));
	}


	

	// 为每个症状设置索引字母：优先使用疾病自带的分组，否则取拼音首字母
	private ArrayList<Symptom> buildSectionedList(ArrayList<String> symptoms) {
		// Pairs symptoms.get(i) with sections.get(i) by index, so sections must have at least as
		// many entries as symptoms. The section is the disease's own section, upper-cased, when it
		// is non-empty, else the first letter of the name's pinyin. Only a single letter A to Z is
		// kept: a section "b" becomes "B", while "1" leaves the symptom without a section, so the
		// comparator sorts it last. When the section is missing the pinyin must be non-empty, or
		// substring throws.
		ArrayList<Symptom> sectionList = new ArrayList<Symptom>();
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		Log.i("", "symptom_list\u6570\u91cf\uff1a" + sections.size());
		for (int count = 0; count < symptoms.size(); count++) {
			Symptom symptom = new Symptom();
			symptom.setName(symptoms.get(count));
			String pinyin = pinyinHelper.toPinyin(symptoms.get(count));
			String sectionName;
			if (sections.get(count).getSection() != null
					&& !sections.get(count).getSection().equals("")) {
				sectionName = sections.get(count).getSection().toUpperCase();
			} else {
				sectionName = pinyin.substring(0, 1).toUpperCase();
			}
			if (sectionName.matches("[A-Z]")) {
				symptom.setSection(sectionName.toUpperCase());
			}
			sectionList.add(symptom);
		}
		return sectionList;
	}

	// 有缓存时直接使用缓存，否则从服务器加载
	final void loadSymptoms(){
		// A non-empty cache replaces sections with the cached list itself, not a copy, and sorting
		// then runs in the background; otherwise the list is fetched.
		if (SymptomCache.cachedDiseases!=null && SymptomCache.cachedDiseases.size()>0){
			this.sections=SymptomCache.cachedDiseases;
			sortSymptoms();
		}else{
			if (!this.checkNetwork())
				return;
			// The dialog may already be showing from loadDiseaseClasses, so it is shown only if
			// hidden.
			if (!this.progressDialog.isShowing())
				this.progressDialog.show();
			new Thread(new FetchKeyListener(this)).start();
			
		}
	}
	
	final void sortSymptoms(){
 		// Sorting runs off the UI thread in SubmitKeyListener.
 		new Thread(new SubmitKeyListener(this)).start();
	}
	
	final void loadDiseaseClasses(){
		// Offline, return before any dialog is shown.
		if (!this.checkNetwork())
			return;
		this.progressDialog.show();
		new Thread(new DiseaseClassLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			this.overrideTransition("out");
			break;
		case R.id.common_ll:
		 	this.pager.setCurrentItem(0);
		 	break;
		case R.id.baike_ll:
		 	this.pager.setCurrentItem(1);
			break;
		}
	}
	
	

		
	public class DiseaseGroupAdapter extends BaseAdapter {
		private int selectedPosition = 0;
		private LayoutInflater inflater = null;
		private ArrayList<DiseaseClass> diseases = null;
 
		public DiseaseGroupAdapter(Context context, ArrayList<DiseaseClass> diseases) {
			this.diseases = diseases;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
		}

		public int getCount() {
			return this.diseases.size();
		}

		public Object getItem(int position) {
			return this.diseases.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A fresh row is inflated on every call with no recycling, so each row's visibility
			// state is rebuilt from expanded and selectedIndex.
			View btn = this.inflater.inflate(R.layout.item_disease_cell, null, false);
			TextView tv =(TextView) btn.findViewById(R.id.disease_list_text);
			String diseasenames = "";
			// Child names are joined with "/" and the trailing slash is cut: children A and B give
			// "A/B/" and then "A/B". Without a child list the text keeps the layout default.
			if(this.diseases.get(position).getChildren()!=null){
				for (DiseaseClass symptom : this.diseases.get(position).getChildren()) {
					diseasenames = diseasenames + symptom.getName() + "/";
				}
				if(diseasenames.length()>1)
					tv.setText(diseasenames.substring(0, diseasenames.length() - 1));
				}
			ImageView iv = (ImageView) btn.findViewById(R.id.disease_title_img);
			// The icon depends on the row position, not on the class: positions 0 to 12 have
			// icons, and any later row leaves resourceId at 0.
			iv.setImageBitmap(getDiseaseIcon(position));
			final ImageView arr =  (ImageView) btn.findViewById(R.id.disease_title_arrow);
			TextView tvname =(TextView) btn.findViewById(R.id.name_tv);
			tvname.setText(diseases.get(position).getName());
			final MyGridView lv = 	(MyGridView) btn.findViewById(R.id.diseases_lv);
			final ImageView cutLine = (ImageView) btn.findViewById(R.id.cutLine);
			// 当前展开的分组显示子分类网格
			if (expanded && selectedIndex == position) {
				// For the expanded row this hides the summary text and divider and shows the grid
				// with an up arrow. It takes selectedDisease from diseaseClasses at the same
				// position, so the adapter's list must match diseaseClasses by index, then rebinds
				// the grid with that class's children.
				System.out.println("position is "+position);
				cutLine.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				childGrid.setVisibility(View.VISIBLE);
				arr.setImageBitmap(BitmapUtil.loadBitmap(DiseaseClassActivity.this, R.drawable.more_text_up, 10, 10));
				tv.setVisibility(View.GONE);
				selectedDisease = diseaseClasses.get(position);
				childGrid = lv;
				bindChildGrid(childGrid, selectedDisease.getChildren());
			}
			// The listener gets this row's grid, divider, text, arrow and position so it can
			// change them on tap.
			btn.setOnClickListener(new GroupClickListener(this, lv, cutLine, tv, position, arr));
			return btn;
		}
	}
	
	private void bindChildGrid(GridView gridView, List<DiseaseClass> subClasses){
		// A new adapter is built on every bind, so the grid always reflects the list passed in.
		DiseaseChildAdapter adapter = new DiseaseChildAdapter(subClasses);
		gridView.setAdapter(adapter);
	}			
			
	private Bitmap getDiseaseIcon(int type){
		int resourceId = 0;
		switch(type){
		case 0:
			resourceId = R.drawable.pediatric;
			break;
		case 1:
			resourceId = R.drawable.rheumatism_bone;
			break;
		case 2:
			resourceId = R.drawable.gynecology;
			break;
		case 3:
			resourceId = R.drawable.hepatology;
			break;
		case 4:
			resourceId = R.drawable.respiratory;
			break;
		case 5:
			resourceId = R.drawable.urology;
			break;
		case 6:
			resourceId = R.drawable.andrology;
			break;
		case 7:
			resourceId = R.drawable.endocrinology;
			break;
		case 8:
			resourceId = R.drawable.dermatology;
			break;
		case 9:
			resourceId = R.drawable.neurology;
			break;
		case 10:
			resourceId = R.drawable.ent_depart;
			break;
		case 11:
			resourceId = R.drawable.digestive_depart;
			break;
		case 12:
			resourceId = R.drawable.cardiovascular;
			break;
		}

		// Decoded at a 30 by 30 target.
		return BitmapUtil.loadBitmap(this, resourceId, 30, 30);
	}
	
    class DiseaseChildAdapter extends BaseAdapter {
		
		List<DiseaseClass> diseaseChilds;
		
		public DiseaseChildAdapter(List<DiseaseClass> diseaseChilds){
			this.diseaseChilds = diseaseChilds;
		}
	
		@Override
		public int getCount() {
			return this.diseaseChilds.size();
		}

		@Override
		public Object getItem(int arg0) {
			return this.diseaseChilds.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View contentView, ViewGroup arg2) {
			// Inflated anew on every call. For the divider rule, position 2 gives (2+1)%3 == 0 and
			// hides it, while position 3 gives 1 and shows it; both branches set visibility.
			View view = getLayoutInflater().inflate(R.layout.disease_child_list_cell, null);
			
			TextView textView = (TextView)view.findViewById(R.id.disease_name);
			View divideLineView = view.findViewById(R.id.line_view);
			
			// 每行三个，行末不显示分隔线
			if((arg0+1)%3==0){
				divideLineView.setVisibility(View.GONE);
			}else{
				divideLineView.setVisibility(View.VISIBLE);
			}
		
			textView.setText(diseaseChilds.get(arg0).getName());
			// ChildClickListener gets this adapter and the child's position.
			view.setOnClickListener(new ChildClickListener(this, arg0));
			return view;
		}
	}
	
	/**
	 * A raw Comparator: compare casts both arguments to Symptom, so any other element type throws
	 * ClassCastException.
	 */
	class SymptomComparator implements Comparator{

		@Override
		public int compare(Object oriSymptom, Object tarSymptom) {
			return compareSymptoms((Symptom)oriSymptom, (Symptom)tarSymptom);
		}
		
		public int compareSymptoms(Symptom oriSymptom, Symptom tarSymptom){
			// Symptoms with a null section sort after all symptoms that have a section.
			if(oriSymptom.getSection()!=null && tarSymptom.getSection()!=null){
				
				// Sections compare as strings, so "A" sorts before "B".
				return oriSymptom.getSection().compareTo(tarSymptom.getSection());
			}
			if(oriSymptom.getSection()!=null){
				return -1;
			}
			if(tarSymptom.getSection()!=null){
				return 1;
			}
			// Two symptoms without a section compare equal, so a stable sort such as
			// Collections.sort keeps their order.
			return 0;
		}
	}
}
