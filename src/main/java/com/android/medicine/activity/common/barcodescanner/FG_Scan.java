/*
 * Hosts a camera barcode scanner as a child fragment and routes each decoded text according to the
 * "from" extra in the launching activity's intent. Text starting with an http or https scheme
 * opens as a web page. Several callers get the text straight away, through an EventBus post, a
 * started screen or an inviter request. Any other caller sends it to a product-by-barcode query,
 * and the answer comes back on the main thread as a BN_ProductResponse event. The first product in
 * that answer is either posted back to the caller or packed into a BN_PromotionData for the coupon
 * screen.
 */
package com.android.medicine.activity.common.barcodescanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.android.debugLogUtils.DebugLog;
import com.android.img.AC_PhotoHandler;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialSearch;
import com.android.medicine.activity.home.scan.FG_ScanDrugWithCoupon;
import com.android.medicine.activity.my.commend.FG_MyCommend;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search_List_MshopScan;
import com.android.medicine.activity.quickCheck.searchNew.FG_Mmall_Search;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Scan;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.my.commend.BN_MyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_MyCommend;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.bean.quickCheck.product.BN_PromotionData;
import com.android.medicine.bean.quickCheck.product.BN_PromotionResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.SingleToast;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ZXingResultCallback;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * Implementing ZXingResultCallback lets the embedded capture fragment report each decode through
 * ScanResult; the layout supplies the ll_fragment_scan container that replaceFragment fills.
 */
@EFragment(R.layout.fg_scan)
public class FG_Scan extends FG_MedicineBase implements ZXingResultCallback {
    /**
     * Created along with this object, so one instance is added on first use and only reattached
     * afterwards; torch and preview-restart calls all go to it.
     */
    private CaptureActivity fragment = new CaptureActivity();
    @ViewById(R.id.custom_head_view)
    public HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Mirrors the torch state last set by onImageEvent; it starts false, so the torch is taken to
     * be off when the screen opens.
     */
    private boolean isOpenLight = false;
    /**
     * Set in ScanResult and read again by the product-response handler, so that handler depends on
     * ScanResult having run first for the same scan.
     */
    String from;
    /**
     * Replaced by the list from each successful product query; HandleScanData reads only element
     * 0, so it needs at least one entry.
     */
    List<BN_ProductData> infos = new ArrayList<BN_ProductData>();
    @StringRes(R.string.scan_error)
    String scan_error;
    private FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below depend on this request for event delivery.
        setNeedEventBus(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps the display awake for as long as the camera preview is in use.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The capture fragment gets the activity here, before replaceFragment attaches it.
        fragment.initData(getActivity());
        replaceFragment();

    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.fg_scan_title));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.showImageItem(R.drawable.light);

    }

    /**
     * Uses the child fragment manager so the scanner lives inside this fragment's view; add on the
     * first call, attach on later ones, so the same instance is never added twice.
     */
    protected void replaceFragment() {
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(R.id.ll_fragment_scan, fragment);
        } else {
            mFragmentTransaction.attach(fragment);
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, and
        // executePendingTransactions runs the commit at once so the fragment is in place before
        // the callback is set.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        fragment.setCallback(this);
    }


    @Override
    public void ScanResult(Result result) {
        // The decoded text comes from result.toString().
        String barcodeStr = result.toString();
        DebugLog.d("---扫描到数据----" + barcodeStr);
        if (barcodeStr != null) {
            if (barcodeStr.startsWith("http://") || barcodeStr.startsWith("https://")
                    || barcodeStr.startsWith("HTTP://") || barcodeStr.startsWith("HTTPS://")){
                //处理网址
                H5_PageForward.h5ForwardToH5Page(getActivity(), barcodeStr, "", 2023,true);
                return;
            }
            // Read again on every scan; equals is called on it, so each caller has to supply a
            // "from" extra.
            from = getActivity().getIntent().getStringExtra("from");
            // Both home callers open the same product list with the raw barcode; only this branch
            // also passes "from" on to it.
            if (from.equals("MainPlatformActivity")) {

                Bundle bundle = new Bundle();
                bundle.putString("barcodeStr",barcodeStr);
                bundle.putString("from","MainPlatformActivity");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_Index_Search_List_MshopScan.class.getName(),
                        "商品列表", bundle);
                startActivity(intent);
                getActivity().finish();
            } else if (from.equals("MainPageActivity")) {

                // Asks for the location used by HTTP requests before the list screen opens.
                Util_Location.getHttpReqLocation(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("barcodeStr",barcodeStr);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_Index_Search_List_MshopScan.class.getName(),
                        "商品列表", bundle);
                startActivity(intent);
                getActivity().finish();
            }else if (from.equals("FG_Mmall_Search")){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("barcode", barcodeStr);
                intent.putExtras(bundle);
                EventBus.getDefault().post(intent);
                getActivity().finish();
            }else if (from.equals("FG_MyCommend")){
                // Every occurrence of "quanwei_" is removed, e.g. "quanwei_123" is sent as "123";
                // the server's answer arrives as a BN_MyCommend event.
                API_My.mbrInviter(new HM_MyCommend(FG_Scan.this.TOKEN, barcodeStr.replace("quanwei_", "")));
                getActivity().finish();
            }else if (from.equals("FG_PharmacyContent")){
                // The branch id comes from the host intent, so a caller that passes none sends a
                // null id to the search screen.
                Bundle bundle = new Bundle();
                bundle.putString("branchId", getActivity().getIntent().getStringExtra("branchId"));
                bundle.putString("barcode", barcodeStr);
                bundle.putString("fromPage", "FG_Scan");
                Intent itSearch = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_Mmall_Search.class.getName(),
                        getString(R.string.search), bundle);
                startActivity(itSearch);
                getActivity().finish();
            } else {
                // The query result comes back in onEventMainThread(BN_ProductResponse), which does
                // the rest of the routing.
                loadData(barcodeStr);
            }
        }
    }

    private void loadData(String barcodeStr) {
        // Province and city fall back to empty strings when no location has been stored.
        Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(),"location_info");

        String city = spLocation.getString("location_cityName","");
        String province = spLocation.getString("location_province","");
        HM_QueryProductByBarCode queryProductByBarCode = new HM_QueryProductByBarCode(barcodeStr,province,city);
        API_Scan.queryProductByBarCode(queryProductByBarCode);
    }

    /**
     * Answer to the inviter request sent in ScanResult; when both codes are 0 it posts an
     * ET_Mycommend task so the commend screen can refresh, while result codes 3 and 4 show a toast
     * and code 2 or any other code does nothing.
     */
    public void onEventMainThread(BN_MyCommend myCommend) {
        if (myCommend.getResultCode() == 0) {
            if (myCommend.getBody().getApiStatus() == 0) {
                EventBus.getDefault().post(new FG_MyCommend.ET_Mycommend(FG_MyCommend.ET_Mycommend.TASKID_GET_COMMEND_PHONENUM));
            } else {
                ToastUtil.toast(getActivity(), myCommend.getBody().getApiMessage());
            }

        } else if (myCommend.getResultCode() == 3) {// 比如：网络未连接，服务器未响应等
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (myCommend.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), myCommend.getBody().getApiMessage());
        } else if (myCommend.getResultCode() == 2) {
            return;
        }

    }

    /**
     * The progress dialog is dismissed first, whatever the outcome.
     */
    public void onEventMainThread(BN_ProductResponse productResponse) {
        DebugLog.e("onEventMainThread FG_Scan:" + productResponse.toString());
        Utils_Dialog.dismissProgressDialog();
        if (productResponse.getResultCode() == 0) {
            if (productResponse.getBody().getApiStatus() == 0) {
                infos = productResponse.getBody().getList();
                // A null or empty list runs no branch, and a success for a caller not named below
                // is dropped too.
                if (infos != null && infos.size() > 0) {
                    // These three callers get the same id, name and select=1 bundle, followed by a
                    // second string post; only FG_AddYongYao posts a different string and also
                    // records a statistics entry.
                    if (from.equals("AddOrEditDrugActivity")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", infos.get(0).getProId());
                        bundle.putString("productName", infos.get(0).getProName());
                        bundle.putInt("select", 1);//添加扫描商品的标志 0 手动选择 1 扫码
                        intent.putExtras(bundle);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post("601012");
                        getActivity().finish();
                    } else if (from.equals("AddorEditRemindActivity")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", infos.get(0).getProId());
                        bundle.putString("productName", infos.get(0).getProName());
                        bundle.putInt("select", 1);//添加扫描商品的标志 0 手动选择 1 扫码
                        intent.putExtras(bundle);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post("601012");
                        getActivity().finish();
                    } else if (from.equals("FG_AddYongYao")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", infos.get(0).getProId());
                        bundle.putString("productName", infos.get(0).getProName());
                        bundle.putInt("select", 1);//添加扫描商品的标志 0 手动选择 1 扫码
                        intent.putExtras(bundle);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post("801012");
                        getActivity().finish();
                        statisticsInterface(infos.get(0).getProId(), infos.get(0).getProName(), "e_family_add_priduct", TOKEN, false);
                    } else if (from.equals("MainPageActivity")) {

                        // Province and city are read for the log only; the coupon screen is opened
                        // with status -1.
                        String province = Util_Location.getInstance().getProvinceName(getActivity());
                        String city = Util_Location.getInstance().getCityName(getActivity());

                        DebugLog.e("province:" + province + ", city:" + city);

                        HandleScanData(-1);

                    } else if (from.equals("FG_ImDrugSearch")) {
                        // The list is already known to be non-empty here; -999 makes
                        // HandleScanData tag the page as opened from the IM search.
                        if (infos.size() > 0)
                            HandleScanData(-999);
                    } else if (from.equals(FG_PreferentialSearch.class.getName())) {
                        // This caller is identified by its fully qualified class name and receives
                        // only the product name.
                        EventBus.getDefault().post(new FG_PreferentialSearch.ET_PreferentialSearchSpecialLogic(infos.get(0).getProName()));
                        getActivity().finish();

                    }
                }

            } else {
                // The API rejected the barcode; three named callers end the scan, and the home
                // caller opens the list with an errorBarcode flag instead of a barcode.
                if (from.equals("AddOrEditDrugActivity") || from.equals("AddorEditRemindActivity")) {
                    ToastUtil.toast(getActivity(), scan_error);
                    getActivity().finish();
                } else if (from.equals("MainPageActivity")) {
                    //跳到商品列表
                    Bundle bundle = new Bundle();
                    bundle.putString("errorBarcode","-1");//-1 条形码错误
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_Index_Search_List_MshopScan.class.getName(),
                            "商品列表", bundle);
                    startActivity(intent);
                    getActivity().finish();

                } else if (from.equals("FG_AddYongYao")) {
                    ToastUtil.toast(getActivity(), scan_error);
                    getActivity().finish();
                } else {
                    // Other callers see the server's message and the preview restarts with no
                    // delay, so the user can scan again.
                    SingleToast.makeText(getActivity(), productResponse.getBody().getApiMessage());
                    fragment.restartPreviewAfterDelay(0);
                }
            }

        } else if (productResponse.getResultCode() == 3) {// 比如：网络未连接，服务器未响应等
            SingleToast.makeText(getActivity(), R.string.network_error);
            // A network failure keeps the scanner open and restarts the preview for another try.
            fragment.restartPreviewAfterDelay(0);
        } else if (productResponse.getResultCode() == 4) {// 比如：后台服务处理异常
            // Only these four callers react to a server-side failure. For any other caller,
            // the scanner stays stopped with no message.
            if (from.equals("AddOrEditDrugActivity") || from.equals("AddorEditRemindActivity")) {
                ToastUtil.toast(getActivity(), scan_error);
                getActivity().finish();
            } else if (from.equals("MainPageActivity")) {
                //跳到商品列表
                Bundle bundle = new Bundle();
                bundle.putString("errorBarcode","-1");//-1 条形码错误
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_Index_Search_List_MshopScan.class.getName(),
                        "商品列表", bundle);
                startActivity(intent);
                getActivity().finish();


            } else if (from.equals("FG_AddYongYao")) {
                ToastUtil.toast(getActivity(), scan_error);
                getActivity().finish();
            }
        } else if (productResponse.getResultCode() == 2) {
            return;
        }

    }

    /**
     * Copies the first product's fields into a BN_PromotionData with the given status and opens
     * FG_ScanDrugWithCoupon titled with the product name. Callers pass -1 (home), -999 (IM
     * search), the promotion API status, or -10 after a failed promotion call.
     */
    public void HandleScanData(int status) {
        BN_PromotionData bn_promotionData = new BN_PromotionData();
        bn_promotionData.setStatus(status);
        bn_promotionData.setProName(infos.get(0).getProName());
        bn_promotionData.setProId(infos.get(0).getProId());
        bn_promotionData.setSpec(infos.get(0).getSpec());
        bn_promotionData.setFactory(infos.get(0).getFactory());
        bn_promotionData.setImgUrl(infos.get(0).getImgUrl());
        // The product's discount flag is stored through setDiscount2.
        bn_promotionData.setDiscount2(infos.get(0).isDiscount());
        bn_promotionData.setGift(infos.get(0).isGift());
        bn_promotionData.setVoucher(infos.get(0).isVoucher());

        bn_promotionData.setSpecial(infos.get(0).isSpecial());
        bn_promotionData.setLabel(infos.get(0).getLabel());
        bn_promotionData.setPromotionId(infos.get(0).getPromotionId());
        bn_promotionData.setMultiPromotion(infos.get(0).isMultiPromotion());



        Bundle bundle = new Bundle();
        // Only -999 adds a fromPage value; every other status sends just the promotion data.
        if (status == -999) {
            bundle.putString("fromPage", "imSearchPage");
        }
        bundle.putSerializable("PROMOTION", bn_promotionData);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_ScanDrugWithCoupon.class.getName(),
                bn_promotionData.getProName(), bundle);
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * Only "getPromotion" events are handled. On success the server's promotion data opens the
     * coupon screen through AC_PhotoHandler, and every fallback goes through HandleScanData, which
     * needs infos to have been filled by an earlier product response.
     */
    public void onEventMainThread(BN_PromotionResponse promotionResponse) {
        Utils_Dialog.dismissProgressDialog();
        if (promotionResponse.getEventType().equals("getPromotion")) {
            if (promotionResponse.getResultCode() == 0) { // 接口调用成功
                if (promotionResponse.getBody().getApiStatus() == 0) {
                    BN_PromotionData promotionData = promotionResponse.getBody();

                    Bundle bundle = new Bundle();

                    bundle.putSerializable("PROMOTION", promotionData);
                    Intent intent = AC_PhotoHandler.createAnotationIntent(getActivity(),
                            FG_ScanDrugWithCoupon.class.getName(),
                            promotionData.getProName(), bundle, AC_PhotoHandler.class);
                    startActivity(intent);
                    getActivity().finish();

                } else {

                    // The API status is passed on as the status, e.g. a body with apiStatus 3
                    // opens the coupon screen with status 3.
                    HandleScanData(promotionResponse.getBody().getApiStatus());

                }
            } else if (promotionResponse.getResultCode() == 3) {// 比如：网络未连接，服务器未响应等
                ToastUtil.toast(getActivity(), R.string.network_error);
                // A network failure still opens the coupon screen, built from the scanned product
                // with status -10, after the toast.
                HandleScanData(-10);


            } else if (promotionResponse.getResultCode() == 2) {
                // Code 2 takes the same -10 fallback as a network failure, but shows no toast.
                HandleScanData(-10);
                return;
            }
        }
    }


    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back from the header closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        DebugLog.e("onCreateOptionsMenu");
        // The flag is flipped along with the torch, so each tap of the header image does the
        // opposite of the last tap.
        if (isOpenLight) {
            isOpenLight = false;
            fragment.setTorch(false);
        } else {
            isOpenLight = true;
            fragment.setTorch(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The torch is switched off only if the flag says it was turned on, so it does not stay
        // lit after the screen is gone.
        if (isOpenLight) {
            fragment.setTorch(false);
        }
        headViewRelativeLayout.unregisterEventBus();
    }



}
