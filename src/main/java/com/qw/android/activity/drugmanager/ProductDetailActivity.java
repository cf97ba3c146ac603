/*
 * Shows one drug product's detail, looked up by the "productId" extra. Network work runs in thread
 * classes such as FetchDetailTask, LoadBoxProductsTask and ToggleCollectTask, each built with this
 * activity after checkNetwork passes. The "from" extra decides whether the add button and the
 * comment row appear. Collecting requires login, otherwise it routes to LoginActivity. Adding to a
 * box either shows a chooser over SymptomCache.userDrugBoxes at once or loads the boxes first. A
 * text-size dialog changes titleSize and bodySize, and applyTextSize reapplies them, rebuilding
 * the usage cards.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugComment;
import bo.DrugGuideInfo;
import bo.DrugBox;
import bo.DrugInfo;
import bo.ProductDetail;
import com.qw.android.R;
import com.qw.android.activity.guide.HealthGuideDetailListActivity;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.login.LoginActivity;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.AppState;
import com.qw.android.util.DensityUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.RequestParams;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductDetailActivity extends BaseActivity {
	private static final int MSG_DETAIL_LOADED = 1;
	private static final int MSG_COLLECT_DONE = 3;
	private static final int MSG_ADD_DONE = 4;
	private static final int MSG_APPRAISE_LOADED = 5;
	private static final int MSG_GUIDE_LOADED = 6;
	private static final int MSG_NETWORK_ERROR = 7;
	private Button backBtn, addBtn;
	ImageView factoryAuthIcon, drugTypeIcon, useEffectIcon, collectIcon;
	TextView nameText, drugTypeText, makePlaceText, specText, drugGuideText,
			collectText;
	RelativeLayout drugGuideLayout;

	LinearLayout ephedrineContainer;
	private LinearLayout baseInfoLayout;
	private LinearLayout collectLayout;

	private RelativeLayout bottomLayout;
	private TextView txtSizeText, titleText2, titleText3;
	TextView contentText, useEffectText;
	DrugGuideInfo drugGuideInfo;
	private TextView usageText, descText;
	int sizeIndex = 0;
	/**
	 * Sizes in sp, since TextView.setTextSize(float) takes sp: 15 for body text and 17 for titles
	 * by default.
	 */
	float bodySize = 15;
	float titleSize = 17;

	/**
	 * These URLs are joined when the instance is built, before onCreate, so they use serverUrl as
	 * BaseActivity has set it by then.
	 */
	String countBoxUrl = serverUrl + "/dbox/countBoxProduct";
	private String saveAliasUrl = serverUrl + "/dbox/saveDBoxProductAlias";
	String extraInfo;
	String collectUrl = serverUrl + "/mbr/collect";
	String detailUrl = serverUrl + "/drug/queryProductDetail";
	String guideUrl = serverUrl + "/dguide/fetchMsgLogByPid";
	String appraiseUrl = serverUrl + "/dbox/fetchAppraiseDetail";

	private RelativeLayout commentLayout;
	RelativeLayout knowledgeLayout;
	private LinearLayout factoryLayout;

	String productId;
	String memberId;
	String boxFlag;
	ProductDetail detail;
	/**
	 * Picks the collect request type: "3" when true, "2" when false.
	 */
	boolean isCollected = false;
	String fromPage = "";
	boolean isExpanded;
	DrugComment pendingProduct;
	ArrayList<DrugBox> boxMembers;
	boolean pendingLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_product_detail2);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume so a return from LoginActivity is seen by the collect click.
		// The add button's visibility is decided only in initViews, during onCreate.
		loggedIn = prefs.getBoolean("isLogin", false);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		ephedrineContainer = (LinearLayout) findViewById(R.id.contain_ephedrine);

		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		addBtn = (Button) findViewById(R.id.add_btn);
		addBtn.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
		txtSizeText = (TextView) findViewById(R.id.txtSizeTv);
		txtSizeText.setOnClickListener(this);
		collectIcon = (ImageView) findViewById(R.id.collectImg);
		collectText = (TextView) findViewById(R.id.collectTv);
		collectLayout = (LinearLayout) findViewById(R.id.collectLl);
		collectLayout.setOnClickListener(this);
		// Both the extras and "from" must be non-null, because equals is called on fromPage
		// directly.
		fromPage = getIntent().getExtras().getString("from");
		// Shown only when opened from one of these three pages and loggedIn is true at that
		// moment.
		if ((fromPage.equals("MainPageActivity")||fromPage.equals("MyCollectActivity")||fromPage
				.equals("CollectDrugActivity")) && loggedIn) {
			addBtn.setVisibility(View.VISIBLE);
		}
		nameText = (TextView) findViewById(R.id.name_tv);
		drugTypeText = (TextView) findViewById(R.id.drugTypetv);
		drugTypeIcon = (ImageView) findViewById(R.id.drugTypeImg);
		factoryLayout = (LinearLayout) findViewById(R.id.factoryLl);
		makePlaceText = (TextView) findViewById(R.id.makeplace_tv);
		factoryAuthIcon = (ImageView) findViewById(R.id.factoryAuthImg);
		specText = (TextView) findViewById(R.id.spec_tv);
		baseInfoLayout = (LinearLayout) findViewById(R.id.baseInfo);
		drugGuideLayout = (RelativeLayout) findViewById(R.id.drugGuide_Rl);
		drugGuideText = (TextView) findViewById(R.id.drugGuideTv);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_Rl);
		knowledgeLayout = (RelativeLayout) findViewById(R.id.knowledge_Rl);
		// The comment row appears only when opened from FamilyMedicalBoxGroupTab.
		if (fromPage.equals("FamilyMedicalBoxGroupTab")) {
			commentLayout.setVisibility(View.VISIBLE);
		}
		drugGuideLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		knowledgeLayout.setOnClickListener(this);
		titleText3 = (TextView) findViewById(R.id.titleTv3);
		contentText = (TextView) findViewById(R.id.contentTv);

		titleText2 = (TextView) findViewById(R.id.titleTv2);
		useEffectText = (TextView) findViewById(R.id.use_effectTv);
		useEffectIcon = (ImageView) findViewById(R.id.use_effectIv);
		factoryLayout.setOnClickListener(new FactoryClickListener(this)); 
	}

	private void initData() {
		productId = getIntent().getExtras().getString("productId");
		// Starts empty, so a knowledge click before the load passes null title and content, and
		// KnowledgeActivity shows its tips text.
		detail = new ProductDetail();
		fetchProductDetail();
	}

	private void fetchProductDetail() {
		if (this.checkNetwork()) {
			// The shared progressDialog is shown only if it exists and isn't already visible; if
			// it is null, the load runs without a spinner.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			RequestParams request = new RequestParams();
			request.setProductId(productId);
			// Each fetch gets its own RequestParams carrying only productId.
			new FetchDetailTask(this, request).start();
		}
	}

	final void fetchGuideInfo() {
		if (this.checkNetwork()) {
			new FetchGuideTask(this).start();
		}
	}

	/**
	 * reqType is "2" to collect and "3" to uncollect, chosen in onClick from isCollected.
	 */
	private void toggleCollect(String reqType) {
		if (this.checkNetwork()) {
			ToggleCollectTask task = new ToggleCollectTask(this, reqType);
			task.start();
		}
	}

	

	private void loadBoxProducts() {
		if (this.checkNetwork()) {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			LoadBoxProductsTask get = new LoadBoxProductsTask(this);
			get.start();
		}
	}

	final void loadAppraise() {
		if (this.checkNetwork()) {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			LoadAppraiseTask get = new LoadAppraiseTask(this);
			get.start();
		}
	}

	Handler dataHandler = new JsBridge(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.txtSizeTv:
			showTextSizeDialog();
			break;
		case R.id.add_btn:
			// Cached boxes skip the network; a null or empty cache triggers loadBoxProducts.
			if (SymptomCache.userDrugBoxes != null && SymptomCache.userDrugBoxes.size() > 0) {
				showAddToBoxDialog(new DrugInfo());
			} else {
				loadBoxProducts();
			}
			break;
		case R.id.drugGuide_Rl:
			// The guide row does nothing until drugGuideInfo has been set.
			if (drugGuideInfo != null) {
				bundle = new Bundle();
				bundle.putString("id", drugGuideInfo.getId());
				launchActivityWithExtras(this, HealthGuideDetailListActivity.class, false, "in", bundle);
			}
			break;
		case R.id.comment_Rl:
			bundle = new Bundle();
			// Forwards boxFlag and memberId under the same "flg" and "flg2" keys that
			// FamilyMedicalBoxInfoChangeActivity reads.
			bundle.putString("flg", boxFlag);
			bundle.putString("flg2", memberId);
			bundle.putString("proId", productId);
			launchActivityWithExtras(this, BoxDrugCommentActivity.class, true, "in", bundle);
			break;
		case R.id.knowledge_Rl:
			bundle = new Bundle();
			bundle.putString("title", detail.getKnowledgeTitle());
			bundle.putString("content", detail.getKnowledgeContent());
			launchActivityWithExtras(this, KnowledgeActivity.class, false, "in", bundle);
			break;
		case R.id.collectLl:
			if (loggedIn) {
				if (isCollected) {
					toggleCollect("3");
				} else {
					toggleCollect("2");
				}
			} else {
				showToast("请先登录", 3000);
				// The code 21 is stored in AppState before LoginActivity starts.
				AppState.productDetailLoginCode = 21;
				launchActivity(this, LoginActivity.class, false, "in");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the drug from the loaded detail and stamps today's date as yyyy-MM-dd. Box names are
	 * listed in cache order, so the chosen index lines up with SymptomCache.userDrugBoxes, and the first box
	 * is preselected.
	 */
	void showAddToBoxDialog(DrugInfo drug) {
		Date curDate = new Date();
		drug.setAddDate(new SimpleDateFormat("yyyy-MM-dd").format(curDate));
		drug.setUrl(saveAliasUrl);
		drug.setProductId(productId);
		drug.setName(detail.getName());
		drug.setSpec(detail.getSpec());
		drug.setFactory(detail.getFactory());
		drug.setPicId(detail.getPicId());
		// Only reached when SymptomCache.userDrugBoxes is non-null and non-empty. An empty list would leave
		// preselected index 0 with no item.
		int count = SymptomCache.userDrugBoxes.size();
		String[] curBoxes = new String[count];
		for (int i = 0; i < count; i++) {
			curBoxes[i] = SymptomCache.userDrugBoxes.get(i).getName();
		}
		View addDrugToBox = LayoutInflater.from(this).inflate(
				R.layout.alertdialog_view, null);
		ImageView tishiImg = (ImageView) addDrugToBox
				.findViewById(R.id.tishiImg);
		tishiImg.setOnClickListener(new TishiClickListener(this, tishiImg));
		CheckBox checkbox = (CheckBox) addDrugToBox
				.findViewById(R.id.checkBox);
		// The box starts checked and setAdd(1) matches that state. AddCheckedChangeListener gets
		// the same DrugInfo.
		checkbox.setChecked(true);
		drug.setAdd(1);
		checkbox.setOnCheckedChangeListener(new AddCheckedChangeListener(this, drug));
		// Only AddConfirmListener receives the drug; the confirm label sits in the negative-button
		// slot.
		DialogUtil.createBuilder(this).setTitle("添加到药箱")
				.setSingleChoiceItems(curBoxes, 0,
				new SingleChoiceListener(this)).setView(addDrugToBox)
				.setNegativeButton("确定", new AddConfirmListener(this, drug))
				.show();
	}


	private void showTextSizeDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View textLayout = inflater.inflate(
				R.layout.dialog_settextsize, null);
		Button jia = (Button) textLayout.findViewById(R.id.jia);
		Button jian = (Button) textLayout.findViewById(R.id.jian);
		// jia is wired to LikePlusTask and jian to LikeDecreaseTask. TextSizeDialog also receives
		// bottomLayout.
		jia.setOnClickListener(new LikePlusTask(this));
		jian.setOnClickListener(new LikeDecreaseTask(this));
		TextSizeDialog dialog = new TextSizeDialog(this,
				R.style.custom_dialog_theme2, textLayout, bottomLayout);
		dialog.show();
	}

	/**
	 * Title views get titleSize and body views bodySize.
	 */
	final void applyTextSize() {
		nameText.setTextSize(titleSize);
		drugTypeText.setTextSize(bodySize);
		makePlaceText.setTextSize(bodySize);
		specText.setTextSize(bodySize);
		titleText3.setTextSize(titleSize);
		contentText.setTextSize(bodySize);
		titleText2.setTextSize(titleSize);
		useEffectText.setTextSize(bodySize);
		// usageText is set only after renderUsageList has built at least one card. With no usages
		// it stays null and the rebuild is skipped.
		if (usageText != null) {
			renderUsageList();
		}

	}

	/**
	 * Rebuilds every usage card from detail.getUsages(). Clearing first keeps repeated calls, such as
	 * text-size changes, from duplicating cards. usageText and descText end up pointing at the
	 * last card only.
	 */
	final void renderUsageList() {
		// detail.getUsages() must return a non-null list.
		ArrayList<ProductDetail.UsageItem> usages = detail.getUsages();
		baseInfoLayout.removeAllViews();
		for (int i = 0; i < usages.size(); i++) {
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams para;
			para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are 10 scaled by getDensity() and truncated. For example, a density of 1.5
			// gives 15 px, and 2.0 gives 20 px.
			para.setMargins(0, (int) (10 * getDensity()), 0,
					0);
			baseInfoLayout.addView(layout, para);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundResource(R.drawable.record_write_cell_bound);
			usageText = new TextView(this);
			usageText.setTextColor(getResources().getColor(
					R.color.first_text_color));
			usageText.setTextSize(titleSize);
			String usage = usages.get(i).title;
			if (usage != null) {
				usageText.setText(usage);
			}
			para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			para.setMargins((int) (10 * getDensity()),
					(int) (10 * getDensity()), (int) (10 * getDensity()), 0);
			layout.addView(usageText, para);

			LinearLayout.LayoutParams paraLine;
			paraLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(this, 1.0F));
			paraLine.setMargins((int) (10 * getDensity()),
					(int) (10 * getDensity()),
					(int) (10 * getDensity()),
					0);
			View v = new View(this);
			v.setBackgroundColor(getResources().getColor(R.color.view_line));
			layout.addView(v, paraLine);
			descText = new TextView(this);
			descText.setTextSize(bodySize);
			// Adds 2 px between lines and keeps the multiplier at 1.
			descText.setLineSpacing(2, 1);
			String desc = usages.get(i).body;
			if (desc != null) {
				// The body is rendered as HTML; the title above is set as plain text.
				descText.setText(Html.fromHtml(desc));
			}
			descText.setTextColor(getResources().getColor(
					R.color.second_text_color));
			para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			para.setMargins((int) (10 * getDensity()),
					(int) (10 * getDensity()),
					(int) (10 * getDensity()),
					(int) (10 * getDensity()));
			layout.addView(descText, para);
		}
	}

	/**
	 * Back finishes with the "out" transition, the same as the back button, and is still passed on
	 * to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overrideTransition("out");
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
