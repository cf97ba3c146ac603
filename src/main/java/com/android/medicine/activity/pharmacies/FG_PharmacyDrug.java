/*
 * Drives the product catalogue of one pharmacy: a category list on the left, a paged product or
 * package list on the right, a scrolling notice bar and a shopping cart badge. initLogic asks for
 * the categories and the notice, and every server, database and error reply comes back as an
 * EventBus event handled on the main thread, matched to its request by task id. The category reply
 * picks a category, which loads either paged products or discount packages into the same
 * XListView. The adapters turn add-to-cart taps into events that write the local cart, sync it to
 * the server when logged in and refresh the badge.
 */
package com.android.medicine.activity.pharmacies;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelper;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelperFactory;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyDrugDb;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductList;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductListSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.pharmacies.BN_BranchNoticeBody;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageBody;
import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_PharmacyProductListBody;
import com.android.medicine.bean.pharmacies.BN_ProductClassifyBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.bean.pharmacies.HM_ProductByclassifyID;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.AlwaysMarqueeTextView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.shoppingcart.BN_RefreshShoppingCart;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 药房详情中间部分
 *
 */
@EFragment(R.layout.fg_pharmacydrug)
public class FG_PharmacyDrug extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Shared by both content types: handlerCommonProductData sets the product adapter on it and
     * handlerPackageProductData replaces it with the package adapter.
     */
    @ViewById(R.id.list_view)
    XListView xListView;
    /***
     * 左边的分类列表
     */
    @ViewById(R.id.categoryLv)
    ListView categoryLv;

    /**
     * Each id is a random hash drawn per fragment instance, so a reply is handled only when its
     * taskId equals one of these. QUERYPRODUCTBYCLASSIFYID is redrawn on every category click.
     */
    private int QUERYPRODUCTBYCLASSIFYID = UUID.randomUUID().hashCode();// 通过分类Id 查询商品列表通信常量
    private int QUERYCLASSIFY = UUID.randomUUID().hashCode();// 查询分类列表
    private int QUERYNOTICE = UUID.randomUUID().hashCode();// 查询药房通告
    /**
     * Handed to both adapters in onCreate and matched in the ET_PharmacyProductListSpecialLogic
     * handler. The cart sync request itself uses the class constant
     * ET_PharmacyProductList.TASKID_SYNC instead.
     */
    private int TASKID_SYNC = UUID.randomUUID().hashCode();// 同步购物车任务

    /**
     * Every product page loaded so far for the current category. It is emptied by initLogic and by
     * each page-1 reply, and later pages are appended.
     */
    private List<BN_PharmacyProduct> mList = new ArrayList<>();

    // 标识logic结果
    private boolean loadFinish = true;

    /**
     * Reused for each add-to-cart statistics event, so its three keys are overwritten every time
     * instead of a new map being built.
     */
    HashMap<String, Object> map;

    /**
     * Gate for product page requests: false while one is in flight, true again after a product
     * reply, a product or package error, or a category click.
     */
    private boolean loadFinishProduct = true;


    /**
     * Next page to request. Each non-empty product page raises it by one, and initLogic, category
     * clicks and database replies reset it to 1.
     */
    private int currPage = 1;// 当前页

    /**
     * Stays null until a category reply arrives. The classify error handler shows the full-screen
     * error only while it is still null.
     */
    private BN_ProductClassifyBody productClassifyBody;
    //普通商品body
    private BN_PharmacyProductListBody commonProductBody;

    //药品分类列表adapter
    private AD_PharmacyProductCategory categoryAdapter;
    /***
     * 优惠套餐Adapter
     */
    private AD_DiscountPackage discountPackageAdapter;

    /**
     * Last package reply. The package error handler checks it so it only toasts when no packages
     * are shown yet.
     */
    private BN_DiscountPackageBody discountPackageBody;

    @ViewById(R.id.shoppingCardFl)
    FrameLayout shoppingCardFl;
    @ViewById(R.id.backIv)
    ImageView backIv;
    private AD_PharmacyCommonDrug lvAdapter;

    /**
     * Last notice reply, kept so a tap on the notice bar can show the full text in a dialog.
     */
    private BN_BranchNoticeBody noticeBody;

    // 当前选中的分类
    private BN_DrugClassify drugClassify_current;

    //是否新页面
    private boolean isNewPage;
    /**
     * 购物车数量提示
     */
    @ViewById(R.id.shoppingCartCountTv)
    TextView shoppingCartCountTv;//购物车数量提示
    /***
     * 扫一扫
     */
    @ViewById(R.id.iv_scanner)
    ImageView iv_scanner;
    /***
     * 药房名
     */
    @ViewById(R.id.nameTv)
    TextView nameTv;
    /***
     * 药房通知
     */
    @ViewById(R.id.noticeRl)
    RelativeLayout noticeRl;
    @ViewById(R.id.arrowIv)
    ImageView arrowIv;
    /***
     * 药房通知内容
     */
    @ViewById(R.id.noticeTv)
    AlwaysMarqueeTextView noticeTv;
    /***
     * 公告dialog
     */
    private AlertDialog dialog;
    /***
     * 上次选中的分类ID
     */
    private String categoryId;


    public static FG_PharmacyDrug_ getInstance() {
        return new FG_PharmacyDrug_();
    }

    /**
     * Runs before the views exist, so it only reads arguments and builds adapters. isNewPage must
     * be read first because both list adapters take it in their constructors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            isNewPage = b.getBoolean("isNewPage");
        }
        // Both list adapters get the instance TASKID_SYNC so the add-to-cart events they cause
        // match the check in the special-logic handler.
        discountPackageAdapter = new AD_DiscountPackage(getActivity(), isNewPage, TASKID_SYNC);
        //药品列表adapter
        lvAdapter = new AD_PharmacyCommonDrug(getActivity(), isNewPage, TASKID_SYNC);
        //分类adapter
        categoryAdapter = new AD_PharmacyProductCategory(getActivity());
        // Field map for cart statistics. The category-click and classify handlers build their own
        // local maps.
        map = new HashMap<String, Object>();
    }

    /**
     * Runs once the views are injected. It configures the list, starts loading and places the cart
     * badge; pull-to-refresh is off and onRefresh is empty.
     */
    @AfterViews
    void afterViews() {
        // 设置不能下拉刷新
        xListView.setPullRefreshEnable(false);
        // 设置能够上拉加载
        xListView.setPullLoadEnable(true);
        // 设置自动加载 如果设置自动加载，则xlistview 自动加载更多（滑动到底部），反之，则手动显示加载更多（footer 提示）
        xListView.setAutoLoadEnable(true);

        xListView.setXListViewListener(this);

        //分类列表
        categoryLv.setAdapter(categoryAdapter);


        initLogic();

        // A new page shows the cart and back button and hides the scanner and detail arrow. The
        // embedded page does the reverse, and nameTv_Click only opens pharmacy details in that
        // mode.
        if (isNewPage) {
            arrowIv.setVisibility(View.INVISIBLE);
            shoppingCardFl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            iv_scanner.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
            shoppingCardFl.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            iv_scanner.setVisibility(View.VISIBLE);
        }

        // 获取购物车数量角标的坐标
        ViewTreeObserver observer = shoppingCartCountTv.getViewTreeObserver();// 只处理一次
        // The listener stays registered, but the loadFinish flag lets its body run only on the
        // first layout pass, once the badge has real coordinates.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (loadFinish) {
                    loadFinish = false;
                    int[] endLocation = new int[2];
                    shoppingCartCountTv.getLocationInWindow(endLocation);// 获取购物车数量角标在窗口中的位置
                    // The point is the badge centre, lifted by 10 times getDensityDpi(). For a
                    // badge at (300, 50), 20 by 20, with a factor of 3: endX = 300 + 10 = 310 and
                    // endY = 50 + 10 - 30 = 30.
                    int endX = endLocation[0] + shoppingCartCountTv.getWidth() / 2;
                    int endY = endLocation[1] + shoppingCartCountTv.getHeight() / 2 - (int) (10 * getDensityDpi());

                    EventBus.getDefault().post(new BN_XYLocation(endX, endY));// 将坐标传至购物车所在的AC
                    refreshShoppingCartNum();
                }
            }
        });
    }

    /***
     * 刷新购物车
     *
     * @param refreshShoppingCart
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(BN_RefreshShoppingCart refreshShoppingCart) {
        // Pulses the badge to 1.2 and 0.8 scale over 300 ms before the count is re-read.
        Utils_Animator.scale(shoppingCartCountTv, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
        refreshShoppingCartNum();
    }

    /**
     * The badge shows the sum of both cart helpers' totals. For 60 + 45 = 105 it shows "99+", for
     * 7 it shows "7", and for 0 it is hidden but keeps its layout space. The null check covers
     * calls made before views are injected.
     */
    private void refreshShoppingCartNum() {
        int count = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        int preCount = ShoppingcartHelper_Pre.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        if (shoppingCartCountTv != null) {
            shoppingCartCountTv.setVisibility(count + preCount > 0 ? View.VISIBLE : View.INVISIBLE);
            shoppingCartCountTv.setText((count + preCount) > 99 ? "99+" : (count + preCount) + "");
        }
    }

    /**
     * The count is re-read on every return, because the cart may have changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshShoppingCartNum();
        // The marquee on the notice text only scrolls while the view is selected, so it runs while
        // resumed and stops in onPause.
        noticeTv.setSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        noticeTv.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapters registered themselves on EventBus when onCreate made them.
        EventBus.getDefault().unregister(discountPackageAdapter);
        EventBus.getDefault().unregister(lvAdapter);
    }


    /**
     * Full reload, used at start, by the refresh button and by the search refresh event. The two
     * base calls run before currentBranchId, currentBranchName and PASSPORTID are read below.
     */
    private void initLogic() {
        this.getUserInfo();
        this.getCurrentPharmacyInfo();
        refreshShoppingCartNum();
        mList.clear();
        //传过来的id
        categoryId = sp_pharmacy.getString("branchCategoryId", "");
        lvAdapter.setOtherData(currentBranchId, currentBranchName, PASSPORTID);
        nameTv.setText(currentBranchName);
        //加载页数
        currPage = 1;
        //查询分类
        queryClassify();


        // 查询药房通告
        this.queryBranchNotice();

    }

    /**
     * 查询药房分类列表
     */
    private void queryClassify() {
        // The reply is handled in handlerClassifyData, which in turn starts the first product or
        // package load.
        HM_PharmacyProductList httpModel = new HM_PharmacyProductList(currentBranchId);
        ET_PharmacyProductList et = new ET_PharmacyProductList(QUERYCLASSIFY, new BN_ProductClassifyBody());
        API_PharmacyNew.queryClassify(getActivity(), httpModel, et);
    }

    /**
     * 通过子分类ID，查询子分类中商品列表
     */
    private void queryProductByclassifyID(String classifyId) {
        // Only one product page request may be in flight. It reopens when a product response
        // arrives or a product or package error arrives. A call made while it is closed is
        // dropped; a category click reopens it and draws a new task id, so earlier responses are ignored.
        if (loadFinishProduct) {
            loadFinishProduct = false;
            // Requests ten products per page for currPage. The reply handler, not this method,
            // advances currPage.
            HM_ProductByclassifyID httpModel = new HM_ProductByclassifyID(currentBranchId, classifyId, currPage, 10);
            ET_PharmacyProductList et = new ET_PharmacyProductList(QUERYPRODUCTBYCLASSIFYID, new BN_PharmacyProductListBody());
            API_PharmacyNew.queryProductByclassifyID(getActivity(), httpModel, et);
        }
    }

    /**
     * 查询套餐商品
     */
    private void queryDiscountPackage() {
        // Packages come as one unpaged list under a class constant id, not a per-instance id.
        // Their reply and error handlers do not touch loadFinishProduct.
        HM_PharmacyProductList httpModel = new HM_PharmacyProductList(currentBranchId);
        ET_PharmacyProductList et = new ET_PharmacyProductList(ET_PharmacyProductList.QUERYDISCOUNTPACKAGE, new BN_DiscountPackageBody());
        API_PharmacyNew.queryDiscountPackage(getActivity(), httpModel, et);
    }

    /**
     * 查询药房通知
     */
    private void queryBranchNotice() {
        // The only request that shows a progress dialog. Every reply and error handler dismisses
        // it, whatever the task.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_PharmacyProductList httpModel = new HM_PharmacyProductList(currentBranchId);
        ET_PharmacyProductList et = new ET_PharmacyProductList(QUERYNOTICE, new BN_BranchNoticeBody());
        API_PharmacyNew.queryBranchNotice(getActivity(), httpModel, et);
    }

    /** ---------------------------------点击监听一些事件 Begin----------------------------------------**/
    /**
     * 返回
     */
    @Click(R.id.goBackIv)
    void gobackClick() {
        getActivity().finish();
    }

    /**
     * 扫一扫
     */
    @Click(R.id.iv_scanner)
    void changeTv_Click() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "MainPageActivity");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_Scan.class.getName(),
                getString(R.string.fg_scan_title), bundle);
        startActivity(intent);
    }

    /**
     * 药房详情
     */
    @Click(R.id.nameTv)
    void nameTv_Click() {
        if (!isNewPage) {
            Bundle b = new Bundle();
            b.putString("group_id", currentBranchId);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_PharmacyDetail_OPen.class.getName(), "", b);
            startActivity(intent);
        }

    }

    /**
     * 刷新
     */
    @Click(R.id.button)
    void setRefreshBtn() {
        // The refresh button is the one that handlerException reveals on the error panel, so a tap
        // retries the whole load.
        this.initLogic();
    }

    /**
     * 搜索
     */
    @Click(R.id.searchIv)
    void searchIv_Click() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_ss, true);
        Bundle b = new Bundle();
        b.putString("type", "product");
        b.putBoolean("isFromMain", true);
        b.putString("fromPage", "home");
        Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(), getString(R.string.search), b);
        startActivity(itSearch);
    }

    /**
     * 通知
     */
    @Click(R.id.noticeRl)
    void setNoticeRlClick() {
        // Does nothing when no notice text has loaded. Otherwise it shows the HTML notice in a
        // full-width dialog at the bottom of the screen.
        if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.notice_popupwindow, null);
            TextView noticeTv = (TextView) view.findViewById(R.id.noticeTv);
            ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
            noticeTv.setText(Html.fromHtml(noticeBody.getContent()));
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            // 底部显示并设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_board_animation);
            // 点击外部可取消
            dialog.setCanceledOnTouchOutside(true);
            // The custom view and the full width are set after show(), replacing the window
            // content and layout that the dialog set up when shown.
            dialog.show();
            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 购物车
     */
    @Click(R.id.shoppingCard)
    void shoppingCard_Click() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_gwc, true);
        Intent intent = FG_ShoppingCartRoot.createIntent(getActivity(), 0, false, "药房详情");
        startActivity(intent);
    }

    /**
     * 左边的分类列表点击
     */
    @ItemClick(R.id.categoryLv)
    void categoryLv_ItemClick(int position) {
        // Ignored until categories have loaded, and ignored for rows whose class name is empty.
        if (productClassifyBody != null) {
            if (!TextUtils.isEmpty(productClassifyBody.getList().get(position).getClassName())) {
                //统计
                HashMap<String, Object> map = new HashMap<>();
                map.put("名字", categoryAdapter.getmList().get(position).getClassName());
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnyp_first, map, true);
                this.categoryAdapter.setChoosed(position);
                drugClassify_current = productClassifyBody.getList().get(position);
                xListView.setNoMoreData(false);
                // A new product task id plus an open gate lets a request start at once even if an
                // older one is still pending, and the older reply no longer matches.
                QUERYPRODUCTBYCLASSIFYID = UUID.randomUUID().hashCode();
                loadFinishProduct = true;
                // Class type 1 loads products from page 1 and type 2 loads packages. Any other
                // type changes the highlight but leaves the previous list on screen.
                if (drugClassify_current.getClassType() == 1) {
                    // 普通药品列表分类
                    //每次点击分类页数都变成1
                    currPage = 1;
                    queryProductByclassifyID(drugClassify_current.getClassID());
                } else if (drugClassify_current.getClassType() == 2) {
                    // 查询套餐列表
                    queryDiscountPackage();
                }
            }
        }
    }

    /** ---------------------------------点击监听一些事件 end----------------------------------------**/


    public void onEventMainThread(ET_PharmacyProductList myEventType) {

        // Runs for every reply of this event type, including ones for other instances, so the
        // progress dialog and the list footer are always released.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        // Dispatch is by task id. The cart sync reply falls into an empty branch and is ignored.
        if (myEventType.taskId == QUERYCLASSIFY) {
            productClassifyBody = (BN_ProductClassifyBody) myEventType.httpResponse;
            handlerClassifyData();
        } else if (myEventType.taskId == QUERYPRODUCTBYCLASSIFYID) {
            commonProductBody = (BN_PharmacyProductListBody) myEventType.httpResponse;
            handlerCommonProductData(commonProductBody);
        } else if (myEventType.taskId == ET_PharmacyProductList.QUERYDISCOUNTPACKAGE) {
            discountPackageBody = (BN_DiscountPackageBody) myEventType.httpResponse;
            handlerPackageProductData(discountPackageBody);
        } else if (myEventType.taskId == ET_PharmacyProductList.TASKID_SYNC) {
        } else if (myEventType.taskId == QUERYNOTICE) {
            noticeBody = (BN_BranchNoticeBody) myEventType.httpResponse;
            // A non-empty notice is rendered as HTML and its marquee is started. A missing or
            // empty notice hides the whole bar.
            if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
                noticeTv.setText(Html.fromHtml(noticeBody.getContent()));
                noticeRl.setVisibility(View.VISIBLE);
                noticeTv.setSelected(true);
            } else {
                noticeRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 不走服务器数据，直接加载数据库
     *
     * @param eventTypeDb
     */
    public void onEventMainThread(ET_PharmacyDrugDb eventTypeDb) {
        // Same routing as the server reply, but null bodies are normalised: no categories leads to
        // the empty-pharmacy panel, and no products or packages becomes an empty body.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        if (eventTypeDb.taskId == QUERYCLASSIFY) {
            productClassifyBody = null;
            if (eventTypeDb.httpResponse != null) {
                productClassifyBody = (BN_ProductClassifyBody) eventTypeDb.httpResponse;
            }
            handlerClassifyData();
        } else if (eventTypeDb.taskId == QUERYPRODUCTBYCLASSIFYID) {
            // Resetting to page 1 makes the database result replace the list instead of being
            // appended.
            currPage = 1;
            commonProductBody = null;
            if (eventTypeDb.httpResponse != null) {
                commonProductBody = (BN_PharmacyProductListBody) eventTypeDb.httpResponse;
            }
            if (commonProductBody == null) {
                commonProductBody = new BN_PharmacyProductListBody();
            }
            handlerCommonProductData(commonProductBody);
        } else if (eventTypeDb.taskId == ET_PharmacyProductList.QUERYDISCOUNTPACKAGE) {
            discountPackageBody = new BN_DiscountPackageBody();
            if (eventTypeDb.httpResponse != null) {
                discountPackageBody = (BN_DiscountPackageBody) eventTypeDb.httpResponse;
            }
            handlerPackageProductData(discountPackageBody);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        // A classify failure replaces the screen only when no categories were ever shown, so a
        // failed reload keeps the old categories.
        if (httpError.taskId == QUERYCLASSIFY && productClassifyBody == null) {
            if (httpError.errorCode == 9001) {
                this.handlerException(R.drawable.bg_nowifi_disable, R.string.network_error);
            } else if (httpError.errorCode == 9002) {
                this.handlerException(R.drawable.image_no_content, R.string.server_error);
            }
        } else if (httpError.taskId == QUERYPRODUCTBYCLASSIFYID) {
            // 标识logic结果
            loadFinishProduct = true;
            // The gate is reopened so load-more can retry. The toast appears only when the last
            // received page was empty or nothing had loaded, not on a failed later page.
            if (commonProductBody == null || commonProductBody.getList().size() == 0) {
                if (httpError.errorCode == 9001) {
                    ToastUtil.toast(getActivity(), R.string.network_error);
                } else if (httpError.errorCode == 9002) {
                    ToastUtil.toast(getActivity(), R.string.server_error);
                }
            }
        } else if (httpError.taskId == ET_PharmacyProductList.QUERYDISCOUNTPACKAGE) {
            // 标识logic结果
            loadFinishProduct = true;
            if (discountPackageBody == null || discountPackageBody.getList().size() == 0) {
                if (httpError.errorCode == 9001) {
                    ToastUtil.toast(getActivity(), R.string.network_error);
                } else if (httpError.errorCode == 9002) {
                    ToastUtil.toast(getActivity(), R.string.server_error);
                }
            }
        } else if (httpError.taskId == ET_PharmacyProductList.TASKID_SYNC) {
            Log.i("==", "==================================同步数据失败=======================");
        } else if (httpError.taskId == QUERYNOTICE && !httpError.isUIGetDbData) {
            // A failed notice hides the bar unless the error is flagged as the UI getting database
            // data.
            noticeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the full-screen error panel with its refresh button, which is bound to setRefreshBtn
     * and reruns initLogic.
     */
    private void handlerException(int drawableId, int stringId) {
        this.exceptionRl.setVisibility(View.VISIBLE);
        contentRl.setVisibility(View.GONE);
        this.exceptionIsg.setImageResource(drawableId);
        this.exceptionMsg.setText(this.getResources().getString(stringId));
        this.refreshBtn.setText("刷新");
        this.refreshBtn.setTextColor(this.getResources().getColor(
                R.color.color_01));
        this.refreshBtn
                .setBackgroundResource(R.drawable.button_blue_line_white_background);
        this.refreshBtn.setVisibility(View.VISIBLE);
    }

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.button)
    TextView refreshBtn;
    @ViewById(R.id.contentRl)
    RelativeLayout contentRl;

    /**
     * 加载常用商品分类
     */
    private void handlerClassifyData() {
        // Picks the initial category in one of three ways. With categoryId "套餐" it selects the
        // first type-2 category, or index 0 if there is none, and always loads packages. With any
        // other saved id it matches classID, or falls back to index 0. With no saved id it selects
        // index 0.
        if (productClassifyBody != null && productClassifyBody.getList().size() > 0) {
            contentRl.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            categoryAdapter.setData(productClassifyBody.getList());
            //分类id不为空，保持页面状态
            if (!TextUtils.isEmpty(categoryId)) {
                //套餐
                if (categoryId.equals("套餐")) {
                    // When no category has type 2 this stays 0, so row 0 is highlighted while
                    // packages are still requested.
                    int discountIndex = 0;
                    for (int i = 0; i < productClassifyBody.getList().size(); i++) {
                        BN_DrugClassify drugClassify = productClassifyBody.getList().get(i);
                        if (drugClassify.getClassType() == 2) {
                            discountIndex = i;
                            break;
                        }
                    }
                    categoryAdapter.setChoosed(discountIndex);
                    categoryLv.smoothScrollToPosition(discountIndex);
                    queryDiscountPackage();
                    return;
                }
                //未找到对应分类时默认选中第一个
                int classifyIndex = 0;
                // 根据分类id寻找分类，标示默认选中,需要滚动到指定位置
                for (int i = 0; i < productClassifyBody.getList().size(); i++) {
                    // Example: with [A(type 1, id "5"), B(type 2)] and a saved id "7" there is no
                    // match, so A is selected and page 1 of "5" is loaded.
                    BN_DrugClassify drugClassify = productClassifyBody.getList().get(i);
                    if (categoryId.equals(drugClassify.getClassID())) {
                        classifyIndex = i;
                        break;
                    }
                }
                categoryAdapter.setChoosed(classifyIndex);
                categoryLv.smoothScrollToPosition(classifyIndex);
                drugClassify_current = productClassifyBody.getList().get(classifyIndex);
                currPage = 1;
                // This path loads products for any type other than 2. The no-saved-id path below
                // loads nothing for types other than 1 and 2.
                if (drugClassify_current.getClassType() == 2) {
                    queryDiscountPackage();
                } else {
                    queryProductByclassifyID(drugClassify_current.getClassID());
                }
            } else {
                //传过来的id为空默认选中第一个
                categoryAdapter.setChoosed(0);
                categoryLv.smoothScrollToPosition(0);
                drugClassify_current = productClassifyBody.getList().get(0);
                currPage = 1;
                if (drugClassify_current.getClassType() == 1) {
                    // 普通药品列表分类
                    currPage = 1;
                    queryProductByclassifyID(drugClassify_current.getClassID());
                } else if (drugClassify_current.getClassType() == 2) {
                    // 查询套餐列表
                    queryDiscountPackage();
                }
            }
        } else {
            //无内容统计
            HashMap<String, Object> map = new HashMap<>();
            // An empty or missing category list means the pharmacy has nothing for sale, so a "没有"
            // statistics event is sent and the empty panel shown.
            map.put("是否有药品", "没有");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dnyp, map, true);
            contentRl.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionIsg.setImageResource(R.drawable.image_no_content);
            exceptionMsg.setText("药房暂无可售商品~");
        }
    }

    /**
     * 常用商品加载
     *
     * @param body
     */
    private void handlerCommonProductData(BN_PharmacyProductListBody body) {
        // 标识logic结果
        loadFinishProduct = true;
        // Opens the gate and sends a "有" statistics event for every page, the first page included.
        HashMap<String, Object> map = new HashMap<>();
        map.put("是否有药品", "有");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dnyp, map, true);
        // Page 1 replaces the list and sets the adapter again, which resets the list. Later pages
        // append, and an empty later page marks the end without advancing: after a ten-item page 1
        // currPage is 2, and an empty page 2 leaves it at 2 with no more data.
        if (currPage == 1) {
            mList.clear();//第一页清数据
            mList.addAll(body.getList());
            lvAdapter.setData(mList);
            lvAdapter.setCardId(body.getCardId());
            currPage++;
            xListView.setAdapter(lvAdapter);
        } else {
            if (body.getList().size() > 0) {
                mList.addAll(body.getList());
                lvAdapter.setData(mList);
                lvAdapter.setCardId(body.getCardId());
                currPage++;
            } else {
                xListView.setNoMoreData(true);
            }
        }
    }

    /**
     * 套餐加载
     *
     * @param body
     */
    private void handlerPackageProductData(BN_DiscountPackageBody body) {
        // Packages arrive as one complete list, so the footer is switched to no more data right
        // away.
        discountPackageAdapter.setDatas(body.getList());
        xListView.setAdapter(discountPackageAdapter);
        xListView.setNoMoreData(true);
    }

    /**
     * 统一处理 特殊逻辑通信
     *
     * @param et
     */
    public void onEventMainThread(ET_PharmacyProductListSpecialLogic et) {
        // Only add-to-cart events carrying this instance's TASKID_SYNC are handled. Object type 1
        // is a single product and type 2 is a package.
        if (et.taskId == TASKID_SYNC) {
            BN_ShoppingcarDataMode mode = et.mode;
            if (mode.getObjType() == 1) {
                map.put("药品名", mode.getProduct().getProName());
                map.put("活动名", mode.getProduct().getProTitle());
                map.put("价格", "￥" + mode.getProduct().getProValue());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnyp_jrgwc, map, true);
            }
            // Both item types are first written to the local cart through the helper that
            // create(false) returns, before anything is synced.
            ShoppingcartHelper_Pre_Interface helper = ShoppingcartHelperFactory.getInstance().create(false);
            if (mode.getObjType() == 1) {
                helper.addProductToShoppingcart(getActivity(), mode.getProduct());
            } else if (mode.getObjType() == 2) {// 套餐
                // The package is tagged with the current branch before it is stored, so the cart
                // entry records which pharmacy it came from.
                mode.getDiscountPackage().setBranchId(currentBranchId);
                helper.addComboToShoppingcart(getActivity(), mode.getDiscountPackage(), currentBranchName);
            }
            // syncShoppingcartData serialises the cart after the local add, so the JSON already
            // contains the new item.
            String proJson = syncShoppingcartData();
            Log.i("==","==================================商品详情同步数据proJson："+proJson);
            syncShoppingCard(proJson);

            // Tells the main activity to refresh its cart count. This fragment's own badge
            // refreshes when it receives a BN_RefreshShoppingCart event.
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
        }
    }


    /**
     * Skipped when TOKEN is empty, so logged-out users keep a local cart only. Success is ignored
     * and failure is only logged, both under the class constant
     * ET_PharmacyProductList.TASKID_SYNC.
     */
    private void syncShoppingCard(String proJson) {
        // 只有登录时才会同步数据
        if (!TextUtils.isEmpty(TOKEN)) {
            HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(TOKEN, proJson, currentPlatformGroupId);
            ET_PharmacyProductList et = new ET_PharmacyProductList(ET_PharmacyProductList.TASKID_SYNC, new BN_ShoppingCardListBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD, httpModel, et));
        }
    }

    @Override
    public void onRefresh() {
        // 不支持下拉刷新
    }

    @Override
    public void onLoadMore() {
        // Requests currPage for the current category. While the previous page is in flight the
        // loadFinishProduct gate drops the call.
        queryProductByclassifyID(drugClassify_current.getClassID());
    }


    /***
     * 特殊logic的处理
     *
     * @param et ET_SearchPharmacy_SpecialLogic
     */
    public void onEventMainThread(ET_SearchPharmacy_SpecialLogic et) {
        // 刷新药品列表
        if (et.taskId == ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG) {
            // Only the embedded page reloads on this event; a page opened as a new page keeps its
            // list.
            if (!isNewPage) {
                initLogic();
            }
        }
    }


}
