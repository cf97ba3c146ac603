/*
 * Shows one product's details, chosen by the "productId" extra, and lets the user collect it, add
 * it to a drug box, change the text size and open the linked guide, knowledge and promotion
 * screens. onCreate first binds the views and reads the "from" extra through showLoadingDialog.
 * When the network is up it then starts two background loads: ProductDetailThread, through
 * stopLocationUpdates and loadProductDetail, and ProductLoadRunnable, through fetchProductAsync.
 * Threads and listeners receive this activity and work on its shared fields, such as product,
 * promotion, productAttr and isCollected, which the click handlers read later. Collecting runs on
 * CollectActionThread with type "2" to add and "3" to cancel.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.activity.healthinfo.HealthGuideDetailListActivity;
import com.qw.android.barcodescanner.ScanDrugWithCouponActivity;
import com.qw.android.util.AppCache;
import com.qw.android.util.DensityUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;
import com.qw.android.widget.PopupMenu;

import bean.AppraiseInfo;
import bo.DrugInfo;
import model.GuideMessage;
import bean.ProductDetailRequest;
import bo.ProductInfo;
import model.Promotion;
import bean.RelatedItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 产品详情界面
 */
public class ProductDetailActivity extends BaseActivity implements PopupMenu.PopupMenuListener {
	public final static String PRODUCT_KEY = "product";
	private final static int REQUEST_ONE=1;
	private final static int REQUEST_THREE=3;
	private final static int REQUEST_FOUR=4;
	private final static int REQUEST_FIVE=5;
	private final static int REQUEST_SIX=6;
	private final static int REQUEST_SEVEN=7;
	
	private final static int CODE_2437=2437;
	private final static int CODE_2439=2439;
	
	private final String logTag="ProductDetailActivity";
	LinearLayout ephedrineLayout,detailLayout,abnormalNetworkLayout;
	private Button backBtn,add_btn;
	ImageView btn_more;
	TextView txtSizeTv;
	private Button btn_enjoy_promotion;
	LinearLayout ll_isshow;
	TextView nameTv,type1Tv,type2Tv,makeplaceTv,specTv,commentContentTv,use_EffectTv;
	private TextView commentTitleTv,sectionTitleTv;
	private LinearLayout baseInfoLayout,factoryLayout;
	LinearLayout typeLayout;
	RelativeLayout knowledgeLayout;
	private TextView sectionTv;
	private TextView contentTv;
	private RelativeLayout comRelativeLayout;
	RelativeLayout drugGuideRL;
	TextView drugGuideTv;
	private DrugInfo drugBoxItem;
	GuideMessage productAttr;
	/**
	 * Request target stored on each DrugInfo that addToDrugBox builds.
	 */
	private String saveAliasUrl=apiServerUrl+"dbox/saveDBoxProductAlias";
	ImageView type1Iv,type2Iv,use_EffectIv;
	private ImageView factoryAuthIv;
	String cachedUrl;
	String resultMessage;
	String collectStatus;
	boolean hasLoaded;
	int currentIndex=0;
	/**
	 * Sizes in sp that toggleTextSize steps by 3: content stays at 15, 18 or 21 and titles at 17,
	 * 20 or 23.
	 */
	float contentTextSize=15f;
	float commentTextSize=17f;
	String collectUrl=apiServerUrl+"favorite/collect";
	/**
	 * Decides between a collect ("2") and a cancel ("3") request, and which label and icon the
	 * btn_more menu shows.
	 */
	boolean isCollected=false;
	ArrayList<RelatedItem> relatedItems;
	String fromPage="";
	boolean isLoading=false;
	
	Promotion promotion;
	
	/**
	 * Product data detail url
	 */
	String productDetailUrl=apiServerUrl+"drug/queryProductDetail";
	
	/**
	 * Product promotion url
	 */
	String promotionUrl=apiServerUrl+"promotion/scan";
	
	/**
	 * Message log url
	 */
	String msgLogUrl=apiServerUrl+"dguide/fetchMsgLogByPid";
	
	/**
	 * Product appraise detail url
	 */
	String appraiseUrl=apiServerUrl+"dbox/fetchAppraiseDetail";
	
	ProductInfo product;
	String productId;
	AppraiseInfo appraiseInfo;
	Handler detailHandler=new ProductDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_product_detail2);
		// showLoadingDialog has to run before the branch below, since it looks up
		// abnormalNetworkLayout, detailLayout and txtSizeTv; without it these are still null here.
		showLoadingDialog();
		if(NetworkUtil.isNetworkAvailable(this)){
			abnormalNetworkLayout.setVisibility(View.GONE);
		    detailLayout.setVisibility(View.VISIBLE);
		    txtSizeTv.setEnabled(true);
		    // Resets product and starts the detail request; fetchProductAsync then starts a second
		    // load on its own thread.
		    stopLocationUpdates();
			fetchProductAsync();
			
		}else{
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
		    // Offline, the text size button is disabled and a tap on the error layout goes to
		    // NetworkRetryListener.
		    txtSizeTv.setEnabled(false);
		    View.OnClickListener networkListener=new NetworkRetryListener(this);
		    abnormalNetworkLayout.setOnClickListener(networkListener);
		}	
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reread on every resume, so a login done on LoginActivity (opened from this screen)
		// counts when the user comes back.
		isLogin=infoPrefs.getBoolean("isLogin", false);
		passportId=infoPrefs.getString("passportId", "");
	}
	
	/**
	 * Finds and wires the views the rest of the class uses and reads the "from" extra. For callers
	 * MainPageActivity, MyCollectActivity or CollectDrugActivity, the add button is hidden when
	 * isLogin is already true at this point.
	 */
	private void showLoadingDialog(){
		ephedrineLayout=(LinearLayout)findViewById(R.id.contain_ephedrine);
	    detailLayout=(LinearLayout)findViewById(R.id.ll_medicaldetail_info);
	    abnormalNetworkLayout=(LinearLayout)findViewById(R.id.abnormal_network);
		backBtn=(Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		add_btn=(Button)findViewById(R.id.add_btn);
		add_btn.setOnClickListener(this);
		btn_more=(ImageView)findViewById(R.id.btn_more);
		btn_more.setOnClickListener(this);
		txtSizeTv=(TextView)findViewById(R.id.txtSizeTv);
		txtSizeTv.setOnClickListener(this);
		
		btn_enjoy_promotion=(Button)findViewById(R.id.btn_enjoy_promotion);
		btn_enjoy_promotion.setOnClickListener(this);
		ll_isshow=(LinearLayout)findViewById(R.id.ll_isshow);
		Bundle bundleFrom=getIntent().getExtras();
		fromPage=bundleFrom.getString("from");
		if(fromPage.equals("MainPageActivity")||fromPage.equals("MyCollectActivity")||fromPage.equals("CollectDrugActivity")){
			if(isLogin){
				add_btn.setVisibility(View.GONE);
			}
		}
		
		nameTv=(TextView)findViewById(R.id.name_tv);
		makeTextSelectable(nameTv);
		type1Iv=(ImageView)findViewById(R.id.iv_type1);
		typeLayout=(LinearLayout)findViewById(R.id.type_layout);
		type1Tv=(TextView)findViewById(R.id.tv_type1);
		type2Iv=(ImageView)findViewById(R.id.iv_type2);
		type2Tv=(TextView)findViewById(R.id.tv_type2);
		makeTextSelectable(type1Tv);
		makeTextSelectable(type2Tv);
		factoryLayout=(LinearLayout)findViewById(R.id.factoryLl);
		makeplaceTv=(TextView)findViewById(R.id.makeplace_tv);
		makeTextSelectable(makeplaceTv);
		factoryAuthIv=(ImageView)findViewById(R.id.factoryAuthImg);
		specTv=(TextView)findViewById(R.id.spec_tv);
		makeTextSelectable(specTv);
		baseInfoLayout=(LinearLayout)findViewById(R.id.baseInfo);
		drugGuideRL=(RelativeLayout)findViewById(R.id.drugGuide_Rl);
		drugGuideTv=(TextView)findViewById(R.id.drugGuideTv);
		comRelativeLayout=(RelativeLayout)findViewById(R.id.comment_Rl);
		knowledgeLayout=(RelativeLayout)findViewById(R.id.knowledge_Rl);
		knowledgeLayout.setOnClickListener(this);
		drugGuideRL.setOnClickListener(this);
		comRelativeLayout.setOnClickListener(this);
		commentTitleTv=(TextView)findViewById(R.id.titleTv3);
		makeTextSelectable(commentTitleTv);
		commentContentTv=(TextView)findViewById(R.id.contentTv);
		makeTextSelectable(commentContentTv);
		sectionTitleTv=(TextView)findViewById(R.id.titleTv2);
		use_EffectTv=(TextView)findViewById(R.id.use_effectTv);
		use_EffectIv=(ImageView)findViewById(R.id.use_effectIv);
		factoryLayout.setOnClickListener(new FactoryClickListener(this));
	}
	
	/**
	 * Reads productId from the intent extras and replaces product with an empty ProductInfo, so no
	 * data from an earlier product stays, before loadProductDetail starts the request.
	 */
	final void stopLocationUpdates(){
		Bundle bundle=getIntent().getExtras();
		productId=bundle.getString("productId");
		product=new ProductInfo();
		loadProductDetail();
	}
	
	/**
	 * Load product data async
	 */
	private void loadProductDetail(){
		// Without a connection nothing is sent and the dialog is left as it is.
		if(checkNetworkConnected()){
			// Shows the shared loading dialog only when it exists and is not already up.
			if(loadingDialog!=null&&!loadingDialog.isShowing()){
				loadingDialog.show();
			}
			ProductDetailRequest reqProduct=new ProductDetailRequest();
			reqProduct.setProductId(productId);
			ProductDetailThread thread=new ProductDetailThread(this,reqProduct);
			thread.start();
		}	
	}
	
	/**
	 * Starts CollectThread, given this activity, only when connected.
	 */
	final void loadFavoriteStatus(){
		if(checkNetworkConnected()){
			CollectThread thread=new CollectThread(this);
			thread.start();
		}
	}
	
	/**
	 * Sends a collect action of the given type: callers pass "2" to add and "3" to remove.
	 * btn_more is disabled first, so the menu cannot start another action while the thread is
	 * running.
	 */
	final void dialPhone(String type){
		if(checkNetworkConnected()){
			btn_more.setEnabled(false);
			CollectActionThread thread=new CollectActionThread(this,type);
			thread.start();
		}
	}
	
	/**
	 * Handles the dialog the same way as loadProductDetail, then starts MessageLogThread.
	 */
	final void loadMessageLog(){
		if(checkNetworkConnected()){
			if(loadingDialog!=null&&!loadingDialog.isShowing()){
				loadingDialog.show();
			}
			MessageLogThread thread=new MessageLogThread(this);
			thread.start();
		}
	}
	
	/**
	 * OnClick events
	 * @param v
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
			// Guests go to LoginActivity; logged-in users toggle the collection according to
			// isCollected.
			if(isLogin){
				if(isCollected){
					dialPhone("3");
				}else{
					dialPhone("2");
				}
			}else{
				startActivityWithAnim(this, LoginActivity.class, false, "in");
			}
			break;
		case R.id.btn_enjoy_promotion:
			Bundle bundle=new Bundle();
			// Passes the promotion field as it stands, which stays null until something assigns
			// it.
			bundle.putSerializable("PROMOTION", promotion);
			startActivityWithExtras(this, ScanDrugWithCouponActivity.class, false, "in", bundle);
			break;
		case R.id.txtSizeTv:
			toggleTextSize();
			break;
		case R.id.btn_more:
			// Menu keys are the string resource ids as text, in insertion order: home first, then
			// collect or cancel-collect with the matching icon, depending on isCollected.
			LinkedHashMap<String,Integer> menus=new LinkedHashMap<String,Integer>();
			menus.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
			menus.put(String.valueOf(isCollected?R.string.item_viewflow_cancel_collection:R.string.item_viewflow_collection), isCollected?R.drawable.icon_collected:R.drawable.icon_collection);
			PopupMenu menu=new PopupMenu(this,menus,this);
			menu.show(v);
			break;
		case R.id.add_btn:
			// A fresh DrugInfo each time; addToDrugBox fills it in and offers it in the dialog.
			drugBoxItem=new DrugInfo();
			addToDrugBox(drugBoxItem);
			break;
		// The guide row opens its guide item's messages, as HealthInfoActivity.showItems does.
		case R.id.drugGuide_Rl:
			if(productAttr!=null){
				Bundle guideBundle=new Bundle();
				guideBundle.putString("flg", productAttr.getFlag());
				guideBundle.putString("flg2", productAttr.getTitle());
				startActivityWithExtras(this, HealthGuideDetailListActivity.class, false, "in", guideBundle);
			}
			break;
		case R.id.knowledge_Rl:
			// ProductKnowledgeActivity reads its title and content from the "flg" and "flg2"
			// extras and renders both as HTML.
			startActivityWithFlags(this, ProductKnowledgeActivity.class, false, "in", product.getKnowledgeTitle(), product.getKnowledgeContent());
			break;
		}
	}

	@Override
	public void onMenuItemSelected(int resId, int position) {
		if(isLogin){
			switch (resId){
			case R.string.item_viewflow_collection:
				dialPhone("2");
				break;
				
			case R.string.item_viewflow_cancel_collection:
				dialPhone("3");
				break;
			}
		}else{
			startActivityWithAnim(this, LoginActivity.class, false, "in");
		}
		
	} 
	
	/**
	 * Fills drugInfo from product and productId and stamps today's date as year-month-day with
	 * dashes. It then shows a dialog listing the drug box names from AppCache.drugBoxList as
	 * single choices, with index 0 preselected, plus a checkbox view. The confirm button hands
	 * drugInfo to AddToBoxListener.
	 */
	private void addToDrugBox(final DrugInfo drugInfo){
		final Date now=new Date();
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
		String date=formatter.format(now);
		drugInfo.setAddDate(date);
		drugInfo.setRequestUrl(saveAliasUrl);
		drugInfo.setProductId(productId);
		drugInfo.setProductName(product.getProductName());
		drugInfo.setSpec(product.getSpec());
		drugInfo.setFactoryName(product.getFactoryName());
		drugInfo.setProductCode(product.getProductCode());
		
		//Initial drug box list item values
		int length=AppCache.drugBoxList.size();
		String []tempStrings=new String[length];
		for(int i=0;i<length;i++){
			tempStrings[i]=AppCache.drugBoxList.get(i).getName();
		}
		LayoutInflater inflater=LayoutInflater.from(this);
		View layout=inflater.inflate(R.layout.alertdialog_view, null);
     	ImageView tipImage=(ImageView)layout.findViewById(R.id.tishiImg);
     	tipImage.setOnClickListener(new TipClickListener(this,tipImage));
		
		CheckBox checkBox=(CheckBox)layout.findViewById(R.id.checkBox);
		// The box starts checked and checkState starts at 1, so both agree before
		// CheckedChangeListener sees any change.
		checkBox.setChecked(true);
		drugInfo.setCheckState(1);
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this,drugInfo));
		DialogUtil.createDialogBuilder(this)
		           .setTitle("添加到药箱")
		           .setSingleChoiceItems(tempStrings, 0,new ChoiceListener(this))
		           .setView(layout)
		           .setNegativeButton("确定", new AddToBoxListener(this,drugInfo))
		           .show();
	}
	
	/**
	 * Each tap adds 3 to both sizes and wraps: content goes 15, 18, 21, then 24 becomes 15; titles
	 * go 17, 20, 23, then 26 becomes 17. The third tap therefore restores the starting sizes.
	 */
	private void toggleTextSize(){
		contentTextSize+=3f;
		commentTextSize+=3f;
		contentTextSize=contentTextSize>=24f?15f:contentTextSize;
		commentTextSize=commentTextSize>=26f?17f:commentTextSize;
		applyTextSize();
	}
	
	/**
	 * Gives the name and headings the title size and the other fields the content size. Sections
	 * are rebuilt only once showSections has run, because sectionTv is only assigned there.
	 */
	private void applyTextSize(){
		nameTv.setTextSize(commentTextSize);
		type1Tv.setTextSize(contentTextSize);
		type2Tv.setTextSize(contentTextSize);
		makeplaceTv.setTextSize(contentTextSize);
		specTv.setTextSize(contentTextSize);
		commentTitleTv.setTextSize(commentTextSize);
		commentContentTv.setTextSize(contentTextSize);
		sectionTitleTv.setTextSize(commentTextSize);
		use_EffectTv.setTextSize(contentTextSize);
		if(sectionTv!=null)
			showSections();
	}
	
	/**
	 * Show product standard sections
	 */
	final void showSections(){
		ArrayList<ProductInfo.ProductSection> sections=product.getSections();
		baseInfoLayout.removeAllViews();
		for(int i=0;i<sections.size();i++){
			LinearLayout layout=new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are ten times getDensity(), so 10 at density 1 and 20 at density 2.
			layoutParams.setMargins(0, (int)(getDensity() * 10.0F), 0, 0);
			baseInfoLayout.addView(layout, layoutParams);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundResource(R.drawable.record_write_cell_bound);
			sectionTv=new TextView(this);
			makeTextSelectable(sectionTv);
			sectionTv.setTextColor(getResources().getColor(R.color.first_text_color));
			sectionTv.setTextSize(commentTextSize);
			String sectionTitle=sections.get(i).title;
			// A null title or content leaves that text view empty instead of failing.
			if(sectionTitle!=null)
				sectionTv.setText(sectionTitle);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.setMargins((int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), 0);
			layout.addView(sectionTv, layoutParams2);
			LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,DensityUtil.dpToPx(this, 0.5f));
			layoutParams3.setMargins((int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), 0);
			View line = new View(this);
			line.setBackgroundColor(getResources().getColor(R.color.view_line));
			layout.addView(line,layoutParams3);
			contentTv=new TextView(this);
			makeTextSelectable(contentTv);
			contentTv.setTextSize(contentTextSize);
			// Adds 2 extra pixels between lines, with a multiplier of 1.
			contentTv.setLineSpacing(2f, 1f);
			String sectionContent=sections.get(i).content;
			if(sectionContent!=null)
			   contentTv.setText(Html.fromHtml(sectionContent));
			contentTv.setTextColor(getResources().getColor(R.color.second_text_color));
			LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams4.setMargins((int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F), (int)(getDensity() * 10.0F));
			layout.addView(contentTv, layoutParams4);
		}
	}
	
	/**
	 * Runs ProductLoadRunnable, given this activity, on a new thread.
	 */
	final void fetchProductAsync(){
		new Thread(new ProductLoadRunnable(this)).start();
	}
}
