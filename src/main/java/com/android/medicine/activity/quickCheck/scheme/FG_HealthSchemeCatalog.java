/*
 * Lists the health scheme catalog and opens a FG_HealthScheme page for the tapped entry. After
 * views are bound, the header is set up, a progress dialog is shown and the catalog request is
 * sent, tagged with this class's full name. The response arrives in onEventMainThread, which
 * closes the dialog, ignores other tags and either fills the adapter or shows the network or
 * server error view. Tapping the error view sends the same request again.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.httpParamModels.HM_HealthSchemeCatalog;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_healthscheme)
public class FG_HealthSchemeCatalog extends FG_MedicineBase {

    @ViewById(R.id.lv_healthscheme)
    ListView lv_healthScheme;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    private AD_HealthSchemeCatalog adapter;
    private FragmentActivity context;
    /**
     * Full class name used as the request tag; only responses whose event type equals it are
     * handled, since FG_PreparedDrugCatalog also receives BN_HealthSchemeCatalog events.
     */
    private String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        className = getClass().getName();
        // Turns on the base class's event bus flag, which onEventMainThread needs in order to get
        // the catalog response.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        adapter = new AD_HealthSchemeCatalog(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @SuppressLint("NewApi")
    @AfterViews
    void afterViews() {
        // 页面标题
        if (getArguments() != null) {
            String title = getArguments().getString("title", getString(R.string.fg_healthschemecatalog_text_healthscheme));
            headViewRelativeLayout.setTitle(title);
        }

        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);// 是否显示右侧图片按钮
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);// 是否显示右侧文字按钮
        headViewRelativeLayout.setRed();


        // The dialog is dismissed by onEventMainThread on every catalog response, including ones
        // tagged for other screens, because the dismiss comes before the tag check.
        Utils_Dialog.showProgressDialog(getActivity());
        // 发送http请求
        sengHttpTask();
        lv_healthScheme.setAdapter(adapter);
    }

    void sengHttpTask() {
        API_HealthScheme.queryHealthSchemeCatalog(context, true, new HM_HealthSchemeCatalog("-", 1, 0), className);
        // The request is sent even when offline; this check only shows the error view at once, and
        // a later successful response hides it again.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.abnormal_network)
    void abnormalNetwork(View v) {
        sengHttpTask();
    }

    @ItemClick(R.id.lv_healthscheme)
    void onItemClicked(int position) {
        Bundle mBundle = new Bundle();
        // The position indexes straight into the adapter's list; the entry's name becomes both the
        // page title and the "name" extra, and its id is passed as "id".
        BN_HealthSchemeCatalogBodyData bean = adapter.getItem(position);
        mBundle.putString("name", bean.getName());
        mBundle.putString("id", bean.getId());
        Intent intent = AC_ContainFGBase.createIntent(context, FG_HealthScheme.class.getName(), bean.getName(), mBundle);
        startActivity(intent);
    }

    public void onEventMainThread(final BN_HealthSchemeCatalog response) {
        Utils_Dialog.dismissProgressDialog();
        if (className.equals(response.getEventType())) {
            if (response.getResultCode() == 0) {
                networkErrorView.setVisibility(View.GONE);
                // Only resultCode 0 hides the error view; a nonzero apiStatus leaves the current
                // list untouched.
                if (response.getBody().getApiStatus() == 0) {
                    adapter.setDatas(response.getBody().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            //网络错误
            else if (response.getResultCode() == 3) {
                // Network failure: flag -1 always shows the error view, while flag 5 shows it only
                // when nothing is listed and also toasts the network error.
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
                // Server failure swaps the error view to the no-content image and server error
                // text only when the list is empty; the server's message is toasted either way.
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }
}
