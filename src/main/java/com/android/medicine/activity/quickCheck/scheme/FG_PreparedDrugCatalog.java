/*
 * Paged list of prepared-drug catalog entries for the id in the fragment arguments, loading 12 per
 * page with automatic load-more and opening FG_PreparedSimilarDrugList for a tapped entry. Each
 * request is tagged with the id, the runtime simple class name and FIRST or SECOND, and
 * onEventMainThread uses the tag to pick its own responses and to decide between replacing and
 * appending. currentPage advances only when a non-empty page arrives, so a failed load asks for
 * the same page again.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.httpParamModels.HM_HealthSchemeCatalog;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedDrugCatalog extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_prepareddrug)
    XListView xListView;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    private AD_HealthSchemeCatalog adapter;
    /**
     * Holds every page received; the same list is handed to the adapter after each append, and a
     * FIRST response clears it before adding.
     */
    private ArrayList<BN_HealthSchemeCatalogBodyData> listPreparedDrug;
    private FragmentActivity context;
    private String name;
    /**
     * Next page to request, starting at 1. Example: once a first page of 12 rows arrives it
     * becomes 2, and the next load is tagged SECOND.
     */
    private int currentPage = 1;
    private int pageSize = 12;
    private String className;
    private String id;
    private Drawable networkErrorImage;
    private CharSequence networkErrorText;

    public static FG_PreparedDrugCatalog_ getInstance() {
        //①创建自身的实例对象
        return new FG_PreparedDrugCatalog_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present and carry "id" and "name"; a null bundle throws here.
        Bundle mBundle = getArguments();
        context = getActivity();
        className = getClass().getSimpleName();
        currentPage = 1;
        adapter = new AD_HealthSchemeCatalog(context);
        listPreparedDrug = new ArrayList<>();
        name = mBundle.getString("name");
        id = mBundle.getString("id");
        setNeedEventBus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setVisibility(View.GONE);
        headViewRelativeLayout.setRed();
        // Captured from the layout before any error handling, so the network-error branch can put
        // back the original image and text after a server error has replaced them.
        networkErrorImage = exceptionIsg.getDrawable();
        networkErrorText = exceptionMsg.getText();
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        sengHttpTask();
    }

    void sengHttpTask() {
        // Page 1 passes the context to the API and is tagged FIRST; later pages pass null and are
        // tagged SECOND. With id "7", page 1 is tagged "7_" plus the simple class name plus
        // "_FIRST".
        if (currentPage == 1) {
            API_HealthScheme.queryPreparedDrugCatalog(context, true, new HM_HealthSchemeCatalog(id, currentPage, pageSize), id + "_" + className + "_FIRST");
        } else {
            API_HealthScheme.queryPreparedDrugCatalog(null, true, new HM_HealthSchemeCatalog(id, currentPage, pageSize), id + "_" + className + "_SECOND");
        }
    }

    @Click(R.id.abnormal_network)
    void abnormalNetwork(View v) {
        sengHttpTask();
    }

    @ItemClick(R.id.lv_prepareddrug)
    void onItemClicked(BN_HealthSchemeCatalogBodyData bean) {
        Bundle mBundle = new Bundle();
        mBundle.putString("id", bean.getId());
        mBundle.putString("name", bean.getName());
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PreparedSimilarDrugList.class.getName(), bean.getName(), mBundle);
        startActivity(intent);
    }


    public void onEventMainThread(final BN_HealthSchemeCatalog response) {
        String eventType = response.getEventType();
        // Runs before the tag check, so the load-more state ends on any catalog response.
        loadFinish();
        // The tag is matched by prefix, so both the FIRST and SECOND variants pass.
        if (eventType.startsWith(id + "_" + className + "_")) {
            // A resultCode 0 response with dataBaseFlag 5 matches none of the branches and changes
            // nothing beyond loadFinish.
            if (response.getResultCode() == 0 && response.getDataBaseFlag() != 5) {
                DebugLog.i("获取到常备药品目录 eventType = " + eventType);
                networkErrorView.setVisibility(View.GONE);
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_HealthSchemeCatalogBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        // A FIRST response replaces earlier rows, so a retried first page does not
                        // duplicate them; SECOND pages append.
                        if (eventType.contains("FIRST")) {
                            listPreparedDrug.clear();
                        }
                        currentPage++;
                        listPreparedDrug.addAll(data);
                        adapter.setDatas(listPreparedDrug);
                    } else {
                        // An empty first page hides the list; an empty later page marks it as
                        // having no more data.
                        if (eventType.contains("FIRST")) {
                            xListView.setVisibility(View.INVISIBLE);
                        } else {
                            // 没有更多了
                            xListView.setNoMoreData(true);
                        }
                    }
                } else {
                    ToastUtil.toast(context, response.getBody().getApiMessage());
                }
            }

            //网络错误
            else if (response.getResultCode() == 3) {
                // Resets the error view to its saved network-error look before deciding whether to
                // show it.
                exceptionIsg.setImageDrawable(networkErrorImage);
                exceptionMsg.setText(networkErrorText);
                if (response.getDataBaseFlag() == -1) {
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (response.getDataBaseFlag() == 5) {
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            }

            //服务器异常
            else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
                // Server errors replace the error view's content only when nothing is listed;
                // otherwise the existing rows stay and only the server's message is toasted.
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    private void loadFinish() {
        xListView.loadFinish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        DebugLog.i("--> onLoadData()");
        sengHttpTask();
    }
}
