/*
 * Shows the shopping cart grouped by pharmacy branch, or the presale cart when reserve is true,
 * with a local database behind the helper as the list's source and server calls to bring it up to
 * date. At creation it loads the list from the database, asks the server for the cart when a token
 * exists, and for guests asks for per-branch redemption data instead. Server answers are written
 * to the database by updateData, then read back into parents and map and handed to the adapter.
 * ET_ShoppingCartSpecialLogic events drive recounts, total recalculation and server sync. Checkout
 * runs payClick, then checkShoppingCard, then forwardToOrderConfirm, with server error codes
 * turned into dialogs.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.pharmacies.AD_EfficacyProductGv;
import com.android.medicine.activity.proclassify.AD_PlateformProductGv;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ShoppingCardList;
import com.android.medicine.bean.eventtypes.ET_ShoppingCartSpecialLogic;
import com.android.medicine.bean.my.gradeandscore.HM_MyGrade;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_EfficacyProduct;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.bean.shoppingcar.BN_CalculateAccountBody;
import com.android.medicine.bean.shoppingcar.BN_CartBranch;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardEfficacyProBody;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.bean.shoppingcar.BN_SyncDataWithoutLogin;
import com.android.medicine.bean.shoppingcar.BN_SyncDataWithoutLoginItem;
import com.android.medicine.bean.shoppingcar.HM_BranchRedemption;
import com.android.medicine.bean.shoppingcar.HM_CalculateAccount;
import com.android.medicine.bean.shoppingcar.HM_GetEfficacyProForSp;
import com.android.medicine.bean.shoppingcar.HM_ShoppingCardCheck;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/***
 * 购物车FRAGMENT
 * <p/>
 * @注: 第一层级为药房,第二层级为商品
 * @注： 一个药房下面的商品为一个数据集合
 */
public class FG_ShoppingCart extends FG_MedicineBase implements OnClickListener, IShoppingCart, XScrollView.IXScrollViewListener {
    /**
     * Argument key for a product to add once the cart has loaded: it is added after the list
     * answer or after list error code 1, and cleared once a sync succeeds.
     */
    public static final String RUSH_PRODUCT = "RUSH_PRODUCT";
    public static final String SOURCE = "source";
    public static final String FROM_TAB_PAGE = "FROM_TAB_PAGE";
    /**
     * Pending product read from the arguments; null means nothing waits to be added.
     */
    private BN_Shoppingcart_Product rushProduct = null;

    /**
     * Each instance draws its own random IDs, so that among responses and events broadcast over
     * EventBus it handles only the ones it started.
     */
    public int TASKID_CHECK = UUID.randomUUID().hashCode();
    public int TASKID_GET_LIST = UUID.randomUUID().hashCode();
    public int TASKID_SYNC_DATA = UUID.randomUUID().hashCode();
    public int TASKID_REDEMPTIONSBYMULTIBRANCH = UUID.randomUUID().hashCode();
    public int TASKID_SYNC = UUID.randomUUID().hashCode();
    public int TASKID_GET_EFFICACYPROS = UUID.randomUUID().hashCode();
    /**
     * Which of these two a total request uses depends on reserve; both the success and the error
     * handlers check both IDs.
     */
    public int reserverCalculateTaskID = UUID.randomUUID().hashCode();
    public int calculateTaskID = UUID.randomUUID().hashCode();

    //根容器
    protected RelativeLayout shoppingCardRl;
    /**
     * 购物车空布局
     */
    protected LinearLayout noDatabgLl;

    protected ExpandableListView eListView;
    private MyGridView myGridView;
    private ImageView iv_title_pros;
    private XScrollView xScrollView;

    //结算，返回首页
    protected TextView totalTv, toMainPage, jianTv, closeAccountTv;
    protected RelativeLayout totalRl;

    //弹出对话框
    private NiftyDialogBuilder delDialog;

    //适配器
    protected AD_ShoppingCart adapter;
    protected ShoppingcartHelper_Pre_Interface helper; //数据库助手类
    /**
     * Replaced, not mutated, on each reload with fresh query results and then passed to
     * adapter.setData together with map; the adapter starts with these initial empty collections.
     */
    protected List<BN_Shoppingcart_Branch> parents = new ArrayList<BN_Shoppingcart_Branch>();
    //按药房划分的商品数据
    protected Map<String, List<BN_ShoppingcarDataMode>> map = new HashMap<String, List<BN_ShoppingcarDataMode>>();
    /**
     * Branch of the currently selected products, set in the TASKID_REFRESH handler; checkout JSON,
     * the selection check and the online-trading lookup all use it, and it stays empty until the
     * first refresh.
     */
    private String branchId = "";

    //是否预售药商品，预售药和购物车是分开的，但是界面丶逻辑等都是一模一样的
    protected boolean reserve = false;

    /**
     * Posts this instance's own sync ID with the current local cart JSON as payload, then a
     * general refresh so the total is recomputed.
     */
    @Override
    public void syncShoppingcart() {
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
    }

    /**
     * Calls getUserInfo first so that PASSPORTID reflects the current login before it is returned.
     */
    @Override
    public String getPassportId() {
        getUserInfo();
        return PASSPORTID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as needing EventBus; every onEventMainThread handler below depends on
        // that delivery.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The helper must exist before the adapter, which receives it, and before init, which
        // returns at once when it is null; reserve has to be set before this point.
        helper = ShoppingcartHelperFactory.getInstance().create(reserve);
        View root = inflater.inflate(R.layout.fg_shopping_car, null);
        // Both this field and totalRl are looked up by the same ID, so they refer to the same
        // view.
        shoppingCardRl = (RelativeLayout) root.findViewById(R.id.totalRl);
        noDatabgLl = (LinearLayout) root.findViewById(R.id.no_data_ll);
        xScrollView = (XScrollView) root.findViewById(R.id.sc_content);
        myGridView = (MyGridView) root.findViewById(R.id.gv_pros);
        iv_title_pros = (ImageView) root.findViewById(R.id.iv_title_pros);
        eListView = (ExpandableListView) root.findViewById(R.id.shoppingcarLv);
        totalRl = (RelativeLayout) root.findViewById(R.id.totalRl);
        totalTv = (TextView) root.findViewById(R.id.totalTv);
        jianTv = (TextView) root.findViewById(R.id.jianTv);
        toMainPage = (TextView) root.findViewById(R.id.tv_button);
        closeAccountTv = (TextView) root.findViewById(R.id.closeAccountTv);

        toMainPage.setOnClickListener(this);
        closeAccountTv.setOnClickListener(this);

        // The checkout button text depends on whether this is the presale cart.
        closeAccountTv.setText(reserve ? R.string.shopping_buy_pre_txt : R.string.shopping_buy_txt);

        //禁用下拉刷新和上拉加载
        xScrollView.setPullRefreshEnable(false);
        xScrollView.setPullLoadEnable(false);

        // The grid holds one of two item types, depending on which adapter the empty-cart response
        // installed. Group products open detail by groupProId, efficacy products by proId, and any
        // other type is ignored.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = parent.getItemAtPosition(position);
                if (object instanceof BN_GroupProduct) {
                    BN_GroupProduct bn_groupProduct = (BN_GroupProduct) object;
                    Bundle b = new Bundle();
                    b.putString("groupProId", bn_groupProduct.getGroupProId());
                    b.putString("source", "商品列表");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(
                            getActivity(), FG_Production_Detail.class.getName(),
                            "", b);
                    getActivity().startActivity(intent);
                } else if (object instanceof BN_EfficacyProduct) {
                    BN_EfficacyProduct bn_efficacyProduct = (BN_EfficacyProduct) object;
                    Bundle b = new Bundle();
                    b.putString("proId", bn_efficacyProduct.getId());
                    b.putString("source", "商品详情");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(
                            getActivity(), FG_Production_Detail.class.getName(),
                            "", b);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Arguments are optional. When present, the rush product is stored and a statistics event
        // is sent with the caller's source; the map built here is a local that shadows the field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rushProduct = (BN_Shoppingcart_Product) bundle.getSerializable(RUSH_PRODUCT);
            HashMap<String, Object> map = new HashMap<>();
            map.put("上级来源", bundle.getString(SOURCE));
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_gwcym_cx, map, true);
        }

//      多条目合并条目Listview
        adapter = new AD_ShoppingCart(getActivity(), parents, map, helper, this, reserve);
        eListView.setAdapter(adapter);

        // Runs after the adapter is attached, because initPageData calls adapter.setData and
        // expandListView.
        init();

        return root;
    }

    /**
     * 初始化数据
     */
    public void init() {
        // Order: the database first, so something shows at once, then the server list (only with a
        // token), then the guest redemption query (only without a token). The last two never both
        // send.
        if (helper == null) {
            return;
        }
        //从数据库加载数据
        initPageData();
        //gethttp加载购物车列表
        loadData();
        queryBranchs();

    }

    //刷新页面：首次进入初始化页面；动作更新
    private void initPageData() {
        // Emptiness is judged on the valid product count plus the number of entries in the
        // disabled map, not disabled products. Example: count 0 and a disabled map with one key
        // gives 1, so the list is shown.
        int count = helper.queryShoppingcartProductTotalNum(getActivity());
        //刷新主页购物数量
        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));

        LinkedHashMap<String, List<BN_ShoppingcarDataMode>> disableMap = helper.queryALLShoppingcartDisableDatas(getActivity());

        // For an empty cart, the location request is issued, the list is hidden and recommended
        // products are fetched for the empty layout; otherwise the list is reloaded, expanded, and
        // a refresh is posted to recompute the total.
        if ((disableMap.size() + count) <= 0) { //购物车无商品时，显示空购物车布局
            Util_Location.getHttpReqLocation(getActivity());
            shoppingCardRl.setVisibility(View.GONE);
            noDatabgLl.setVisibility(View.VISIBLE);
            getEfficacyPros();
        } else {
            shoppingCardRl.setVisibility(View.VISIBLE);
            noDatabgLl.setVisibility(View.GONE);
            parents = helper.queryShoppingcartBranchesIncludeDisableData(getActivity(), PASSPORTID);
            map = helper.queryAllShoppingcartDatas(getActivity());
            adapter.setData(parents, map);
            expandListView();
            //刷新结算UI
            EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
        }

    }

    //https加载数据-校验、编辑、导致的都需要这个刷新一下列表数据
    protected void loadData() {
        // Guests send nothing. The answer comes back under TASKID_GET_LIST, and failures reach the
        // error handler, which treats code 1 specially.
        getUserInfo();
        if (!TextUtils.isEmpty(TOKEN)) {
            HM_MyGrade hm_myGrade = new HM_MyGrade(TOKEN);
            ET_ShoppingCardList et_shoppingCardList = new ET_ShoppingCardList(TASKID_GET_LIST,
                    new BN_ShoppingCardListBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(),
                    HttpType.GET, HttpUrl.QUERY_SHOPPING_LIST, hm_myGrade, et_shoppingCardList));
        }
    }

    /**
     * 登陆状态 同步数据
     *
     * @param proJson 同步的json
     */
    private void syncShoppingCard(String proJson) {
        // Sends the cart JSON together with the current platform group ID; without a token no
        // request is made and no answer follows.
        getUserInfo();
        if (!TextUtils.isEmpty(TOKEN)) {
            HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(TOKEN, proJson, currentPlatformGroupId);
            ET_ShoppingCardList shoppingEvent = new ET_ShoppingCardList(TASKID_SYNC_DATA,
                    new BN_ShoppingCardListBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(),
                    HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD, httpModel, shoppingEvent));
        }
    }

    /**
     * 购物车中空的时候，获取药房商品
     */
    private void getEfficacyPros() {
        // The progress dialog opened here is closed by whichever handler receives the answer or
        // the error. The token, platform branch and current location fields come from the base
        // class.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_GetEfficacyProForSp hm_getEfficacyProForSp = new HM_GetEfficacyProForSp(
                TOKEN, "Y", currentPlatformBranchId,
                currentCityName, currentLnt, currentLat
        );
        ET_ShoppingCardList et_shoppingCardList = new ET_ShoppingCardList(
                TASKID_GET_EFFICACYPROS,
                new BN_ShoppingCardEfficacyProBody()
        );
        API_Common.invokeServerInterface(API_Common.createHttpTask(
                getActivity(), HttpType.GET, HttpUrl.SHOPPING_GET_EFFICACYPRO,
                hm_getEfficacyProForSp, et_shoppingCardList
        ));
    }

    //结算检查
    protected void checkShoppingCard() {
        // Only a total above zero starts the check; a null or zero total does nothing and shows no
        // dialog. The request covers the products of branchId.
        Double totalPrice = helper.getTotalPrice(getActivity());
        if (totalPrice != null && totalPrice > 0) {
            Utils_Dialog.showProgressDialog(getActivity());
            String checkJson = helper.checkRequestJson(getActivity(), branchId);
            HM_ShoppingCardCheck body = new HM_ShoppingCardCheck(TOKEN, checkJson, totalPrice);
            ET_ShoppingCardList et = new ET_ShoppingCardList(TASKID_CHECK,
                    new MedicineBaseModelBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(),
                    HttpType.POST_KEY_VALUE, HttpUrl.CHECK_SHOPPING_CARD, body, et));
        }
    }

    /**
     * 获取去查询购物车的药房的请求json
     *
     * @param helper 预售或者普通商品的购物车
     * @return 请求json
     */
    public List<BN_SyncDataWithoutLoginItem> getBranchJson(ShoppingcartHelper_Pre_Interface helper) {
        // For each branch, joins the branchProIds of its products with the separator string.
        // Example: products A, B and C give A, separator, B, separator, C; a single product gives
        // just its ID. Branches without products are left out, so the list can be shorter than the
        // branch list.
        List<BN_Shoppingcart_Branch> branches =
                helper.queryShoppingcartBranches(getActivity(), "");
        List<BN_SyncDataWithoutLoginItem> items = new ArrayList<>();
        for (int i = 0; i < branches.size(); i++) {
            BN_SyncDataWithoutLoginItem item = new BN_SyncDataWithoutLoginItem();
            item.setBranchId(branches.get(i).getBranchId());

            // getPassportId refreshes user info on every call, so this query always uses the
            // current login.
            List<BN_Shoppingcart_Product> products =
                    helper.queryShoppingcartProducts(getActivity(),
                            branches.get(i).getBranchId(),
                            getPassportId()
                    );
            StringBuilder sb = new StringBuilder();
            if (products != null && products.size() > 0) {
                for (int j = 0; j < products.size(); j++) {
                    if (j != products.size() - 1) {
                        sb.append(products.get(j).getBranchProId() + "_#QZSP#_");
                    } else {
                        sb.append(products.get(j).getBranchProId());
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                item.setProIds(sb.toString());
                items.add(item);
            }

        }
        return items;
    }

    /**
     * 根据购物车商品具体药房换购数据
     */
    private void queryBranchs() {
        // Runs only for guests, and always collects both normal and presale carts, whatever this
        // fragment's mode. The request is sent only if at least one of the two lists is non-empty.
        getUserInfo();
        if (TextUtils.isEmpty(TOKEN)) { //未登陆状态
            //获取普通商品数据
            List<BN_SyncDataWithoutLoginItem> items = getBranchJson(ShoppingcartHelperFactory.getInstance().create(false));
            //获取预售商品数据
            List<BN_SyncDataWithoutLoginItem> reserveItems = getBranchJson(ShoppingcartHelperFactory.getInstance().create(true));
            BN_SyncDataWithoutLogin syncDataWithoutLogin = new BN_SyncDataWithoutLogin();
            syncDataWithoutLogin.setBranchList(items);
            syncDataWithoutLogin.setReserveBranchList(reserveItems);

            if ((items != null && items.size() > 0) || (reserveItems != null && reserveItems.size() > 0)) {
                Gson gson = new Gson();
                // Gson serializes both branch lists into one request JSON.
                String requestJson = gson.toJson(syncDataWithoutLogin);
                HM_BranchRedemption hm_branchRedemption = new HM_BranchRedemption(requestJson);

                ET_ShoppingCardList et_shoppingCardList = new ET_ShoppingCardList(
                        TASKID_REDEMPTIONSBYMULTIBRANCH,
                        new BN_ShoppingCardListBody());
                API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(),
                        HttpType.GET, HttpUrl.QUERY_BRANCH_IN_SHOPPING_CARD,
                        hm_branchRedemption, et_shoppingCardList));
            }

        }
    }


    /**
     * 网络数据回调
     */

    public void onEventMainThread(ET_ShoppingCardList myEventType) {
        // Closes the progress dialog for every list event, including those carrying another
        // instance's task ID.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == TASKID_GET_LIST) {

            DebugLog.i("==", "====================  购物车列表正常  =====");
            BN_ShoppingCardListBody response = (BN_ShoppingCardListBody) myEventType.httpResponse;
            // Order matters: server data is written to the database and shown, then local products
            // are merged in and the rush product is added, then the merged cart is synced back.
            // After that the total is refreshed and the other cart type (!reserve) is told to
            // reload its list.
            handlerData(response);

            //如果是首次登陆，购物车合并，数据库商品不存在的就添加到购物车中
            helper.mergeShoppingCartProducts(getActivity());
            /**
             * 立即登陆就添加制定商品
             */
            if (rushProduct != null) {
                helper.addProductToShoppingcart(getActivity(), rushProduct);
            }

            //立即同步商品
            EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
            //刷新UI:刷新结算UI
            EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
            //刷新另一种（预售/普通）购物车的列表
            EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(!reserve, ET_ShoppingCartSpecialLogic.TASKID_REFRESH_LSITVIEW));
        } else if (myEventType.taskId == TASKID_CHECK) {
            DebugLog.i("==", "====================  结算检查正常  =====");

            forwardToOrderConfirm();
        } else if (myEventType.taskId == TASKID_SYNC_DATA) {
            DebugLog.i("==", "====================  数据同步正常  =====");
            //设置现在购买或添加购物车的商品为空，再次重新进入不再响应
            if (rushProduct != null) {
                loadData();
                rushProduct = null;
            }
            BN_ShoppingCardListBody response = (BN_ShoppingCardListBody) myEventType.httpResponse;
            handlerData(response);
            //刷新UI:刷新结算UI
            EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
        } else if (myEventType.taskId == TASKID_REDEMPTIONSBYMULTIBRANCH) {
            DebugLog.i("==", "====================  未登錄時的藥房的換購列表正常  =====");
            BN_ShoppingCardListBody response = (BN_ShoppingCardListBody) myEventType.httpResponse;
            //保存到本地藥房的信息和更新数据库数据，同时插入新的数据
            handlerData(response);
        } else if (myEventType.taskId == TASKID_GET_EFFICACYPROS) {
            Utils_Dialog.dismissProgressDialog();
            BN_ShoppingCardEfficacyProBody body = (BN_ShoppingCardEfficacyProBody) myEventType.httpResponse;
            // With no efficacy products, the category list and its title image are shown instead;
            // otherwise the efficacy list with the other title.
            if (body.getEfficacyProductList() == null || body.getEfficacyProductList().size() == 0) {
                iv_title_pros.setBackgroundResource(R.drawable.title_yhsp);
                AD_EfficacyProductGv ad_categoryProductGv = new AD_EfficacyProductGv(getActivity(), "shopcard");
                ad_categoryProductGv.setDatas(body.getCategoryProList());
                myGridView.setAdapter(ad_categoryProductGv);
            } else {
                iv_title_pros.setBackgroundResource(R.drawable.title_txsp);
                AD_PlateformProductGv ad_plateformProductGv = new AD_PlateformProductGv(
                        getActivity());
                ad_plateformProductGv.setDatas(body.getEfficacyProductList());
                myGridView.setAdapter(ad_plateformProductGv);
            }
        }
    }

    //处理数据
    protected void handlerData(BN_ShoppingCardListBody response) {

        // Always passes false, so the server's normal branch list is written through the
        // normal-cart helper, and then this fragment's own helper reads it back.
        updateData(response, false);

        parents = helper.queryShoppingcartBranchesIncludeDisableData(getActivity(), PASSPORTID);
        //获取商品数据(按照药房划分)
        map = helper.queryAllShoppingcartDatas(getActivity());
        adapter.setData(parents, map);
        expandListView();

    }

    //更新数据库数据
    protected void updateData(BN_ShoppingCardListBody body, boolean reserve) {
        // 父容器数据
        List<BN_Shoppingcart_Branch> parents_temp = new ArrayList<>();
        // 子容器商品数据
        List<BN_Shoppingcart_Product> productDbs = new ArrayList<>();
        // 优惠组合数据
        List<BN_DiscountPackage> packageDbs = new ArrayList<>();
        // 换购商品数据
        List<BN_CartRedemption> redemptionDbs = new ArrayList<>();
        // 促销活动
        List<BN_CartPromotionAct> promotionActDbs = new ArrayList<>();
        // 秒杀活动商品
        List<BN_RushProAct> rushProActDbs = new ArrayList<>();
        new ArrayList<>();

        // The branch list must not be null: the loop below calls size on it directly.
        List<BN_CartBranch> branches = null;
        if (reserve) {
            branches = body.getReserveBranchs();
        } else {
            branches = body.getBranchs();
        }

        // Flattens each branch into flat lists and stamps the branch ID on every row. Passport ID
        // goes on packages, redemptions and promotions. Valid and invalid products share one list,
        // as do valid and invalid combos.
        for (int i = 0; i < branches.size(); i++) {
            BN_CartBranch branch = branches.get(i);
            //            药房
            BN_Shoppingcart_Branch branchDb = ShoppingcartHelper.netDataToDbDataBranch(getActivity(), branch);
            parents_temp.add(branchDb);

//            商品
            List<BN_CartProduct> products = branch.getProducts();
            if (products != null && products.size() > 0) {
                for (int j = 0; j < products.size(); j++) {
                    BN_CartProduct product = products.get(j);
                    product.setBranchName(branch.getBranchName());
                    product.setBranchId(branch.getBranchId());
                    BN_Shoppingcart_Product productDb = ShoppingcartHelper.netDataToDbData(getActivity(), product);
                    productDbs.add(productDb);
                }
            }

            List<BN_CartProduct> disableProducts = branch.getInvalidProducts();
            if (disableProducts != null && disableProducts.size() > 0) {
                for (int j = 0; j < disableProducts.size(); j++) {
                    BN_CartProduct product = disableProducts.get(j);
                    product.setBranchName(branch.getBranchName());
                    product.setBranchId(branch.getBranchId());
                    BN_Shoppingcart_Product productDb = ShoppingcartHelper.netDataToDbData(getActivity(), product);
                    productDbs.add(productDb);
                }
            }

//          优惠组合
            List<BN_DiscountPackage> packages = branch.getCombos();
            if (packages != null && packages.size() > 0) {
                for (int j = 0; j < packages.size(); j++) {
                    BN_DiscountPackage discountPackage = packages.get(j);
                    discountPackage.setBranchId(branch.getBranchId());
                    discountPackage.setPassportId(PASSPORTID);
                    packageDbs.add(discountPackage);
                }
            }

            List<BN_DiscountPackage> disablePackages = branch.getInvalidCombo();
            if (disablePackages != null && disablePackages.size() > 0) {
                for (int j = 0; j < disablePackages.size(); j++) {
                    BN_DiscountPackage discountPackage = disablePackages.get(j);
                    discountPackage.setBranchId(branch.getBranchId());
                    discountPackage.setPassportId(PASSPORTID);
                    packageDbs.add(discountPackage);
                }
            }

//          换购
            List<BN_CartRedemption> redemptions = branch.getCartRedemptions();
            if (redemptions != null && redemptions.size() > 0) {
                for (int j = 0; j < redemptions.size(); j++) {
                    BN_CartRedemption redemption = redemptions.get(j);
                    redemption.setBranchId(branch.getBranchId());
                    redemption.setPassportId(PASSPORTID);
                    redemptionDbs.add(redemption);
                }
            }

            List<BN_CartPromotionAct> promotionActList = branch.getCartPromotionActs();
            if (promotionActList != null && promotionActList.size() > 0) {
                for (BN_CartPromotionAct promotionAct : promotionActList) {
                    promotionAct.setBranchId(branch.getBranchId());
                    promotionAct.setPassportId(PASSPORTID);
                    promotionActDbs.add(promotionAct);
                }
            }

            // Rush-sale items are stored only for guests; logged-in answers leave that list empty.
            if (TextUtils.isEmpty(TOKEN)) {//如果没登陆的话，需要存储起来
                List<BN_RushProAct> rushProActList = branch.getRushPros();
                if (rushProActList != null && rushProActList.size() > 0) {
                    for (BN_RushProAct rushProAct : rushProActList) {
                        rushProAct.setBranchId(branch.getBranchId());
                        rushProActDbs.add(rushProAct);
                    }
                }
            }

        }

        // This local shadows the field and is chosen by the parameter, so a false argument writes
        // to the normal cart even in presale mode. All six lists are written in one call.
        ShoppingcartHelper_Pre_Interface helper =
                ShoppingcartHelperFactory.getInstance().create(reserve);
        helper.updateShoppingcart(getActivity(), parents_temp, productDbs,  packageDbs,
                redemptionDbs, promotionActDbs, rushProActDbs);
    }

    /**
     * 展开列表
     */
    protected void expandListView() {
        // Expands every group so all products are visible; called after each setData.
        int size = adapter.getGroupCount();
        for (int i = 0; i < size; i++) {
            eListView.expandGroup(i);
        }

    }

    /**
     * 网络请求异常回调
     */
    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Each branch reacts only to its own task ID, and only when isUIGetDbData is false.
        if (httpError.taskId == TASKID_GET_LIST && !httpError.isUIGetDbData) {
            DebugLog.i("==", "====================  购物车列表异常  ==================");
            // For list error code 1, the local cart is deleted, merged, reloaded and has the rush
            // product added. It is then synced only if branches remain for the passport, and the
            // total is refreshed.
            if (httpError.errorCode == 1) {
                //删除数据库中的购物车数据
                helper.deleteShoppingcart(getActivity());
                //如果是首次登陆，购物车合并，数据库商品不存在的就添加到购物车中
                helper.mergeShoppingCartProducts(getActivity());
                //从数据库加载数据
                initPageData();

                if (rushProduct != null) {
                    helper.addProductToShoppingcart(getActivity(), rushProduct);
                }
                //当登陆时，本地同步商品（本地仍然保存数据）
                List<BN_Shoppingcart_Branch> branches = helper.queryShoppingcartBranches(getActivity(), PASSPORTID);
                if (branches != null && branches.size() > 0) {
                    EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
                }
                //刷新UI:刷新结算UI
                EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
            }
        } else if (httpError.taskId == TASKID_CHECK && !httpError.isUIGetDbData) {
            DebugLog.i("==", "====================  结算检查异常  =====");
            // For code 2019008, cancel reloads the list and continue goes on to order
            // confirmation.
            if (httpError.errorCode == 2019008) {
                delDialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(null, null,
                                httpError.errorDescription, "取消", "继续提交", null,
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                        // 消息同步
                                        loadData();
                                    }
                                }, new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                        forwardToOrderConfirm();
                                    }
                                });
                delDialog.show();
            } else if (httpError.errorCode == 2019001) {
                loadData();
                delDialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(null, null,
                                httpError.errorDescription,
                                getString(R.string.i_know),
                                null,
                                null, new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                    }
                                }, null);
                delDialog.show();
            } else if (httpError.errorCode == 2019010) {
                delDialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(null, null,
                                httpError.errorDescription + ",是否确认删除此商品？",
                                "取消",
                                "删除",
                                null, new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                    }
                                }, new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                        // 消息同步
                                        loadData();
                                    }
                                });
                delDialog.show();
            } else {
                // For any other code, the single button reloads the list. delDialog is shared, so
                // each new dialog replaces the last, and the listeners dismiss whichever one the
                // field holds.
                delDialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(null, null,
                                httpError.errorDescription,
                                null,
                                "知道了",
                                null, null, new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        delDialog.dismiss();
                                        // 消息同步
                                        loadData();
                                    }
                                });
                delDialog.show();
            }

        } else if (httpError.taskId == TASKID_SYNC_DATA
                && !httpError.isUIGetDbData) {
            DebugLog.i("==", "====================  数据同步异常  ==================");

        } else if (httpError.taskId == TASKID_REDEMPTIONSBYMULTIBRANCH
                && !httpError.isUIGetDbData) {
            DebugLog.i("==", "====================  药房的换购数据异常  ==================");
        } else if (httpError.taskId == reserverCalculateTaskID) {
            DebugLog.i("==", "====================  预订单购物车计算价格异常  ==================");
            // If the total request fails, the locally computed total is shown instead. Example:
            // 12.5 is shown as ￥12.5.
            Double totalPrice = helper.getTotalPrice(getActivity());
            totalTv.setText("￥" + totalPrice);
        } else if (httpError.taskId == calculateTaskID) {
            DebugLog.i("==", "====================  购物车计算价格异常  ==================");
            Double totalPrice = helper.getTotalPrice(getActivity());
            totalTv.setText("￥" + totalPrice);
        }
    }

    /**
     * EventBus 购物车刷新及同步事件
     */
    public void onEventMainThread(ET_ShoppingCartSpecialLogic et) {
        // A list refresh applies only to the instance whose reserve matches the event.
        if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_REFRESH_LSITVIEW) { //刷新列表
            //刷新列表数据
            if (reserve == et.reserve) {
                if (helper == null) return;
                initPageData();
            }
        } else if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_REFRESH) {

            // A general refresh recounts, updates the home badge and recomputes the total for this
            // instance's cart type.
            int count = helper.queryShoppingcartProductTotalNum(getActivity());

            //刷新主页购物数量
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));

            LinkedHashMap<String, List<BN_ShoppingcarDataMode>> disableMap = helper.queryALLShoppingcartDisableDatas(getActivity());
            //购物车无商品时，清空列表
            if ((disableMap.size() + count) <= 0) {
                Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
                // The empty layout is made visible only when the location's city status is 3. The
                // collections are cleared in place and the adapter notified.
                if (bean.getCityStatus() == 3) {
                    noDatabgLl.setVisibility(View.VISIBLE);
                }
                map.clear();
                parents.clear();
                adapter.notifyDataSetChanged();
                shoppingCardRl.setVisibility(View.GONE);
            } else {
                shoppingCardRl.setVisibility(View.VISIBLE);
                noDatabgLl.setVisibility(View.GONE);
            }
            DebugLog.i("==", "==========  刷新购物数量 ============:" + count);

            //调整数量后，重置结算UI
            branchId = helper.querySelectedProductBranchId(getActivity());
            String checkJson = helper.checkRequestJson(getActivity(), branchId);
            calculateAccount(checkJson, reserve ? reserverCalculateTaskID : calculateTaskID);

        } else if (et.taskId == TASKID_SYNC) {//用户已经登陆
            // This instance's own sync: the page is reloaded from the database, then the payload
            // from dataStr is sent.
            initPageData();//刷新数据
            String proJson = et.dataStr;
            DebugLog.i("==", "==========  同步数据 ============json:" + et.dataStr);
            syncShoppingCard(proJson);
        } else if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_SYNC) {
            // The shared sync constant builds the JSON now instead of reading it from the event.
            String proJson = syncShoppingcartData();
            DebugLog.i("==", "==========  同步数据 ============json:" + et.dataStr);
            syncShoppingCard(proJson);
            // A guest's cart is not synced, so its total is recomputed here instead of on the sync's answer.
            if (TextUtils.isEmpty(TOKEN)) {
                EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
            }
        }
    }

    /**
     * 计算价格回调
     */
    public void onEventMainThread(ET_Base response) {
        // Each of the two IDs sets the label from the server's payable amount.
        if (response.taskId == reserverCalculateTaskID) { //预售
            BN_CalculateAccountBody body = (BN_CalculateAccountBody) response.httpResponse;
            totalTv.setText("￥" + body.getPayableAccounts());
        }

        if (response.taskId == calculateTaskID) { //普通商品
            BN_CalculateAccountBody body = (BN_CalculateAccountBody) response.httpResponse;
            totalTv.setText("￥" + body.getPayableAccounts());
        }
    }

    /**
     * @param jason 服务器请求json
     */
    private void calculateAccount(String jason, int taskId) {
        // The task ID decides which branch of the success and error handlers receives the answer;
        // an empty token is still sent.
        ET_Base et_base = new ET_Base(taskId, new BN_CalculateAccountBody());
        HM_CalculateAccount hm_calculateAccount = new HM_CalculateAccount(TOKEN, jason);
        API_Common.invokeServerInterface(API_Common.createHttpTask(
                getActivity(), HttpType.GET, HttpUrl.SHOPPING_CALCULATE_ACCOUNT,
                hm_calculateAccount, et_base));
    }

    /**
     * 到确认订单界面
     */
    private void forwardToOrderConfirm() {
        // Rebuilds the checkout JSON for branchId. supportOnlineTrading comes from the branch
        // whose ID matches, with the last match winning; it stays false for the presale cart or
        // when nothing matches.
        String checkJson = helper.checkRequestJson(getActivity(), branchId);
        Bundle b = new Bundle();
        b.putString("checkJson", checkJson);
        boolean supportOnlineTrading = false;
        if (!reserve) {
            for (int i = 0; i < parents.size(); i++) {
                if (parents.get(i).getBranchId().equals(branchId)) {
                    supportOnlineTrading = parents.get(i).getSupportOnlineTrading();
                }
            }
        }
        b.putBoolean("supportOnlineTrading", supportOnlineTrading);
        b.putBoolean("reserve", reserve);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_ConfirmOrder.class.getName(), "", b);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button:
                //回到首页
                toMainPageClick();
                break;

            case R.id.closeAccountTv://结算确认
                payClick();
                break;
            case R.id.clean_tv://清空购物车
                cleanShoppingCartData();
                break;
        }
    }

    /**
     * Order: statistics, then login, stock and selection checks, then the server check; guests are
     * sent to login instead.
     */
    public void payClick() {
        if (reserve) {
            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.gwc_ljyd);
        } else {
            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.gwc_ljjs);
        }
        if (ISLOGIN) {
            if (!helper.stockStatus(getActivity())) {
                ToastUtil.toast(getActivity(), "商品库存不足");
            } else {
                List<BN_ShoppingcarDataMode> modes = helper.querySelectedShoppingcartV3(getActivity(), branchId);
                if (modes == null || modes.size() == 0) {
                    ToastUtil.toast(getActivity(), "请先选择商品");
                } else {
                    checkShoppingCard();
                }
            }
        } else {//未登录
            toLogin();
        }
    }

    //回到首页（基本首页）
    void toMainPageClick() {
        Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.gwc_qsygg);
        ActivityMgr.getInstance().finishChatActivity();
        Intent it = new Intent(getActivity(), AC_Main.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and removes the
        // activities above it.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("is_back_to_home", true);
        getActivity().startActivity(it);
    }

    //清空购物车
    protected void cleanShoppingCartData() {
        // The count adds valid products, disabled products and discount packages, skipping null
        // lists. Example: 2 valid, 1 disabled and null packages give 3, so the confirm dialog
        // appears; 0 gives only a notice.
        int totalCount = helper.queryShoppingcartProductTotalNum(getActivity());
        List<BN_DiscountPackage> discountPackages = helper.queryDiscountPackage(getActivity());
        List<BN_Shoppingcart_Product> disableProducts = helper.queryShoppingcartDisableProducts(getActivity(), getPassportId());
        totalCount = disableProducts == null ? totalCount : totalCount + disableProducts.size();
        totalCount = discountPackages == null ? totalCount : totalCount + discountPackages.size();

        if (totalCount == 0) {

            delDialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(null, null,
                            reserve ? getString(R.string.clean_shopping_pre_null_txt) : getString(R.string.clean_shopping_null_txt),
                            getString(R.string.ok),
                            null,
                            null, new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    delDialog.dismiss();
                                }
                            }, null);

        } else {
            delDialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(null, null,
                            reserve ? getString(R.string.can_clean_shopping_cart_pre) : getString(R.string.can_clean_shopping_cart),
                            getString(R.string.cancel),
                            getString(R.string.clean_shopping_cart),
                            null, new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    delDialog.dismiss();
                                }
                            }, new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {

                                    // Clearing deletes the database cart and gives the adapter new
                                    // empty collections. It also updates the badge, shows the
                                    // empty layout, syncs the now-empty cart and refreshes the
                                    // total.
                                    delDialog.dismiss();
                                    helper.deleteShoppingcart(getActivity());
                                    adapter.setData(new ArrayList<BN_Shoppingcart_Branch>(),
                                            new ArrayMap<String, List<BN_ShoppingcarDataMode>>()
                                    );
                                    //刷新主页购物数量
                                    EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
                                    noDatabgLl.setVisibility(View.VISIBLE);
                                    //同步数据到服务器
                                    EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
                                    //刷新UI:刷新结算UI
                                    EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
                                }
                            });
        }
        // Shows whichever dialog the branch above created.
        delDialog.show();

    }

    /**
     * Left empty; pull-to-refresh and load-more are both switched off on the scroll view.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
