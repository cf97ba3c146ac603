/*
 * Shows the home page's grid of small module entries and opens the page that belongs to whichever
 * entry is tapped. The entries arrive as ET_SmallModulesV3 events on the main thread: a
 * get-channels event replaces the cached list and hands it to the adapter, and a reset event hands
 * the cached list to the adapter again. The click listener set up in onCreateView switches on the
 * tapped entry's numeric type. Depending on that type, it builds a web page URL from the entry's
 * object id and the current branch, opens a native screen with a Bundle, or calls the score
 * sign-in API. The score sign-in result comes back as an ET_ScoreSign event, which shows a toast
 * and a popup.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.my.mydrugremind.FG_UseProRemind;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.quickCheck.discover.FG_Found;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_IndexIcon;
import com.android.medicine.bean.eventtypes.ET_ScoreSign;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.home.BN_QueryIndexIconBody;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.android.uiUtils.FG_Base;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Fragment that holds the module grid. The onEventMainThread methods follow the greenrobot
 * EventBus 2 naming, so they are called on the main thread when a matching event is posted.
 */
public class FG_SmallModulesV3 extends FG_MedicineBase {
    private AD_SmallModules adapter;
    private FrameLayout rootView;
    private GridView gridView;
    /**
     * The last list of entries shown. It starts as an empty list in onCreate, so a reset that
     * arrives before any get-channels event gives the adapter an empty list rather than null.
     */
    private List<BN_HomeNewConfigDetail> allItems;

    /**
     * Event that carries grid data or a refresh request to this fragment. Receivers tell the kinds
     * apart only by taskId.
     */
    public static class ET_SmallModulesV3 extends ET_SpecialLogic {
        /**
         * Each id is the hash code of a random UUID made when the class is loaded, so the values
         * differ from run to run. They are distinct only with high probability and may only be
         * compared inside one process.
         */
        public static int TASKID_GET_CHANNELS = UUID.randomUUID().hashCode();
        public final static int TASKID_RESET_CHANNELS = UUID.randomUUID().hashCode();
        public final static int TASKID_GET_OPERATING_POINT = UUID.randomUUID().hashCode();
        public final static int TASKID_RESET_OPERATING_POINT = UUID.randomUUID().hashCode();
        /**
         * Set only by the two-argument constructor. This fragment's handler never reads it.
         */
        public BN_HomeNewConfigItems zhuantizhuanquConfig;
        public BN_HomeNewConfigItems config;

        /**
         * Builds a get-channels event. The handler reads config.getOpTemplatePosVOs() for this
         * task id, so config must not be null here.
         */
        public ET_SmallModulesV3(BN_HomeNewConfigItems config) {
            taskId = TASKID_GET_CHANNELS;
            this.config = config;
        }

        /**
         * Builds a reset event that carries no data. The handler answers it by showing the cached
         * allItems again.
         */
        public ET_SmallModulesV3() {
            taskId = TASKID_RESET_CHANNELS;
        }

        /**
         * Takes the task id from the caller and stores the items in zhuantizhuanquConfig, not in
         * config. If this constructor is given TASKID_GET_CHANNELS, config stays null and the
         * get-channels branch of the handler would dereference it.
         */
        public ET_SmallModulesV3(int taskId, BN_HomeNewConfigItems newConfigItems) {
            this.taskId = taskId;
            this.zhuantizhuanquConfig = newConfigItems;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event delivery. Without it, none of the onEventMainThread
        // handlers below would be reached.
        this.setNeedEventBus(true);
        allItems = new ArrayList<>();
        // The adapter is made here, before any view exists, so an event that arrives before
        // onCreateView can still pass data to it. onCreateView later attaches this same adapter to
        // the grid.
        adapter = new AD_SmallModules(getActivity());
    }

    public void onEventMainThread(ET_IndexIcon et) {
        if (et.taskId == ET_IndexIcon.TASKID_QUERY_INDEX_ICONS) {
            BN_QueryIndexIconBody body = (BN_QueryIndexIconBody) et.httpResponse;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_smallmodules_v3, container, false);

        rootView = (FrameLayout) view.findViewById(R.id.ll_modules);
        gridView = (GridView) view.findViewById(R.id.GridView);
        // The grid is bound to the adapter made in onCreate. The data set later through
        // adapter.setDatas therefore shows up in this view.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // The cast assumes the adapter returns BN_HomeNewConfigDetail objects for every
                // position.
                BN_HomeNewConfigDetail itemData = (BN_HomeNewConfigDetail) parent.getItemAtPosition(position);
                // Runs before the switch because many branches read the inherited fields
                // currentBranchId, currentBranchName, currentBranchTeamId and currentGroupName.
                getCurrentPharmacyInfo();
                // The map and the bundle are new for each tap. Some branches replace the bundle or
                // use a separate Bundle of their own.
                HashMap<String, Object> map = new HashMap<String, Object>();
                Bundle b = new Bundle();
                // Types that have no case here fall out of the switch, so tapping them does
                // nothing.
                switch (itemData.getType()) {
                    // web page at the item's own url
                    case 5:
                        // Of the web-page cases, only this one uses the entry's own url. The
                        // others build a URL from a base constant, the entry's objId and the
                        // current branch. The other arguments go through to
                        // FG_WebviewPage.createWithTitleBundle unchanged.
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), itemData.getUrl(), true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;
                    // coupon centre
                    case 6:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yhq);
                        intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PickCouponCentre.class.getName(), "");
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;

                    // branch products page
                    case 7:
                        // The values are joined into the string without encoding. For example,
                        // objId "42" and branch "B1" give BASE_URL_NEW_H5 +
                        // "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=42&branchId=B1".
                        String mshaUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=" + itemData.getObjId() + "&branchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), mshaUrl, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    // store template page
                    case 8:
                    case 17:
                        // Types 8 and 17 share this URL, which passes the branch as mkBranchId.
                        // Case 7 passes it as branchId instead.
                        String goodStrUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1&id=" + itemData.getObjId() + "&mkBranchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodStrUrl, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    // flip template page
                    case 9:
                    case 18:
                        // Types 9 and 18 share this page. It differs from the store template only
                        // in the html file name.
                        String goodTempleUrl = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1&id=" + itemData.getObjId() + "&mkBranchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodTempleUrl, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    // poster
                    case 19:
                        // Uses the BASE_URL_H5_NEW constant and has no channel parameter. Case 21
                        // uses the BASE_URL_NEW_H5 constant and adds channel=1.
                        String posterUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/poster/html/detail.html?id=" + itemData.getObjId() +
                                "&branchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), posterUrl, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    case 21:
                        String posterUrl2 = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1&id=" + itemData.getObjId() +
                                "&branchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), posterUrl2, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    // pay store list
                    case 22:
                        // Builds the URL on FinalDataBase.BASE_URL_M_SITE. The page route and its
                        // query come after the '#', so they belong to the URL fragment, not the
                        // query string.
                        String goodUrl = FinalDataBase.BASE_URL_M_SITE + "/QWWAP_NG/index.html#/pharmacy/payStoreList?id="
                                + itemData.getObjId() + "&channel=1&mkBranchId=" + currentBranchId;
                        intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), goodUrl, true
                                , itemData.getFlagShare(), 2023, "")
                        );
                        getActivity().startActivity(intent);
                        break;

                    // pharmacy detail
                    case 23:
                        // Under the key group_id, the pharmacy screen receives the entry's objId,
                        // not the branch.
                        b.putString("group_id", itemData.getObjId());
                        intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;

                    // product detail
                    case 24:
                        b.putString("proId", itemData.getObjId());
                        // The source value is a fixed escaped string. It is passed through
                        // unchanged.
                        b.putString("source", "\u836f\u623f\u8be6\u60c5");
                        intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;
                    // pharmacy drugs
                    case 25:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);
                        Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
                        // The stored category filter is cleared before the drug screen opens. That
                        // screen then starts with no category selected.
                        sp_pharmacy.put("branchCategoryId", "");
                        b.putBoolean("isNewPage", true);
                        intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
                        FG_SmallModulesV3.this.startActivity(intent);
                        // Posted after startActivity, so the refresh request is sent right after
                        // the new screen is asked to start.
                        EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                        break;

                    // consult the pharmacist
                    case 26:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zx);
                        // Only logged-in users get a chat. Everyone else is sent to toLogin() and
                        // no chat screen opens.
                        if (ISLOGIN) {
                            // Closes any chat activity already open before the new one starts.
                            ActivityMgr.getInstance().finishChatActivity();
                            // Replaces the shared bundle with one built for the current branch's
                            // name and id.
                            b = FG_ChatNewCustomP2P.createBundle(currentBranchName, 0L, null, 0, currentBranchId);
                            intent = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(),
                                    getString(R.string.consult_pharmacist), b, AC_Chat.class);
                            FG_SmallModulesV3.this.startActivity(intent);
                        } else {
                            toLogin();
                        }
                        break;
                    // store circle
                    case 27:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_qz);
                        // The store circle opens for the current branch team, using the team id
                        // and group name read by getCurrentPharmacyInfo.
                        b.putString("teamId", currentBranchTeamId);
                        b.putString("teamName", currentGroupName);
                        b.putBoolean("storeCircle", true);

                        intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(),
                                b);
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;
                    // health info
                    case 28:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yd);
                        Bundle yxzxBundle = new Bundle();
                        // Cases 28 and 29 each use their own bundle with a single flag,
                        // isShowBackButton set to true.
                        yxzxBundle.putBoolean("isShowBackButton", true);
                        intent = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(), "", yxzxBundle);
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;

                    // discover
                    case 29:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zc);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShowBackButton", true);
                        Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Found.class.getName(), "", bundle);
                        FG_SmallModulesV3.this.startActivity(itlevel);
                        break;
                    // score sign-in
                    case 30:
                        if (ISLOGIN) {
                            // The result is not handled here. It comes back asynchronously as an
                            // ET_ScoreSign event with TASKID_GETSCORESIGN, which the handler
                            // further down processes.
                            API_My.scoreSign(getActivity(), new HM_QueryMyCommend(TOKEN), new ET_ScoreSign(ET_ScoreSign.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
                        } else {
                            toLogin();
                        }
                        break;
                    // score store
                    case 31:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
                        // Cases 31 and 35 build the same URL. Each appends the app version from
                        // FG_Base.versionNane.
                        String shopUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + FG_Base.versionNane;
                        H5_PageForward.h5ForwardToH5Page(getActivity(), shopUrl,
                                getString(R.string.score_store), 2021, false, "");
                        break;
                    // drug reminder
                    case 32:
                        // The map is new for this tap, so clearing it here makes no difference.
                        // The single attribute goes into both statistics calls.
                        map.clear();
                        map.put("\u5de5\u5177\u540d", getString(R.string.my_drug_remind));
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_yytx, map, true);
                        intent = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind), null);
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;

                    // health scheme catalog
                    case 33:
                        // Cases 33 and 34 each send two statistics events before navigating: a
                        // plain click and a click with attributes.
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkfa, true);
                        map.put("\u5de5\u5177\u540d", getString(R.string.fg_healthschemecatalog_text_healthscheme));
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                        intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(),
                                getString(R.string.fg_healthschemecatalog_text_healthscheme));
                        FG_SmallModulesV3.this.startActivity(intent);
                        break;
                    // health self-check
                    case 34:
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkpc, true);
                        map.put("\u5de5\u5177\u540d", getString(R.string.medical_info_health_test));
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                        String healthTestUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html";
                        // This overload of h5ForwardToH5Page takes one argument fewer than the
                        // calls in cases 31 and 35.
                        H5_PageForward.h5ForwardToH5Page(getActivity(), healthTestUrl,
                                getString(R.string.medical_info_health_test), -21, false);
                        break;


                    // score store
                    case 35:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
                        String scoreShopUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + FG_Base.versionNane;
                        H5_PageForward.h5ForwardToH5Page(getActivity(), scoreShopUrl,
                                getString(R.string.score_store), 2021, false, "");
                        break;

                    // shake activity
                    case 36:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yyy);
                        // Cases 36 to 39 build activity pages on FinalData.domian_h5 from the
                        // entry's objId only. They take the screen title from a string resource,
                        // not from the entry, and pass false where the other web cases pass true.
                        String shakeUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + itemData.getObjId();
                        Intent shakeIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_yyy)
                                , FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), shakeUrl, false
                                , itemData.getFlagShare(), 2023, ""));
                        startActivity(shakeIntent);
                        break;

                    // scratch card activity
                    case 37:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_ggl);
                        String scratchUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + itemData.getObjId();
                        Intent scratchIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_ggl)
                                , FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), scratchUrl, false
                                , itemData.getFlagShare(), 2023, ""));
                        startActivity(scratchIntent);
                        break;

                    // turntable activity
                    case 38:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_dzp);
                        String turntableUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + itemData.getObjId();
                        Intent turntableIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_dzp)
                                , FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), turntableUrl, false
                                , itemData.getFlagShare(), 2023, ""));
                        startActivity(turntableIntent);
                        break;

                    // sudoku activity
                    case 39:
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jgg);
                        String sudokuUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + itemData.getObjId();
                        Intent sudokuIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_jgg)
                                , FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), sudokuUrl, false
                                , itemData.getFlagShare(), 2023, ""));
                        startActivity(sudokuIntent);
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Handles the sign-in reply requested in case 30. It assumes httpResponse is a
     * BN_ScoreSignBody and is not null.
     */
    public void onEventMainThread(ET_ScoreSign et) {
        if (et.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            // Dismisses the progress dialog before anything else, so it closes whatever the status
            // is.
            Utils_Dialog.dismissProgressDialog();
            BN_ScoreSignBody body = (BN_ScoreSignBody) et.httpResponse;
            int score = body.getRewardScore();
            // Only status 1 shows the toast. For example, a reward of 5 makes the second line
            // "+5".
            if (body.getStatus() == 1) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "\u7b7e\u5230\u6210\u529f\uff01", "+" + score);
            }
            // Called for every reply, including replies whose status is not 1.
            showPopQd(body);
        }
    }


    /**
     * Both task ids read the current pharmacy info first. They differ only in whether the cached
     * list is replaced before it goes to the adapter.
     */
    public void onEventMainThread(final ET_SmallModulesV3 et) {
        getCurrentPharmacyInfo();
        if (et.taskId == ET_SmallModulesV3.TASKID_GET_CHANNELS) {
            DebugLog.v("OOOPPPP--->\u9996\u9875\u9891\u9053\u4fe1\u606f\u663e\u793a\u5728\u8fd9\u91cc00");
            // A null list from the config leaves the previous allItems in place. The adapter then
            // gets the old entries again instead of null.
            if (et.config.getOpTemplatePosVOs() != null) {
                allItems = et.config.getOpTemplatePosVOs();
            }
            adapter.setDatas(allItems);
        } else if (ET_SmallModulesV3.TASKID_RESET_CHANNELS == et.taskId) {
            DebugLog.v("OOOPPPP--->\u9996\u9875\u9891\u9053\u4fe1\u606f\u663e\u793a\u5728\u8fd9\u91cc11");
            // Sends the cached list back to the adapter without building a new one, so the grid
            // shows the last entries it received.
            adapter.setDatas(allItems);
        }
    }

}
