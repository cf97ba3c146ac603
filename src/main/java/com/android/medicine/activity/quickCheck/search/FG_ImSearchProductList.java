/*
 * Lists the products for one keyword id and returns the one the user taps to the search screen.
 * onCreate reads the keyword and kwId extras. afterViews wires the header and list, then sends one
 * request for page 1 of up to 100 items along with the saved province and city. onEventMainThread
 * fills the list from the reply. Tapping a product with a non-empty proId stores it in the static
 * Utils_Constant.bn_DrugQueryProductByKwIdBodyData, posts "im_search_drug_result" so
 * FG_ImDrugSearch finishes too, and closes this screen.
 */
package com.android.medicine.activity.quickCheck.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.bean.quickCheck.search.HM_DrugQueryProductByKwId;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_im_search_product_list)
public class FG_ImSearchProductList extends FG_MedicineBase implements AbsListView.OnScrollListener {
    /**
     * Tag handed to AD_SearchProduct in afterViews.
     */
    public static final String IM_SEARCH_PAGE = "imSearchPage";
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /***
     * 搜索产品列表
     ****/
    @ViewById(R.id.product_lv)
    ListView listView;
    private ArrayList<BN_DrugQueryProductByKwIdBodyData> productClassInfos = new ArrayList<BN_DrugQueryProductByKwIdBodyData>();//药品类型数据
    private AD_SearchProduct mProductAdapter;//药品查询的适配器
    private View mFooterView;//加载更多的view
    private Activity context;
    /**
     * Only page 1 is requested; nothing here changes currPage or pageSize.
     */
    private int currPage = 1;
    private int pageSize = 100;
    private String keyword;
    private String kwId;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;
    /**
     * Set on the first valid tap so that a second tap before finish cannot store and post a result
     * twice.
     */
    private boolean isChoosedDrug = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        setNeedEventBus(true);
        // Extras put under these keys by FG_ImDrugSearch; either may be null if the screen is
        // opened without them.
        keyword = getActivity().getIntent().getStringExtra("keyword");
        kwId = getActivity().getIntent().getStringExtra("kwId");
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's unread count each time the screen returns; the header's event-bus
        // registration is undone in onDestroyView.
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.add_drug_list));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        mFooterView = context.getLayoutInflater().inflate(R.layout.listview_foot_view, null);
        mProductAdapter = new AD_SearchProduct(getActivity(), IM_SEARCH_PAGE);
        listView.setAdapter(mProductAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isChoosedDrug) {
                    BN_DrugQueryProductByKwIdBodyData bn_DrugQueryProductByKwIdBodyData = mProductAdapter.getTs().get(position);
                    // A row without a proId cannot be returned, so it only raises a toast and
                    // leaves the guard unset for another try.
                    if (bn_DrugQueryProductByKwIdBodyData.getProId() != null && !bn_DrugQueryProductByKwIdBodyData.getProId().equals("")) {
                        isChoosedDrug = true;
                        // The static field is filled before the post so the chosen row is already
                        // in place when the event is handled.
                        Utils_Constant.bn_DrugQueryProductByKwIdBodyData = bn_DrugQueryProductByKwIdBodyData;
                        EventBus.getDefault().post("im_search_drug_result");
                        getActivity().finish();
                    } else {
                        ToastUtil.toast(getActivity(), "此商品不存在");
                    }
                }
            }
        });
        listView.setOnScrollListener(this);
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            // The dialog cannot be cancelled and is closed only in onEventMainThread; with no
            // network neither the dialog nor the request starts and the list stays empty.
            Utils_Dialog.showProgressNoCanceledDialog(context);
            Utils_SharedPreferences spLocation = new Utils_SharedPreferences(context, "location_info");
            // Empty strings are sent when no location has been saved.
            String city = spLocation.getString("location_cityName", "");
            String province = spLocation.getString("location_province", "");
            API_Drug.queryProductByKwId(new HM_DrugQueryProductByKwId(kwId, currPage, pageSize, province, city, TOKEN, 0, "2.0"));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onEventMainThread(BN_DrugQueryProductByKwId response) {
        Utils_Dialog.dismissProgressDialog();
        // Any non-zero resultCode only closes the dialog, leaving an empty list without the
        // no-record view.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                if (response.getBody().getList().size() > 0) {
                    mProductAdapter.setDatas(response.getBody().getList());
                } else {
                    // An empty page swaps the list for the no-record layout.
                    no_record_rl.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }
}
