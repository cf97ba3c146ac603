/*
 * Shows a disease's detail page and lets the user collapse its sections, open product lists,
 * change text size and collect the disease. onCreate binds every view once and registers this
 * activity as the click listener. It then reads the disease id, name, type and a name-search flag
 * from the intent extras. If the network check passes, it shows the progress dialog and starts the
 * worker threads, handing each one this activity. The fields disease, formulas and drugsByFormula
 * are shared state that refreshViews and FormulaAdapter read without null checks, so refreshViews
 * may run only once all three are filled. The text sizes live in two float fields that
 * refreshViews, dialNumber and FormulaAdapter apply to their views.
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.login.LoginActivity;
import com.android.medicine.widget.FixGridLayout;
import com.qw.android.widget.NoScrollListView;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.AppState;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 疾病详情
 */
public class DiseaseDetailActivity extends BaseActivity {
	ScrollView scrollView;
	TextView symptomsTv,treatTv,habitTv,diseaseNameTv;
	TextView descTv,causeTv,causeContentTv,symptomsContentTv,treatContentTv;
	LinearLayout causeLayout,symptomsLayout,treatLayout,relatedLayout,habitLayout;
	LinearLayout relatedLayout1;
	private RelativeLayout causeImgLayout,symptomImgLayout,relatedRl;
	private LinearLayout causeDetailLayout,symptomDetailLayout;
	private Button treatMedicineBtn,healthFoodsBtn,medicalSuppliesBtn; //索引
	
	/**
	 * Starts null; the three product buttons check it before use, while refreshViews dereferences
	 * it directly.
	 */
	model.Disease disease;
	private static final int TAB_ONE = 1;
	private static final int TAB_TWO = 2;
	private static final int TAB_THREE = 3;
	private static final int TAB_FOUR= 4;
	
	private TextView symptomsTitleTv,treatTitleTv,relatedTitleTv,habitTitleTv;
	
	private RelativeLayout treatTitleRl,habitTitleRl;
	private LinearLayout treatContentLayout,habitDetailLayout;
	private ImageView relatedLine,treatLine;
	
	TextView habitDetailTitleTv;
	
	private ImageView causeImg,symptomImg,relatedImg,treatImg,habitImg;
	private TextView txtSizeTv,causeTitleTv;
	private Button backButton;
	private RelativeLayout bottomRl;
	/**
	 * Sizes are in scaled pixels, as setTextSize(float) takes sp; content text starts at 15 and
	 * titles at 17.
	 */
	float contentTextSize=15,titleTextSize=17;
	private LinearLayout collectLayout;
	ImageView collectImg;
	TextView collectTv;
	/**
	 * These URLs are concatenated once, at construction, from the base class's serverUrl, so a
	 * later change to serverUrl does not reach them.
	 */
	String collectUrl = serverUrl+"/mbr/collect",diseaseName,diseaseType,diseaseId;
	String collectResult;
	/**
	 * Picks the code that a collect tap sends: "3" when true, "2" when false.
	 */
	boolean collected =false;
	
	String detailUrl = serverUrl+"/drug/queryDiseaseDetail";
	String formulaListUrl = serverUrl+"/drug/queryDiseaseFormulaList";
	String formulaDetailUrl = serverUrl+"/drug/queryDiseaseFormulaDetail";
	NoScrollListView formulaList;
	ArrayList<bo.Formula> formulas;
	ArrayList<bo.Drug> drugList;
	/**
	 * Keyed by formula id; FormulaAdapter expects an entry for every formula in formulas and calls
	 * size() on the lookup result.
	 */
	HashMap<String, ArrayList<bo.Drug>> drugsByFormula;
	FormulaAdapter formulaAdapter;
	/**
	 * Filled from the "isName" extra; when true, the formula list thread is never started.
	 */
	boolean nameSearch = false;
	
	/**
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.disease_detail);
		// Must run after setContentView so findViewById finds the layout's views, and before
		// initData, which writes into diseaseNameTv, treatTitleTv and the three buttons.
		createProgressDialog();
		initData();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);        //count
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);        //count
	}

	/**
	 * Only looks up views and registers click listeners; the progressDialog shown in initData is
	 * not created here.
	 */
	private void createProgressDialog() {
		treatContentTv = (TextView)findViewById(R.id.disease_treat_content_tv);
		scrollView = (ScrollView)findViewById(R.id.disease_scrollview);
		backButton=(Button)findViewById(R.id.back_btn);
		collectTv=(TextView)findViewById(R.id.collectTv);
		collectImg=(ImageView)findViewById(R.id.collectImg);
		collectLayout = (LinearLayout)findViewById(R.id.collectLl);
		bottomRl = (RelativeLayout)findViewById(R.id.bottomRl);
		txtSizeTv=(TextView)findViewById(R.id.txtSizeTv);
		txtSizeTv.setOnClickListener(this);
		
		causeLayout = (LinearLayout)findViewById(R.id.cause_ll);
		treatLayout = (LinearLayout)findViewById(R.id.treat_ll);
		habitLayout = (LinearLayout)findViewById(R.id.habit_ll);
		causeImgLayout = (RelativeLayout)findViewById(R.id.cause_img_layout);
		causeImg = (ImageView)findViewById(R.id.cause_img);
		causeImgLayout.setOnClickListener(this);
		causeDetailLayout = (LinearLayout)findViewById(R.id.cause_detail_layout);
		symptomsContentTv = (TextView)findViewById(R.id.disease_symptoms_content_tv);
		symptomImg = (ImageView)findViewById(R.id.symptom_img);
		symptomImgLayout = (RelativeLayout)findViewById(R.id.symptom_img_layout);
		symptomImgLayout.setOnClickListener(this);
		symptomDetailLayout = (LinearLayout)findViewById(R.id.symptom_detail_layout);
		relatedLayout1 = (LinearLayout)findViewById(R.id.related_ll1);
		relatedRl = (RelativeLayout)findViewById(R.id.relatedRl);
		relatedLayout = (LinearLayout)findViewById(R.id.related_ll);
		relatedLine = (ImageView)findViewById(R.id.relatedLine);
		relatedImg = (ImageView)findViewById(R.id.relatedImg);
		
		symptomsLayout = (LinearLayout)findViewById(R.id.symptoms_ll);
		descTv = (TextView)findViewById(R.id.desc_tv);
		causeTv = (TextView)findViewById(R.id.disease_cause_tv);
		causeContentTv = (TextView)findViewById(R.id.disease_cause_content_tv);
		symptomsTv = (TextView)findViewById(R.id.disease_symptoms_tv);
		treatTv = (TextView)findViewById(R.id.disease_treat_tv);
		habitTv = (TextView)findViewById(R.id.disease_habit_tv);
		diseaseNameTv = (TextView)findViewById(R.id.disease_name_tv);
		treatTitleRl = (RelativeLayout)findViewById(R.id.treatTitleRl);
		treatTitleRl.setOnClickListener(this);
		treatContentLayout = (LinearLayout)findViewById(R.id.treatContentLl);
		treatLine = (ImageView)findViewById(R.id.treatLine);
		treatImg = (ImageView)findViewById(R.id.treatImg);
		
		treatMedicineBtn = (Button)findViewById(R.id.treat_medicine_btn);
		healthFoodsBtn = (Button)findViewById(R.id.health_foods_btn);
		medicalSuppliesBtn = (Button)findViewById(R.id.medical_supplies_btn);
		
		formulaList = (NoScrollListView)findViewById(R.id.formula_lv2);
		
		causeTitleTv = (TextView)findViewById(R.id.causeTitleTv);
		symptomsTitleTv = (TextView)findViewById(R.id.symptomsTitleTv);
		relatedTitleTv = (TextView)findViewById(R.id.relatedTitleTv);
		treatTitleTv = (TextView)findViewById(R.id.treatTitleTv);
		habitTitleTv = (TextView)findViewById(R.id.habitTitleTv);
		
		habitTitleRl = (RelativeLayout)findViewById(R.id.habitTitleRl);
		habitTitleRl.setOnClickListener(this);
		habitImg = (ImageView)findViewById(R.id.habitImg);
		habitDetailTitleTv = (TextView)findViewById(R.id.disease_habit_title_tv);
		habitDetailLayout = (LinearLayout)findViewById(R.id.habit_detail_layout); 
		
		// Every listener registered here is this activity, so onClick dispatches on the view id.
		backButton.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		treatMedicineBtn.setOnClickListener(this);
		healthFoodsBtn.setOnClickListener(this);
		medicalSuppliesBtn.setOnClickListener(this);
		relatedRl.setOnClickListener(this);
	}

	private void initData() {
		drugsByFormula = new HashMap<String, ArrayList<bo.Drug>>();
		
		// Requires extras on the intent: getExtras() returns null when there are none, and the
		// chained getString would then throw.
		diseaseId = getIntent().getExtras().getString("diseaseId");
		diseaseName = getIntent().getExtras().getString("diseaseName");
		diseaseType = getIntent().getExtras().getString("type");
		// Normalizing null to "" keeps the equals calls below from throwing; a type other than "A"
		// or "B" leaves the title and buttons as the layout defines them.
		if (diseaseType==null) {
			diseaseType = "";
		}
		Log.i("", "获取到的疾病类别："+diseaseType);
		// getBoolean yields false when the key is absent, so the formula list is loaded by
		// default.
		nameSearch = getIntent().getExtras().getBoolean("isName");
		
		if (diseaseName!=null) {
			diseaseNameTv.setText(diseaseName);
		}
		// Type "B" hides all three product buttons.
		if (diseaseType.equals("B")) {
			treatMedicineBtn.setVisibility(View.GONE);
			healthFoodsBtn.setVisibility(View.GONE);
			medicalSuppliesBtn.setVisibility(View.GONE);
		}
		if (diseaseType.equals("A")) {
			treatTitleTv.setText("治疗原则");
		}else if (diseaseType.equals("B")) {
			treatTitleTv.setText("处理原则");
		}
		
		// Without network, nothing is requested and the dialog stays hidden; the detail thread
		// always starts, and the formula thread starts only for a non-name search.
		if (checkNetwork()) {
			progressDialog.show();
			//获取疾病详情
			new DiseaseDetailThread(this).start();
			
			//获取推荐药品list
			if (!nameSearch) {
				new FormulaListThread(this).start();
			}
		}
	}
	
	/**
	 * Both are built during construction, before onCreate, and each holds a reference to this
	 * activity.
	 */
	Handler handler = new DiseaseDetailHandler(this);
	
	Runnable runnable = new FormulaDetailRunnable(this);

	/**
	 * Adds one related-disease entry as three TextViews, split on "#": part 0 is the clickable
	 * name, part 1 the shared symptoms, part 2 the differing symptoms. For "x#y#z", all three
	 * views get text. For "x", split yields one part, so reading part 1 throws, the catch swallows
	 * it, and ct1 and ct2 are added empty.
	 */
	private void dialNumber(String ct) {
		final String [] strs = ct.split("#");
		TextView ct0 = new TextView(this);
		ct0.setBackgroundResource(R.drawable.item_health_selector);
		ct0.setText(Html.fromHtml(strs[0]));
		// The name's colour depends on type; for any other type the TextView keeps its default
		// colour.
		if (diseaseType.equals("A")) {
			ct0.setTextColor(getResources().getColor(R.color.text_purple));
		}else if (diseaseType.equals("B")) {
			ct0.setTextColor(getResources().getColor(R.color.second_text_color));
		}
		ct0.setTextSize(contentTextSize);
		ct0.setPadding(10, 10, 10, 10);
		// The listener receives the whole split array, not just the name.
		ct0.setOnClickListener(new RelatedDiseaseClickListener(this, strs));
		
		TextView ct1 = new TextView(this);
		try {
			// Joining with a String turns the Spanned from fromHtml into plain text, so the tags
			// are removed and their styling is lost.
			ct1.setText("相同症状："+Html.fromHtml(strs[1]));
		}catch (Exception e) {
			e.printStackTrace();
		}
		ct1.setTextColor(getResources().getColor(R.color.second_text_color));
		ct1.setTextSize(contentTextSize);
		ct1.setPadding(10, 10, 10, 10);
		
		TextView ct2 = new TextView(this);
		// Without a third part, ct2 is still added below, but as an empty view with default size
		// and padding.
		if (strs.length>2) {
			ct2.setText("不同症状："+Html.fromHtml(strs[2]));
			ct2.setTextColor(getResources().getColor(R.color.second_text_color));
			ct2.setTextSize(contentTextSize);
			ct2.setPadding(5, 5, 5, 5);
		}
		
		relatedLayout.addView(ct0,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		relatedLayout.addView(ct1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		relatedLayout.addView(ct2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click before the id switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.txtSizeTv:
			showTextSizeDialog();
			break;
		case R.id.treat_medicine_btn:
			// getId is read from disease, so these buttons do nothing until the detail request
			// has loaded it.
			if (disease == null) break;
			Bundle bundle1 = new Bundle();
			bundle1.putString("diseaseId", disease.getId());
			bundle1.putString("type", "1");
			bundle1.putString("title", getString(R.string.treat_medicine));
			launchActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", bundle1);
			
			break;
		case R.id.health_foods_btn:
			if (disease == null) break;
			Bundle bundle2 = new Bundle();
			bundle2.putString("diseaseId", disease.getId());
			bundle2.putString("type", "2");
			bundle2.putString("title", getString(R.string.health_foods));
			launchActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", bundle2);
			
			break;
		case R.id.medical_supplies_btn:
			if (disease == null) break;
			Bundle bundle3 = new Bundle();
			bundle3.putString("diseaseId", disease.getId());
			bundle3.putString("type", "3");
			bundle3.putString("title", getString(R.string.medical_supplies));
			launchActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", bundle3);
			
			break;
		case R.id.collectLl:
			// Logged in, the tap sends "3" if already collected and "2" otherwise. Logged out, it
			// shows a 3000 ms toast, sets the shared request code to 21 and opens the login
			// screen.
			if (loggedIn) {
				if (collected) {
					requestCollect("3");
				}else {
					requestCollect("2");
				}
			}else {
				showToast("请先登录", 3000);
				AppState.loginRequestCode = 21;
				launchActivity(this, LoginActivity.class, false, "in");
			}
			break;
		// Each section toggle treats any state other than VISIBLE as hidden. A hidden section is
		// shown with the up arrow; a visible one is hidden with the down arrow.
		case R.id.cause_img_layout:
			if (causeDetailLayout.getVisibility()==View.VISIBLE) {
				causeDetailLayout.setVisibility(View.GONE);
				causeImg.setImageResource(R.drawable.disease_down);
			}else {
				causeDetailLayout.setVisibility(View.VISIBLE);
				causeImg.setImageResource(R.drawable.disease_up);
			}
			break;
		case R.id.symptom_img_layout:
			if (symptomDetailLayout.getVisibility()==View.VISIBLE) {
				symptomDetailLayout.setVisibility(View.GONE);
				symptomImg.setImageResource(R.drawable.disease_down);
			}else {
				symptomDetailLayout.setVisibility(View.VISIBLE);
				symptomImg.setImageResource(R.drawable.disease_up);
			}
			break;
		// The related and treatment sections also show or hide their separator line together with
		// the content.
		case R.id.relatedRl:
			if (relatedLayout.getVisibility()==View.VISIBLE) {
				relatedLayout.setVisibility(View.GONE);
				relatedLine.setVisibility(View.GONE);
				relatedImg.setImageResource(R.drawable.disease_down);
			}else {
				relatedLayout.setVisibility(View.VISIBLE);
				relatedLine.setVisibility(View.VISIBLE);
				relatedImg.setImageResource(R.drawable.disease_up);
				
			}
			break;
		case R.id.treatTitleRl:
			if (treatContentLayout.getVisibility()==View.VISIBLE) {
				treatContentLayout.setVisibility(View.GONE);
				treatLine.setVisibility(View.GONE);
				treatImg.setImageResource(R.drawable.disease_down);
			}else {
				treatContentLayout.setVisibility(View.VISIBLE);
				treatLine.setVisibility(View.VISIBLE);
				treatImg.setImageResource(R.drawable.disease_up);
				
			}
			break;
		case R.id.habitTitleRl:
			if (habitDetailLayout.getVisibility()==View.VISIBLE) {
				habitDetailLayout.setVisibility(View.GONE);
				habitImg.setImageResource(R.drawable.disease_down);
			}else {
				habitDetailLayout.setVisibility(View.VISIBLE);
				habitImg.setImageResource(R.drawable.disease_up);
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The plus and minus buttons each get a listener bound to this activity; the dialog also
	 * receives bottomRl.
	 */
	private void showTextSizeDialog() {
		final View dialogView = getLayoutInflater().inflate(R.layout.dialog_settextsize, null);
		Button jia = (Button)dialogView.findViewById(R.id.jia);
		Button jian = (Button)dialogView.findViewById(R.id.jian);
		jia.setOnClickListener(new TextSizeIncreaseListener(this));
		jian.setOnClickListener(new TextSizeDecreaseListener(this));
		TextSizeDialog dialog = new TextSizeDialog(this, R.style.custom_dialog_theme2, dialogView,bottomRl);
		dialog.show();
	}
	
	/** 刷新TextView的文字大小 */
	final void refreshViews() {
		relatedLayout.removeAllViews();
		// A null or empty relatedDiseases hides the whole related block; nothing here shows it
		// again.
		if (disease.getRelatedDiseases()!=null && !disease.getRelatedDiseases().equals("")) {
			
			if (disease.getRelatedDiseases().contains("@")) {
				// Entries are separated by "@", and each is passed to dialNumber. For example,
				// "p#q@r#s" gives two entries and six child views. The input "@" splits to an
				// empty array, since Java drops trailing empty strings, so nothing is added while
				// the block stays visible.
				String [] diseases = disease.getRelatedDiseases().split("@");
				int i=0;
				if (diseases!=null && diseases.length>0) {
					while (i<diseases.length) {
						// Each entry is wrapped so that a failure in one entry does not stop the
						// remaining ones.
						try {
							dialNumber(diseases[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						i++;
					}
				}
			}else {
				dialNumber(disease.getRelatedDiseases());
			}
		}else {
			relatedLayout1.setVisibility(View.GONE);
		}
		// A fresh adapter makes the list re-inflate its rows with the current contentTextSize;
		// formulas must be non-null by now, because getCount calls size() on it.
		formulaAdapter = new FormulaAdapter();
		formulaList.setAdapter(formulaAdapter);
		
		// Titles take titleTextSize and body texts take contentTextSize; a new TextView added to
		// the page needs a line here to follow size changes.
		diseaseNameTv.setTextSize(titleTextSize);
		causeTitleTv.setTextSize(titleTextSize);
		symptomsTitleTv.setTextSize(titleTextSize);
		relatedTitleTv.setTextSize(titleTextSize);
		treatTitleTv.setTextSize(titleTextSize);
		habitTitleTv.setTextSize(titleTextSize);
		
		descTv.setTextSize(contentTextSize);
		causeTv.setTextSize(contentTextSize);
		causeContentTv.setTextSize(contentTextSize);
		symptomsTv.setTextSize(contentTextSize);
		symptomsContentTv.setTextSize(contentTextSize);
		treatTv.setTextSize(contentTextSize);
		treatContentTv.setTextSize(contentTextSize);
		habitTv.setTextSize(contentTextSize);
		habitDetailTitleTv.setTextSize(contentTextSize);
	}
	
	/**
	 * The type code is passed through unchanged; with no network, the tap is silently dropped.
	 */
	final void requestCollect(final String type) {
		if (checkNetwork()) {
			new CollectThread(this, type).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the "out" transition, and the event still goes on to the base handler
		// because its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			finish();
			overrideTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each row is inflated fresh and convertView is ignored, so nothing is reused and every call
	 * rebuilds the drug buttons.
	 */
	class FormulaAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return formulas.size();
		}

		@Override
		public Object getItem(int position) {
			return formulas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view= getLayoutInflater().inflate(R.layout.item_formula, null);
			TextView titleTv = (TextView)view.findViewById(R.id.title_tv);
			TextView descTv = (TextView)view.findViewById(R.id.desc_tv);
			titleTv.setText(formulas.get(position).getTitle());
			titleTv.setTextSize(contentTextSize);
			
			descTv.setText(formulas.get(position).getDescription());
			descTv.setTextSize(contentTextSize);
			
			TextView tv = (TextView)view.findViewById(R.id.tv);
			tv.setTextSize(contentTextSize);
			
			FixGridLayout drugsList = (FixGridLayout)view.findViewById(R.id.drugs_lv);
			// Throws if drugsByFormula has no entry for this formula's id; the count is read once,
			// while the lookup is repeated for each button.
			int size = drugsByFormula.get(formulas.get(position).getId()).size();
			for (int i=0;i<size;i++) {
				Button tangfang = new Button(DiseaseDetailActivity.this);
				tangfang.setText(drugsByFormula.get(formulas.get(position).getId()).get(i).getName());
				tangfang.setBackgroundResource(R.drawable.item_health_selector);
				tangfang.setTextColor(getResources().getColor(R.color.blue));
				tangfang.setTextSize(contentTextSize);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				tangfang.setLayoutParams(params);
				// The tag carries the drug's index within this formula's list. A formula with
				// three drugs gets buttons tagged 0, 1 and 2, and each listener also receives the
				// row position.
				tangfang.setTag(i);
				drugsList.addView(tangfang);
				tangfang.setOnClickListener(new FormulaDrugClickListener(this, position));
			}
			
			return view;
		}
		
	}
	
	/**
	 * Lists the given drugs, caching each row's child views in a ViewHolder stored as the row's
	 * tag.
	 */
	public class ProductAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private  ImageLoader imageLoader;
		ArrayList<bo.Drug> items;
		String productId;
		
		public ProductAdapter(Context context,ArrayList<bo.Drug> items,String productId) {
			this.items = items;
			this.productId = productId;
			this.context = context;
			imageLoader = new ImageLoader(context);
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView==null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_formula_product, null);
				holder.nameTv = (TextView)convertView.findViewById(R.id.name_tv);
				holder.productIv = (ImageView)convertView.findViewById(R.id.product_iv);
				holder.productTv = (TextView)convertView.findViewById(R.id.product_tv);
				holder.moreTv = (TextView)convertView.findViewById(R.id.more_tv);
				
				// These tags are set only when a row is first inflated; a recycled row keeps the
				// tags from its first binding.
				holder.moreTv.setTag(position);
				holder.productTv.setTag(position);
				holder.productIv.setTag(position);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			// The URL depends only on productId, so every row loads the same image; for productId
			// "P9" it is the pic_url string followed by "P9" and "1.JPG".
			String url1 = context.getString(R.string.pic_url)+productId+"1.JPG";
			imageLoader.displayImage(url1, holder.productIv, false);
			holder.nameTv.setText(items.get(position).getName());
			holder.productTv.setText(items.get(position).getProductInfo());
			// New listeners are attached on every bind, each given this adapter.
			holder.moreTv.setOnClickListener(new ProductMoreClickListener(this));
			holder.productIv.setOnClickListener(new ProductImageClickListener(this));
			
			return convertView;
		}
		
		class ViewHolder{
			TextView nameTv;
			ImageView productIv;
			TextView productTv;
			TextView moreTv;
		}
		
	}
	
}
