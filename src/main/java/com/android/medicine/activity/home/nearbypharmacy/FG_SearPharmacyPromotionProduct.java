/*
 * Searches the promotion products of one branch as the user types, with branchId taken from the
 * fragment arguments. Each non-empty text change sends a request tagged with a task id, and the
 * matching event-bus result fills the list. An error with code 1 shows the no-result view instead.
 * The flag field gates incoming results, so the list stays hidden while the field is empty.
 * Tapping a result opens either the multi-promotion drug screen or an H5 product page.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.preferential.AD_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacyPromotionProduct;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.bean.nearbypharmacy.BN_PromotionProductBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PromotionProduct;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索门店优惠商品
 */
@EFragment(R.layout.search_pharmacy_promotion_product)
public class FG_SearPharmacyPromotionProduct extends FG_MedicineBase {
    @ViewById(R.id.noResultRl)
    RelativeLayout noResultRl;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.search_listview)
    ListView searchListView;

    /**
     * Holds the current results; item clicks read BN_PreferentialListItem objects back from it by
     * position.
     */
    private AD_Preferential searchAdapter;
    // true 表示有搜索文字输入
    private boolean flag = true;

    private String keyword;
    /**
     * Branch whose promotions are searched; it is read in onCreate and sent with every request and
     * every multi-promotion click.
     */
    private String branchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        // getArguments must be non-null here, and a missing branchId key leaves the id null.
        branchId = getArguments().getString("branchId");
    }

    @AfterViews
    void afterViews() {
        searchAdapter = new AD_Preferential(getActivity());
        searchListView.setAdapter(searchAdapter);
        // Captures any starting text, but no search is sent until the text changes.
        keyword = searchEt.getText().toString().trim();
        searchEt.setFocusable(true);
        // Opens the keyboard for the search field after a delay, as done in keyBoardVisible.
        keyBoardVisible(searchEt);
    }

    @Click(R.id.cancel_btn)
    void onClick() {
        getActivity().finish();
    }

    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {
        keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            // Clearing the field sets the flag and hides the last results. Responses that arrive
            // afterwards are ignored.
            flag = false;
            searchListView.setVisibility(View.GONE);
        } else {
            flag = true;
            // A request goes out on every non-empty change, so fast typing sends several of them
            // and each response reloads the list.
            loadData();
        }
    }

    @ItemClick(R.id.search_listview)
    void itemClick(int position) {
        BN_PreferentialListItem info = (BN_PreferentialListItem) searchAdapter.getItem(position);
        // Multi-promotion items go to a native screen keyed by product and branch. Others open the
        // H5 page using the pid of the first promotion, so that list must not be empty.
        if (info.isMultiPromotion()) {
            Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), info.getProId(), branchId);
            startActivity(it);
        } else {
            H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.product_detail), info.getProId(),
                    info.getPromotionList().get(0).getPid(), 1, "", false, "", 1, "");
        }
    }

    private void loadData() {
        // The fixed numeric arguments 1 and 50 are sent with every search.
        HM_PromotionProduct httpModel = new HM_PromotionProduct(branchId, keyword, 1, 50);
        ET_SearchPharmacyPromotionProduct et = new ET_SearchPharmacyPromotionProduct(ET_SearchPharmacyPromotionProduct.TASKID_GET_PharmacyPROMOTIONPRODUCT, new BN_PromotionProductBody());
        API_Pharmacy.queryPromotionProducts(getActivity(), httpModel, et);
    }


    public void onEventMainThread(ET_SearchPharmacyPromotionProduct myEventType) {
        // Events for other task ids also arrive at this method and are skipped.
        if (myEventType.taskId != ET_SearchPharmacyPromotionProduct.TASKID_GET_PharmacyPROMOTIONPRODUCT) {
            return;
        }
        if (!flag) {
            return;
        }
        BN_PromotionProductBody body = (BN_PromotionProductBody) myEventType.httpResponse;
        // Shows the list and hides the no-result view before loading the new items.
        searchListView.setVisibility(View.VISIBLE);
        noResultRl.setVisibility(View.GONE);
        searchAdapter.setDatas(body.getList());
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_SearchPharmacyPromotionProduct.TASKID_GET_PharmacyPROMOTIONPRODUCT) {
            if (httpError.isUIGetDbData) {
                return;
            }
            // Code 1 replaces the list with the no-result view; codes 9001 and 9002 change
            // nothing.
            if (httpError.errorCode == 1) {
                searchListView.setVisibility(View.GONE);
                noResultRl.setVisibility(View.VISIBLE);
            } else if (httpError.errorCode == 9001) {

            } else if (httpError.errorCode == 9002) {

            }
        }
    }

    /**
     * 输入框弹出
     */
    private void keyBoardVisible(final EditText editText) {
        // The task runs once, on the Timer's own background thread, after 998 ms, and cancel then
        // stops that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 998);
    }
}
