/*
 * Shows a short preview of a store's promotional products from a single request for the first page
 * of ten items. The caller must set branchId through setBranchId before the views are bound,
 * because afterViews creates the adapter and calls loadData right away. The response arrives on
 * the event bus in onEventMainThread, which shows at most four items and reveals a more button
 * when there are more. That button opens FG_PromotionProductList with the same branchId, and
 * tapping an item opens either a multi-promotion page or the H5 product page.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.preferential.AD_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PromotionProduct;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.bean.nearbypharmacy.BN_PromotionProductBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PromotionProduct;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_promotion_product)
public class FG_PromotionProduct extends FG_MedicineBase{
    @ViewById(R.id.promotionProductLv)
    ListView promotionProductLv;
    @ViewById(R.id.activity_more_btn_line_top)
    View moreCutlineTop;
    @ViewById(R.id.moreBtn)
    TextView moreBtn;
    private String branchId;
    @ViewById(R.id.ll)
    LinearLayout ll;
    private AD_Preferential adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the ET_PromotionProduct and ET_HttpError handlers below receive events.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews(){
        adapter = new AD_Preferential(getActivity());
        promotionProductLv.setAdapter(adapter);
        loadData();
    }

    @Click(R.id.moreBtn)
    void moreClick(){
        // Without a network the list page is not opened and a toast is shown instead.
        if(NetworkUtils.isNetworkAvaiable(getActivity())){
            Bundle bundle = new Bundle();
            // The key "branchId" is the one FG_PromotionProductList reads from its arguments.
            bundle.putString("branchId",branchId);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PromotionProductList.class.getName(), getString(R.string.shipping_goods),bundle);
            getActivity().startActivity(intent);
        }else{
            ToastUtil.toast(getActivity(),R.string.network_error);
        }
    }

    @ItemClick(R.id.promotionProductLv)
    void itemClick(int position){
        BN_PreferentialListItem info = (BN_PreferentialListItem)adapter.getItem(position);
        // Products with several promotions go to the multi-promotion screen. Otherwise the first
        // promotion's pid is passed to the H5 product page, so a single-promotion item needs at
        // least one promotion entry.
        if (info.isMultiPromotion()) {
            Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), info.getProId(),branchId);
            startActivity(it);
        } else {
            H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.product_detail), info.getProId(),
                   info.getPromotionList().get(0).getPid(), 1, "", false, "", 1, "");
        }

        //埋点
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends the product name as the attribute of the store-promotion click statistic, after
        // navigation has been started.
        map.put("查看商品", info.getProName());
        Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.e_store_yhsp,map);
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
    private void loadData() {
        // Requests page 1 with a page size of 10, with the second argument passed as null.
        HM_PromotionProduct httpModel = new HM_PromotionProduct(branchId,null,1,10);
        ET_PromotionProduct et = new ET_PromotionProduct(ET_PromotionProduct.TASKID_GET_PROMOTIONPRODUCT,new BN_PromotionProductBody());
        API_Pharmacy.queryPromotionProducts(getActivity(),httpModel,et);
    }

    public void onEventMainThread(ET_PromotionProduct myEventType) {
        if (myEventType.taskId == ET_PromotionProduct.TASKID_GET_PROMOTIONPRODUCT) {
            BN_PromotionProductBody body = (BN_PromotionProductBody) myEventType.httpResponse;
            // The container is made visible for any successful response, even an empty list; in
            // that case the adapter keeps its previous data.
            ll.setVisibility(View.VISIBLE);
            if(body.getList().size()>0&&body.getList().size()<=4){
                adapter.setDatas(body.getList());
                adapter.notifyDataSetChanged();
            }else if(body.getList().size()>4){
                adapter.setDatas(body.getList().subList(0,4));
                adapter.notifyDataSetChanged();
                moreBtn.setVisibility(View.VISIBLE);
                moreCutlineTop.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // Only errors from this request count, and not ones flagged isUIGetDbData. Error code 1
        // hides the whole container, while 9001 and 9002 change nothing.
        if (httpError.taskId == ET_PromotionProduct.TASKID_GET_PROMOTIONPRODUCT && !httpError.isUIGetDbData) {
            if (httpError.errorCode == 1) {
                ll.setVisibility(View.GONE);
            } else  if (httpError.errorCode == 9001) {

            } else if (httpError.errorCode == 9002) {

            }
        }
    }
}
