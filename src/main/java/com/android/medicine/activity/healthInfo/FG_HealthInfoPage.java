/*
 * Shows one channel's health articles in a paged XListView, with a header above the list that is
 * either a banner image or, on the recommend page, an embedded FG_HealthPrefecture. afterViews
 * sends a banner request and a first-page list request, and the results come back as EventBus
 * events. Each event is matched to this page by an event-type tag built from channelId and TAG.
 * List results fill listChannelContent and the adapter, and onLoadMore asks for the next page
 * using currentPage. Click, refresh and count events query article details or read counts, and
 * onResume copies counts cached in the application into the items already shown.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_AdviceCount;
import com.android.medicine.bean.healthInfo.BN_ChannelContentBanner;
import com.android.medicine.bean.healthInfo.BN_ChannelContentBannerBodyData;
import com.android.medicine.bean.healthInfo.BN_ChannelContentDetail;
import com.android.medicine.bean.healthInfo.BN_ChannelContentList;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBody;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.android.medicine.bean.healthInfo.BN_RefreshHealth;
import com.android.medicine.bean.httpParamModels.HM_ChannelBanner;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentList;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentListBodyData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 根据频道加载不同的健康资讯
 *
 */
@EFragment(R.layout.ac_main_fg_healthinfo_tab)
public class FG_HealthInfoPage extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * The simple class name of the running instance, which is the generated FG_HealthInfoPage_
     * when created through newInstance. It is the same for every channel page, so channelId is
     * what tells pages apart in the event tags.
     */
    private String TAG;
    private boolean isRecommend;
    private AD_ChannelContent adapter;
    private FragmentActivity context;
    @ViewById(R.id.lv_healthinfo)
    XListView lv_healthInfo;
    /**
     * Backing list for the adapter. It is cleared on a FIRST result and appended to on a SECOND
     * result, and click positions and count updates index into it.
     */
    private List<BN_ChannelContentListBodyData> listChannelContent;
    private String channelId;
    private String channelName;
    /**
     * Article id of the first banner entry, sent as the detail query when the banner row is
     * clicked.
     */
    private String adviceId;
    /**
     * Only one of these holds the current header: view for the banner layout, fl for the frame
     * hosting FG_HealthPrefecture. inflateBanner removes the old one before adding a new header.
     */
    View view = null;
    FrameLayout fl = null;
    /**
     * Number of 10-item pages currently held, derived from the adapter size after each list
     * result. onLoadMore requests currentPage + 1.
     */
    private int currentPage;
    private MedicineApplication application;
    @ViewById(R.id.ll_progressBar)
    LinearLayout ll_progressBar;

    /**
     * 创建fragment实例
     *
     * @param channelName 频道显示的名称
     * @param channelId   频道ID
     * @return 可用的fragment实例
     */
    public static FG_HealthInfoPage newInstance(String channelName, String channelId, boolean isRecommend, int position) {
        // Builds the generated subclass so the annotated views and callbacks are wired. All four
        // values travel as arguments and are read back in onCreate and inflateBanner.
        FG_HealthInfoPage pageFragment = new FG_HealthInfoPage_();
        Bundle mBundle = new Bundle();
        mBundle.putString("channelName", channelName);
        mBundle.putString("channelId", channelId);
        mBundle.putBoolean("isRecommend", isRecommend);
        // Read back in inflateBanner to give the header frame a distinct view id per page
        // position.
        mBundle.putInt("index", position);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listChannelContent = new ArrayList<BN_ChannelContentListBodyData>();
        context = getActivity();
        TAG = this.getClass().getSimpleName();
        setNeedEventBus(true);
        // Arguments must be set before onCreate runs, which newInstance does.
        Bundle b = getArguments();
        channelId = b.getString("channelId");
        channelName = b.getString("channelName");
        isRecommend = b.getBoolean("isRecommend");
        // A missing id becomes an empty string so the tag building and this.channelId.equals calls
        // below never work on null.
        if (TextUtils.isEmpty(channelId))
            channelId = "";
        adapter = new AD_ChannelContent(context);
    }

    // 加载出错时
    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Any HTTP error event hides the spinner, whichever request failed.
        ll_progressBar.setVisibility(View.GONE);
    }

    @AfterViews
    public void afterViews() {
        ll_progressBar.setVisibility(View.VISIBLE);
        application = (MedicineApplication) getActivity().getApplication();
        // Pull-to-refresh is off (onRefresh is empty). Only auto load-more at the bottom is
        // enabled, driven by onLoadMore.
        currentPage = 1;
        lv_healthInfo.setPullRefreshEnable(false);
        lv_healthInfo.setPullLoadEnable(true);
        lv_healthInfo.setAutoLoadEnable(true);
        lv_healthInfo.setXListViewListener(this);
        // Tagged with the bare channelId, which the banner handler compares against.
        API_HealthInfo.queryChannelContentBanner(getActivity(), true, new HM_ChannelBanner(channelId), channelId);
        // Page 1 of 10 items, tagged "FIRST_" + channelId + TAG so the result replaces the list
        // rather than appending to it.
        API_HealthInfo.queryChannelContentList(getActivity(), true, new HM_ChannelContentList(channelId, 1, 10), "FIRST_" + channelId + TAG);
    }

    public void onEventMainThread(BN_ChannelContentList channelContentList) {
        String eventType = channelContentList.getEventType();
        // Ignores list results from other pages or other screens. Only this page's FIRST and
        // SECOND tags pass.
        if (TextUtils.isEmpty(eventType) || !(eventType.equals("FIRST_" + channelId + TAG) || eventType.equals("SECOND_" + channelId + TAG)))
            return;
        if (channelContentList.getResultCode() == 0) {
            // Ends the load-more state for any successful result, even one that is applied no
            // further below.
            loadFinished();
            // A result with data-base flag 5 is applied only while the network is unavailable. A
            // result with any other flag is applied whenever its API status is 0.
            if (channelContentList.getDataBaseFlag() == 5) {
                if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                    if (channelContentList.getBody().getApiStatus() == 0) {
                        BN_ChannelContentListBody body = channelContentList.getBody();
                        handleChannelContentList(body, eventType);
                    }
                }
            } else {
                DebugLog.i(this + "<--iiiiioooooo-->" + channelContentList.getDataBaseFlag());
                if (channelContentList.getBody().getApiStatus() == 0) {
                    BN_ChannelContentListBody body = channelContentList.getBody();
                    handleChannelContentList(body, eventType);
                }
            }
        }
    }

    private void loadFinished() {
        lv_healthInfo.loadFinish();
    }

    /**
     * 获取首页Banner数据
     */
    public void onEventMainThread(BN_ChannelContentBanner channelContentBanner) {
        // Banner results are matched by the bare channelId tag set in afterViews.
        if (channelContentBanner.getEventType().equals(channelId)) {
            if (channelContentBanner.getResultCode() == 0) {
                if (channelContentBanner.getDataBaseFlag() == 5) {
                    if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                        if (channelContentBanner.getBody().getApiStatus() == 0) {
                            inflateBanner(channelContentBanner);
                        }
                    }
                } else {
                    DebugLog.i(this + "<--iiiiioooooo-->" + channelContentBanner.getDataBaseFlag());
                    if (channelContentBanner.getBody().getApiStatus() == 0) {
                        inflateBanner(channelContentBanner);
                    }
                }
            }
            // A banner result that adds no header still needs the adapter, or the list stays empty.
            if (lv_healthInfo.getAdapter() == null && (channelContentBanner.getResultCode() != 0 || channelContentBanner.getDataBaseFlag() != 5 || !Utils_Net.isNetWorkAvailable(getActivity())))
                lv_healthInfo.setAdapter(adapter);
            // The spinner is hidden 700 ms after any banner result for this channel, whether or
            // not a header was added.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_progressBar.setVisibility(View.GONE);
                }
            }, 700);
        }
    }

    /**
     * 接收Banner详情信息
     */
    public void onEventMainThread(BN_ChannelContentDetail channelContentDetail) {
        String eventType = channelContentDetail.getEventType();
        // Matches the channelId + "_" + TAG tag that onItemClicked uses when the banner row is
        // tapped.
        if (!TextUtils.isEmpty(eventType) && eventType.equals(channelId + "_" + TAG)) {
            if (channelContentDetail.getResultCode() == 0) {
                DebugLog.i("<--iiiiioooooo BN_ChannelContentDetail -->" + channelContentDetail.getDataBaseFlag());
                handleGetBannerDetailResult(channelContentDetail.getBody());
            }
        }
    }

    /**
     * 处理频道健康资讯信息列表
     */
    private void handleChannelContentList(BN_ChannelContentListBody body, String eventType) {
        if (body.getApiStatus() == 0) {
            List<BN_ChannelContentListBodyData> listData = body.getList();
            // A FIRST result replaces the list, and a SECOND result from onLoadMore appends to it.
            if (eventType.contains("FIRST"))
                listChannelContent.clear();
            listChannelContent.addAll(listData);
            adapter.setDatas(listChannelContent);
            // Rounds the item count up to whole pages. For example, 23 items gives 23 % 10 = 3 and
            // 23 / 10 = 2, so currentPage becomes 3.
            int temp = adapter.getTs().size() % 10;
            currentPage = adapter.getTs().size() / 10;
            if (temp > 0)
                currentPage++;
            // When the pages held reach the server's page total, load-more is turned off. With 3
            // pages held and a total of 3, no further request is made.
            if (currentPage >= body.getPageSum())
                lv_healthInfo.setNoMoreData(true);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    /**
     * 处理获取Banner详情返回信息
     */
    private void handleGetBannerDetailResult(BN_ChannelContentListBodyData body) {
        // Records a banner-click statistic with the article title, then opens the article the same
        // way a list row does.
        if (body != null) {
            int status = body.getApiStatus();
            if (status == 0) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("标题", body.getTitle());
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zx_banner, map);
                jump2HealthDetail(body, -1);
            } else {
                ToastUtil.toast(context, body.getApiMessage());
            }
        }
    }

    /**
     * 跳入健康资讯详情页
     */
    private synchronized void jump2HealthDetail(BN_ChannelContentListBodyData channelContentListBodyData, int position) {
        // Passes the article id and title to the base-class statisticsInterface with the tab label
        // "e_tab_zx".
        statisticsInterface(channelContentListBodyData.getAdviceId(), channelContentListBodyData.getTitle(), "e_tab_zx", TOKEN, true);
    }

    /**
     * 显示Banner
     */
    private void inflateBanner(BN_ChannelContentBanner channelContentBanner) {
        // An empty banner list gets a blank entry added, so the get(0) reads below have something
        // to read. The early return leaves a null list untouched.
        if (channelContentBanner == null || channelContentBanner.getBody() == null || channelContentBanner.getBody().getList() == null
                || channelContentBanner.getBody().getList().size() == 0) {
            if (channelContentBanner.getBody().getList() == null)
                return;
            BN_ChannelContentBannerBodyData data = new BN_ChannelContentBannerBodyData();
            channelContentBanner.getBody().getList().add(data);
        }
        // Drops the header from an earlier banner result so headers don't pile up.
        if (view != null)
            lv_healthInfo.removeHeaderView(view);
        else if (fl != null)
            lv_healthInfo.removeHeaderView(fl);

        if (isRecommend) {
            FG_HealthPrefecture fg_HealthPrefecture = new FG_HealthPrefecture_();
            fl = new FrameLayout(getActivity());
            // The frame id is the page index plus one, so index 0 gives id 1, and each page's
            // prefecture fragment targets its own container.
            fl.setId(getArguments().getInt("index") + 1);
            // The frame header is added as not selectable.
            lv_healthInfo.addHeaderView(fl, null, false);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = fm.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.scale_in, R.anim.zoomout);
            // Uses the activity's fragment manager, so the prefecture fragment is attached to the
            // activity rather than nested in this page.
            mFragmentTransaction.add(fl.getId(), fg_HealthPrefecture).commitAllowingStateLoss();
        } else {
            view = getActivity().getLayoutInflater().inflate(R.layout.headview_common_navigation_image, null);
            TextView tv_headview_navigation = (TextView) view.findViewById(R.id.tv_headview_navigation);
            SketchImageView iv_headview_navigation = (SketchImageView) view.findViewById(R.id.iv_headview_navigation);
            // The title overlay is shown only when the first banner has an image URL.
            if (TextUtils.isEmpty(channelContentBanner.getBody().getList().get(0).getBannerImgUrl()))
                tv_headview_navigation.setVisibility(View.GONE);
            else
                tv_headview_navigation.setVisibility(View.VISIBLE);
            tv_headview_navigation.setText(channelContentBanner.getBody().getList().get(0).getBannerTitle());
            ImageLoader.getInstance().displayImage(channelContentBanner.getBody().getList().get(0).getBannerImgUrl(), iv_headview_navigation,
                    ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_banner_nomal),
                    SketchImageView.ImageShape.RECT);
            lv_healthInfo.addHeaderView(view);
        }
        // Whichever header branch ran, the first banner's article id is kept for the position-1
        // click.
        adviceId = channelContentBanner.getBody().getList().get(0).getAdviceId();
        lv_healthInfo.setAdapter(adapter);
    }


    @ItemClick(R.id.lv_healthinfo)
    void onItemClicked(int position) {
        // On non-recommend pages, position 1 is the banner row: its details are fetched
        // asynchronously and handled by the BN_ChannelContentDetail event. A position equal to the
        // adapter count is ignored.
        if (1 == position && !isRecommend) {
            API_HealthInfo.queryChannelContentListBodyData(new HM_ChannelContentListBodyData(adviceId), channelId + "_" + TAG);
        } else if (position == lv_healthInfo.getAdapter().getCount())
            return;
        else if (position > 1) {
            // Data rows start at position 2, so position 4 opens listChannelContent item 2.
            jump2HealthDetail(listChannelContent.get(position - 2), position - 2);
        }
    }

    // 查看次数
    public void onEventMainThread(BN_RefreshHealth refreshHealth) {
        // Only refresh requests for this page's channel trigger a read-count query.
        if (refreshHealth.getChannel().equals(channelId)) {
            String adviceId = refreshHealth.getAdviceId();
            String position = refreshHealth.getPosition();
            // Packs channel and row position into the tag, for example "12_#QZSP#_3" for channel
            // 12, row 3.
            API_HealthInfo.adviceCount(context, adviceId, channelId + "_#QZSP#_" + position);
        }
    }

    public void onEventMainThread(BN_AdviceCount adviceCount) {
        if (adviceCount.getResultCode() == 0 && adviceCount.getBody().getApiStatus() == 0) {
            // Splitting "12_#QZSP#_3" gives ["12", "3"]: the channel to match and the
            // listChannelContent index to update.
            String[] channelArr = adviceCount.getEventType().split("_#QZSP#_");
            int readNum = adviceCount.getBody().getReadCount();
            int pariseNum = adviceCount.getBody().getPariseCount();
            if (this.channelId.equals(channelArr[0])) {
                if (Integer.valueOf(channelArr[1]) >= 0) {
                    BN_ChannelContentListBodyData data = listChannelContent.get(Integer.valueOf(channelArr[1]));
                    data.setReadNum(readNum);
                    data.setPariseNum(pariseNum);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 更新列表中的数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // The application holds updated article data keyed by adviceId. Each key updates the first
        // matching adapter item with its read, like and praise counts.
        HashMap<String, BN_ChannelContentListBodyData> healthObjects = application.getHealthInfoObjects();
        if (healthObjects.size() > 0) {
            Set<String> adviceIds = healthObjects.keySet();
            Iterator<String> iterator = adviceIds.iterator();
            boolean updated = false;
            while (iterator.hasNext()) {
                String adviceId = iterator.next();
                BN_ChannelContentListBodyData newData = healthObjects.get(adviceId);
                for (BN_ChannelContentListBodyData data : adapter.getTs()) {
                    if (data.getAdviceId().equals(adviceId)) {
                        data.setReadNum(newData.getReadNum());
                        data.setLikeNumber(newData.getLikeNumber());
                        data.setPariseNum(newData.getPariseNum());
                        adapter.notifyDataSetChanged();
                        updated = true;
                        break;
                    }
                }
            }
            // The shared map is cleared only if this page matched at least one id. Otherwise its
            // entries are left for other pages.
            if (updated)
                healthObjects.clear();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests page currentPage + 1 without database operation, under the SECOND tag so it
        // appends. With no network, only the loading footer is closed.
        if (Utils_Net.isNetWorkAvailable(context))
            API_HealthInfo.queryChannelContentListWithoutDatabaseOperation(true, new HM_ChannelContentList(channelId, currentPage + 1, 10), "SECOND_" + channelId + TAG);
        else
            lv_healthInfo.loadFinish();
    }
}
