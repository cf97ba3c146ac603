/*
 * Shows a two-level platform product category browser: a first-level ListView and a second-level
 * XListView, under a title bar with search, scanner and message-center entries. afterViews styles
 * the title bar according to isNewPage and asks for the message-center index when a token exists.
 * It then starts the classify query behind a progress dialog. Replies arrive through EventBus
 * handlers. Classify data, from the network or ET_PlateformClassifyDb, goes through handlerData,
 * and errors switch to the exception panel. A message index reply stores the notices and posts
 * BN_RefreshItemPoint, which this fragment handles by updating its unread badge. Tapping a
 * first-level row swaps the second-level list and the static productClassifyInfo.
 */
package com.android.medicine.activity.proclassify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_ProducationClassify;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_PlateformClassifyDb;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;
import com.android.medicine.bean.platformclassify.BN_PlateformProductClassifyBody;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.BadgeView;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sort_production)
public class FG_SortProuction extends FG_MedicineBase {
    /**
     * Event type for classify replies. The handler matches it both by this type and by the task id
     * it carries.
     */
    public class ET_ProductClassify extends ET_Base {
        public ET_ProductClassify(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }

    /**
     * A random id for each instance lets the handlers react only to replies tagged with this
     * fragment's own task id, and ignore replies sent for other instances.
     */
    public int PLATFORMCLASSIFY = UUID.randomUUID().hashCode(); // 获取平台商品树形分类
    /**
     * Read from the arguments; true gives the secondary-page title style with a back button and a
     * hidden message box.
     */
    private boolean isNewPage = false;
    private BN_PlateformProductClassifyBody body;
    private List<BN_PlatformProductClassifyInfo> listData;
    private AD_ProductFirstCategory ad_productFirstCategory;
    private AD_ProductSecondCategory ad_productSecondCategory;

    @ViewById
    LinearLayout back_layout;
    @ViewById
    FrameLayout categoryFl;
    @ViewById
    RelativeLayout rl_search;
    @ViewById
    ImageView iv_scanner;
    @ViewById
    FrameLayout fl_messagebox_total;
    @ViewById
    View line;
    @ViewById
    ImageView iv_message_box;
    @ViewById
    ListView categoryLv;// 一级分类
    @ViewById
    FrameLayout titleRl;
    @ViewById(R.id.tv_refesh_data)
    TextView tv_refesh_data;
    @ViewById(R.id.list_view)
    XListView xListView;// 二级分类
    @ViewById
    RelativeLayout contentRl;
    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    private BadgeView badgeView;
    /**
     * First-level class id to preselect, taken from the arguments; when it is null or empty, the
     * first entry is selected.
     */
    private String classifyId; // 一级分类ID
    /**
     * Static, so a single value is shared by every instance; whichever instance last ran
     * handlerData or an item click sets it.
     */
    public static BN_PlatformProductClassifyInfo productClassifyInfo; // 选中的一级分类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this fragment so the onEventMainThread handlers below receive the classify,
        // error and message-box events.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            // If a key is absent, isNewPage stays false and classifyId becomes null.
            isNewPage = b.getBoolean("isNewPage");
            classifyId = b.getString("classifyId");
        }

    }

    @AfterViews
    public void afterViews() {
        // In new-page mode the message box is INVISIBLE rather than GONE. showUnReadMessageCount
        // tests for exactly INVISIBLE, so no badge is ever drawn on this page.
        if (isNewPage) {
            iv_scanner.setVisibility(View.GONE);
            back_layout.setVisibility(View.VISIBLE);
            fl_messagebox_total.setVisibility(View.INVISIBLE);
            titleRl.setBackgroundResource(R.color.color_f4);
            rl_search.setBackgroundResource(R.drawable.shape_bg_gary_search_rest);
        } else {
            iv_scanner.setVisibility(View.VISIBLE);
            back_layout.setVisibility(View.GONE);
            fl_messagebox_total.setVisibility(View.VISIBLE);
            titleRl.setBackgroundResource(R.drawable.bg_titlebar);
            rl_search.setBackgroundResource(R.drawable.shape_bg_white_search_rest);
        }

        // getUserInfo is called through initLogic before TOKEN is tested, and the message index is
        // requested only when TOKEN is non-empty.
        initLogic();
        if (!TextUtils.isEmpty(TOKEN)) {
            // 查询消息中心首页
            API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null,
                    ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
        }
        // 禁用下拉刷新和加载
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);

        // 新消息中心
        iv_message_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open the message list directly. Otherwise the login screen
                // receives the message list class name with a trailing underscore, plus the title.
                if (ISLOGIN) {
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.fl_xxzx);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName(),
                            getActivity().getResources().getString(R.string.message_title));
                    startActivity(it);

                } else {
                    // 去登录
                    FG_Login.skipToLogin(getActivity(), FG_MessageBoxList.class.getName() + "_",
                            getActivity().getResources().getString(R.string.message_title));

                }
            }
        });
        // 返回
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        iv_scanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.fl_sm);
                Bundle bundle = new Bundle();
                // Tells the scanner screen which page opened it.
                bundle.putString("from", "MainPlatformActivity");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
                        getString(R.string.fg_scan_title), bundle);
                startActivity(intent);
            }
        });

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.fl_ss);
                Bundle b = new Bundle();
                // Extras that open the search as a product search started from the main platform
                // page.
                b.putString("type", "product");
                b.putBoolean("isFromMain", true);
                b.putString("fromPage", "plateform");
                Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(),
                        getString(R.string.search), b);

                startActivity(itSearch);

            }
        });
        tv_refesh_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button shows the dialog and sends the same query again; a successful
                // reply hides the exception panel through handlerData.
                Utils_Dialog.showProgressDialog(getActivity());
                queryClassifyHomepageInfo();

            }
        });
        // 查询平台商品树形结构
        Utils_Dialog.showProgressDialog(getActivity());
        queryClassifyHomepageInfo();
    }

    private void queryClassifyHomepageInfo() {
        // The event carries PLATFORMCLASSIFY, so the reply can be matched back to this instance.
        ET_ProductClassify et = new ET_ProductClassify(PLATFORMCLASSIFY, new BN_PlateformProductClassifyBody());
        API_ProducationClassify.queryPlatformClassify(getActivity(), et);
    }

    private void initLogic() {
        getUserInfo();
    }

    public void onEventMainThread(ET_ProductClassify et) {
        // The dialog is dismissed for every ET_ProductClassify, even one whose task id does not
        // match.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == PLATFORMCLASSIFY) {
            body = ((BN_PlateformProductClassifyBody) et.httpResponse);
            handlerData();
        }
    }

    public void onEventMainThread(ET_PlateformClassifyDb etDb) {
        // A cached event with a null response is ignored completely and leaves the progress dialog
        // open.
        if (etDb.httpResponse != null) {
            Utils_Dialog.dismissProgressDialog();
            if (etDb.taskId == PLATFORMCLASSIFY) {
                body = ((BN_PlateformProductClassifyBody) etDb.httpResponse);
                handlerData();
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError errorInfo) {
        Utils_Dialog.dismissProgressDialog();
        if (errorInfo.taskId == PLATFORMCLASSIFY) {
            // Both codes are parsed from string resources. Code 9001 shows the network-error image
            // and text, and 9002 shows the server-error image and text; these two leave the retry
            // button's visibility unchanged. Any other code also shows tv_refesh_data, so the user
            // can retry.
            if (errorInfo.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ll_exception.setVisibility(View.VISIBLE);
                contentRl.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (errorInfo.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ll_exception.setVisibility(View.VISIBLE);
                contentRl.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                ll_exception.setVisibility(View.VISIBLE);
                contentRl.setVisibility(View.GONE);
                tv_refesh_data.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    /**
     * Rebuilds both lists from body. An empty listData leaves the first-level list empty and
     * selects nothing.
     */
    private void handlerData() {
        listData = body.getList();
        ll_exception.setVisibility(View.GONE);
        contentRl.setVisibility(View.VISIBLE);

        // A new first-level adapter is made on every load, so selection flags from an earlier load
        // are dropped.
        ad_productFirstCategory = new AD_ProductFirstCategory(getActivity());
        categoryLv.setAdapter(ad_productFirstCategory);
        if (listData.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(classifyId)) {
            // b stays 0 when no classId equals classifyId, so an unknown id falls back to the
            // first entry. For example, a match at index 2 marks listData.get(2), scrolls there
            // and stores it.
            int b = 0;
            for (int i = 0; i < listData.size(); i++) {
                BN_PlatformProductClassifyInfo drugClassify = listData.get(i);
                if (drugClassify.getClassId().equals(classifyId)) {
                    b = i;
                    break;
                }
            }
            listData.get(b).setChoosed(true);
            categoryLv.smoothScrollToPosition(b);
            productClassifyInfo = listData.get(b);
        } else {
            listData.get(0).setChoosed(true);// 当前选中的是第一个
            productClassifyInfo = listData.get(0);
        }

        // Data is handed over after the choosed flag is set, so the adapter shows the selection
        // when it first draws.
        ad_productFirstCategory.setData(listData);

        // The second-level adapter is likewise rebuilt and loaded with the children of the
        // selected first-level entry.
        ad_productSecondCategory = new AD_ProductSecondCategory(getContext());
        xListView.setAdapter(ad_productSecondCategory);
        ad_productSecondCategory.setDatas(productClassifyInfo.getChildren());

    }

    // 获取消息中心列的小红点
    public void onEventMainThread(BN_RefreshItemPoint list) {
        // Fired, among other sources, by the BN_RefreshItemPoint that the message-index handler
        // posts.
        showUnReadMessageCount();
    }

    // 根据返回结果显示消息中心首页图标
    public void onEventMainThread(ET_MessageBox result) {
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN == result.taskId) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;

            // Notices are stored only when the reply is non-null and its apiStatus is 0. For any
            // other reply nothing is saved and no refresh event is posted.
            if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {
                // 保存所有消息到数据集合中
                MessageBoxDataManager.getInstance().saveMessageBoxDatas(getActivity(), PASSPORTID, noticeIndexVo.getNotices());
                EventBus.getDefault().post(new BN_RefreshItemPoint());
            }
        }
    }

    // 获取消息中需要显示的数据
    public void showUnReadMessageCount() {
        // 判断是否需要显示标题栏消息中心的未读标签
        if (iv_message_box != null && fl_messagebox_total.getVisibility() != View.INVISIBLE) {
            boolean disPlayRedCount = MessageBoxDataManager.getInstance().displayMainPageRed();
            // User info is read again just before TOKEN is tested, so the badge appears only when
            // the manager reports unread items and a token is present.
            getUserInfo();
            // 有未读消息
            if (disPlayRedCount && !TextUtils.isEmpty(TOKEN)) {
                // The badge is created lazily the first time it is needed and reused after that,
                // anchored to the message-box frame at position 2 with a size of 20 by 20.
                if (badgeView == null) {
                    badgeView = new BadgeView(getActivity(), fl_messagebox_total);
                    badgeView.setBackgroundResource(R.drawable.icon_news_homepage_tips);
                    badgeView.setBadgePosition(2);
                    badgeView.setWidth(20);
                    badgeView.setHeight(20);
                }
                // The isShown checks keep show and hide from repeating when the badge is already
                // in that state.
                if (!badgeView.isShown()) {
                    badgeView.show();

                }
            } else {
                if (badgeView != null && badgeView.isShown()) {
                    badgeView.hide();
                }
            }
        }

    }

    @ItemClick(R.id.categoryLv)
    void categoryLv_ItemClick(int position) {
        // Rows whose class name is empty ignore the tap: no statistics are sent and the selection
        // does not change.
        if (!TextUtils.isEmpty(listData.get(position).getClassName())) {
            // 统计
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The statistics attribute takes the name from the adapter's own list at the same
            // position.
            map.put("名字", ad_productFirstCategory.getmList().get(position).getClassName());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnyp_first, map, true);
            // Moves the highlight, updates the shared selection, loads that entry's children into
            // the second list and scrolls it back to the top.
            ad_productFirstCategory.setChoosed(position);
            productClassifyInfo = listData.get(position);
            ad_productSecondCategory.setDatas(productClassifyInfo.getChildren());
            xListView.setSelection(0);
        }
    }
}
