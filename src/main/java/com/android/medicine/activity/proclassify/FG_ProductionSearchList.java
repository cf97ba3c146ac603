/*
 * Shows a paged product list from the platform, filtered by a search keyword or by a
 * classification and ordered by a chosen sort, in either a list or a grid. onCreate reads where
 * the screen was opened from, afterViews sets the starting filter from the arguments, wires the
 * views and sends the first query, and loadProData sends each page request. The reply comes back
 * as an ET_SearchPro bus event and is appended to productList, which both adapters share. The sort
 * and classify popups call setSortTitle and setClassifyTitle, which restart paging from page 1.
 */
package com.android.medicine.activity.proclassify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelper;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre;
import com.android.medicine.api.API_ProducationClassify;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_DismissPop;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.bean.platformclassify.BN_PlateformProductListBody;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.android.medicine.bean.platformclassify.HM_PlateformSearchPro;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.xpull2refresh.XGridView;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pro_search_list)
public class FG_ProductionSearchList extends FG_MedicineBase implements View.OnClickListener, XListView.IXListViewListener, XGridView.IXGridViewListener {

    @ViewById
    LinearLayout back_layout;
    @ViewById
    TextView et_search;
    @ViewById
    FrameLayout fl_shopcart_total;
    @ViewById
    LinearLayout ly_classify;
    @ViewById
    LinearLayout ly_sort;
    @ViewById
    TextView tv_classify;
    @ViewById
    TextView tv_sort;
    @ViewById
    ImageView iv_shopcart;
    @ViewById
    ImageView iv_change;
    @ViewById
    LinearLayout ly_tab;
    @ViewById
    XListView pro_lv;
    @ViewById
    XGridView pro_gv;
    @ViewById
    LinearLayout ly_list_gv;
    @ViewById
    LinearLayout ly_content;
    @ViewById
    LinearLayout ll_no_data;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception;
    @ViewById(R.id.shoppingCartCountTv)
    TextView shoppingCartCountTv;

    private SortPopMenu mPopMenu;//排序下拉窗口
    /**
     * Tracks which dropdown is open: 0 none, 1 the classify menu, 2 the sort menu. onClick and the
     * dismiss handler keep it in step with the popups.
     */
    private int currentSortType = 0;
    /**
     * Decides which of pro_lv and pro_gv is shown and which adapter receives new data in
     * refreshListView.
     */
    private int layout_type = 1;//1:为列表样式; 2:格子样式
    private Drawable up_drawable;
    private Drawable down_drawable;
    /**
     * Sort code sent with every query. It is changed only by setSortTitle, which also restarts
     * paging.
     */
    private int sortType = 0;

    private ClassifyPopMenu classifyPopMenu;
    private String pageFrom;//平台搜索界面,平台分类界面
    private Bundle arguments;
    /**
     * Sent with every query. Empty means no keyword filter, and setClassifyTitle sets it back to
     * empty.
     */
    private String keyword = "";
    /**
     * Search type stored with each keyword that saveSearchHistory writes.
     */
    int type = 1;

    /**
     * Null means no classification filter, and loadProData then sends an empty class id.
     */
    private BN_PlatformProductClassifyInfo mCurrentClassify;//带数据传递过来的分类
    private String first_classifyId;
    private String second_classifyId;
    /**
     * Running total of every page loaded since the last reset. Both adapters are given this same
     * list, so switching layouts needs no reload.
     */
    private List<BN_GroupProduct> productList = new ArrayList<>();//所有请求到的商品列表
    /**
     * Next page to request. It starts at 1, grows by one after each successful reply, and is reset
     * to 1 when the sort or classification changes.
     */
    private int page = 1;
    private int pageSize = 10;
    private BN_PlateformProductListBody body;
    private AD_PlateformProductList ad_plateformProductList;
    private AD_PlateformProductGv ad_plateformProductGv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery for the onEventMainThread handlers below, which are how query
        // results and popup dismissals reach this screen.
        setNeedEventBus(true);
        arguments = getArguments();
        if (null != arguments) {
            pageFrom = arguments.getString("from");
        }
    }

    @AfterViews
    public void afterViews() {

        // Only the two origin values are handled. Any other value leaves the keyword empty and the
        // classification null, so the first query is unfiltered.
        if (pageFrom.equals("PLTFORM_SEARCH")) {
            //从平台搜索界面跳转
            keyword = arguments.getString("keyword");
            et_search.setText(keyword);
            tv_classify.setText("全部分类");
        } else if (pageFrom.equals("PLTFORM_CLASSIFY")) {
            //从平台分类界面跳转过来,并且是带有数据
            mCurrentClassify = (BN_PlatformProductClassifyInfo) arguments.get("pro_classify");
            first_classifyId = arguments.getString("first_classifyId");
            second_classifyId = arguments.getString("second_classifyId");
            tv_classify.setText(mCurrentClassify.getClassName());
        }

        //Listener
        back_layout.setOnClickListener(this);
        fl_shopcart_total.setOnClickListener(this);
        ly_classify.setOnClickListener(this);
        ly_sort.setOnClickListener(this);
        ly_list_gv.setOnClickListener(this);
        et_search.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //init
        iv_change.setBackgroundResource(R.drawable.icon_list_gv);
        // Pull-to-refresh is off in both views. New pages come only from load-more, which calls
        // onLoadMore.
        pro_lv.setPullRefreshEnable(false);
        pro_lv.setPullLoadEnable(true);
        pro_lv.setAutoLoadEnable(true);
        pro_lv.setXListViewListener(this);
        pro_gv.setPullRefreshEnable(false);
        pro_gv.setPullLoadEnable(true);
        pro_gv.setAutoLoadEnable(true);
        pro_gv.setXListViewListener(this);
        //购物车
        refreshShoppingCartNum();

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set once
        // here. Without them the arrows would draw at zero size.
        up_drawable = getResources().getDrawable(R.drawable.icon_xiaojiao_upward);
        up_drawable.setBounds(0, 0, up_drawable.getMinimumWidth(), up_drawable.getMinimumHeight());
        down_drawable = getResources().getDrawable(R.drawable.icon_xiaojiao_down);
        down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(), down_drawable.getMinimumHeight());
        tv_classify.setTextColor(getResources().getColor(R.color.color_t3));
        tv_classify.setCompoundDrawables(null, null, down_drawable, null);
        tv_classify.setCompoundDrawablePadding(10);
        tv_sort.setText("综合推荐");
        tv_sort.setTextColor(getResources().getColor(R.color.color_t3));
        tv_sort.setCompoundDrawables(null, null, down_drawable, null);
        tv_sort.setCompoundDrawablePadding(10);

        //初始化adapter
        ad_plateformProductList = new AD_PlateformProductList(getActivity());
        ad_plateformProductGv = new AD_PlateformProductGv(getActivity());
        pro_lv.setAdapter(ad_plateformProductList);
        pro_gv.setAdapter(ad_plateformProductGv);

        //点击搜索框
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_ss);
                // Opened from search, the search page is the screen below, so finishing returns to
                // it. Opened from a classification, a new search screen is started instead.
                if (pageFrom.equals("PLTFORM_SEARCH")) {
                    //平台搜索界面进来,直接返回
                    getActivity().finish();
                } else if (pageFrom.equals("PLTFORM_CLASSIFY")) {
                    //平台分类进来,跳转到首页搜索页面
                    Bundle b = new Bundle();
                    b.putString("type", "product");
                    b.putBoolean("isFromMain", true);
                    b.putString("fromPage", "plateform");
                    Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(), getString(R.string.search), b);
                    FG_ProductionSearchList.this.startActivity(itSearch);
                }
            }
        });

        // The progress dialog is closed in both the result handler and the error handler, so
        // either outcome of this first load removes it.
        Utils_Dialog.showProgressDialog(getActivity());
        loadProData();


        //监听
        pro_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list resolves its item through the adapter view, but the grid indexes
                // productList directly. Grid positions must therefore match productList indices.
                BN_GroupProduct product = (BN_GroupProduct) parent.getItemAtPosition(position);
                //打点: 商品名称
                Map<String, Object> kv = new HashMap<>();
                kv.put("商品名称", product.getName());
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_spdj, "", kv);
                Bundle b = new Bundle();
                b.putString("groupProId", product.getGroupProId());
                b.putString("source", "商品列表");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                startActivity(intent);
            }
        });
        pro_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_GroupProduct product = productList.get(position);
                //打点: 商品名称
                Map<String, Object> kv = new HashMap<>();
                kv.put("商品名称", product.getName());
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_spdj, "", kv);
                Bundle b = new Bundle();
                b.putString("groupProId", product.getGroupProId());
                b.putString("source", "商品列表");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The classify menu registers itself on EventBus and is reused for every opening, so it is
        // released with this screen.
        EventType.unRegisterEventBus(classifyPopMenu);
    }

    //加载商品,包括搜索,分页
    private void loadProData() {
        // Builds one page request from the current city, the keyword, the class id (empty when
        // there is no classification), the sort code, the page and the page size.
        HM_PlateformSearchPro httpModel = new HM_PlateformSearchPro(currentCityName, keyword, mCurrentClassify == null ? "" : mCurrentClassify.getClassId(), sortType, page, pageSize);
        // The task id on this event is how onEventMainThread tells this reply apart from other bus
        // traffic. The empty body is the type the response is read into.
        ET_SearchPro et = new ET_SearchPro(ET_SearchPro.ET_SRARCHPRO, new BN_PlateformProductListBody());
        API_ProducationClassify.queryPlatformProduct(getActivity(), httpModel, et);
    }

    public void onEventMainThread(ET_SearchPro et) {
        Utils_Dialog.dismissProgressDialog();
        // Other ET_SearchPro task ids are ignored. The dialog is still closed for them.
        if (et.taskId == ET_SearchPro.ET_SRARCHPRO) {
            body = (BN_PlateformProductListBody) et.httpResponse;
            handleData(body);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Both views stop their load-more footer, because either one may have started the request.
        pro_lv.loadFinish();
        pro_gv.loadFinish();
        if (httpError.taskId == ET_SearchPro.ET_SRARCHPRO) {
            // Error codes come from string resources parsed as integers. 9001 shows the network
            // notice and 9002 the server notice; both hide the two product views. Any other code
            // hides the content and shows the no-data panel instead.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                //断网
                ll_exception.setVisibility(View.VISIBLE);
                pro_lv.setVisibility(View.GONE);
                pro_gv.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                //服务器请求失败
                ll_exception.setVisibility(View.VISIBLE);
                pro_lv.setVisibility(View.GONE);
                pro_gv.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                //其他错误
                ly_content.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    //处理数据
    private void handleData(BN_PlateformProductListBody body) {
        // A successful reply first clears any error panel left by an earlier failure.
        ll_exception.setVisibility(View.GONE);
        //显示GridView还是ListView
        if (layout_type == 1) {
            //LIST
            pro_lv.loadFinish();
            pro_lv.setVisibility(View.VISIBLE);
            pro_gv.setVisibility(View.GONE);
            // A reply with a nonzero apiStatus is not counted, so page stays the same and the next
            // load-more asks for the same page again.
            if (body != null && body.getApiStatus() == 0) {
                // An empty page stops auto-loading. page still increases, for example from 3 to 4
                // after page 3 comes back empty.
                if (body.getList().size() == 0) {
                    pro_lv.setNoMoreData(true);
                }
                refreshListView(body);
                page++;
            }
        } else {
            //GRID
            pro_gv.loadFinish();
            pro_lv.setVisibility(View.GONE);
            pro_gv.setVisibility(View.VISIBLE);
            if (body != null && body.getApiStatus() == 0) {
                if (body.getList().size() == 0) {
                    pro_gv.setNoMoreData(true);
                }
                refreshListView(body);
                page++;
            }
        }
    }

    private void refreshListView(BN_PlateformProductListBody body) {
        // Appends, never replaces, so a reset must clear productList before loading. Emptiness is
        // judged on the running total: a later empty page keeps the earlier items on screen, while
        // an empty first page shows the no-data panel.
        productList.addAll(body.getList());
        if (productList.size() == 0) {
            //无数据
            ll_no_data.setVisibility(View.VISIBLE);
            ly_content.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            ly_content.setVisibility(View.VISIBLE);
            // Only the visible adapter is updated here. The other one gets the list when the
            // layout is switched.
            if(layout_type == 1){
                ad_plateformProductList.setDatas(productList);
            }else {
                ad_plateformProductGv.setDatas(productList);
            }
        }
    }

    //购物车
    private void refreshShoppingCartNum() {
        // The badge counts both carts together.
        int count = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        int preCount = ShoppingcartHelper_Pre.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        // Guards against the badge view not being bound when this runs.
        if (shoppingCartCountTv != null) {
            // INVISIBLE hides the badge but keeps its space. Counts above 99 are capped: 60 + 45 =
            // 105 shows "99+".
            shoppingCartCountTv.setVisibility(count + preCount > 0 ? View.VISIBLE : View.INVISIBLE);
            shoppingCartCountTv.setText(count + preCount > 99 ? "99+" : (count + preCount) + "");
        }
    }

    public void onEventMainThread(ET_DismissPop et) {
        // Closing a popup restores the arrow and color of its tab and clears the open-menu state.
        if (et.taskId == ET_DismissPop.ET_DISMISS_SORT_POP) {
            showSortType(false);
            // State is reset only if the dismissed menu is the one recorded as open. A sort
            // dismissal that arrives after the classify tab has set state 1 then leaves that state
            // alone.
            if (currentSortType == 2) {
                currentSortType = 0;
            }
        } else if (et.taskId == ET_DismissPop.ET_DISMISS_CLASSIFY_POP) {
            showClassifyType(false);
            if (currentSortType == 1) {
                currentSortType = 0;
            }
        }
    }

    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Other task ids of this shared event are ignored.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT) {
            refreshShoppingCartNum();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout://返回
                getActivity().finish();
                break;
            case R.id.fl_shopcart_total://购物车
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_gwc);
                Intent intent = FG_ShoppingCartRoot.createIntent(getActivity(), 0, false, "商品列表");
                startActivity(intent);
                break;
            case R.id.ly_classify://分类
                // Tapping the tab whose menu is already open closes it. Opening one menu first
                // dismisses the other.
                if (currentSortType == 1) {
                    classifyPopMenu.dismiss();
                    currentSortType = 0;
                    return;
                }
                if (currentSortType == 2) {
                    mPopMenu.dismiss();
                }
                //更改分类tab的样式
                showClassifyType(true);
                currentSortType = 1;

                // On the first tap the menu is only constructed; later taps show the same instance
                // again. Its classification ids are fixed when it is created, so a later change to
                // mCurrentClassify is not passed to it.
                if (classifyPopMenu == null) {
                    classifyPopMenu = new ClassifyPopMenu(this, getActivity(), first_classifyId, second_classifyId, mCurrentClassify == null ? "" : mCurrentClassify.getClassId(), ly_tab);
                } else {
                    classifyPopMenu.showAsDropDown();
                }
                break;
            case R.id.ly_sort://排序
                if (currentSortType == 2) {
                    mPopMenu.dismiss();
                    currentSortType = 0;
                    return;
                }
                if (currentSortType == 1) {
                    classifyPopMenu.dismiss();
                }
                showSortType(true);
                currentSortType = 2;

                // Same pattern as the classify menu: the first tap constructs the menu and later
                // taps call showAsDropDown again.
                if (mPopMenu == null) {
                    mPopMenu = new SortPopMenu(this, getActivity(), ly_tab);
                } else {
                    mPopMenu.showAsDropDown();
                }
                break;
            case R.id.ly_list_gv://列表/格子切换
                Map<String, Object> kv = new HashMap<>();
                // Switching layouts hands the full productList to the adapter about to be shown,
                // because refreshListView fed only the one that was visible. page is left as it
                // is, so loading continues where it stopped.
                if (layout_type == 1) {
                    kv.put("切换后是列表还是宫格", "宫格");
                    layout_type = 2;
                    iv_change.setBackgroundResource(R.drawable.icon_change_gv);
                    pro_lv.setVisibility(View.GONE);
                    pro_gv.setVisibility(View.VISIBLE);
                    ad_plateformProductGv.setDatas(productList);
                } else {
                    kv.put("切换后是列表还是宫格", "列表");
                    layout_type = 1;
                    iv_change.setBackgroundResource(R.drawable.icon_list_gv);
                    pro_lv.setVisibility(View.VISIBLE);
                    pro_gv.setVisibility(View.GONE);
                    ad_plateformProductList.setDatas(productList);
                }
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_lbhgg, "", kv);
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Requests the page that handleData last moved on to. For example, after pages 1 and 2 have
     * loaded, this asks for page 3.
     */
    @Override
    public void onLoadMore() {
        loadProData();
    }

    //排序的条件改变
    public void setSortTitle(String sortTitle, int sortType) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("用户切换后的排序的类型", sortType);
        Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_px, "", kv);
        FG_ProductionSearchList.this.sortType = sortType;
        tv_sort.setText(sortTitle);
        showSortType(false);
        currentSortType = 0;

        //从第一页重新加载
        page = 1;
        pro_lv.setNoMoreData(false);
        pro_gv.setNoMoreData(false);
        productList.clear();
        loadProData();
    }

    //分类改变
    public void setClassifyTitle(String secondName, BN_PlatformProductClassifyInfo info) {
        mCurrentClassify = info;
        tv_classify.setText(mCurrentClassify.getClassName());
        showClassifyType(false);
        currentSortType = 0;
        // The keyword is dropped so the new classification is queried on its own. The text in
        // et_search is not changed.
        keyword = "";

        //从第一页重新加载
        page = 1;
        pro_lv.setNoMoreData(false);
        pro_gv.setNoMoreData(false);
        productList.clear();
        loadProData();

        //带参数的打点,二级分类名称,三级分类名称
        Map<String, Object> kv = new HashMap<>();
        kv.put("切换后的分类的二级名称", secondName);
        kv.put("切换后的分类的三级名称", mCurrentClassify.getClassName());
        Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.splb_qhfl, "", kv);
    }

    //更新分类样式
    private void showClassifyType(boolean isPop) {
        //更改tab的样式
        if (isPop) {
            tv_classify.setTextColor(getResources().getColor(R.color.color_z));
            tv_classify.setCompoundDrawables(null, null, up_drawable, null);
            tv_classify.setCompoundDrawablePadding(10);
        } else {
            tv_classify.setTextColor(getResources().getColor(R.color.color_t3));
            tv_classify.setCompoundDrawables(null, null, down_drawable, null);
            tv_classify.setCompoundDrawablePadding(10);
        }
    }

    //更新排序样式
    private void showSortType(boolean isPop) {
        if (isPop) {
            tv_sort.setTextColor(getResources().getColor(R.color.color_z));
            tv_sort.setCompoundDrawables(null, null, up_drawable, null);
            tv_sort.setCompoundDrawablePadding(10);
        } else {
            tv_sort.setTextColor(getResources().getColor(R.color.color_t3));
            tv_sort.setCompoundDrawables(null, null, down_drawable, null);
            tv_sort.setCompoundDrawablePadding(10);
        }
    }

    /**
     * 保存搜索历史
     */
    void saveSearchHistory(String keyword) {
        // Stores the keyword with this screen's type value.
        BN_SearchKeyWordYX k = new BN_SearchKeyWordYX(keyword, "", "",0, Integer.valueOf(type));
        // Saves only when the lookup finds no matching saved entry, so a keyword is never written
        // twice.
        boolean isSaved = BN_SearchKeyWordYXDaoInfc.getInstance().isSavedFilterType3(getActivity(), keyword);
        if(!isSaved) {
            BN_SearchKeyWordYXDaoInfc.getInstance().save(getActivity(), k);
        }
    }

    /**
     * Bus event carrying one product page reply. ET_SRARCHPRO is computed from a random UUID once
     * per process and serves only to match this screen's own requests within that run.
     */
    static class ET_SearchPro extends ET_Base {

        public static final int ET_SRARCHPRO = UUID.randomUUID().hashCode();

        public ET_SearchPro(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }

    }
}
