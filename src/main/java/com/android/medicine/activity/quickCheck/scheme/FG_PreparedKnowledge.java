/*
 * Paged list of prepared-knowledge items for the id in the fragment arguments, 12 per page with
 * automatic load-more and no pull-to-refresh. Requests are tagged with the id, the runtime simple
 * class name and FIRST or SECOND. onEventMainThread ends the loading state, keeps only responses
 * with that prefix, and then replaces or appends the page, shows the empty-state panel, or shows
 * the network or server error view. currentPage advances only after a non-empty page, so a failed
 * load or a retry asks for the same page.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.httpParamModels.HM_PreparedSimilarDrugList;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedKnowledge;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedKnowledgeBodyData;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedKnowledge extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_prepareddrug)
    XListView xListView;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Holds all pages received so far and is handed to the adapter after each append; it is
     * cleared only when a FIRST response with data arrives.
     */
    private List<BN_PreparedKnowledgeBodyData> listPreparedKnowledge;

    private AD_PreparedKnowledge adapter;
    private FragmentActivity context;
    private String name;
    private int currentPage = 1;
    private int pageSize = 12;
    private String className;
    private String id;
    private Drawable networkErrorImage;
    private CharSequence networkErrorText;

    public static FG_PreparedKnowledge_ getInstance() {
        //①创建自身的实例对象
        return new FG_PreparedKnowledge_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
        context = getActivity();
        currentPage = 1;
        // The arguments must exist and carry "id"; a null bundle fails here.
        Bundle mBundle = getArguments();
        name = mBundle.getString("name");
        id = mBundle.getString("id");
        listPreparedKnowledge = new ArrayList<>();
        adapter = new AD_PreparedKnowledge(context);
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
        headViewRelativeLayout.setRed();
        // Saved from the layout so the network-error branch can undo the image and text that the
        // server-error branch puts in.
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
        if (currentPage == 1) {
            // Parameters use HM_PreparedSimilarDrugList with the id, the page and a page size of
            // 12; page 1 passes the context and the FIRST tag, later pages pass null and the
            // SECOND tag.
            API_HealthScheme.queryPreparedKnowledge(context, true, new HM_PreparedSimilarDrugList(id, currentPage, pageSize), id + "_" + className + "_FIRST");
        } else {
            API_HealthScheme.queryPreparedKnowledge(null, true, new HM_PreparedSimilarDrugList(id, currentPage, pageSize), id + "_" + className + "_SECOND");
        }
    }

    @Click(R.id.abnormal_network)
    void abnormalNetwork(View v) {
        sengHttpTask();
    }

    public void onEventMainThread(final BN_PreparedKnowledge response) {
        loadFinish();
        String eventType = response.getEventType();
        if (eventType.startsWith(id + "_" + className + "_")) {
            // Unlike the drug catalog, success here does not depend on dataBaseFlag; a nonzero
            // apiStatus leaves the list as it is without a message.
            if (response.getResultCode() == 0) {
                DebugLog.i("获取到常备必知列表 eventType = " + eventType);
                networkErrorView.setVisibility(View.GONE);
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_PreparedKnowledgeBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        if (eventType.contains("FIRST")) {
                            listPreparedKnowledge.clear();
                        }
                        currentPage++;
                        listPreparedKnowledge.addAll(data);
                        adapter.setDatas(listPreparedKnowledge);
                    } else {
                        // An empty first page swaps the list for the rl_no_data panel, and an
                        // empty later page only marks that no more data exists. Example: if the
                        // server has 24 items, pages 1 and 2 fill 24 rows, currentPage reaches 3,
                        // and an empty page 3 sets no-more-data.
                        if (eventType.contains("FIRST")) {
                            xListView.setVisibility(View.INVISIBLE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            // 没有更多了
                            xListView.setNoMoreData(true);
                        }
                    }
                }
            }
            //网络错误
            else if (response.getResultCode() == 3) {
                exceptionIsg.setImageDrawable(networkErrorImage);
                exceptionMsg.setText(networkErrorText);
                // Flag -1 always shows the error view; flag 5 shows it only over an empty list and
                // also toasts the network error.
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
                // Server failure switches the error view to the no-content look only when no rows
                // are shown; the server's message is toasted in both cases.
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
