/*
 * Shows health-information channels as sliding tabs over a pager and keeps the user's channel list
 * in step between a local database and a server. Startup reads saved channels from the database:
 * if there are any, it shows them at once and then either re-queries the server or uploads the
 * local order, depending on a flag on the first saved item. Without saved data it queries the
 * server, and the first reply decides between the tabs and an empty screen. Event-bus handlers
 * receive the server replies, HTTP errors, channel-position and refresh events, and token loss.
 * Each successful reply is written back to the database split into subscribed and unsubscribed
 * channels.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.FG_NavigationCenterTitle;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.AD_HealthInfo;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ZX;
import com.android.medicine.bean.healthInfo.zx.BN_MsgChannelBody;
import com.android.medicine.bean.healthInfo.zx.ChannelItem;
import com.android.medicine.bean.healthInfo.zx.HM_QueryUserChannel;
import com.android.medicine.bean.healthInfo.zx.HM_UpdateUserChannel;
import com.android.medicine.db.userchannellist.ZXUserChannelDataManager;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fragment that can appear either with its own head view and back button or under the shared
 * navigation title, chosen by the "isShowBackButton" argument.
 */
public class FG_NewHealthyInfo extends FG_MainBase {

    /**
     * Pager adapter built in onCreate, so it exists before initView binds it to the pager and tab
     * strip; every handler replaces its channel data through setData.
     */
    private AD_HealthInfo adapter;

    LinearLayout ll_channel_all;
    LinearLayout ll_more_columns;
    RelativeLayout rl_column;

    public PagerSlidingTab title_indicator;
    private ViewPager mViewPager;

    LinearLayout exceptionRl;
    ImageView exceptionIsg;
    TextView exceptionMsg;
    /**
     * Subscribed channels from the latest server reply; the field is reassigned to the reply's
     * list, not filled in place.
     */
    private List<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
    /**
     * Subscribed channels last read from the database; the update-error handler walks this list.
     */
    List<ChannelItem> userDbList = new ArrayList<>();
    ArrayList<ChannelItem> otherZXChannelList = new ArrayList<ChannelItem>();
    ArrayList<ChannelItem> otherDiseaseChannelList = new ArrayList<ChannelItem>();

    /**
     * Set to false only when startup finds no saved channels, so the next query reply chooses
     * between the empty screen and the tabs; that reply sets it back to true.
     */
    private boolean hasDbdata = true;
    private boolean isNeedReflash = false;//收到刷新请求后是否需要刷新界面

    private ZXUserChannelDataManager zxUserChannelDataManager;
    /**
     * Records whether onResume has already sent the first page-view statistic, so onHiddenChanged
     * only logs views after that.
     */
    private boolean isShowTD = false;
    private boolean isShowBackButton;//是否展示返回按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        zxUserChannelDataManager = ZXUserChannelDataManager.getInstance();
        adapter = new AD_HealthInfo(getActivity(), getChildFragmentManager());

        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowBackButton = bundle.getBoolean("isShowBackButton");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ac_new_healthyinfo, container, false);

        HeadViewRelativeLayout headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        LinearLayout top_all_layout = (LinearLayout) view.findViewById(R.id.top_all_layout);
        if (isShowBackButton) {
            top_all_layout.setVisibility(View.GONE);
            headViewRelativeLayout.setVisibility(View.VISIBLE);
            headViewRelativeLayout.setTitle(getString(R.string.ac_main_health_title));
            headViewRelativeLayout.setHeadViewEvent(this);
            headViewRelativeLayout.setShowMessageItem(false);
            headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        } else {
            top_all_layout.setVisibility(View.VISIBLE);
            headViewRelativeLayout.setVisibility(View.GONE);
            //标题做处理
            FG_NavigationCenterTitle navFragment = (FG_NavigationCenterTitle) getChildFragmentManager().
                    findFragmentById(R.id.fragment_navigation);
            navFragment.setCenterTxt("资讯");
            navFragment.setRedTheme();
        }

        initView(view);
        initColumnData();
        return view;
    }

    /**
     * Looks up the tab strip, pager and error views, and attaches the listeners for page
     * statistics, the more-channels button and retry.
     */
    private void initView(View view) {

        ll_channel_all = (LinearLayout) view.findViewById(R.id.ll_channel_all);
        ll_more_columns = (LinearLayout) view.findViewById(R.id.ll_more_columns);

        title_indicator = (PagerSlidingTab) view.findViewById(R.id.title_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);

        exceptionRl = (LinearLayout) view.findViewById(R.id.exceptionRl);
        exceptionIsg = (ImageView) view.findViewById(R.id.exceptionImg);
        exceptionMsg = (TextView) view.findViewById(R.id.exceptionTxt);

        // Page changes are caught on the tab strip, which is bound to the pager below, and each
        // selected page logs one statistics click.
        title_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yd_pd, true);
            }
        });

        if (adapter != null) {
            mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            title_indicator.setViewPager(mViewPager);
            // Text size is given in pixels scaled by screen density; at density 2.0 the tabs get
            // 14 * 2.0 = 28 px.
            float density = getResources().getDisplayMetrics().density;
            title_indicator.setTabSelectedTextColorResource(R.color.color_01);// 选中
            title_indicator.setIndicatorColorResource(R.color.color_01);// 指示条颜色
            title_indicator.setTypeface(null, Typeface.NORMAL);
            title_indicator.setTextSize((int) (14 * density));
        }

        ll_more_columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the channel manager with the current tab index, so the screen can send
                // back an ET_PutChannelPosition event carrying the chosen position.
                Intent intent_channel = new Intent(getActivity(), AC_HealthyInfoChannelManage.class);
                intent_channel.putExtra("columnSelectIndex", mViewPager.getCurrentItem());
                startActivity(intent_channel);
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yd_gdpd, true);
            }
        });

        // Tapping the error area runs the same load as startup again.
        exceptionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initColumnData();
            }
        });
    }

    //切换频道位置或请求刷新
    public void onEventMainThread(ET_PutChannelPosition et) {
        if (et.taskId == ET_PutChannelPosition.TASKID_GET_HEALTHY_CHANNEL_POSITION) {
            int position = et.position;
            List<ChannelItem> listDb = zxUserChannelDataManager.queryContentByType(getActivity(), true);
            adapter.setData(listDb);
            title_indicator.notifyDataSetChanged();
            mViewPager.setCurrentItem(position);
        } else if (et.taskId == ET_PutChannelPosition.TASKID_GET_REFLASH_DATA) {
            isNeedReflash = true;
            API_HealthInfo.queryUserChannel(getActivity(), new HM_QueryUserChannel(TOKEN, getDeviceId(getActivity())));
        } else if (et.taskId == ET_PutChannelPosition.TASKID_GET_REFLASH_DATA_NO_TOKEN) {
            isNeedReflash = true;
            // This variant sends an empty token and only the device id.
            API_HealthInfo.queryUserChannel(getActivity(), new HM_QueryUserChannel("", getDeviceId(getActivity())));
        }
    }

    //与后台调通信的接口
    public void onEventMainThread(ET_ZX et) {
        if (et.taskId == ET_ZX.TASKID_QUERY_USER_CHANNEL) {//获取用户频道
            userChannelList.clear();
            BN_MsgChannelBody body = (BN_MsgChannelBody) et.httpResponse;
            userChannelList = body.getList();
            List<ChannelItem> otherList = body.getListNoAdd();
            //去重
            removeDuplicate(userChannelList);
            removeDuplicate(otherList);
            // Only the first reply after an empty database decides between the empty-data screen
            // and the tabs; later replies skip this block.
            if (hasDbdata == false) {
                hasDbdata = true;
                if (userChannelList == null || userChannelList.size() == 0) {//首次进入接口返回栏目为空时展示异常界面
                    ll_channel_all.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    exceptionMsg.setText(getResources().getString(R.string.no_data));
                } else {//刷新adapter，title_indicator
                    adapter.setData(userChannelList);
                    ll_channel_all.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    exceptionRl.setVisibility(View.GONE);
                    title_indicator.notifyDataSetChanged();
                }
            }

            // A pending refresh request rebinds the tabs with the reply even when the database
            // already had data.
            if (isNeedReflash) {
                isNeedReflash = false;
                adapter.setData(userChannelList);
                ll_channel_all.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                title_indicator.notifyDataSetChanged();
            }

            // The subscribed flags are set after the list is handed to the adapter, and they
            // decide which database group each item is saved into.
            for (ChannelItem userchannel : userChannelList) {
                userchannel.setUserList(true);
            }
            for (ChannelItem otherchannel : otherList) {
                otherchannel.setUserList(false);
            }

            //将频道数据更新到数据库里
            zxUserChannelDataManager.save(getActivity(), userChannelList, true);
            zxUserChannelDataManager.save(getActivity(), otherList, false);

        } else if (et.taskId == ET_ZX.TASKID_UPDATE_USER_CHANNEL) {//更新用户频道
            userChannelList.clear();
            BN_MsgChannelBody body = (BN_MsgChannelBody) et.httpResponse;
            userChannelList = body.getList();
            List<ChannelItem> otherList = body.getListNoAdd();
            //去重
            removeDuplicate(userChannelList);

            removeDuplicate(otherList);

            // A successful update marks each subscribed channel with TAG true, so once saved the
            // next startup sends a query instead of another update.
            for (ChannelItem channelItem : userChannelList) {
                channelItem.setUserList(true);
                channelItem.setTAG(true);
            }
            for (ChannelItem otherchannel : otherList) {
                otherchannel.setUserList(false);
            }
            //将频道数据更新到数据库里
            zxUserChannelDataManager.save(getActivity(), userChannelList, true);
            zxUserChannelDataManager.save(getActivity(), otherList, false);

        } else if (et.taskId == ET_ZX.TASKID_QUERY_USER_NOT_ADD_CHANNEL) {//不做处理

        }
    }

    //处理获取和更新用户频道的请求错误
    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_ZX.TASKID_QUERY_USER_CHANNEL) {//加载数据失败
            userDbList = zxUserChannelDataManager.queryContentByType(getActivity(), true);
            if (userDbList == null || userDbList.size() == 0) {//如果本地没有数据，展示异常页，否则展示本地数据
                if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {//网络异常
                    ll_channel_all.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {//服务异常
                    ll_channel_all.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
            } else {//用本地数据刷新adapter，title_indicator
                adapter.setData(userDbList);
                ll_channel_all.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                title_indicator.notifyDataSetChanged();
            }
        } else if (httpError.taskId == ET_ZX.TASKID_UPDATE_USER_CHANNEL) {//更新失败
            // A failed update clears TAG on the in-memory database list only; nothing is saved
            // here.
            for (ChannelItem channelItem : userDbList) {
                channelItem.setTAG(false);
            }
        }
    }

    //token连接丢失重新加载刷新数据
    public void onEventMainThread(TokenLossEventType tokenLossEventType) {
        // After token loss, channels are queried again without a token, and the reply refreshes
        // the tabs through isNeedReflash.
        if (tokenLossEventType != null) {
            isNeedReflash = true;
            API_HealthInfo.queryUserChannel(getActivity(), new HM_QueryUserChannel("", getDeviceId(getActivity())));
        }

    }

    //初始化栏目数据
    private void initColumnData() {
        // Loads channels only while the pager is on its first page; on any other page the call
        // does nothing, which also covers retry taps.
        userDbList = zxUserChannelDataManager.queryContentByType(getActivity(), true);
        if (mViewPager.getCurrentItem() == 0) {
            if (userDbList != null && userDbList.size() != 0) {
                adapter.setData(userDbList);
                title_indicator.notifyDataSetChanged();

                // The first saved item's TAG decides the request: true after a successful update,
                // so the server list is queried; otherwise the local order is uploaded.
                if (userDbList.get(0).isTAG()) {
                    API_HealthInfo.queryUserChannel(getActivity(), new HM_QueryUserChannel(TOKEN, getDeviceId(getActivity())));
                } else {
                    //拼接本地用户频道ID列表
                    String channelList = userDbList.get(0).getChannelID();
                    // Joins the IDs in list order with the "_#QZSP#_" separator; IDs a, b and c
                    // give "a_#QZSP#_b_#QZSP#_c", and a single item gives just its ID.
                    for (int i = 1; i < userDbList.size(); i++) {
                        channelList = channelList + "_#QZSP#_" + userDbList.get(i).getChannelID();
                    }
                    API_HealthInfo.updateUserChannel(getActivity(), new HM_UpdateUserChannel(TOKEN, getDeviceId(getActivity()), channelList));
                }
            } else {
                // Marks the first-load case so the reply handler may show the empty screen.
                hasDbdata = false;
                API_HealthInfo.queryUserChannel(getActivity(), new HM_QueryUserChannel(TOKEN, getDeviceId(getActivity())));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the page view is logged once more, but only
        // after onResume has logged the first one.
        if (!hidden && isShowTD) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_nrsy, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isShowTD) {
            isShowTD = true;
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_nrsy, true);
        }
    }


    /**
     * Event that tells this fragment to jump to a channel position or to refresh channels; the
     * constructor overload picks the task id.
     */
    public static class ET_PutChannelPosition extends ET_SpecialLogic {

        /**
         * Ids come from hash codes of random UUIDs, so they differ on each process start and are
         * meaningful only within one run; handlers compare them by value.
         */
        public static int TASKID_GET_HEALTHY_CHANNEL_POSITION = UUID.randomUUID().hashCode();
        public static int TASKID_GET_REFLASH_DATA = UUID.randomUUID().hashCode();
        public static int TASKID_GET_REFLASH_DATA_NO_TOKEN = UUID.randomUUID().hashCode();
        public int position;
        public List<ChannelItem> list;

        /**
         * Carries the tab position to open; the handler reloads channels from the database and
         * does not read the list field.
         */
        public ET_PutChannelPosition(int position, List<ChannelItem> list) {
            this.taskId = TASKID_GET_HEALTHY_CHANNEL_POSITION;
            this.position = position;
            this.list = list;
        }

        /**
         * The int argument only selects this overload; the task id is always
         * TASKID_GET_REFLASH_DATA, a refresh that sends the token.
         */
        public ET_PutChannelPosition(int taskId) {
            this.taskId = TASKID_GET_REFLASH_DATA;
        }

        /**
         * Neither argument is read; the task id is always the no-token refresh.
         */
        public ET_PutChannelPosition(int taskId, boolean isNOTOKEN) {
            this.taskId = TASKID_GET_REFLASH_DATA_NO_TOKEN;
        }
    }

    /**
     * Removes items with repeated channel IDs in place, keeping the first of each, and returns the
     * same list. IDs a, b, a, c, b become a, b, c: with i = 0 the scan goes from the end and drops
     * index 2, and with i = 1 it drops the trailing b. Walking j backwards keeps the lower indices
     * valid after each remove; an empty or one-item list is left as it is.
     */
    public static List<ChannelItem> removeDuplicate(List<ChannelItem> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getChannelID().equals(list.get(i).getChannelID())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Page listener that moves mViewPager to whatever page index it reports as selected.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            mViewPager.setCurrentItem(arg0);
        }
    };
}
