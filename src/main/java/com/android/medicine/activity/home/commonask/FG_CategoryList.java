/*
 * Shows the categories of one module as tabs, each backed by a problem-list page from
 * AD_FG_CommonAsk_FG. initFGAdapter takes moduleId from the arguments and asks API_Problem for the
 * module's categories. The answer comes back as main-thread events: a fresh or stored result goes
 * to showAllAskModuleClass, and an error swaps the tabs for an error layout. Tapping that layout
 * retries when the network is up, and the ask button opens the free-ask screen.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.api.API_Problem;
import com.android.medicine.bean.eventtypes.ET_AllAskModuleClass;
import com.android.medicine.bean.eventtypes.ET_AllAskModuleClassDb;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesBody;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesBodyList;
import com.android.medicine.bean.home.commonaskdetail.httpParams.HM_Categories;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

public class FG_CategoryList extends FG_TabPager implements OnClickListener {
    /**
     * Read from the "moduleId" argument in initFGAdapter and again on retry; it stays null when
     * there are no arguments.
     */
    public String moduleId = null;//模块
    HeadViewRelativeLayout headViewRelativeLayout;

    public final String TAG = getClass().getSimpleName();

    /**
     * Request model for the current module. showAllAskModuleClass copies its moduleId onto every
     * received category, so it must exist before a result arrives.
     */
    private HM_Categories categoriesHttpModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header keeps its own event subscription, which is released here along with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    private LinearLayout needAnswerLayout;
    private Button btnMeAsk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        headViewRelativeLayout = (HeadViewRelativeLayout) view
                .findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        // The title comes from the "moduleName" argument; without arguments the header keeps
        // whatever title it had.
        if (getArguments() != null)
            headViewRelativeLayout.setTitle(getArguments().getString(
                    "moduleName"));

        needAnswerLayout = (LinearLayout) view
                .findViewById(R.id.need_answer_layout);
        needAnswerLayout.setVisibility(View.VISIBLE);

        btnMeAsk = (Button) view.findViewById(R.id.btn_me_ask);
        btnMeAsk.setOnClickListener(this);
        abnormal_network = (LinearLayout) view
                .findViewById(R.id.abnormal_network);
        // The whole error layout acts as the retry button, handled in onClick.
        abnormal_network.setOnClickListener(this);
        exceptionIsg = (ImageView) view.findViewById(R.id.imageView1);
        exceptionMsg = (TextView) view.findViewById(R.id.tv_abnormal_network1);
        tab_layout = (LinearLayout) view.findViewById(R.id.tab_layout);

        return view;
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /**
     * Fresh result from the categories request; the response is cast straight to
     * BN_CategoriesBody.
     */
    public void onEventMainThread(ET_AllAskModuleClass allAskModuleClass) {
        switch (allAskModuleClass.taskId) {
            case ET_AllAskModuleClass.TASKID_GETALLASKMODULECLASS:
                showAllAskModuleClass((BN_CategoriesBody) allAskModuleClass.httpResponse);
                break;
            default:
                break;
        }
    }

    /**
     * Stored copy of the same request, matched with the ET_AllAskModuleClass task id. A null
     * response is skipped, so an empty store leaves the tabs as they are.
     */
    public void onEventMainThread(ET_AllAskModuleClassDb allAskModuleClassDb) {
        switch (allAskModuleClassDb.taskId) {
            case ET_AllAskModuleClass.TASKID_GETALLASKMODULECLASS:
                if (allAskModuleClassDb.httpResponse != null)
                    showAllAskModuleClass((BN_CategoriesBody) allAskModuleClassDb.httpResponse);
                break;
            default:
                break;
        }
    }

    LinearLayout abnormal_network;
    TextView exceptionMsg;
    ImageView exceptionIsg;

    @Override
    public void onEventMainThread(ET_HttpError httpError) {

        // Only errors for the categories task are handled, and only when isUIGetDbData is false.
        // The codes are string resources parsed on each error, so they must hold plain integers or
        // parseInt throws. Code 9001 shows the error layout and hides the tabs with the layout's
        // current image and text. Code 9002 also switches to the no-content image and the
        // server-error message, which then stay for any later 9001. Other codes change nothing.
        switch (httpError.taskId) {
            case ET_AllAskModuleClass.TASKID_GETALLASKMODULECLASS:
                if (!httpError.isUIGetDbData
                        && httpError.errorCode == Integer
                        .parseInt(getString(R.string.errorcode_9001))) {
                    abnormal_network.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.GONE);
                } else if (!httpError.isUIGetDbData
                        && httpError.errorCode == Integer
                        .parseInt(getString(R.string.errorcode_9002))) {
                    abnormal_network.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.GONE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(
                            R.string.server_error));
                }
                break;
        }
    }


    List<BN_CategoriesBodyList> bodies;

    /**
     * A non-empty list replaces the adapter's pages and refreshes the tab strip; an empty list
     * leaves the current tabs. Every category then gets the module id. The adapter's list holds
     * the same objects, so its categories see that id too.
     */
    public void showAllAskModuleClass(BN_CategoriesBody body) {

        bodies = body.getList();
        if (bodies != null && bodies.size() > 0) {
            // The cast holds because initFGAdapter always installs an AD_FG_CommonAsk_FG.
            AD_FG_CommonAsk_FG ad = (AD_FG_CommonAsk_FG) fgAdapter;
            ad.setDatas(bodies);
            tabs.notifyDataSetChanged();
        }
        if (bodies != null) {
            for (BN_CategoriesBodyList cb : bodies) {
                cb.setModuleId(categoriesHttpModel.moduleId);
            }
        }

    }

    @Override
    protected void initFGAdapter() {
        FragmentActivity ac = getActivity();
        // The child fragment manager keeps the category pages nested inside this fragment.
        fgAdapter = new AD_FG_CommonAsk_FG(ac, getChildFragmentManager());
        Bundle b = getArguments();
        if (b != null) {
            moduleId = b.getString("moduleId");
            categoriesHttpModel = new HM_Categories(moduleId);
            // This only starts the request; the categories arrive later through onEventMainThread.
            API_Problem.moduleClass(getActivity(), moduleId, categoriesHttpModel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                // Without a network the tap does nothing and the error layout stays. With one, the
                // tabs come back and the request is repeated just as in initFGAdapter.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    tab_layout.setVisibility(View.VISIBLE);
                    Bundle b = getArguments();
                    if (b != null) {
                        moduleId = b.getString("moduleId");
                        categoriesHttpModel = new HM_Categories(moduleId);
                        API_Problem.moduleClass(getActivity(), moduleId, categoriesHttpModel);
                    }
                }
                break;

            case R.id.btn_me_ask:
                // Opens the free-ask screen with no extra arguments.
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FreeAskMedicine.class.getName()
                        , getResources().getString(R.string.freeAskMedicine_text1), null);
                startActivity(it);
                break;
        }

    }

}
