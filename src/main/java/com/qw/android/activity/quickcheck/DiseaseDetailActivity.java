/*
 * Shows one disease's details. onCreate finds every view through requireLogin; when online,
 * bindAppService reads the disease id and name from the intent extras, shows the loading dialog
 * and starts background threads that load the detail and, for searches not by name, the formula
 * list. handleMessage, reached through dispatchDetailMessage, then fills the sections by category
 * and parses the '@'- and '#'-separated formula string into rows built by addFormulaItem. In
 * onClick, section headers open or close their content, and the text-size label cycles all sizes
 * and rebuilds the formula rows. Favourite requests go out through dialPhone after a login check.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.DiseaseInfo;
import bean.FormulaInfo;
import bean.ProductInfo2;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.util.NetworkUtil;
import com.android.medicine.widget.FixGridLayout;
import com.qw.android.widget.MorePopupMenu;
import com.qw.android.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DiseaseDetailActivity extends BaseActivity implements MorePopupMenu.OnPopupMenuItemClickListener {
	private static final int REQUEST_CODE_ONE = 1;
	private static final int REQUEST_CODE_TWO = 2;
	private static final int REQUEST_CODE_THREE = 3;
	private static final int REQUEST_CODE_FOUR = 4;
	private static final int REQUEST_CODE_FIVE = 5;
	private LinearLayout causeLayout, treatLayout, habitLayout;
	private RelativeLayout causeImgLayout;
	private ImageView causeImg;
	private LinearLayout causeDetailLayout, relatedLayout1;
	private TextView causeTv, causeContentTv, symptomsContentTv;
	private LinearLayout symptomsLayout;
	private TextView causeTitleTv, symptomsTitleTv, relatedTitleTv;
	private TextView symptomsTv;
	private ImageView symptomImg;
	private RelativeLayout symptomImgLayout, relatedRl;
	private LinearLayout symptomDetailLayout;
	private ImageView relatedImg;
	private ImageView relatedLine;
	ScrollView scrollView;
	LinearLayout scrollContainer;
	private Button backBtn;
	private TextView titleTv, descTv;
	private TextView nameTv;
	ImageView moreBtn;
	private ImageView networkImg;
	private Button treatMedicineBtn, healthFoodsBtn, medicalSuppliesBtn;
	LinearLayout diseaseInfoLayout, abnormalNetworkLayout;
	TextView txtSizeTv;
	NoScrollListView formulaListView;
	private TextView habitTv, treatTv, treatContentTv, habitTitleDescTv;
	private RelativeLayout treatTitleRl, habitTitleRl;
	private ImageView treatLine, treatImg, habitImg;
	private LinearLayout treatContentLayout, habitDetailLayout;
	private TextView treatTitleTv, habitTitleTv;
	private LinearLayout rootLayout, relatedLayout;

	private final String TAG = "DiseaseDetailActivity";
	/**
	 * Loaded disease record. handleMessage, the three product buttons and stopLocationUpdates all
	 * read it, and handleMessage treats null as no data for this disease.
	 */
	DiseaseInfo diseaseDetail;

	String diseaseId, diseaseName;
	private String diseaseCategory;

	String unusedText;
	ArrayList<ProductInfo2> unusedProducts;

	/**
	 * Read from the 'isName' extra; when true, bindAppService does not start FormulaLoadThread.
	 */
	boolean isNameSearch;

	FormulaAdapter formulaAdapter;

	/**
	 * Backs FormulaAdapter, which calls size and get on it, so it must be non-null whenever the
	 * adapter is queried.
	 */
	ArrayList<FormulaInfo> formulas;
	/**
	 * Maps a formula id to its product list; FormulaAdapter.getView expects an entry for every
	 * formula's id.
	 */
	HashMap<String, ArrayList<ProductInfo2>> formulaProductMap;
	/**
	 * Body and title sizes passed to setTextSize, which reads them as sp; showLoadingDialog steps
	 * them together through 15, 18, 21 and 17, 20, 23.
	 */
	private float textSize = 15.0f;
	private float titleTextSize = 17.0f;

	/**
	 * Built once, when the activity object is constructed, from the apiServerUrl value at that
	 * moment; later changes to apiServerUrl do not reach these strings.
	 */
	String collectUrl = apiServerUrl + "favorite/collect";
	/**
	 * True when the disease is currently a favourite. It chooses between action '3' and '2' and
	 * picks the more menu's label and icon.
	 */
	boolean collected;

	String detailUrl = apiServerUrl + "disease/queryDiseaseDetail";
	String formulaListUrl = apiServerUrl + "disease/queryDiseaseFormulaList";
	String formulaDetailUrl = apiServerUrl + "disease/queryDiseaseFormulaDetail";

	// 将消息转交给私有的 handleMessage
	static void dispatchDetailMessage(DiseaseDetailActivity activity, Message message) {
		activity.handleMessage(message);
	}

	/**
	 * requestWindowFeature must run before setContentView, and requireLogin must run before any
	 * view field is touched, because it is the method that assigns them. Offline, the error layout
	 * is shown, txtSizeTv is disabled so the size cycle cannot run without loaded data, and
	 * tapping the error layout goes to RetryClickListener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.disease_detail);
		requireLogin();
		if (NetworkUtil.isConnected(this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
			diseaseInfoLayout.setVisibility(View.VISIBLE);
			txtSizeTv.setEnabled(true);
			bindAppService();
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			diseaseInfoLayout.setVisibility(View.GONE);
			txtSizeTv.setEnabled(false);
			abnormalNetworkLayout.setOnClickListener(new RetryClickListener(this));
		}
	}

	/**
	 * Rereads login state on every resume, so that after returning from LoginActivity the collect
	 * paths in onClick and onPopupItemSelected see the new isLogin.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isLogin = infoPrefs.getBoolean("isLogin", false);
		passportId = infoPrefs.getString("passportId", "");
    }

	/**
	 * Shows the 'no information' dialog when diseaseDetail is null or arg1 is 110; otherwise it
	 * fills every section. Category 'B' shows cause, symptoms, related and treatment but hides
	 * habits and the three product buttons. 'C' hides all five sections, turns the background
	 * white and hides networkImg. Any other category shows all five. A logged-in user also
	 * triggers dialPhone('1').
	 */
	private void handleMessage(Message msg) {
		int arg1 = msg.arg1;
		if (diseaseDetail != null && arg1 != 110) {
			isLogin = infoPrefs.getBoolean("isLogin", false);
			if (isLogin) {
				dialPhone("1");
			}
			// Set before the formula rows are built because addFormulaItem reads this field. Since
			// equals is called on it below, the loaded category must be non-null.
			diseaseCategory = diseaseDetail.getCategory();
			Logger.log("", "获取到的疾病类别：" + diseaseCategory);
			if (diseaseCategory.equals("B")) {
				causeLayout.setVisibility(View.VISIBLE);
				symptomsLayout.setVisibility(View.VISIBLE);
				relatedLayout1.setVisibility(View.VISIBLE);
				treatLayout.setVisibility(View.VISIBLE);
				habitLayout.setVisibility(View.GONE);
				treatMedicineBtn.setVisibility(View.GONE);
                healthFoodsBtn.setVisibility(View.GONE);
                medicalSuppliesBtn.setVisibility(View.GONE);

			} else if (diseaseCategory.equals("C")) {
				causeLayout.setVisibility(View.GONE);
				symptomsLayout.setVisibility(View.GONE);
				relatedLayout1.setVisibility(View.GONE);
				treatLayout.setVisibility(View.GONE);

				habitLayout.setVisibility(View.GONE);
				rootLayout.setBackgroundDrawable(getResources().getDrawable(R.color.white));
				networkImg.setVisibility(View.GONE);
			} else {
				causeLayout.setVisibility(View.VISIBLE);
				symptomsLayout.setVisibility(View.VISIBLE);
				relatedLayout1.setVisibility(View.VISIBLE);
				treatLayout.setVisibility(View.VISIBLE);
				habitLayout.setVisibility(View.VISIBLE);
			}
			diseaseName = diseaseDetail.getName();
			if (diseaseName != null) {
				nameTv.setText(diseaseName);
				titleTv.setText(diseaseName);
			}
			// Category 'C' shows the overview and every other category the summary; an empty
			// string shows the 'no related data for now' placeholder instead.
			if (diseaseCategory.equals("C")) {
				if (diseaseDetail.getOverview().equals("")) {
					descTv.setText("暂时没有相关数据");
                } else {
					descTv.setText(Html.fromHtml(diseaseDetail.getOverview()));
				}
			}
			else {
				if (diseaseDetail.getSummary().equals("")) {
					descTv.setText("暂时没有相关数据");
                } else {
					descTv.setText(Html.fromHtml(diseaseDetail.getSummary()));
				}
			}
			String causeTitle = diseaseDetail.getCauseTitle();
			String causeContent = diseaseDetail.getCauseContent();
			if (!"".equals(causeTitle)) {
				causeTv.setText(Html.fromHtml(causeTitle));
            } else {
				causeTv.setVisibility(View.GONE);
			}
			if (causeContent != null && !"".equals(causeContent)) {
				causeContentTv.setText(Html.fromHtml(causeContent));
			}
			// The whole cause section hides only when both title and content are null or empty; if
			// just one is missing, only that part stays blank or hidden.
			if ((causeContent == null || "".equals(causeContent))
					&& (causeTitle == null || "".equals(causeTitle))) {
				causeLayout.setVisibility(View.GONE);
			}

			String symptomTitle = diseaseDetail.getSymptomTitle();
			String symptomContent = diseaseDetail.getSymptomContent();
			if (symptomTitle != null && !"".equals(symptomTitle)) {
				symptomsTv.setText(Html.fromHtml(symptomTitle));
            } else {
				symptomsTv.setVisibility(View.GONE);
			}
			if (symptomContent != null && !"".equals(symptomContent)) {
				symptomsContentTv.setText(Html.fromHtml(symptomContent));
			}
			if ((symptomTitle == null || "".equals(symptomTitle))
					&& (symptomContent == null || "".equals(symptomContent))) {
				symptomsLayout.setVisibility(View.GONE);
			}

			// Cleared first so that showing the detail again does not stack duplicate rows.
			relatedLayout.removeAllViews();
			if (diseaseDetail.getFormulaList() == null || diseaseDetail.getFormulaList().equals("")) {
				relatedLayout1.setVisibility(View.GONE);
			} else {
				// Example: 'X#s1#d1@Y#s2' splits into two items, so addFormulaItem gets length 2
				// with i 0 and then 1, and a divider follows only the first row. An item that
				// throws is skipped and the rest still render.
				if (diseaseDetail.getFormulaList().contains("@")) {// 多条记录以"@"分隔
					String[] formulaArr = diseaseDetail.getFormulaList().split("@");
					int length = formulaArr.length;
					if (formulaArr != null && length > 0) {
						for (int i = 0; i < length; i++) {
							try {
								addFormulaItem(formulaArr[i], length, i);
							} catch (Exception e) {

							}
						}
					}
				} else {
					// A single item passes length 0, so the divider test i < length - 1 is false
					// and no line is added.
					addFormulaItem(diseaseDetail.getFormulaList(), 0, 0);
				}
			}

			/**
			 * 治疗
			 */
			String treatTitle = diseaseDetail.getTreatTitle();
			String treatContent = diseaseDetail.getTreatContent();
			if (treatContent != null && !treatContent.equals("")) {
				treatContentTv.setText(Html.fromHtml(treatContent));
			}

			// Category 'C' leaves treatment untouched because its section is already hidden above.
			// For other categories, an empty treatContent hides both the section and its title.
			if (!diseaseCategory.equals("C")) {
				if (!"".equals(treatContent)) {
					treatTv.setText(Html.fromHtml(treatTitle));
                } else {
					treatLayout.setVisibility(View.GONE);
					treatTv.setVisibility(View.GONE);
				}
			}

			/**
			 * 生活习惯
			 */
			String habitTitle = diseaseDetail.getHabitTitle();
			String habitContent = diseaseDetail.getHabitContent();
			if (!"".equals(habitTitle)) {
				habitTv.setText(Html.fromHtml(diseaseDetail.getHabitContent()));
			}
			if (habitContent != null && !"".equals(habitContent)) {
				habitTitleDescTv.setText(Html.fromHtml(habitTitle));
            } else {
				habitTitleDescTv.setVisibility(View.GONE);
			}
			// The habit section hides only when both habit title and content are null or empty.
			if ((habitContent == null || "".equals(habitContent))
					&& (habitTitle == null || "".equals(habitTitle))) {
				habitLayout.setVisibility(View.GONE);
			}
			// Posted rather than run inline, so it runs after this message finishes and the
			// visibility and text changes above are already applied.
			uiHandler.post(new PostLayoutRunnable(this));
		} else {
			try {
				// Any exception from building or showing the dialog is printed and dropped, so
				// this path never throws out of handleMessage.
				DialogUtil.createBuilder(DiseaseDetailActivity.this).setTitle("提示")
						.setMessage("暂无该疾病信息！").setPositiveButton("确定", new DismissListener(this))
						.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Looks up every view this activity uses and registers the activity as click listener for the
	 * headers, toggles, back, more, size and product buttons. Text views that show reading content
	 * are made selectable. It must run right after setContentView, before any other method reads
	 * these fields.
	 */
	private void requireLogin() {
		treatContentTv = (TextView) findViewById(R.id.disease_treat_content_tv);
		makeTextSelectable(treatContentTv);
		scrollView = (ScrollView) findViewById(R.id.disease_scrollview);
		scrollContainer = (LinearLayout) findViewById(R.id.scrollViewLl);
		backBtn = (Button) findViewById(R.id.back_btn);
		moreBtn = (ImageView) findViewById(R.id.btn_more);
		moreBtn.setOnClickListener(this);
		txtSizeTv = (TextView) findViewById(R.id.txtSizeTv);
		txtSizeTv.setOnClickListener(this);
		rootLayout = (LinearLayout) findViewById(R.id.ll_all);
		diseaseInfoLayout = (LinearLayout) findViewById(R.id.ll_disease_info);
		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		networkImg = (ImageView) findViewById(R.id.iv_view5);

		causeLayout = (LinearLayout) findViewById(R.id.cause_ll);
		treatLayout = (LinearLayout) findViewById(R.id.treat_ll);
		habitLayout = (LinearLayout) findViewById(R.id.habit_ll);
		causeImgLayout = (RelativeLayout) findViewById(R.id.cause_img_layout);
		causeImg = (ImageView) findViewById(R.id.cause_img);
		causeImgLayout.setOnClickListener(this);
		causeDetailLayout = (LinearLayout) findViewById(R.id.cause_detail_layout);
		symptomsContentTv = (TextView) findViewById(R.id.disease_symptoms_content_tv);
		makeTextSelectable(symptomsContentTv);
		symptomImg = (ImageView) findViewById(R.id.symptom_img);
		symptomImgLayout = (RelativeLayout) findViewById(R.id.symptom_img_layout);
		symptomImgLayout.setOnClickListener(this);
		symptomDetailLayout = (LinearLayout) findViewById(R.id.symptom_detail_layout);

		relatedLayout1 = (LinearLayout) findViewById(R.id.related_ll1);
		relatedRl = (RelativeLayout) findViewById(R.id.relatedRl);
		relatedLayout = (LinearLayout) findViewById(R.id.related_ll);
		relatedLine = (ImageView) findViewById(R.id.relatedLine);
		relatedImg = (ImageView) findViewById(R.id.relatedImg);
		symptomsLayout = (LinearLayout) findViewById(R.id.symptoms_ll);
		descTv = (TextView) findViewById(R.id.desc_tv);
		makeTextSelectable(descTv);
		causeTv = (TextView) findViewById(R.id.disease_cause_tv);
		makeTextSelectable(causeTv);
		causeContentTv = (TextView) findViewById(R.id.disease_cause_content_tv);
		makeTextSelectable(causeContentTv);
		symptomsTv = (TextView) findViewById(R.id.disease_symptoms_tv);
		makeTextSelectable(symptomsTv);
		treatTv = (TextView) findViewById(R.id.disease_treat_tv);
		makeTextSelectable(treatTv);
		habitTv = (TextView) findViewById(R.id.disease_habit_tv);
		makeTextSelectable(habitTv);
		titleTv = (TextView) findViewById(R.id.titleTv);
		nameTv = (TextView) findViewById(R.id.disease_name_tv);
		makeTextSelectable(nameTv);

		treatTitleRl = (RelativeLayout) findViewById(R.id.treatTitleRl);
		treatTitleRl.setOnClickListener(this);
		treatContentLayout = (LinearLayout) findViewById(R.id.treatContentLl);
		treatLine = (ImageView) findViewById(R.id.treatLine);
		treatImg = (ImageView) findViewById(R.id.treatImg);
		treatMedicineBtn = (Button) findViewById(R.id.treat_medicine_btn);
		healthFoodsBtn = (Button) findViewById(R.id.health_foods_btn);
		medicalSuppliesBtn = (Button) findViewById(R.id.medical_supplies_btn);
		formulaListView = (NoScrollListView) findViewById(R.id.formula_lv2);
		causeTitleTv = (TextView) findViewById(R.id.causeTitleTv);
		symptomsTitleTv = (TextView) findViewById(R.id.symptomsTitleTv);
		relatedTitleTv = (TextView) findViewById(R.id.relatedTitleTv);
		treatTitleTv = (TextView) findViewById(R.id.treatTitleTv);
		habitTitleTv = (TextView) findViewById(R.id.habitTitleTv);
		habitTitleRl = (RelativeLayout) findViewById(R.id.habitTitleRl);
		habitTitleRl.setOnClickListener(this);
		habitImg = (ImageView) findViewById(R.id.habitImg);
		habitTitleDescTv = (TextView) findViewById(R.id.disease_habit_title_tv);
		habitDetailLayout = (LinearLayout) findViewById(R.id.habit_detail_layout);

		backBtn.setOnClickListener(this);
		treatMedicineBtn.setOnClickListener(this);
		healthFoodsBtn.setOnClickListener(this);
		medicalSuppliesBtn.setOnClickListener(this);
		relatedRl.setOnClickListener(this);
		causeTitleTv.setOnClickListener(this);
		symptomsTitleTv.setOnClickListener(this);
		relatedTitleTv.setOnClickListener(this);
		treatTitleTv.setOnClickListener(this);
		habitTitleTv.setOnClickListener(this);
	}

	/**
	 * Requires the launching intent to carry extras with 'diseaseId', 'diseaseName' and 'isName';
	 * if getExtras() returns null, the first read fails. The passed name is shown at once, and
	 * handleMessage replaces it later with the loaded name when that is non-null. The loading
	 * dialog is shown before the threads start.
	 */
	final void bindAppService() {

		formulaProductMap = new HashMap<String, ArrayList<ProductInfo2>>();
		diseaseId = this.getIntent().getExtras().getString("diseaseId");
		diseaseName = getIntent().getExtras().getString("diseaseName");
		isNameSearch = getIntent().getExtras().getBoolean("isName");
		if (diseaseName != null) {
			nameTv.setText(diseaseName);
			titleTv.setText(diseaseName);
		}
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new DetailLoadThread(this).start();
			if (!isNameSearch) {
				new FormulaLoadThread(this).start();
			}
		}
	}

	/**
	 * Builds one related-formula row from a '#'-separated string: part 0 is the clickable name,
	 * part 1 the 'same symptoms' line and part 2 the optional 'different symptoms' line. It reads
	 * diseaseCategory and textSize, so both must be set first, and a size change needs the rows
	 * rebuilt. length and i only decide whether a divider follows.
	 */
	private void addFormulaItem(String formula, int length, int i) {
		String[] formulaStr = formula.split("#");
		TextView relatedTv = new TextView(this);
		makeTextSelectable(relatedTv);
		relatedTv.setBackgroundResource(R.drawable.item_health_selector_disease);
		relatedTv.setText(Html.fromHtml(formulaStr[0]));

		// Only categories 'A' and 'B' get a colour; others keep the TextView's default.
		if (diseaseCategory.equals("A")) {
			relatedTv.setTextColor(getResources().getColor(R.color.text_purple));
		}
		if (diseaseCategory.equals("B")) {
			relatedTv.setTextColor(getResources().getColor(R.color.second_text_color));
		}
		relatedTv.setTextSize(textSize);
		relatedTv.setPadding(10, 10, 10, 10);
		// SymptomClickListener receives the whole split array, not just the name.
		relatedTv.setOnClickListener(new SymptomClickListener(this, formulaStr));
		TextView similarTv = new TextView(this);
		makeTextSelectable(similarTv);
		// Without a part 1 the index fails and is caught, so similarTv is still added but stays
		// empty. The string concatenation turns the parsed HTML into plain text.
		try {
			similarTv.setText("相同症状：" + Html.fromHtml(formulaStr[1]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		similarTv.setTextColor(getResources().getColor(R.color.second_text_color));
		similarTv.setTextSize(textSize);
		similarTv.setPadding(10, 10, 10, 10);

		TextView unsimilarTv = new TextView(this);
		makeTextSelectable(unsimilarTv);
		// Without a part 2, the empty unsimilarTv is still added below, with default size and
		// padding.
		if (formulaStr.length > 2) {
			unsimilarTv.setText("不同症状：" + Html.fromHtml(formulaStr[2]));
			unsimilarTv.setTextColor(getResources().getColor(R.color.second_text_color));
			unsimilarTv.setTextSize(textSize);
			unsimilarTv.setPadding(5, 5, 5, 5);
		}
		relatedLayout.addView(relatedTv, new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		relatedLayout.addView(similarTv, new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		relatedLayout.addView(unsimilarTv, new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		// Example: with length 3, dividers follow rows 0 and 1 but not the last row.
		if (i < length - 1) {
			LayoutInflater inflater = LayoutInflater.from(DiseaseDetailActivity.this);
			View view = inflater.inflate(R.layout.line_view, null);
			relatedLayout.addView(view);
		}
	}

	/**
	 * Lists formulas with one button for each product found in formulaProductMap under the
	 * formula's id. getView inflates a fresh row every time and ignores convertView, so buttons
	 * are never added twice to a reused FixGridLayout. Each formula id needs a map entry, or
	 * products.size() throws.
	 */
	class FormulaAdapter extends BaseAdapter {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = getLayoutInflater().inflate(R.layout.item_formula, null);
			TextView titleTv = (TextView) v.findViewById(R.id.title_tv);
			makeTextSelectable(titleTv);
			TextView descTv = (TextView) v.findViewById(R.id.desc_tv);
			makeTextSelectable(descTv);
			titleTv.setText(formulas.get(position).getName());
			titleTv.setTextSize(textSize);
			descTv.setText(formulas.get(position).getDescription());
			descTv.setTextSize(textSize);
			((TextView) v.findViewById(R.id.tv)).setTextSize(textSize);
			FixGridLayout layout = (FixGridLayout) v.findViewById(R.id.drugs_lv);
			ArrayList<ProductInfo2> products = formulaProductMap.get(formulas.get(position).getId());
			int len = products.size();
			for (int i = 0; i < len; i++) {
				Button btn = new Button(DiseaseDetailActivity.this);
				btn.setText(formulaProductMap.get(formulas.get(position).getId()).get(i).getName());
				btn.setBackgroundResource(R.drawable.item_health_selector_disease);
				btn.setTextColor(getResources().getColor(R.color.green));
				btn.setTextSize(textSize);
				android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = 10;
				btn.setLayoutParams(layoutParams);
				// The tag holds the product's index within this formula; PreviewHandler is built
				// with the formula's position.
				btn.setTag(i);
				layout.addView(btn);
				btn.setOnClickListener(new PreviewHandler(this, position));
			}
			return v;
		}
	}

	/**
	 * Shows a product list with a view holder: a row is inflated once, and when it is reused its
	 * child views are found again through the holder stored in its tag.
	 */
	public class ProductAdapter extends BaseAdapter {
		ArrayList<ProductInfo2> products;
		String imageBaseUrl;
		private Context context;

		private ImageLoader imageLoader;
		private LayoutInflater inflater;

		public ProductAdapter(Context context, ArrayList<ProductInfo2> products, String imageBaseUrl) {
			super();
			this.products = products;
			this.imageBaseUrl = imageBaseUrl;
			this.context = context;
			imageLoader = new ImageLoader(context);
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return products.size();
		}
		@Override
		public Object getItem(int position) {
			return products.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductViewHolder holder = null;
			if (convertView == null) {
				holder = new ProductViewHolder();
				convertView = inflater.inflate(R.layout.item_formula_product, null);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.productImg = (ImageView) convertView.findViewById(R.id.product_iv);
				holder.productTv = (TextView) convertView.findViewById(R.id.product_tv);
				holder.moreTv = (TextView) convertView.findViewById(R.id.more_tv);
				holder.moreTv.setTag(Integer.valueOf(position));
				holder.productTv.setTag(Integer.valueOf(position));
				holder.productImg.setTag(Integer.valueOf(position));
				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder) convertView.getTag();
			}

			// The URL is the same for every row: the image server base, then this adapter's
			// imageBaseUrl, then '1.JPG'.
			String url = BaseActivity.imageServerUrl + imageBaseUrl + "1.JPG";
			Bitmap bitmap = imageLoader.load(url, holder.productImg, false, 0, 0,
					new ProductImageLoadCallback(this));
			// A bitmap is set here only when load returns one at once; otherwise the view keeps
			// the image it already has.
			if (bitmap != null) {
				holder.productImg.setImageBitmap(bitmap);
			}
			holder.nameTv.setText(products.get(position).getName());
			holder.productTv.setText(products.get(position).getDescription());
			holder.moreTv.setOnClickListener(new ScrollToEndTask(this));

			holder.productImg.setOnClickListener(new ReportTextWatcher(this));
			return convertView;
		}

		class ProductViewHolder {
			TextView nameTv;
			ImageView productImg;
			TextView productTv, moreTv;
		}
	}

	/**
	 * super.onClick runs first for every click. The cause, related, treatment and habit sections
	 * each have two ids, the header and its title text, that open or close the same content and
	 * swap the arrow: disease_up when open, disease_down when closed. Symptoms handles both its
	 * ids in one case.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.collectImg:
			// Logged in: '3' when already collected, '2' otherwise. Logged out: a toast and the
			// login screen, and onResume picks up the new login state on return.
			if (isLogin) {
				if (collected) {
					dialPhone("3");
                } else {
					dialPhone("2");
				}
            } else {
				this.showToast("请先登录", 3000);
				startActivityWithAnim(this, LoginActivity.class, false, "in");
			}
			break;
		case R.id.txtSizeTv:
			// Advances the text-size cycle and reapplies every size; see showLoadingDialog.
			showLoadingDialog();
			break;
		case R.id.btn_more:
			// A LinkedHashMap keeps insertion order, so home is listed first and the collect entry
			// second. Keys are string resource ids written as text, and onPopupItemSelected
			// switches on those same resource ids.
			LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
			menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
			menuItems.put(String.valueOf(collected ? R.string.item_viewflow_cancel_collection
					: R.string.item_viewflow_collection),
					collected ? R.drawable.icon_collected : R.drawable.icon_collection);
			MorePopupMenu morePopupMenu = new MorePopupMenu(this, menuItems, this);
			morePopupMenu.show(v);
			break;

		case R.id.cause_img_layout:
			if (causeDetailLayout.getVisibility() == View.VISIBLE) {
				causeDetailLayout.setVisibility(View.GONE);
				causeImg.setImageResource(R.drawable.disease_down);
            } else {
				causeDetailLayout.setVisibility(View.VISIBLE);
				causeImg.setImageResource(R.drawable.disease_up);
			}
			break;
		case R.id.causeTitleTv:
			if (causeDetailLayout.getVisibility() == View.VISIBLE) {
				causeDetailLayout.setVisibility(View.GONE);
				causeImg.setImageResource(R.drawable.disease_down);
            } else {
				causeDetailLayout.setVisibility(View.VISIBLE);
				causeImg.setImageResource(R.drawable.disease_up);
			}
			break;
		case R.id.symptom_img_layout:
		case R.id.symptomsTitleTv:
			if (symptomDetailLayout.getVisibility() == View.VISIBLE) {
				symptomDetailLayout.setVisibility(View.GONE);
				symptomImg.setImageResource(R.drawable.disease_down);
            } else {
				symptomDetailLayout.setVisibility(View.VISIBLE);
				symptomImg.setImageResource(R.drawable.disease_up);
			}
			break;

		case R.id.relatedRl:
			if (relatedLayout.getVisibility() == View.VISIBLE) {
				relatedLayout.setVisibility(View.GONE);
				relatedLine.setVisibility(View.GONE);
				relatedImg.setImageResource(R.drawable.disease_down);
            } else {
				relatedLayout.setVisibility(View.VISIBLE);
				relatedLine.setVisibility(View.VISIBLE);
				relatedImg.setImageResource(R.drawable.disease_up);
			}
			break;
		case R.id.relatedTitleTv:
			if (relatedLayout.getVisibility() == View.VISIBLE) {
				relatedLayout.setVisibility(View.GONE);
				relatedLine.setVisibility(View.GONE);
				relatedImg.setImageResource(R.drawable.disease_down);
            } else {
				relatedLayout.setVisibility(View.VISIBLE);
				relatedLine.setVisibility(View.VISIBLE);
				relatedImg.setImageResource(R.drawable.disease_up);
			}
			break;

		case R.id.treatTitleRl:
			if (treatContentLayout.getVisibility() == View.VISIBLE) {
				treatContentLayout.setVisibility(View.GONE);
				treatLine.setVisibility(View.GONE);
				treatImg.setImageResource(R.drawable.disease_down);
            } else {
				treatContentLayout.setVisibility(View.VISIBLE);
				treatLine.setVisibility(View.VISIBLE);
				treatImg.setImageResource(R.drawable.disease_up);
			}
			break;
		case R.id.treatTitleTv:
			if (treatContentLayout.getVisibility() == View.VISIBLE) {
				treatContentLayout.setVisibility(View.GONE);
				treatLine.setVisibility(View.GONE);
				treatImg.setImageResource(R.drawable.disease_down);
            } else {
				treatContentLayout.setVisibility(View.VISIBLE);
				treatLine.setVisibility(View.VISIBLE);
				treatImg.setImageResource(R.drawable.disease_up);
			}
			break;

		case R.id.treat_medicine_btn:
			// The three product buttons do nothing until diseaseDetail is loaded; they differ only
			// in type "1", "2" or "3" and the title.
			if (diseaseDetail == null) break;
			Bundle b = new Bundle();
			b.putString("diseaseId", diseaseDetail.getId());
			b.putString("type", "1");
			b.putString("title", getString(R.string.treat_medicine));
			startActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", b);
			break;
		case R.id.health_foods_btn:
			if (diseaseDetail == null) break;
			Bundle b1 = new Bundle();
			b1.putString("diseaseId", diseaseDetail.getId());
			b1.putString("type", "2");
			b1.putString("title", getString(R.string.healthy_foods));
			startActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", b1);
			break;
		case R.id.medical_supplies_btn:
			if (diseaseDetail == null) break;
			Bundle b2 = new Bundle();
			b2.putString("diseaseId", diseaseDetail.getId());
			b2.putString("type", "3");
			b2.putString("title", getString(R.string.medical_supplies));
			startActivityWithExtras(this, MedicalInfoFormulaProductActivity.class, false, "in", b2);
			break;
		case R.id.habitTitleRl:
			if (habitDetailLayout.getVisibility() == View.VISIBLE) {
				habitDetailLayout.setVisibility(View.GONE);
				habitImg.setImageResource(R.drawable.disease_down);
            } else {
				habitDetailLayout.setVisibility(View.VISIBLE);
				habitImg.setImageResource(R.drawable.disease_up);
				// The runnable is posted with a 100 ms delay so it runs after the opened section
				// has had time to be measured and laid out.
				uiHandler.postDelayed(new HabitRlScrollRunnable(this), 100);
			}
			break;
		case R.id.habitTitleTv:
			if (habitDetailLayout.getVisibility() == View.VISIBLE) {
				habitDetailLayout.setVisibility(View.GONE);
				habitImg.setImageResource(R.drawable.disease_down);
            } else {
				habitDetailLayout.setVisibility(View.VISIBLE);
				habitImg.setImageResource(R.drawable.disease_up);
				uiHandler.postDelayed(new HabitTvScrollRunnable(this), 100);
			}
			break;
		default:
			break;
		}
    }

	/**
	 * Steps both sizes by 3 and wraps each when it reaches its cap. Body goes 15, 18, 21, then 24
	 * resets to 15; title goes 17, 20, 23, then 26 resets to 17. Both move in step, so they are
	 * always at the same stage. stopLocationUpdates then applies the new values.
	 */
	private void showLoadingDialog() {
		textSize = textSize + 3;
		titleTextSize = titleTextSize + 3;
		textSize = textSize >= 24.0f ? 15.0f : textSize;
		titleTextSize = titleTextSize >= 26.0f ? 17.0f : titleTextSize;
		stopLocationUpdates();
    }

	/**
	 * Rebuilds the formula rows, because addFormulaItem reads textSize only when it creates them.
	 * It then sets the title size on the name and section headers and the body size on the content
	 * views. It dereferences diseaseDetail, so it may run only after the detail has loaded.
	 */
	private void stopLocationUpdates() {
		relatedLayout.removeAllViews();
		// Same '@' and '#' parsing as in handleMessage, except that a failing item's exception is
		// printed instead of being dropped silently.
		if (diseaseDetail.getFormulaList() == null || diseaseDetail.getFormulaList().equals("")) {
			relatedLayout1.setVisibility(View.GONE);
        } else {
			if (diseaseDetail.getFormulaList().contains("@")) {
				String[] formulaArr = diseaseDetail.getFormulaList().split("@");
				if (formulaArr != null && formulaArr.length > 0) {
					for (int i = 0; i < formulaArr.length; i++) {
						try {
							addFormulaItem(formulaArr[i], formulaArr.length, i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
            } else {
				addFormulaItem(diseaseDetail.getFormulaList(), 0, 0);
			}
		}
		nameTv.setTextSize(titleTextSize);
		causeTitleTv.setTextSize(titleTextSize);
		symptomsTitleTv.setTextSize(titleTextSize);
		relatedTitleTv.setTextSize(titleTextSize);
		treatTitleTv.setTextSize(titleTextSize);
		habitTitleTv.setTextSize(titleTextSize);

		descTv.setTextSize(textSize);
		causeTv.setTextSize(textSize);
		causeContentTv.setTextSize(textSize);
		symptomsTv.setTextSize(textSize);
		symptomsContentTv.setTextSize(textSize);
		treatTv.setTextSize(textSize);
		treatContentTv.setTextSize(textSize);
		habitTv.setTextSize(textSize);
		habitTitleDescTv.setTextSize(textSize);
	}

	/**
	 * 在后台线程中执行收藏相关请求
	 * 
	 * @param action
	 */
	private void dialPhone(String action) {
		if (checkNetworkConnected()) {
			moreBtn.setEnabled(false);
			new CollectThread(this, action).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The transition runs after finish, and the event is still
		// passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			applyTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the collect and cancel entries act here, and only for a logged-in user; the home entry
	 * falls to default. A logged-out user gets the toast and login screen for any entry, home
	 * included.
	 */
	@Override
	public void onPopupItemSelected(int menuItem, int index) {
		if (isLogin) {
			switch (menuItem) {
			case R.string.item_viewflow_collection:
				dialPhone("2");
				break;
			case R.string.item_viewflow_cancel_collection:
				dialPhone("3");
				break;
			default:
				break;
			}
        } else {
			showToast("请先登录", 3000);
			startActivityWithAnim(this, LoginActivity.class, false, "in");
		}
	}

	/**
	 * Field initialisers run when the object is constructed, before onCreate, so uiHandler and
	 * loadRunnable already exist when bindAppService starts the loading threads.
	 */
	Handler uiHandler = new DetailHandler(DiseaseDetailActivity.this);
	Runnable loadRunnable = new LoadRunnable(DiseaseDetailActivity.this);
}
