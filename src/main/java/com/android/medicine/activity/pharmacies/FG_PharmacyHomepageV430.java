/*
 * Shows one pharmacy branch's home page. It requests the branch homepage for currentBranchId and
 * waits for the result over EventBus: a network or database event with the HOMEPAGEINFO task id.
 * The result is kept in body, and handlerData caches branch details in the "App_pharmacy" shared
 * preferences, then builds the recommended, discounted, combo and per-category product sections.
 * Section titles and catalog cells store a branchCategoryId in those same preferences, open
 * FG_PharmacyDrug as a new page and post a drug-refresh event. The combo section shows its drugs
 * two per ViewPager page, with a row of indicator bars kept in step by onPageSelected.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.mydrug.AD_MyViewPager;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_PharmacyHomepageDb;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.pharmacies.BN_BranchPageHomeBody;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.medicine.bean.pharmacies.BN_Home_Catalog_Product;
import com.android.medicine.bean.pharmacies.BN_HomepageProductCategory;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 店铺首页
 */
@EFragment(R.layout.fg_pharmacy_homepage_v430)
public class FG_PharmacyHomepageV430 extends FG_MedicineBase implements ViewPager.OnPageChangeListener, AD_Home_Catalog_Product.HomeCatalogProductEvent {


    /**
     * Wraps all page content; the error handler hides it when no homepage has loaded yet, and
     * handlerData shows it again.
     */
    @ViewById(R.id.myScrollView)
    ScrollView myScrollView;
    @ViewById(R.id.promotion_product_gridview)
    MyGridView promotion_product_gridview;
    @ViewById(R.id.recommend_prodcut_title_ll)
    RelativeLayout recommend_prodcut_title_ll;
    @ViewById(R.id.promotion_prodcut_title_ll)
    RelativeLayout promotion_prodcut_title_ll;
    @ViewById(R.id.recommend_product_gridview)
    MyGridView recommend_product_gridview;
    @ViewById(R.id.ll)
    LinearLayout ll;
    @ViewById(R.id.viewpager)
    ViewPager vp;
    /**
     * One indicator bar per combo page, rebuilt in initDots and indexed by page position.
     */
    private View[] pointers;
    @ViewById(R.id.package_layout)
    RelativeLayout package_layout;
    @ViewById(R.id.packageDescTv)
    TextView packageDescTv;
    @ViewById(R.id.packagePriceTvTv)
    TextView packagePriceTvTv;
    @ViewById(R.id.shengTv)
    TextView shengTv;
    /**
     * Drugs of the first combo only; initViews and setGridView split it two per page.
     */
    private List<BN_DiscountPackageDrug> lists = new ArrayList<BN_DiscountPackageDrug>();
    /**
     * One inflated page per two combo drugs; its size sets how many indicator bars initDots
     * creates.
     */
    private List<View> views;
    /**
     * Page whose indicator bar is currently highlighted; initDots resets it to 0.
     */
    private int currentIndex;
    private static final int pagesize = 2;//每页商品数


    @ViewById(R.id.commonProductContainer)
    LinearLayout commonProductContainer;


    @ViewById(R.id.allProductLl)
    LinearLayout allProductLl;

    public static FG_PharmacyHomepageV430_ getInstance() {
        return new FG_PharmacyHomepageV430_();
    }

    /**
     * 优惠商品所属分类id
     */
    private static final String favorableProductCategoryId = "39d14193ea1448758bfcadd055e42d7b";

    /**
     * Latest homepage response; null until the first success, which is what the error handler
     * checks.
     */
    private BN_BranchPageHomeBody body;
    /**
     * Copied from a refresh event and cleared in handlerData after the ISREFESH event has been
     * posted, so that event is sent once per refresh.
     */
    private boolean isRefresh;

    /**
     * Random task id for this instance's query; every result handler below ignores events carrying
     * any other id.
     */
    public int HOMEPAGEINFO = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on EventBus use in the base class; the onEventMainThread handlers below are the
        // only way results reach this fragment.
        setNeedEventBus(true);
    }

    /**
     * Runs after view injection, so the two title views exist before their text is set and the
     * first query starts.
     */
    @AfterViews
    void afterViews() {
        //推荐商品
        TextView recommend_catalog_name_tv = (TextView) recommend_prodcut_title_ll.findViewById(R.id.catalog_name_tv);
        recommend_catalog_name_tv.setText("本店推荐");
        //优惠销售
        TextView favorable_catalog_name_tv = (TextView) promotion_prodcut_title_ll.findViewById(R.id.catalog_name_tv);
        favorable_catalog_name_tv.setText("优惠商品");
        queryPharmacyHomepageInfo();
    }

    private void queryPharmacyHomepageInfo() {
        // Resets the section counter so that handlerCombos and handlerCommonProducts count afresh
        // for this load.
        classCount = 0;  //分类计数器归零
        // Called before currentBranchId is read into the request model below.
        getCurrentPharmacyInfo();
        HM_PharmacyProductList httpModel = new HM_PharmacyProductList(currentBranchId);
        // The empty BN_BranchPageHomeBody tells the call what body type to return; the event
        // carries HOMEPAGEINFO so the handlers can match it.
        ET_PharmacyHomepage et = new ET_PharmacyHomepage(HOMEPAGEINFO, new BN_BranchPageHomeBody());

        // Asynchronous; the outcome arrives in onEventMainThread as ET_PharmacyHomepage,
        // ET_PharmacyHomepageDb or ET_HttpError.
        API_PharmacyNew.queryBranchHomepage(getActivity(), httpModel, et);

    }


    /**
     * Each case stores a branchCategoryId, opens the drug page and posts TASKID_REFRESH_DRUG. The
     * id is empty for all categories, favorableProductCategoryId for the discount title, and the
     * fixed "套餐" value for either combo view. The click statistic is recorded before the switch,
     * for every id.
     */
    @Click({R.id.favorablePackageTitieRl, R.id.taocan_promotion_ll, R.id.allProductLl, R.id.promotion_prodcut_title_ll, R.id.recommend_prodcut_title_ll})
    void allProductLl_Click(View v) {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_gd, true);
        // branchCategoryId goes into the same "App_pharmacy" preferences that handlerData fills
        // with branch details.
        sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");

        switch (v.getId()) {
            case R.id.allProductLl:
                //全部分类
                sp_pharmacy.put("branchCategoryId", "");
                goToDrugCategory();
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            case R.id.recommend_prodcut_title_ll:
                //全部分类
                sp_pharmacy.put("branchCategoryId", "");
                goToDrugCategory();
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            case R.id.promotion_prodcut_title_ll:
                //优惠商品
                sp_pharmacy.put("branchCategoryId", favorableProductCategoryId);
                goToDrugCategory();
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            case R.id.favorablePackageTitieRl:
                //套餐优惠
                sp_pharmacy.put("branchCategoryId", "套餐");
                goToDrugCategory();
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            case R.id.taocan_promotion_ll:
                sp_pharmacy.put("branchCategoryId", "套餐");
                goToDrugCategory();
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            default:
                break;
        }


    }


    /**
     * The category is not passed in the bundle; it travels through the branchCategoryId preference
     * written just before this call.
     */
    private void goToDrugCategory() {
        Bundle b = new Bundle();
        b.putBoolean("isNewPage", true);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * 主页
     */
    public class ET_PharmacyHomepage extends ET_Base {
        public ET_PharmacyHomepage(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }

    /**
     * The progress dialog is dismissed for any such event, but only a matching task id replaces
     * body and rebuilds the page.
     */
    public void onEventMainThread(ET_PharmacyHomepage myEventType) {
        //首页
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == HOMEPAGEINFO) {
            body = (BN_BranchPageHomeBody) myEventType.httpResponse;
            handlerData();
        }

    }

    /**
     * Cached-data variant; an event with a null response is ignored entirely, including the dialog
     * dismissal.
     */
    public void onEventMainThread(ET_PharmacyHomepageDb eventTypeDb) {
        //首页
        if (eventTypeDb.httpResponse != null) {
            Utils_Dialog.dismissProgressDialog();
            if (eventTypeDb.taskId == HOMEPAGEINFO) {
                body = (BN_BranchPageHomeBody) eventTypeDb.httpResponse;
                handlerData();
            }
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == HOMEPAGEINFO) {
            if (body == null) {
                myScrollView.setVisibility(View.GONE);
            } else {
                myScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重新获取首页数据
     */
    public void onEventMainThread(ET_SearchPharmacy_SpecialLogic et) {
        // Only TASKID_REFRESH reloads; isRefresh is kept so handlerData can forward it once the
        // new data arrives.
        if (et.taskId == ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH) {
            isRefresh = et.isRefresh;
            queryPharmacyHomepageInfo();
        }
    }


    private void handlerData() {
        myScrollView.setVisibility(View.VISIBLE);
        // Caches the branch's city, location, team, group, name and flags for other screens that
        // read "App_pharmacy"; this also assigns sp_pharmacy, which the click listeners created
        // below use.
        sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
        sp_pharmacy.put("branchCityName", this.body.getCityName());
        sp_pharmacy.put("branchlat", this.body.getLat());
        sp_pharmacy.put("branchlng", this.body.getLng());
        sp_pharmacy.put("hasShopkeeper", this.body.isOnline());
        sp_pharmacy.put("branchTeamId", body.getTeamId());
        sp_pharmacy.put("branchGroupId", body.getGroupId());
        sp_pharmacy.put("hasExpert", body.isHasExpert());
        sp_pharmacy.put("hasLogo", body.getLogo());
        sp_pharmacy.put("branchName", body.getName());
        sp_pharmacy.put("groupName", body.getGroupName());
        sp_pharmacy.put("collectBranchFlag", body.isCollectBranchFlag());
        // Posted after the preferences are written, so listeners reading them see the new branch.
        EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_BRANCHINFO));
        if (isRefresh) {
            EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_ISREFESH));
            isRefresh = false;
        }


        // Section builders run in this order; handlerCombos and handlerCommonProducts both add to
        // classCount.
        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_HIDE_LOADING_PHARMACY));
        handlerRecommendProduct();
        handlerFavorProduct();
        handlerCombos();
        handlerCommonProducts();


    }

    /**
     * 封装数据代入首页样式
     */
    private List<BN_Home_Catalog_Product> getHomeCatalogProItems(List<BN_PharmacyProduct> products, List<BN_DrugClassify> drugClassifies, int rowCount) {
        // Turns products into grid cells for a two-column grid. With at least rowCount*2 products,
        // only the first rowCount*2 become product cells (type 0). Otherwise all products are
        // used, plus one type-1 cell holding drugClassifies when the count is odd, so the last row
        // is full. Example, rowCount 2: 5 products give 4 cells, and 3 products give 3 product
        // cells plus 1 category cell. Zero products give an empty list.
        List<BN_Home_Catalog_Product> homeCatalogProducts = new ArrayList<BN_Home_Catalog_Product>();
        BN_Home_Catalog_Product catalogProduct;
        int prodcutCount = products.size();
        BN_PharmacyProduct product;
        int column = 2;
        if (prodcutCount >= rowCount * column) {
            for (int i = 0; i < prodcutCount; i++) {
                product = products.get(i);

                // Stops once rowCount*2 cells exist; with rowCount 2 that is after index 3.
                if (i > rowCount * column - 1) {
                    break;
                }
                catalogProduct = new BN_Home_Catalog_Product();
                catalogProduct.setType(0);
                catalogProduct.setProduct(product);
                homeCatalogProducts.add(catalogProduct);

            }
        } else {
            for (int i = 0; i < prodcutCount; i++) {
                product = products.get(i);
                catalogProduct = new BN_Home_Catalog_Product();
                catalogProduct.setType(0);
                catalogProduct.setProduct(product);
                homeCatalogProducts.add(catalogProduct);
            }
            // An odd count leaves one empty slot in the last row, so a category cell fills it.
            if (prodcutCount % 2 != 0) {
                catalogProduct = new BN_Home_Catalog_Product();
                catalogProduct.setType(1);
                catalogProduct.setDrugClassify(drugClassifies);
                homeCatalogProducts.add(catalogProduct);
            }

        }
        return homeCatalogProducts;
    }

    /**
     * A null recommend list leaves both views as they were; an empty list hides them. Two rows
     * allow up to four cells.
     */
    private void handlerRecommendProduct() {
        List<BN_PharmacyProduct> recommendProducts = body.getRecommend();
        if (recommendProducts != null) {
            int size = recommendProducts.size();
            if (size > 0) {
                AD_Home_Catalog_Product adHomeCatalogProduct = new AD_Home_Catalog_Product(getActivity(), this);
                recommend_product_gridview.setVisibility(View.VISIBLE);
                recommend_prodcut_title_ll.setVisibility(View.VISIBLE);
                recommend_product_gridview.setAdapter(adHomeCatalogProduct);
                adHomeCatalogProduct.setDatas(getHomeCatalogProItems(recommendProducts, body.getCategories(), 2));
            } else {
                recommend_product_gridview.setVisibility(View.GONE);
                recommend_prodcut_title_ll.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 优惠商品
     */
    private void handlerFavorProduct() {
        //优惠商品
        List<BN_PharmacyProduct> favorableProducts = null;
        // Scans every category; if several match the id, the last one's products are used.
        for (int i = 0; i < body.getCategorys().size(); i++) {
            if (body.getCategorys().get(i).getCategoryId().equals(favorableProductCategoryId)) {
                favorableProducts = body.getCategorys().get(i).getProducts();
            }
        }
        // One row, so at most two cells, the second possibly being a category cell.
        if (favorableProducts != null && favorableProducts.size() > 0) {
            AD_Home_Catalog_Product adHomeCatalogProduct = new AD_Home_Catalog_Product(getActivity(), this);
            promotion_product_gridview.setVisibility(View.VISIBLE);
            promotion_prodcut_title_ll.setVisibility(View.VISIBLE);
            promotion_product_gridview.setAdapter(adHomeCatalogProduct);
            adHomeCatalogProduct.setDatas(getHomeCatalogProItems(favorableProducts, body.getCategories(), 1));
        } else {
            promotion_product_gridview.setVisibility(View.GONE);
            promotion_prodcut_title_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Counts sections built in the current load: once for the combo and once per non-favorable
     * category.
     */
    private int classCount = 0;

    /**
     * 常规商品
     */
    private void handlerCommonProducts() {
        // Cleared first so a reload does not append a second copy of every category.
        commonProductContainer.removeAllViews();
        List<BN_HomepageProductCategory> commonProductCategorys = new ArrayList<BN_HomepageProductCategory>();
        for (int i = 0; i < body.getCategorys().size(); i++) {
            if (!body.getCategorys().get(i).getCategoryId().equals(favorableProductCategoryId)) {
                commonProductCategorys.add(body.getCategorys().get(i));
            }
        }
        for (int i = 0; i < commonProductCategorys.size(); i++) {
            List<BN_PharmacyProduct> commonProducts = commonProductCategorys.get(i).getProducts();
            String categoryName = commonProductCategorys.get(i).getCategoryName();
            // Inflated without a parent; it is attached to the container at the end of the loop.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pharmacyhomepage_common_v430, null);
            RelativeLayout commonProduct_layout = (RelativeLayout) view.findViewById(R.id.commonProduct_layout);
            MyGridView commonProductGridView = (MyGridView) view.findViewById(R.id.common_product_gridview);
            RelativeLayout commonProductTitieRl = (RelativeLayout) view.findViewById(R.id.commonProductTitieRl);
            TextView commonProducTtitieTv = (TextView) view.findViewById(R.id.commonProducTtitieTv);
            // Final copy so the click listener created in this iteration keeps its own category
            // id.
            final String categoryId = commonProductCategorys.get(i).getCategoryId();
            commonProductTitieRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_sy_gd);
                    // Uses the sp_pharmacy assigned in handlerData, which runs before these
                    // listeners can fire.
                    sp_pharmacy.put("branchCategoryId", categoryId);
                    goToDrugCategory();
                    EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                }
            });
            if (commonProducts != null && commonProducts.size() > 0) {
                commonProduct_layout.setVisibility(View.VISIBLE);
                commonProducTtitieTv.setText(categoryName);
                AD_Home_Catalog_Product adHomeCatalogProduct = new AD_Home_Catalog_Product(getActivity(), this);
                commonProductGridView.setAdapter(adHomeCatalogProduct);
                adHomeCatalogProduct.setDatas(getHomeCatalogProItems(commonProducts, body.getCategories(), 1));
            } else {
                // An empty category still adds its view, with the content layout hidden, and is
                // still counted in classCount.
                commonProduct_layout.setVisibility(View.GONE);
            }
            commonProductContainer.addView(view);
            classCount++;
        }

    }

    @Override
    public void productClick(String prodcutId) {
        // Without a network connection the click does nothing.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_sy_sp, true);
            //跳转到产品详情页面
            Bundle b = new Bundle();
            b.putString("proId", prodcutId);
            // Passed along to the detail page to mark that the product was opened from the
            // pharmacy page.
            b.putString("source", "药房详情");
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
            startActivity(intent);
        }

    }

    /**
     * 分类商品点击事件
     */
    @Override
    public void randomCatalogClick(String catalogId) {
        //跳转到商品分类
        sp_pharmacy.put("branchCategoryId", catalogId);
        // Same navigation as goToDrugCategory, but the refresh event is posted after
        // startActivity. sp_pharmacy was assigned by handlerData, which built the catalog cells
        // that call this.
        Bundle b = new Bundle();
        b.putBoolean("isNewPage", true);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
        startActivity(intent);
        EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
    }


    private void handlerCombos() {
        // Expects a non-null combo list. Only the first combo is shown, and it counts as one
        // section.
        if (body.getCombos().size() > 0) {
            classCount++;
            package_layout.setVisibility(View.VISIBLE);
            packageDescTv.setText(body.getCombos().get(0).getDesc());
            // Price and saving are turned into text by string concatenation.
            packagePriceTvTv.setText(body.getCombos().get(0).getPrice() + "");
            shengTv.setText("节省" + body.getCombos().get(0).getReduce() + "元");
            lists = body.getCombos().get(0).getDruglist();
            // initViews must come first: initDots sizes the indicator bars from the views it
            // builds.
            initViews();
            initDots();
        } else {
            package_layout.setVisibility(View.GONE);
        }

    }

    private void setGridView(int position) {
        // Fills page position with drugs from index position*2 up to the next pair, or to the end
        // on the last page. Pages are count/2 rounded up. Example, 5 drugs: 3 pages; position 0
        // gets indices 0 and 1, and position 2 gets index 4 only. A new adapter is created on
        // every call.
        int count = lists.size();
        int pages = count / 2 + (count % 2);
        View view = views.get(position);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
        ArrayList<BN_DiscountPackageDrug> datas = new ArrayList<BN_DiscountPackageDrug>();
        int k = 0;
        if ((position + 1) < pages) {
            k = (position + 1) * 2;
        } else {
            k = lists.size();
        }
        for (int i = position * 2; i < k; i++) {
            datas.add(lists.get(i));
        }

        PackageGridViewAdapter adapter = new PackageGridViewAdapter(getActivity(), datas);
        gridView.setAdapter(adapter);

    }

    /**
     * 设置当前的引导页
     */
    private void setCurrentDot(int position) {
        // Ignores positions outside the page range.
        if (position < 0 || position > views.size() - 1) {
            return;
        }
        // Highlights the new page's bar with color_02, sets the previous bar back to color_08,
        // then records the new position.
        pointers[position].setBackgroundColor(getResources().getColor(R.color.color_02));
        pointers[currentIndex].setBackgroundColor(getResources().getColor(R.color.color_08));
        currentIndex = position;
    }

    /**
     * 滑动时调用此方法
     **/
    @Override
    public void onPageSelected(int position) {
        // Pages other than 0 get their drugs only when selected, so the grid is filled here.
        setCurrentDot(position);
        setGridView(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 设置底部小点
     */
    private void initDots() {
        // Clears bars from an earlier combo; with no pages, no bars are created and pointers keeps
        // its old array.
        ll.removeAllViews();
        if (views.size() == 0) {
            return;
        }
        pointers = new View[views.size()];
        //指针宽度
        int width = (int) (Utils_Screen.getDensityDpi(getActivity()) * 15);
        //指针高度
        int height = (int) (Utils_Screen.getDensityDpi(getActivity()) * 3);
        //指针之间的左右间距
        int maginWidth = (int) (Utils_Screen.getDensityDpi(getActivity()) * 5);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, height);
        mParams.setMargins(0, 0, maginWidth, 0);
        for (int i = 0; i < views.size(); i++) {
            View v = new View(getActivity());
            v.setBackgroundColor(getResources().getColor(R.color.color_08));
            v.setLayoutParams(mParams);
            ll.addView(v);
            pointers[i] = v;
        } // 默认显示第一页
        // Matches initViews, which shows page 0 first.
        currentIndex = 0;
        //当前页指针高亮
        pointers[0].setBackgroundColor(getResources().getColor(R.color.color_02));
    }

    /**
     * Creates count/2 rounded up empty pages; only page 0 is filled here, and the rest are filled
     * in onPageSelected. Example: 3 drugs give 2 pages.
     */
    private void initViews() {
        int count = lists.size();
        int pages = count / 2 + (count % 2);
        views = new ArrayList<View>();
        for (int i = 0; i < pages; i++) {
            views.add(LayoutInflater.from(getActivity()).inflate(R.layout.gridview_viewpager, null));
        }
        AD_MyViewPager vpAdapter = new AD_MyViewPager(views);
        vp.setAdapter(vpAdapter);
        // This fragment receives page changes, which keep the bars and page contents in step.
        vp.setOnPageChangeListener(this);
        // With no combo drugs there are no pages, so filling page 0 is skipped.
        if (views.size() > 0) {
            setGridView(0);
            vp.setCurrentItem(0);
        }
    }


}
