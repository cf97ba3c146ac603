/*
 * Searches the product database by keyword and lets the user pick a result or type a drug name by
 * hand. Each change to the search box resets paging and requests page 1. Load-more requests the
 * next page, and results arrive on the main thread through the event bus, where they are appended
 * and the page counter is advanced. Either kind of pick is sent back as an Intent on the default
 * EventBus, and then the activity closes.
 */
package com.android.medicine.activity.my.mydrug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.product.AD_MyDrugProductList;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.quickCheck.product.BN_DrugQueryProductByKeyword;
import com.android.medicine.bean.quickCheck.product.BN_DrugQueryProductByKeywordData;
import com.android.medicine.bean.quickCheck.product.httpparams.HM_DrugQueryProductByKeyword;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索产品库
 */
@EFragment(R.layout.fg_search_fromdatabase)
public class FG_SearchFromDatabase extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.handAddRl)
    RelativeLayout handAddRl;
    @ViewById(R.id.cancel_btn)
    Button cancel_btn;
    @ViewById(R.id.product_lv)
    XListView xListView;
    @ViewById(R.id.no_record_rl)
    RelativeLayout noRecordRl;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    private NiftyDialogBuilder dialog;

    private AD_MyDrugProductList mAdapter;
    private Context context;
    /**
     * Holds the raw text of the search box, not trimmed, so a search made only of spaces is still
     * sent to the server.
     */
    private String keyword = "";
    /**
     * Page count taken from the latest successful response; it starts at 1 until the first result
     * arrives.
     */
    private int totalPage = 1;
    /**
     * The next page to request. It is reset to 1 for each new keyword and goes up by one after
     * each non-empty page.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        // Pull-to-refresh is off, so onRefresh stays empty. Auto load-more is on and calls back
        // into onLoadMore to fetch the next page.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        mAdapter = new AD_MyDrugProductList(context);
        xListView.setAdapter(mAdapter);
        // The keyboard-hiding touch listener is attached only when the manufacturer string does
        // not contain the checked value.
        if (!Build.MANUFACTURER.contains("Meizu")) {
            xListView.setOnTouchListener(new TouchListener());
        }
    }


    @Click(R.id.cancel_btn)
    public void cancelClick() {
        ((Activity) context).finish();
    }

    /**
     * Opens a dialog whose text field is filled with the current search text, so the user can turn
     * a query with no match into a hand-entered drug.
     */
    @Click(R.id.handAddRl)
    public void handAddRlClick() {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.edittext_drug, null);
        final EditText editText = (EditText) view.findViewById(R.id.ClearEditText);
        // Appending "" turns the Editable into a String for setText.
        editText.setText(searchEt.getText() + "");
        editText.requestFocus();
        // The dialog is kept in a field so both button listeners can dismiss it.
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                null, "取消", "确定", view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = editText.getText().toString().trim();
                        // An empty trimmed name only shows a toast, and the screen stays open.
                        if (!name.equals("")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // productId is null because the name was typed rather than chosen from
                            // a result; select is 1, the same as for a pick from the database.
                            bundle.putString("productId", null);
                            bundle.putString("productName", name);
                            bundle.putInt("select", 1);
                            intent.putExtras(bundle);
                            EventBus.getDefault().post(intent);
                            getActivity().finish();
                        } else {
                            ToastUtil.toast(getActivity(), "请输入药品名称");
                        }
                        // Runs on both branches, so the dialog closes even when the name was
                        // rejected.
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    @TextChange(R.id.search_et)
    public void searchTextChange(CharSequence text) {
        keyword = text.toString();
        if (keyword.equals("")) {
            // 清空数据
            mAdapter.getTs().clear();
            xListView.setVisibility(View.GONE);
            handAddRl.setVisibility(View.GONE);
            noRecordRl.setVisibility(View.VISIBLE);
        } else {
            if (keyword != null && !keyword.equals("")) {
                // A new keyword clears the old items and resets currentPage and the no-more flag
                // before page 1 is requested, so results from the previous keyword are never
                // appended to.
                mAdapter.setDatas(null);
                handAddRl.setVisibility(View.VISIBLE);
                noRecordRl.setVisibility(View.GONE);
                currentPage = 1;
                xListView.setNoMoreData(false);
                mAdapter.getTs().clear();
                loadData();
            }
        }
    }

    @ItemClick(R.id.product_lv)
    public void onItemClick(BN_DrugQueryProductByKeywordData item) {
        if (item != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("productId", item.getProId());
            bundle.putString("productName", item.getProName());
            // 表示从产品库 选择
            bundle.putInt("select", 1);
            intent.putExtras(bundle);
            EventBus.getDefault().post(intent);
            // Passes the product id and name with the event key e_family_add_product to
            // statisticsInterface before the screen closes.
            statisticsInterface(item.getProId(), item.getProName(), "e_family_add_product", TOKEN, false);
            getActivity().finish();
        }
    }

    private void loadData() {
        // City and province come from the "location_info" preferences and default to empty strings
        // when they were never stored.
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
        String cityName = sp_location.getString("location_cityName", "");
        String province = sp_location.getString("location_province", "");
        // Asks for 10 items per page. For example, after two pages have loaded, currentPage is 3,
        // so the third block of 10 is requested.
        HM_DrugQueryProductByKeyword httpParams = new HM_DrugQueryProductByKeyword(currentPage, 10, keyword, province, cityName, TOKEN, 0);
        API_Product.drugQueryProductByKeyword(httpParams);
    }

    public void onEventMainThread(BN_DrugQueryProductByKeyword response) {
        // Called first so the list footer leaves its loading state on every outcome, including
        // errors.
        xListView.loadFinish();
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                List<BN_DrugQueryProductByKeywordData> list = response.getBody().getList();
                // totalPage is refreshed from pageSum on each successful response, not only on the
                // first page.
                totalPage = response.getBody().getPageSum();
                if (list != null && list.size() > 0) {
                    noRecordRl.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    mAdapter.getTs().addAll(list);
                    mAdapter.notifyDataSetChanged();
                    currentPage++;
                    // Worked case: pageSum is 2. After page 1, currentPage becomes 2, which is not
                    // above 2. After page 2 it becomes 3, so the list is marked as having no more
                    // data.
                    if (currentPage > totalPage) {
                        xListView.setNoMoreData(true);
                    }
                } else {
                    // An empty list on any page, a later one included, hides the list, shows the
                    // no-record layout and clears the items.
                    xListView.setVisibility(View.GONE);
                    noRecordRl.setVisibility(View.VISIBLE);
                    mAdapter.getTs().clear();
                }
            } else {
                // A nonzero apiStatus shows the server's message and leaves the list and the page
                // counter unchanged.
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            // Result code 3 shows the network error string, and code 4 shows the response's own
            // message.
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests currentPage, which the last non-empty response has already moved past the page
        // it delivered.
        loadData();
    }

    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
            // Returns false so the list still gets the touch and scrolls normally after the
            // keyboard is hidden.
            return false;
        }
    }

}
