/*
 * Runs a search screen with three states. When the box is empty it shows the saved search history.
 * While the user types it shows suggested keywords. After a submit it shows results: an optional
 * highlighted "hit" card and up to four sections for products, diseases, symptoms and questions.
 * Requests go out through API_Discover, and their answers arrive later in the two
 * onEventMainThread handlers, which branch on taskId to update the screen. The keyword field holds
 * the current term shared by every method, and three boolean flags mark text changes made by code
 * so that onTextChanged skips the suggestion lookup for them. Searched keywords are stored through
 * BN_SearchKeywordBodyKeywordDaoInfc, one entry per distinct text, and read back into the history
 * list.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.activity.quickCheck.search.AD_Search;
import com.android.medicine.activity.quickCheck.searchNR.AD_Associative_SearchNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchDiseaseNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchProblemNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchProductNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchSymptomNR;
import com.android.medicine.activity.quickCheck.searchNR.FG_SearchTypeNR;
import com.android.medicine.api.API_Discover;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Discover;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBodyList;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiscoveryBody;
import com.android.medicine.bean.quickCheck.discover.HM_DiscoverSearchKeyword;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_String;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_searchnr)
public class FG_SearchNR extends FG_MedicineBase implements View.OnTouchListener, TextWatcher {
	@ViewById(R.id.cancel_btn)
	Button cancelBtn;// 取消按钮
	@ViewById(R.id.search_et)
	ClearEditText searchEt;// 检索文本框
	@ViewById(R.id.ll_search_history)
	LinearLayout ll_search_history;

	@ViewById(R.id.ll_product)
	LinearLayout ll_product;
	@ViewById(R.id.listview_product)
	MyListView listview_product;
	@ViewById(R.id.tv_product_title)
	TextView tv_product_title;

	@ViewById(R.id.ll_disease)
	LinearLayout ll_disease;
	@ViewById(R.id.listview_disease)
	MyListView listview_disease;
	@ViewById(R.id.tv_disease_title)
	TextView tv_disease_title;

	@ViewById(R.id.ll_symptom)
	LinearLayout ll_symptom;
	@ViewById(R.id.listview_symptom)
	MyListView listview_symptom;
	@ViewById(R.id.tv_symptom_title)
	TextView tv_symptom_title;

	@ViewById(R.id.ll_ask)
	LinearLayout ll_ask;
	@ViewById(R.id.listview_ask)
	MyListView listview_ask;
	@ViewById(R.id.tv_ask_title)
	TextView tv_ask_title;

	@ViewById(R.id.ll_no_search_history)
	LinearLayout ll_no_search_history;

	@ViewById(R.id.ll_all_data)
	LinearLayout ll_all_data;

	@ViewById(R.id.listview_search_history)
	ListView listview_search_history;

	@ViewById(R.id.tv_clear_history)
	TextView tv_clear_history;

	/**
	 * Backs listview_search_history; readHistory and the cancel button refill it from the
	 * database, and itemHistory receives its items.
	 */
	private AD_Search adapterSearchHistory;

	@ViewById(R.id.tv_product_count)
	TextView tv_product_count;
	@ViewById(R.id.tv_disease_count)
	TextView tv_disease_count;
	@ViewById(R.id.tv_symptom_count)
	TextView tv_symptom_count;
	@ViewById(R.id.tv_ask_count)
	TextView tv_ask_count;

	@ViewById(R.id.x_scrollveiw)
	ScrollView scrollView;

    @ViewById(R.id.ll_product_hit)  //命中产品
    LinearLayout ll_product_hit;
    @ViewById(R.id.iv_product_hit)
    SketchImageView iv_product_hit;
    @ViewById(R.id.tv_name_product_hit)     //命中产品名称
    TextView tv_name_product_hit;
    @ViewById(R.id.tv_spec_product_hit)     //命中产品规格
    TextView tv_spec_product_hit;
    @ViewById(R.id.tv_product_desc_hit)//命中产品介绍
    TextView tv_product_desc_hit;

    @ViewById(R.id.ll_disease_hit)  //命中疾病
    LinearLayout ll_disease_hit;
    @ViewById(R.id.tv_disease_title_hit)//命中疾病标题
    TextView tv_disease_title_hit;
    @ViewById(R.id.tv_disease_desc_hit)//命中疾病描述
    TextView tv_disease_desc_hit;

    @ViewById(R.id.rl_no_search_result)
    RelativeLayout rl_no_search_result;

    @ViewById(R.id.lv_associative)
    MyListView lv_associative;//联想词

	private AD_SearchProductNR adapterSearchProduct;// 商品搜索结果ListView适配器
	private AD_SearchDiseaseNR adapterSearchDisease;// 疾病搜索结果ListView适配器
	private AD_SearchSymptomNR adapterSearchSymptom;// 症状搜索结果ListView适配器
	private AD_SearchProblemNR adapterSearchAsk;// 问答搜索结果ListView适配器
	private AD_Search searchAdapter;

	private AD_Associative_SearchNR associativeSearchAdapter;// 联想词搜索结果适配器

	/**
	 * Last list read from the history database; it is replaced on every read, never appended to.
	 */
	private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<>();

	/**
	 * Written into each history record by saveSearchHistory, so a saved keyword carries the type
	 * of the last result item clicked before it was saved; the value starts at 0.
	 */
	private int type; // 点击的结果类型 0 药品，1 疾病，2 症状，3 问答
	/**
	 * Sent with every discovery request and never changed in this class, so each query asks for
	 * page 1 with a page size of 3.
	 */
	private int currPage = 1;
	private int pageSize = 3;

	@ViewById(R.id.iv_type1)
	ImageView iv_type1;
	@ViewById(R.id.tv_type1)
	TextView tv_type1;
	@ViewById(R.id.iv_type2)
	ImageView iv_type2;
	@ViewById(R.id.tv_type2)
	TextView tv_type2;
	@ViewById(R.id.type_layout2)
	LinearLayout type_layout2;

    /**
     * Latest discovery response, stored by the event handler before showSearchData runs; the
     * hit-card click listeners read it when clicked, so they always act on the newest response.
     */
    BN_DiscoverSearchDiscoveryBody bn_SearchKeywordBody;
    /**
     * Latest suggestion response; kept only so its list can be copied into the suggestion adapter.
     */
    BN_DiscoverSearchAssociateBody bn_DiscoverSearchAssociateBody;//搜索联想词
	/**
	 * Holds the "fromPage" argument; the value "discover" stops the history from loading when the
	 * screen opens with an empty box.
	 */
	private String fromPage = "";
	/**
	 * Current search term shared by all methods: queryDate and searchAssociate send it, and the
	 * section-title clicks pass it to the next screen. The editor action, the delayed text-watcher
	 * task, the item clicks and onResume all overwrite it.
	 */
	private String keyword = "";

	/**
	 * Each of these three flags is set just before code calls setText, and cleared when a
	 * discovery search answers or fails, so that onTextChanged can tell a programmatic change from
	 * typing.
	 */
	boolean isListviewSearchHistoryClick = false;//判断列表项点击搜索
	boolean isListviewSearchAssociativeClick = false;//判断列表项联想词点击搜索
	boolean  isfromPageDiscoverClick = false;//判断通过发现热词点击搜索

	/**
	 * Reads the launch arguments. When the screen opens from "discover" with a keyword, it sets
	 * the flag here, before afterView puts that keyword into the box, so the resulting text change
	 * skips the suggestion lookup.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		hideActionBar();
		Bundle bundle = getArguments();
		if (bundle != null) {
			fromPage = bundle.getString("fromPage");
			if (bundle.containsKey("keyword")) {
				keyword = bundle.getString("keyword");
			}
		}
		searchAdapter = new AD_Search(getActivity());
		// Both conditions are needed: a discover launch without a keyword leaves the flag false,
		// so typing still brings up suggestions.
		if(fromPage.equals("discover") && !TextUtils.isEmpty(keyword)){
            isfromPageDiscoverClick = true;
		}
        Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_cx , true);
	}

	/**
	 * Hides the soft keyboard for the touched view's window and returns false, so the touch still
	 * goes on to normal handling such as scrolling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

	/**
	 * Wires the text watcher and the IME search action, creates an adapter for each list, then
	 * picks the first state: it runs a search when a keyword was passed in, otherwise it shows the
	 * history, unless the screen was opened from discover.
	 */
	@AfterViews
	void afterView() {

		searchEt.addTextChangedListener(this);

		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search key on the IME is handled. Text that the filter reduces to empty
				// does nothing, so an empty query is never sent; false is returned so the IME's
				// default handling still happens.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = searchEt.getText().toString();
					keyword = Utils_String.StringFilter(keyword);
					if (!TextUtils.isEmpty(keyword)) {
						ll_search_history.setVisibility(View.GONE);
						lv_associative.setVisibility(View.GONE);
						// The keyword is saved here and again when the response arrives; isSaved
						// inside saveSearchHistory keeps the second call from adding a duplicate.
						saveSearchHistory(keyword, keyword, 0, 0);
						queryDate();
					}
				}
				return false;
			}
		});

		searchEt.setFocusable(true);
		searchEt.setFocusableInTouchMode(true);

		// Adapters are created here instead of in onCreate because they are attached straight to
		// the injected list views.
		adapterSearchProduct = new AD_SearchProductNR(getActivity());
		adapterSearchDisease = new AD_SearchDiseaseNR(getActivity());
		adapterSearchSymptom = new AD_SearchSymptomNR(getActivity());
		adapterSearchAsk = new AD_SearchProblemNR(getActivity());
		adapterSearchHistory = new AD_Search(getActivity());
		associativeSearchAdapter = new AD_Associative_SearchNR(getActivity());

		listview_product.setAdapter(adapterSearchProduct);
		listview_disease.setAdapter(adapterSearchDisease);
		listview_symptom.setAdapter(adapterSearchSymptom);
		listview_ask.setAdapter(adapterSearchAsk);
		listview_search_history.setAdapter(adapterSearchHistory);
		lv_associative.setAdapter(associativeSearchAdapter);

		// setText fires onTextChanged; with isfromPageDiscoverClick set, that delayed task only
		// refreshes keyword and does not request suggestions.
		if (!TextUtils.isEmpty(keyword)) {
			searchEt.setText(keyword);
		}
		// The search runs directly here, without waiting for the 100 ms text-watcher delay.
		if (TextUtils.isEmpty(searchEt.getText().toString())) {
			if(!fromPage.equals("discover")){
                readHistory();
			}
		} else {
			queryDate();
		}
	}

	/**
	 * Re-syncs keyword with the box when the screen comes back, for example after returning from a
	 * detail page, so later title clicks pass the visible text.
	 */
	@Override
	public void onResume() {
		super.onResume();
		keyword = searchEt.getText().toString();
	}

	/**
	 * Handles the cancel button, the clear-history link and the four section titles that open the
	 * full list for one section.
	 */
	@Click({R.id.cancel_btn, R.id.ll_disease_title, R.id.tv_clear_history, R.id.ll_product_title,
			R.id.ll_symptom_title, R.id.ll_ask_title })
	void click(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:

            Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_qx , true);
			// Cancel works in two steps: if results are showing, it returns to the history view
			// and empties the box; only when no results are showing does it finish the activity.
			if (ll_all_data.getVisibility() == View.VISIBLE) {
				ll_all_data.setVisibility(View.GONE);
				ll_search_history.setVisibility(View.VISIBLE);
				// Emptying the box also schedules the text watcher's empty-text path, which calls
				// readHistory again about 100 ms later.
				searchEt.setText("");
				historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity());
				adapterSearchHistory.getTs().clear();
				adapterSearchHistory.getTs().addAll(historySearchDatas);
				adapterSearchHistory.notifyDataSetChanged();
			} else {
				getActivity().finish();
			}
			break;
		case R.id.ll_disease_title:
            HashMap<String, Object> mapDisease = new HashMap<String, Object>();
            mapDisease.put("分类" , "相关疾病");
            Utils_Data.clickDataByAttributes(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckqb , mapDisease , true);
            // The "type" extra sent to FG_SearchTypeNR is numbered differently from the type field
            // above: disease 0, symptom 1, product 2, questions 3, whereas the field uses product
            // 0, disease 1, symptom 2.
            Intent intentDisease = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
            intentDisease.putExtra("type", 0);
            intentDisease.putExtra("keyword", keyword);
            startActivity(intentDisease);
			break;
		case R.id.tv_clear_history: // 清空全部搜索历史
            Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_qkls , true);
			// After deleteAll, readHistory finds an empty list and switches to the no-history
			// layout.
			BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteAll(getActivity());
			searchAdapter.notifyDataSetChanged();
			readHistory();
			break;
		case R.id.ll_product_title:
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("分类" , "相关药");
            Utils_Data.clickDataByAttributes(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckqb , map , true);
            Intent intentProduct = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
            intentProduct.putExtra("type", 2);
            intentProduct.putExtra("keyword", keyword);
            startActivity(intentProduct);
			break;
		case R.id.ll_symptom_title:
            HashMap<String, Object> mapSymptom = new HashMap<String, Object>();
            mapSymptom.put("分类" , "相关症状");
            Utils_Data.clickDataByAttributes(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckqb , mapSymptom , true);
            Intent intentSymptom = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
            intentSymptom.putExtra("type", 1);
            intentSymptom.putExtra("keyword", keyword);
            startActivity(intentSymptom);
			break;
		case R.id.ll_ask_title:
            HashMap<String, Object> mapAsk = new HashMap<String, Object>();
            mapAsk.put("分类" , "相关问答");
            Utils_Data.clickDataByAttributes(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckqb , mapAsk , true);
            Intent intentBranch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
            intentBranch.putExtra("type", 3);
            intentBranch.putExtra("keyword", keyword);
            startActivity(intentBranch);

			break;
		default:
			break;
		}

	}

    /**
     * Asks for suggested keywords for the current keyword; the answer arrives in
     * onEventMainThread(ET_Discover) with TASKID_DISCOVERSEARCHASSOCIATE, or in the error handler.
     */
    void searchAssociate() {
        HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword);
        API_Discover.searchAssociate(hm_SearchKeyword, getActivity());
    }

	/**
	 * 查询
	 */
	void queryDate() {
        // The statistics call logs the raw box text, while the request below sends the keyword
        // field, which callers have already filtered or set from a list item.
        statisticsInterface("" , searchEt.getText().toString() ,
                "keywords_search", TOKEN, false);
		// The progress dialog stays up until one of the two event handlers receives the matching
		// discovery task and dismisses it.
		Utils_Dialog.showProgressDialog(getActivity());
        HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword , currPage, pageSize);
        API_Discover.searchDiscovery(hm_SearchKeyword, getActivity());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}


	/**
	 * Each change posts its own runnable, delayed by 100 ms. Text that filters to empty resets to
	 * the history view. Other text starts an associative lookup, unless one of the three click
	 * flags marked the change as made by code when it was made (the search may answer and clear
	 * them before the runnable runs).
	 */
	@Override
	public void onTextChanged(final CharSequence s, int start, int before, int count) {
		final boolean byCode = isListviewSearchHistoryClick || isListviewSearchAssociativeClick || isfromPageDiscoverClick;
		// 延时0.1s后查询
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// keyword is overwritten from the changed text, and the filtered version is then
				// kept, so every later request and title click uses the filtered text.
				keyword = s.toString();

                Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_srnr , true);

				keyword = Utils_String.StringFilter(keyword);
				// Text that filters to empty resets the screen to the history state, hiding
				// results, the no-result layout and the suggestions.
				if (TextUtils.isEmpty(keyword)) {
					scrollView.setVisibility(View.VISIBLE);
					ll_all_data.setVisibility(View.GONE);
					rl_no_search_result.setVisibility(View.GONE);
					ll_search_history.setVisibility(View.VISIBLE); // 搜索历史置显示
                    lv_associative.setVisibility(View.GONE);
					readHistory();
				} else if(!byCode){
					lv_associative.setVisibility(View.VISIBLE);
                    searchAssociate();
                }
			}
		}, 100);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	/**
	 * 关联词搜索列表 点击跳转
	 * 
	 * @param position
	 */
	@ItemClick(R.id.lv_associative)
	void itemAssociative(int position) {
        isListviewSearchAssociativeClick = true;
		String kw =associativeSearchAdapter.getTs().get(position).getContent();
		searchEt.setText(kw);
		keyword = kw;
		saveSearchHistory(kw, kw, 0, position);
		queryDate();
        lv_associative.setVisibility(View.GONE);
        hindKeyBoard();
        Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_lxc , true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("关键词内容", kw);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_ss_dj, map, true);
	}

	/**
	 * 商品搜索列表 点击跳转
	 * 
	 * @param position
	 */
	@ItemClick(R.id.listview_product)
	void itemProduct(int position) { // 搜索结果 中的商品列表
		type = 0;

		String name = adapterSearchProduct.getTs().get(position).getProdName();
		String proId = adapterSearchProduct.getTs().get(position).getProdId();
		H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title) , proId,"",true, "" , 2);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("分类", "相关药");
		map.put("内容", name);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jg_ckjg, map, true);
        Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_mgyp , true);
	}

	/**
	 * 疾病搜索列表 点击跳转
	 *
	 * @param position
	 */
	@ItemClick(R.id.listview_disease)
	void itemDisease(int position) {
		type = 1;
        String diseaseName = adapterSearchDisease.getTs().get(position)
                .getDiseaseName();
        String diseaseId = adapterSearchDisease.getTs().get(position)
                .getId();

		Bundle b = new Bundle();
		b.putString("diseaseId", diseaseId);
		b.putString("diseaseName", diseaseName);
		if (adapterSearchDisease.getTs().get(position).getDiseaseType().equals("A")) {
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(),
					diseaseName,b);
			startActivity(it);
		} else {
            H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), diseaseId, diseaseName, TOKEN, false);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("分类", "相关疾病");
		map.put("内容", diseaseName);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jg_ckjg, map, true);
	}

	/**
	 * 症状搜索列表 点击跳转
	 * 
	 * @param position
	 */
	@ItemClick(R.id.listview_symptom)
	void itemSymptom(int position) {
		type = 2;
        String name = adapterSearchSymptom.getTs().get(position).getSpmName();
        String spmCode = adapterSearchSymptom.getTs().get(position).getSpmId();

		if (name != null && !name.equals("")) {
            H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), spmCode ,TOKEN, false);
        }else {
            ToastUtil.toast(getActivity(), "症状为空");
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("分类", "相关症状");
        map.put("内容", name);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jg_ckjg, map, true);

	}

	/**
	 * 问答搜索列表 点击跳转
	 *
	 * @param position
	 */
	@ItemClick(R.id.listview_ask)
	void itemBranch(int position) {
		type = 3;
        String title = adapterSearchAsk.getTs().get(position).getQuestion();
        String desc = adapterSearchAsk.getTs().get(position).getAnswer();
        H5_PageForward.answerDetail(getActivity(), title, desc, true);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("分类", "相关问答");
        map.put("内容", title);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jg_ckjg, map, true);
	}

	/**
	 * 搜索历史列表 点击跳转
	 * 
	 * @param keywordbody
	 */
	@ItemClick(R.id.listview_search_history)
	void itemHistory(BN_SearchKeywordBodyKeyword keywordbody) {
        isListviewSearchHistoryClick = true;
		searchEt.setText(keywordbody.getKeyword());
		searchEt.setSelection(keywordbody.getKeyword().length());

        hindKeyBoard();
		keyword = keywordbody.getKeyword();
		queryDate();
        lv_associative.setVisibility(View.GONE); 
        Utils_Data.clickData(getActivity() , ZhuGeIOStatistics.x_fx_ss_ls , true);
	}

    /**
     * Hides the keyboard only if an input method manager exists and is active, using the search
     * box's window token.
     */
    private void hindKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }
	/**
	 * 保存搜索的关键字
	 */
	void saveSearchHistory(String keyword, String kwId, int tmpPromotion, int position) {  // 关键字未保存过时才存入
		BN_SearchKeywordBodyKeyword keywordBody = new BN_SearchKeywordBodyKeyword(keyword, kwId, tmpPromotion, type);
		boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(), keyword);
		if(!isSaved){
			BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), keywordBody);
		}
	}

	/**
	 * Swaps between the history list and the no-history layout depending on whether any rows came
	 * back; the results layout is hidden in both cases, and the adapter is refilled even when the
	 * list is empty.
	 */
	private void readHistory() {   // 读取所有的缓存数据，有数据就显示，没数据就不显示
		
		historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity());
		if (historySearchDatas != null && historySearchDatas.size() > 0) {
			ll_search_history.setVisibility(View.VISIBLE);
			ll_all_data.setVisibility(View.GONE);
			adapterSearchHistory.setDatas(historySearchDatas);
			listview_search_history.setVisibility(View.VISIBLE);
			ll_no_search_history.setVisibility(View.GONE);
		} else {
			ll_search_history.setVisibility(View.GONE);
			ll_all_data.setVisibility(View.GONE);
			adapterSearchHistory.setDatas(historySearchDatas);
			ll_no_search_history.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * -------------------------------------获取数据-----------------------------------------
	 */
	public void onEventMainThread(ET_Discover result) {
        if(result.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISCOVER){
            Utils_Dialog.dismissProgressDialog();
            // Saves the keyword on every successful search, including those started from history
            // or from the discover page.
            saveSearchHistory(keyword, keyword ,  0 , 0);
            bn_SearchKeywordBody = (BN_DiscoverSearchDiscoveryBody) result.httpResponse;
            // Clearing the flags here means the next change the user types will request
            // suggestions again.
            isfromPageDiscoverClick= isListviewSearchHistoryClick=isListviewSearchAssociativeClick=false;
            showSearchData();
        }else if(result.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE){
            bn_DiscoverSearchAssociateBody = (BN_DiscoverSearchAssociateBody) result.httpResponse;
            ll_search_history.setVisibility(View.GONE);
            ll_no_search_history.setVisibility(View.GONE);
            ll_all_data.setVisibility(View.GONE);
            lv_associative.setVisibility(View.VISIBLE);
            List<BN_DiscoverSearchAssociateBodyList> list = bn_DiscoverSearchAssociateBody.getList();
            List<BN_DiscoverSearchAssociateBodyList>  showList = new ArrayList<BN_DiscoverSearchAssociateBodyList>();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BN_DiscoverSearchAssociateBodyList showBody = new BN_DiscoverSearchAssociateBodyList();
                    showBody.setContent(list.get(i).getContent());
                    showBody.setHighlightPositionList(list.get(i).getHighlightPositionList());
                    showBody.setShowSearchTitle(false);
                    showList.add(showBody);
                }
            }
            associativeSearchAdapter.getTs().clear();
            associativeSearchAdapter.getTs().addAll(showList);
            associativeSearchAdapter.notifyDataSetChanged();
        }
	
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE) {
            if(et.errorCode == 1  ) {
                Log.e("fgh", "获取首页搜索联想词  et.errorDescription= " + et.errorDescription);
                ll_search_history.setVisibility(View.GONE);
                ll_no_search_history.setVisibility(View.GONE);
                ll_all_data.setVisibility(View.GONE);
                lv_associative.setVisibility(View.VISIBLE);
                associativeSearchAdapter.getTs().clear();
                List<BN_DiscoverSearchAssociateBodyList>  zlist = new ArrayList<BN_DiscoverSearchAssociateBodyList>();
                BN_DiscoverSearchAssociateBodyList zbody = new BN_DiscoverSearchAssociateBodyList();

                List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList = new ArrayList<BN_DiscoverSearchAssociateBodyHighlightPosition>();
                BN_DiscoverSearchAssociateBodyHighlightPosition HighlightPosition = new BN_DiscoverSearchAssociateBodyHighlightPosition();
                HighlightPosition.setLength(searchEt.getText().toString().length());
                HighlightPosition.setStart(0);
                highlightPositionList.add(HighlightPosition);
                
                zbody.setContent(searchEt.getText().toString());
                zbody.setHighlightPositionList(highlightPositionList);
                zbody.setShowSearchTitle(true);
                zlist.add(zbody);
                associativeSearchAdapter.getTs().addAll(zlist);
                associativeSearchAdapter.notifyDataSetChanged();
            }
        }else if(et.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISCOVER) {
            Utils_Dialog.dismissProgressDialog();
            isfromPageDiscoverClick= isListviewSearchHistoryClick=isListviewSearchAssociativeClick=false;
        }
	}



	/**
	 * Switches from history to results and fills them from bn_SearchKeywordBody, so that field
	 * must be set before this is called.
	 */
	void showSearchData() {
        Utils_Data.clickData(getContext() , ZhuGeIOStatistics.x_zc_ss_jgy , true);
		// Keeps the soft keyboard hidden while results are shown.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ll_search_history.setVisibility(View.GONE); 
		ll_no_search_history.setVisibility(View.GONE);
		ll_all_data.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(keyword)) {
			scrollView.setVisibility(View.VISIBLE);
			rl_no_search_result.setVisibility(View.GONE);
			ll_all_data.setVisibility(View.GONE);
			ll_search_history.setVisibility(View.VISIBLE); // 搜索历史置显示
			readHistory();
		}

        // Hit type 0 hides both hit cards. Types 1 and 2 share the disease card, with "简介" or "病因"
        // as the description prefix. Type 3 fills the product card. Any other value leaves both
        // cards as they were.
        if(bn_SearchKeywordBody.getHitContentType()== 0){ //表示未命中
            ll_product_hit.setVisibility(View.GONE);
            ll_disease_hit.setVisibility(View.GONE);
        }else if(bn_SearchKeywordBody.getHitContentType()== 1){ //表示命中疾病
            ll_product_hit.setVisibility(View.GONE);
            ll_disease_hit.setVisibility(View.VISIBLE);
            tv_disease_title_hit.setText(bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseName());
            String desc = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseDesc();
            if (TextUtils.isEmpty(desc) ) {
                tv_disease_desc_hit.setVisibility(View.GONE);
            } else {
                tv_disease_desc_hit.setVisibility(View.VISIBLE);
                tv_disease_desc_hit.setText(Html.fromHtml("简介：" + desc));
            }

            // The listener is replaced on each response and reads bn_SearchKeywordBody when
            // clicked; it uses the same "A" rule as itemDisease to choose between the native page
            // and the H5 page.
            ll_disease_hit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils_Data.clickData(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckxq , true);
                    String diseaseName = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseName();
                    String diseaseId = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getId();

                    Bundle b = new Bundle();
                    b.putString("diseaseId", diseaseId);
                    b.putString("diseaseName", diseaseName);
                    if (bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseType().equals("A")) {
                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(),
                                diseaseName, b);
                        startActivity(it);
                    } else {
                        H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), diseaseId, diseaseName, TOKEN, false);
                    }
                }
            });

        }else if(bn_SearchKeywordBody.getHitContentType()== 2){ //表示命中症状
            ll_product_hit.setVisibility(View.GONE);
            ll_disease_hit.setVisibility(View.VISIBLE);
            tv_disease_title_hit.setText(bn_SearchKeywordBody.getDiscoverySpmVo().getSpmName());
            String desc = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmDesc();
            if (TextUtils.isEmpty(desc) ) {
                tv_disease_desc_hit.setVisibility(View.GONE);
            } else {
                tv_disease_desc_hit.setVisibility(View.VISIBLE);
                tv_disease_desc_hit.setText(Html.fromHtml("病因：" + desc));
            }

            // The symptom hit card uses the same empty-name check as itemSymptom before it opens
            // the detail page.
            ll_disease_hit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils_Data.clickData(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckxq , true);
                    String name = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmName();
                    String spmCode = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmId();
                    if (name != null && !name.equals("")) {
                        H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), spmCode ,TOKEN, false);
                    }else {
                        ToastUtil.toast(getActivity(), "症状为空");
                    }
                }
            });

        }else if(bn_SearchKeywordBody.getHitContentType()== 3){ //表示命中产品

            ll_product_hit.setVisibility(View.VISIBLE);
            ll_disease_hit.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(bn_SearchKeywordBody.getDiscoveryProductVo().getProdImg(),
                    iv_product_hit, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

            tv_name_product_hit.setText("药品名称：" + bn_SearchKeywordBody.getDiscoveryProductVo().getProdName());
            // displayDrugType must run before the description below, because it sets
            // productTypeDescTitle, the prefix used there; if the call were moved after, the
            // prefix would come from the previous product.
            displayDrugType(bn_SearchKeywordBody.getDiscoveryProductVo().getProdSignCode());
            tv_spec_product_hit.setText("药品规格：" + bn_SearchKeywordBody.getDiscoveryProductVo().getProdSpec());
            String desc = bn_SearchKeywordBody.getDiscoveryProductVo().getProdContent();
            if (TextUtils.isEmpty(desc) ) {
                tv_product_desc_hit.setVisibility(View.GONE);
            } else {
                tv_product_desc_hit.setVisibility(View.VISIBLE);
                tv_product_desc_hit.setText(Html.fromHtml(productTypeDescTitle + desc));
            }

            ll_product_hit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils_Data.clickData(getActivity() , ZhuGeIOStatistics.x_fx_jg_ckxq , true);
                    String proId = bn_SearchKeywordBody.getDiscoveryProductVo().getProdId();
                    H5_PageForward.h5ForwardToProductPage(getActivity(),
                            getString(R.string.prederential_drug_detail_title), proId,"",true , "" , 2);
                }
            });

        }

		// A section is shown only if its count is above zero; a negative count is treated the same
		// as zero.
		boolean isShowProduct;
		if ( bn_SearchKeywordBody.getProductCount() > 0) {
			isShowProduct = true;
		} else {
			isShowProduct = false;
		}
		boolean  isShowDisease;
		if (bn_SearchKeywordBody.getDiseaseCount() > 0) {
            isShowDisease = true;
		} else {
            isShowDisease = false;
		}
		boolean isShowSymptom;
		if ( bn_SearchKeywordBody.getSpmCount() > 0) {
            isShowSymptom = true;
		} else {
			isShowSymptom = false;
		}
		boolean isShowProblem;
		if (bn_SearchKeywordBody.getProblemCount() > 0) {
			isShowProblem = true;
		} else {
			isShowProblem = false;
		}
        // When all four counts are zero, the scroll view is swapped for the no-result layout,
        // whatever the hit card shows.
        if (!isShowProblem && !isShowDisease && !isShowProduct && !isShowSymptom) {
            scrollView.setVisibility(View.GONE);
            rl_no_search_result.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            rl_no_search_result.setVisibility(View.GONE);

			// Each title is formatted with its count even when the section is hidden, so the text
			// is already current when the section next appears.
			tv_product_title.setText(String.format(getString(R.string.search_product_title2),
                    bn_SearchKeywordBody.getProductCount()));
			if (isShowProduct) {
                ll_product.setVisibility(View.VISIBLE);
                listview_product.setVisibility(View.VISIBLE);
				adapterSearchProduct.setDatas(bn_SearchKeywordBody.getProductList());
			} else {
				ll_product.setVisibility(View.GONE);
			}

			tv_disease_title.setText(String.format(getString(R.string.search_disease_title2),
					bn_SearchKeywordBody.getDiseaseCount()));
			if (isShowDisease) {
                ll_disease.setVisibility(View.VISIBLE);
                listview_disease.setVisibility(View.VISIBLE);
				adapterSearchDisease.setDatas(bn_SearchKeywordBody.getDiseaseList());
			} else {
				ll_disease.setVisibility(View.GONE);
			}


			tv_symptom_title.setText(String.format(getString(R.string.search_symptom_title2),
					bn_SearchKeywordBody.getSpmCount()));
			if (isShowSymptom) {
                ll_symptom.setVisibility(View.VISIBLE);
                listview_symptom.setVisibility(View.VISIBLE);
				adapterSearchSymptom.setDatas(bn_SearchKeywordBody.getSpmList());
			} else {
				ll_symptom.setVisibility(View.GONE);
			}

			tv_ask_title.setText(String.format(getString(R.string.search_ask_title),
					bn_SearchKeywordBody.getProblemCount()));
			if (isShowProblem) {
                ll_ask.setVisibility(View.VISIBLE);
                listview_ask.setVisibility(View.VISIBLE);
				adapterSearchAsk.setDatas(bn_SearchKeywordBody.getProblemList());
			} else {
				ll_ask.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * Description prefix for the product hit card; displayDrugType sets it, and it stays empty for
	 * codes 12, 13 and unknown codes.
	 */
	String productTypeDescTitle = "";

	/**
	 * Maps a product sign code to category labels and a description prefix. For "2b", typeString1
	 * is the jialei_otc_feichufangyao string, typeString2 is the zhongcengyao string, and the
	 * prefix becomes "主治功能：". Codes from "4c" onward set only one label. An empty code only makes
	 * type_layout2 visible and changes nothing else, including the prefix.
	 */
	public void displayDrugType(String prodSignCode) {
		if (!"".equals(prodSignCode)) {
			String typeString1 = "";
			String typeString2 = "";
			type_layout2.setVisibility(View.VISIBLE);
			if (prodSignCode.equals("1a")) {
				typeString1 = getString(R.string.chufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.rx);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
				productTypeDescTitle = "适应症：";
			} else if (prodSignCode.equals("1b")) {
				typeString1 = getString(R.string.chufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.rx);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				productTypeDescTitle = "主治功能：";

			} else if (prodSignCode.equals("2a")) {
				typeString1 = getString(R.string.jialei_otc_feichufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.otca);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
				productTypeDescTitle = "适应症：";
			} else if (prodSignCode.equals("2b")) {
				typeString1 = getString(R.string.jialei_otc_feichufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.otca);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				productTypeDescTitle = "主治功能：";
			} else if (prodSignCode.equals("3a")) {
				typeString1 = getString(R.string.yilei_otc_feichufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.otcb);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
				productTypeDescTitle = "适应症：";
			} else if (prodSignCode.equals("3b")) {
				typeString1 = getString(R.string.yilei_otc_feichufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.otcb);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				productTypeDescTitle = "主治功能：";
			} else if (prodSignCode.equals("4c")) {
				typeString1 = getString(R.string.dingxingbaozhuangzhongyaoyinpian);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "主治功能：";
			} else if (prodSignCode.equals("4d")) {
				typeString1 = getString(R.string.sanzhuangzhongyaoyinpian);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "主治功能：";
			} else if (prodSignCode.equals("5")) {
				typeString1 = getString(R.string.baojianshiping);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "保健功能：";
			} else if (prodSignCode.equals("6")) {
				typeString1 = getString(R.string.shiping);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "保健功能：";
			} else if (prodSignCode.equals("7")) {
				typeString1 = getString(R.string.xiezihaoyilei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "产品用途：";
			} else if (prodSignCode.equals("8")) {
				typeString1 = getString(R.string.xiezihaoerlei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "产品用途：";
			} else if (prodSignCode.equals("9")) {
				typeString1 = getString(R.string.xiezihaosanlei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "产品用途：";
			} else if (prodSignCode.equals("10")) {
				typeString1 = getString(R.string.xiaozihao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "适用范围：";
			} else if (prodSignCode.equals("11")) {
				typeString1 = getString(R.string.zhuangzihao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "适用范围：";
			} else if (prodSignCode.equals("12")) {
				typeString1 = getString(R.string.wupizhunhao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "";
			} else if (prodSignCode.equals("13")) {
				typeString1 = getString(R.string.qita);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
				productTypeDescTitle = "";
			} else {
				productTypeDescTitle = "";
				type_layout2.setVisibility(View.GONE);
			}
			// The two labels are joined with no separator; single-label codes leave typeString2
			// empty, so only one label follows the "药品属性：" prefix.
			tv_type1.setText("药品属性：" + typeString1 + typeString2);
			tv_type1.setVisibility(View.VISIBLE);
			// Both icons end up hidden whichever branch ran, so the category shows only as text in
			// tv_type1.
			iv_type1.setVisibility(View.GONE);
			iv_type2.setVisibility(View.GONE);
		} else {
			type_layout2.setVisibility(View.VISIBLE);
		}
	}

}
