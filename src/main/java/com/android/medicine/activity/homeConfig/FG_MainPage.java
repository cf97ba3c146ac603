/*
 * Hosts the home screen's bottom tab bar and swaps child fragments as tabs are checked. The tab
 * set comes from PageConfigProxy for the current pageType: type 3 uses five buttons with
 * tab_middle third, and the other types use four. Every checked change goes through
 * onCheckedChanged to replaceFragment, which hides all tagged children and then adds or shows the
 * chosen one. Server tab icons arrive as an ET_IndexIcon event, and missing images are queued for
 * download. The handler then builds the tab drawables in initTabResource once enough download
 * messages match. Location callbacks rebuild the whole tab set through refreshTabInfo, and the
 * reverse button starts a recommended-pharmacy lookup whose answer returns as an ET_NearbyPharmacy
 * event.
 */
package com.android.medicine.activity.homeConfig;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.devDownload.DLFileInfo;
import com.android.devDownload.DL_Util;
import com.android.devDownload.DownloadHelper;
import com.android.devDownload.DownloadManager;
import com.android.devDownload.DownloadTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_IndexIcon;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.home.BN_QueryIndexIconBody;
import com.android.medicine.bean.home.BN_TabIcon;
import com.android.medicine.bean.nearbypharmacy.BN_RecommondPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_RecommondPharmacyList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_locationMethod;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.BadgeView;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.google.gson.Gson;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

/**
 * The class is its own RadioGroup listener. The arrays fragments, fragmentTag, fragmentTabsBg,
 * tabIds and radioBtns are read by the same index. For that reason the first three need at least
 * tabIds.length entries. initPageConfig and refreshTabInfo replace them together.
 */
public class FG_MainPage extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by loadLacationInfo just before the recommended-pharmacy query; both stay null until
     * then.
     */
    private String latitude;// 纬度
    private String longitude;// 经度
    /**
     * These are the two values stored under "recommondPharSwithFlag" in the "location_info"
     * preferences. An empty stored value makes the reverse button ask the server first.
     */
    public static final String RECOMMOND_PHAR_ON = "1";// 推荐药房开关打开
    public static final String RECOMMOND_PHAR_OFF = "2";// 推荐药房开关关闭

    /**
     * Both hold the host activity, cast in initPageConfig. The activity must implement both
     * interfaces, or the cast throws ClassCastException.
     */
    private IReverse iReverse;
    private ILocationStatusListener locationStatusListener;

    private Drawable fragmentTabsBg[]; // 首页fragment和圆形按钮的background，或者是其selector
    private String fragmentTag[]; // 首页fragment的title
    private Fragment[] fragments; // 首页fragment数组
    private FragmentManager mFragmentManager; // fragmentmanager
    /**
     * This is the default four-button set. For pageType 3, five ids with tab_middle third are
     * swapped in and radioBtns is reallocated to match. The button at position i is the slot
     * filled by the BN_TabIcon whose seq is i+1.
     */
    private int tabIds[] = {R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04}; // 底部tab的id
    private RadioButton radioBtns[] = new RadioButton[tabIds.length]; // 底部tab按钮

    /**
     * Plain and pressed images of the icon with seq 3, set in initTabResource; the big middle
     * image switches between them and they are null until server icons are built.
     */
    Drawable middleBigNormalDrawable;
    Drawable middleBigPressDrawable;
    private ImageView middleTabImg;
    private RelativeLayout middleTabRl;
    private RadioButton middleBtn;
    private ImageView iv_reverse;//反首页
    /**
     * Cleared when the middle image or reverse button is tapped, and set back only when another
     * tab is checked. Until then, repeated middle taps do nothing and the scale animations of the
     * other tabs are skipped.
     */
    private boolean middleClickable = true;//中间房子是否可以点击


    /**
     * Set in onStop and cleared in onResume; location results that finish while it is true do not
     * rebuild the tabs.
     */
    private boolean isLeaveThisPage = false;// 是否离开了首页

    /**
     * One-shot flag: changeTabWithnoAnimation clears it, and the next replaceFragment skips its
     * animations and sets it back to true.
     */
    private boolean startAnimation = true;// 是否开启动画

    protected int pageType;// 页面类型
    private Button btnBadgeView;
    private BadgeView badgeView;
    View view;
    RelativeLayout reversRl;
    /**
     * The icon list from the last ET_IndexIcon event, and how many download messages have matched
     * it since the downloads were queued.
     */
    private List<BN_TabIcon> tabIcons;
    int downloadCount = 0;

    /**
     * The handler is registered with DownloadManager only while tab images are fetched. For each
     * message whose what is 36865, it adds one for every icon whose checked or unchecked URL
     * equals the task's URL. At twice the icon count it unregisters itself and builds the tabs.
     * With four icons that happens at 8, one per image. Messages with other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadTask task = null;
            if (msg.obj instanceof DownloadTask) {
                task = (DownloadTask) msg.obj;
            }
            switch (msg.what) {
                case 36865: {

                    for (BN_TabIcon tabIcon : tabIcons) {
                        if (tabIcon.getCheckIcon().equals(task.getDLFileInfo().getFileUrl()) || tabIcon.getUnCheckIcon().equals(task.getDLFileInfo().getFileUrl())) {
                            downloadCount++;
                        }
                    }
                    if (downloadCount >= tabIcons.size() * 2) {
                        DownloadManager.getInstance(getActivity()).clearHandler(handler);
                        initTabResource();
                    }
                }
                break;
            }
        }
    };

    /**
     * 初始化底部Tab资源文件
     */
    private void initTabResource() {
        // Works in two passes. The first builds a checked/unchecked selector per slot from the
        // downloaded files. The second applies titles, colors and drawables to the buttons. Each
        // slot i takes the icon whose seq is i+1, so a slot with no such icon keeps its previous
        // drawable and text.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int i = 0;
        for (i = 0; i < tabIds.length; i++) {
            for (BN_TabIcon tabIcon : tabIcons) {
                if (tabIcon.getSeq() == i + 1) {
                    BitmapDrawable normal1 = null, check1 = null;
                    // Stored download info is looked up by the hex of the URL's hashCode, the same
                    // string addDLFile puts before the extension in the file name. A null parse
                    // result leaves that image null in the selector.
                    String index = Integer.toHexString(tabIcon.getCheckIcon().hashCode());
                    String dlInfoStr = DL_Util.getURL(getActivity(), index);
                    DLFileInfo dlInfo = new Gson().fromJson(dlInfoStr, DLFileInfo.class);
                    if (dlInfo != null) {
                        String fileLocal = dlInfo.getFilePath() + dlInfo.getFileName();
                        Bitmap bitmap = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), fileLocal, 0, 0);
                        check1 = new BitmapDrawable(getResources(), bitmap);
                        // On screens of 320 dpi or less, the drawable is sized for a 240 dpi
                        // target instead of the screen's own density; denser screens keep the
                        // default.
                        if (dm.densityDpi <= 320) {
                            check1.setTargetDensity(240);
                        }
                    }
                    String unCheckIndex = Integer.toHexString(tabIcon.getUnCheckIcon().hashCode());
                    String unCheckDlInfoStr = DL_Util.getURL(getActivity(), unCheckIndex);
                    DLFileInfo unCheckDlInfo = new Gson().fromJson(unCheckDlInfoStr, DLFileInfo.class);
                    if (unCheckDlInfo != null) {
                        String fileLocal = unCheckDlInfo.getFilePath() + unCheckDlInfo.getFileName();
                        Bitmap bitmap = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), fileLocal, 0, 0);
                        normal1 = new BitmapDrawable(getResources(), bitmap);
                        if (dm.densityDpi <= 320) {
                            normal1.setTargetDensity(240);
                        }
                    }


                    StateListDrawable drawable = getStateListDrawable(normal1, check1);

                    fragmentTabsBg[i] = drawable;
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set here to the selector's minimum size; without bounds the icon would not
                    // appear.
                    fragmentTabsBg[i].setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The seq 3 images are kept apart because the big middle image and its click
                    // handler swap between them.
                    if (tabIcon.getSeq() == 3) {
                        middleBigNormalDrawable = normal1;
                        middleBigPressDrawable = check1;
                    }

                }
            }
        }
        for (i = 0; i < tabIds.length; i++) {
            for (BN_TabIcon tabIcon : tabIcons) {
                if (tabIcon.getSeq() == i + 1) {
                    // The server title replaces the default fragmentTag text; an empty title still
                    // clears the text.
                    radioBtns[i].setText(tabIcon.getTitle());
                    // The colors are applied only when both title colors are given. Both colors
                    // then go through Color.parseColor, which throws IllegalArgumentException on a
                    // string it cannot parse.
                    if (!TextUtils.isEmpty(tabIcon.getTitleColor()) && !TextUtils.isEmpty(tabIcon.getUnCheckTitleColor())) {
                        ColorStateList colorStateList = createColorStateList(Color.parseColor(tabIcon.getUnCheckTitleColor()),
                                Color.parseColor(tabIcon.getTitleColor()));
                        radioBtns[i].setTextColor(colorStateList);
                    }
                    radioBtns[i].setCompoundDrawables(null, fragmentTabsBg[i], null, null);
                    // 只用图片没有Title
                    if (tabIcon.getSeq() == 3 && TextUtils.isEmpty(tabIcon.getTitle())) {
                        // The middle slot then shows only the big image in rl_middle_tab.
                        // middleBtn gets a transparent background and no drawable, so the image
                        // stands in for it while the button still carries the checked state.
                        middleTabRl.setVisibility(View.VISIBLE);
                        middleTabImg.setImageDrawable(middleBigNormalDrawable);
                        middleBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                        middleBtn.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }
    }

    /**
     * Checking fires onCheckedChanged, which shows the matching fragment; checking a button that
     * is already checked changes nothing. The index is a position in radioBtns, below 4 or 5
     * depending on the set.
     */
    public void changeTab(int index) {
        radioBtns[index].setChecked(true);
    }

    /**
     * The animation flag is cleared before checking so the switch this check causes happens
     * without a slide.
     */
    public void changeTabWithnoAnimation(int index) {
        startAnimation = false;
        radioBtns[index].setChecked(true);
    }

    /**
     * Builds the tab set from whatever pageType holds when it runs. onCreateView calls it again if
     * fragments is still null.
     */
    private void initPageConfig() {
        this.iReverse = (IReverse) getActivity();
        this.locationStatusListener = (ILocationStatusListener) getActivity();
        IHomePageConfig pageConfigProxy = new PageConfigProxy(pageType);
        fragments = pageConfigProxy.createFragments();
        fragmentTag = pageConfigProxy.fragmentTags();
        fragmentTabsBg = pageConfigProxy.fragmentTabsBg();
        if (pageType == 3) {
            tabIds = new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_middle, R.id.tab_03, R.id.tab_04};
            radioBtns = new RadioButton[tabIds.length];
        }
    }

    /**
     * 加载请求用的定位位置
     */
    private void loadLacationInfo() {
        // The coordinates come from Util_Location's stored request location, not from a fresh fix.
        Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
        this.latitude = bean.getLat();
        this.longitude = bean.getLng();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPageConfig();
        setNeedEventBus(true);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLeaveThisPage = false;
    }

    /**
     * 请求首页Tab资源文件
     */
    public void onEventMainThread(ET_IndexIcon indexIcon) {
        // Only the checked icons are looked up in stored download info. The first missing one
        // stops the loop, and then both images of every icon are queued. An empty icon list leaves
        // the flag false, so nothing is queued while the handler is still registered.
        if (indexIcon.taskId == ET_IndexIcon.TASKID_QUERY_INDEX_ICONS) {
            BN_QueryIndexIconBody indexIconBody = (BN_QueryIndexIconBody) indexIcon.httpResponse;
            tabIcons = indexIconBody.getIcons();
            boolean tabResourceDownload = false;
            if (tabIcons != null) {
                for (BN_TabIcon tabIcon : tabIcons) {
                    String index = Integer.toHexString(tabIcon.getCheckIcon().hashCode());
                    String dlInfoStr = DL_Util.getURL(getActivity(), index);
                    DLFileInfo dlInfo = new Gson().fromJson(dlInfoStr, DLFileInfo.class);
                    if (dlInfo == null) {
                        tabResourceDownload = false;
                        break;
                    }
                    tabResourceDownload = true;
                }

                if (tabResourceDownload) {
                    initTabResource();
                } else {
                    for (BN_TabIcon tabIcon : tabIcons) {
                        addDLFile(tabIcon.getCheckIcon(), "jpg");
                        addDLFile(tabIcon.getUnCheckIcon(), "jpg");
                    }
                    // Reset before the handler is registered, so only messages for this batch
                    // count toward the total.
                    downloadCount = 0;
                    DownloadManager.getInstance(getActivity()).addHandler(handler);
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fg_homepage, container, false);
        RadioGroup rg_main_tab = (RadioGroup) view.findViewById(R.id.rg_main_tab);
        reversRl = (RelativeLayout) view.findViewById(R.id.rl_reverse);
        middleTabRl = (RelativeLayout) view.findViewById(R.id.rl_middle_tab);
        middleTabImg = (ImageView) view.findViewById(R.id.iv_middle_tab);
        middleBtn = (RadioButton) view.findViewById(R.id.tab_middle);
        iv_reverse = (ImageView) view.findViewById(R.id.iv_reverse);
        // Checking middleBtn routes through onCheckedChanged as tab_middle; middleClickable blocks
        // a second tap until another tab is chosen.
        middleTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (middleClickable) {
                    middleClickable = false;
                    middleBtn.setChecked(true);
                    middleTabImg.setImageDrawable(middleBigPressDrawable);
                }
            }
        });

        // clearCheck runs before the listener is attached, so it calls nothing. The later check of
        // tab 0 then fires with the listener in place and adds the first fragment.
        rg_main_tab.clearCheck();
        rg_main_tab.setOnCheckedChangeListener(this);

        btnBadgeView = (Button) view.findViewById(R.id.btn_tab_04);
        // The badge is built lazily by showMessageCount against this view's button, so a new view
        // starts without one.
        badgeView = null;

        if (fragments == null) {
            initPageConfig();
        }

        ColorStateList colorStateList = getTxtColor();
        // 设置tab图标
        for (int i = 0; i < tabIds.length; i++) {

            // Binds each id in the current set to its button and gives it the default title, icon
            // and color list; the server icons replace these later.
            radioBtns[i] = (RadioButton) view.findViewById(tabIds[i]);

            radioBtns[i].setText(fragmentTag[i]);
            radioBtns[i].setCompoundDrawables(null, fragmentTabsBg[i], null, null);

            radioBtns[i].setTextColor(colorStateList);
        }

        // Runs replaceFragment(0) through the listener, so the first tab's fragment is present
        // once the view is returned.
        radioBtns[0].setChecked(true);
        // The reverse button exists only for non-3 types; for those, middleReverseUI attaches its
        // click handler.
        if (pageType == 3) {
            reversRl.setVisibility(View.GONE);
        } else {
            middleReverseUI();
            reversRl.setVisibility(View.VISIBLE);
        }
        // Registers the listener below; onDestroyView removes it.
        Util_Location.getInstance().uiHandler(locationUIListener);
        return view;
    }

    /**
     * Only the finishing, finished and sameCityNewStatus callbacks act, and all three go through
     * locationFinishedHandler. The other callbacks ignore their arguments. sameCityNewStatus skips
     * the isLeaveThisPage check, so it can rebuild the tabs while the page is stopped.
     */
    private ILocationUIListener locationUIListener = new ILocationUIListener3() {
        public void locationing(boolean provincialBool) {
        }

        ;

        public void locationFinishing(Util_LocationBean locationBean) {
            if (isLeaveThisPage == false) {
                locationFinishedHandler(locationBean);
            }
        }

        ;

        public void locationFinished(Util_LocationBean locationBean) {
            if (isLeaveThisPage == false) {
                locationFinishedHandler(locationBean);
            }
        }

        ;

        public void locationFailing() {
        }

        ;

        public void locationFailed(boolean provincialBool) {
        }

        ;

        public void locationNoChange(boolean provincialBool) {
        }

        ;

        private void locationFinishedHandler(Util_LocationBean locationBean) {
            // The tabs are rebuilt only when the city changed and the change was clicked. The
            // bean's city status becomes the new page type, so status 3 builds the five-button
            // set.
            if (locationBean.isChangeCity() && locationBean.isClickChangeCity()) {
                refreshTabInfo(locationBean.getCityStatus());
            }
        }

        public void locationCheckFailed(boolean provincialBool) {
        }

        ;

        public void locationCacheData(Util_LocationBean locationBean) {
        }

        ;

        public void sameCityNewStatus(Util_LocationBean locationBean) {
            locationFinishedHandler(locationBean);
        }

        ;
    };

    @Override
    public void onDestroyView() {
        // The listener and download handler are unregistered and queued messages dropped before
        // the view goes, so no callback later reaches the old view.
        Util_Location.getInstance().removeListener(locationUIListener);
        DownloadManager.getInstance(getActivity()).clearHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * A StateListDrawable uses the first entry that matches, in the order added. A checked but
     * unfocused button skips the focused, pressed and selected entries, then matches the checked
     * one and shows check. The empty set at the end catches anything left and shows normal.
     */
    public StateListDrawable getStateListDrawable(Drawable normal, Drawable check) {
        StateListDrawable drawable = new StateListDrawable();

        int focused = android.R.attr.state_focused;
        int pressed = android.R.attr.state_pressed;
        int selected = android.R.attr.state_selected;
        int checked = android.R.attr.state_checked;

        drawable.addState(new int[]{focused}, check);
        drawable.addState(new int[]{pressed}, check);
        drawable.addState(new int[]{selected}, check);
        drawable.addState(new int[]{checked}, check);

        drawable.addState(new int[]{-focused}, normal);
        drawable.addState(new int[]{-pressed}, normal);
        drawable.addState(new int[]{-selected}, normal);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 得到默认颜色选择器
     *
     * @param normal
     * @param passed
     * @return
     */
    private ColorStateList createColorStateList(int normal, int passed) {
        // Colors pair with states by position, and the first match wins. Take an enabled, checked,
        // unfocused button: it fails pressed+enabled and enabled+focused, then matches checked and
        // gets passed. The same button when focused matches enabled+focused first and gets normal.
        final int[] colors = new int[]{passed, normal, passed, normal, normal, normal, normal};

        final int[][] states = new int[7][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_checked};
        states[3] = new int[]{android.R.attr.state_enabled};
        states[4] = new int[]{android.R.attr.state_focused};
        states[5] = new int[]{android.R.attr.state_window_focused};
        states[6] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 中间按钮反转 UI
     */
    private void middleReverseUI() {
        // Each tap replaces the previous listener, so calling this again from refreshTabInfo
        // leaves one handler.
        iv_reverse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first tap records statistics and checks middleBtn, which runs the
                // tab_middle case. The pharmacy handling below runs on every tap.
                if (middleClickable) {
                    middleClickable = false;
                    HashMap<String, Object> map = new HashMap();
                    map.put("是否开通微商", pageType == 3 ? "是" : "否");
                    if (pageType == 3) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_wy, map, true);
                    } else {
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zy, true);
                    }
                    middleBtn.setChecked(true);
                }
                getCurrentPharmacyInfo();


                // With no current branch and a stored city status of 3, the pharmacy picker opens
                // directly without asking about recommendations.
                int cityStatus = Util_Location.getHttpReqLocation(getActivity()).getCityStatus();
                if (TextUtils.isEmpty(currentBranchId) && cityStatus == 3) {
                    Utils_locationMethod.selectPharmacyDialog(getActivity());
                } else {
                    // The cached switch decides the next step. An empty value asks the server, "1"
                    // opens the picker, and any other value restarts location.
                    String recommondSwitchFlag = new Utils_SharedPreferences(getActivity(), "location_info").getString(
                            "recommondPharSwithFlag", "");
                    if (TextUtils.isEmpty(recommondSwitchFlag)) {// 没有值
                        loadLacationInfo();
                        // The answer arrives in onEventMainThread(ET_NearbyPharmacy), which caches
                        // the switch and may open the picker.
                        API_PharmacyNew.queryRecommendGroup(getActivity(),
                                new HM_RecommondPharmacyList(longitude, latitude),
                                ET_NearbyPharmacy.TASKID_GET_RECOMMON_PHARMACY_NEIRONG);
                    } else {
                        if (RECOMMOND_PHAR_ON.equals(recommondSwitchFlag)) {// 打开
                            Utils_locationMethod.selectPharmacyDialog(getActivity());
                        } else {// 关闭
                            Util_Location.getInstance().startLocation();
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询推荐药房详情（nei_rong）
     */
    public void onEventMainThread(ET_NearbyPharmacy myEventType) {
        // The progress dialog is dismissed for every ET_NearbyPharmacy event, whatever its task
        // id.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_RECOMMON_PHARMACY_NEIRONG) {
            BN_RecommondPharmacyNewBody recommondPharmacyNewBody = (BN_RecommondPharmacyNewBody) myEventType.httpResponse;
            String recommondPharSwithFlag;
            Utils_SharedPreferences locationInfoPrefs = new Utils_SharedPreferences(getActivity(), "location_info");
            if (recommondPharmacyNewBody.isSwitchFlag()) {// 推荐药房开关打开
                recommondPharSwithFlag = RECOMMOND_PHAR_ON;
            } else {// 推荐药房开关关闭
                recommondPharSwithFlag = RECOMMOND_PHAR_OFF;
            }
            // Caching the result lets later taps on the reverse button skip the request.
            locationInfoPrefs.put("recommondPharSwithFlag", recommondPharSwithFlag);

            if (RECOMMOND_PHAR_ON.equals(recommondPharSwithFlag)) {// 打开
                Utils_locationMethod.selectPharmacyDialog(getActivity());
            }
        }
    }

    private void locationUI() {
        // Fragment 2 is shown first, and location is restarted only when the locator reports
        // status 2 or 5.
        replaceFragment(2);
        if (Util_Location.getInstance().locationStatus() == 2 || Util_Location.getInstance().locationStatus() == 5) {
            Util_Location.getInstance().startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.v("TTTYY ---> onStop");
        isLeaveThisPage = true;
    }

    public void showMessageCount(int total) {// 是否显示消息红点
        // The badge is created once per view and reused.
        if (badgeView == null) {
            badgeView = new BadgeView(getActivity(), btnBadgeView);
            badgeView.setBackgroundResource(R.drawable.shape_icon_new_msg);
            badgeView.setBadgePosition(2);
            badgeView.setWidth(20);
            badgeView.setHeight(20);
        }

        // The badge shows only when there is at least one message and a user token is stored;
        // otherwise both badge and button are hidden.
        String token = sharedPreferences.getString("S_USER_TOKEN", "");
        if (!(total > 0 && !TextUtils.isEmpty(token))) {
            badgeView.hide();
            btnBadgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.show();
            btnBadgeView.setVisibility(View.VISIBLE);
        }
    }

    private ColorStateList getTxtColor() {
        // The default text colors; initTabResource replaces them for tabs whose icon supplies both
        // title colors.
        int radioBtnsColorId = R.drawable.ac_main_tab_txtcolor;
        return getResources().getColorStateList(radioBtnsColorId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HashMap<String, Object> map = new HashMap();
        map.put("是否开通微商", pageType == 3 ? "是" : "否");
        switch (checkedId) {
            case R.id.tab_01:
                if (pageType == 1 || pageType == 2) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zx, true);
                } else {
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_sytab);
                }
                // Animations play only while middleClickable is true, so leaving the middle tab
                // switches without scaling the new tab.
                if (middleClickable) {
                    Utils_Animator.scale(radioBtns[0], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                }
                middleTabImg.setImageDrawable(middleBigNormalDrawable);
                replaceFragment(0);
                middleClickable = true;
                break;
            case R.id.tab_02:
                if (pageType == 3) {
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_fltab, map, true);
                } else {
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_hyzxtab);
                }
                if (middleClickable) {
                    Utils_Animator.scale(radioBtns[1], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                }
                middleTabImg.setImageDrawable(middleBigNormalDrawable);
                replaceFragment(1);
                middleClickable = true;
                break;
            case R.id.tab_middle:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_wdtab);
                // For pageType 3 the middle tab shows fragment 2 directly. middleClickable is not
                // reset here, so the middle stays untappable until another tab is chosen.
                if (pageType == 3) {// 微商
                    replaceFragment(2);
                    middleTabImg.setImageDrawable(middleBigPressDrawable);
                    if (middleClickable) {
                        Utils_Animator.scale(radioBtns[2], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    }
                } else {

                    locationUI();
                }
                break;
            case R.id.tab_03:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_jktab);
                if (pageType == 3) {
                    if (middleClickable) {
                        Utils_Animator.scale(radioBtns[3], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    }
                } else if (pageType == 1) {
                    if (middleClickable) {
                        Utils_Animator.scale(radioBtns[2], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    }
                }

                middleTabImg.setImageDrawable(middleBigNormalDrawable);
                replaceFragment(3);
                middleClickable = true;
                break;
            case R.id.tab_04:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_gwctab);
                if (pageType == 1 || pageType == 2) {
                    if (middleClickable) {
                        Utils_Animator.scale(radioBtns[3], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    }
                } else {
                    if (middleClickable) {
                        Utils_Animator.scale(radioBtns[4], 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    }
                }
                middleTabImg.setImageDrawable(middleBigNormalDrawable);
                replaceFragment(4);
                middleClickable = true;
                break;

        }
    }

    /**
     * Reads the button bound for the current set, so it follows refreshTabInfo.
     */
    public boolean isTab0Checked() {
        return radioBtns[0].isChecked();
    }

    private int currentIndex = 0;

    /**
     * 改变页面中间需要展示的view
     *
     * @param fregmentIndex fragments中的位置
     */
    protected void replaceFragment(int fregmentIndex) {

        // Slide direction follows the index change. From 1 to 3 the forward animations run, from 3
        // to 1 the reverse ones, and an unchanged index counts as forward.
        mFragmentManager = this.getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        if (startAnimation) {
            if (currentIndex <= fregmentIndex) {
                mFragmentTransaction.setCustomAnimations(R.anim.popwindow_in, R.anim.popwindow_out);
            } else {
                mFragmentTransaction.setCustomAnimations(R.anim.popwindow_in_r, R.anim.popwindow_out_r);
            }
        }
        startAnimation = true;
        // Every child found by a tag in the current set is hidden, so at most the target stays
        // visible. fragmentTag needs at least fragments.length entries.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[i]);
            if (null != fragment) {
                mFragmentTransaction.hide(fragment);
            }
        }

        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[fregmentIndex]);
        // A fragment is added under its tag the first time only. Later switches show the existing
        // instance, so its state is kept across tab changes.
        if (fragment == null) {
            mFragmentTransaction.add(R.id.ll_fragment, fragments[fregmentIndex], fragmentTag[fregmentIndex]);
        } else {
            mFragmentTransaction.show(fragment);
        }

        // The commit is allowed even after state is saved, and executing pending transactions
        // applies it at once. The next findFragmentByTag then sees the added fragment.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        currentIndex = fregmentIndex;
    }

    /**
     * 是否显示消息
     */
    public void onEventMainThread(BN_RefreshItemPoint list) {
        // The red dot is reduced to a count of 1 or 0 from the message box manager's decision.
        boolean showRedMessage = MessageBoxDataManager.getInstance().displayMainPageRed();
        showMessageCount(showRedMessage ? 1 : 0);
    }


    public String getFileName(String url, String fileType) {
        // For a type of "jpg" the name is the URL's hashCode in hex followed by ".jpg", so two
        // URLs with equal hash codes share one file name.
        return Integer.toHexString(url.hashCode()) + "." + fileType;
    }

    /**
     * 添加下载文件
     */
    private void addDLFile(String fileUrl, String fileType) {
        // The download path is initialized before FILE_PATH is read, and the file is named by
        // getFileName.
        DL_Util.InitPath(getActivity());
        DLFileInfo dLFileInfo = new DLFileInfo();
        dLFileInfo.setFilePath(DL_Util.FILE_PATH);
        dLFileInfo.setFileUrl(fileUrl);
        dLFileInfo.setFileType(fileType);
        dLFileInfo.setFileName(getFileName(fileUrl, fileType));
        DebugLog.d("Add DL File() --> = " + dLFileInfo.getFilePath() + dLFileInfo.getFileName());
        // Setup failures show a short toast; the three cases are an unwritable SD card, no SD card
        // and a full task list.
        DownloadHelper.addNewTask(getActivity(), dLFileInfo, new DownloadHelper.PreDownloadStatusListener() {
            @Override
            public void sdCardCannotWriteOrRead(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notFoundSDCard(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void moreTaskCount(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void refreshTabInfo(int pageType) {
        // The previous set's tab fragments go, so none stays shown under the new tabs or answers one of their tags.
        FragmentTransaction oldTabs = getChildFragmentManager().beginTransaction();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null) oldTabs.remove(f);
        }
        oldTabs.commitNowAllowingStateLoss();
        // The argument, taken from the location bean's city status, replaces the pageType field
        // before the new set is built.
        this.pageType = pageType;
        IHomePageConfig pageConfigProxy = new PageConfigProxy(pageType);
        fragments = pageConfigProxy.createFragments();
        fragmentTag = pageConfigProxy.fragmentTags();
        fragmentTabsBg = pageConfigProxy.fragmentTabsBg();
        if (pageType == 3) {
            tabIds = new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_middle, R.id.tab_03, R.id.tab_04};
            radioBtns = new RadioButton[tabIds.length];
        } else {
            tabIds = new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04};
            radioBtns = new RadioButton[tabIds.length];
            // The big middle image area only belongs to the five-button set, so it is hidden for
            // the other types.
            middleTabRl.setVisibility(View.GONE);
        }
        ColorStateList colorStateList = getTxtColor();
        // 设置tab图标
        for (int i = 0; i < tabIds.length; i++) {

            // The buttons are looked up again, because radioBtns was just reallocated with the new
            // set's length.
            radioBtns[i] = (RadioButton) view.findViewById(tabIds[i]);
            radioBtns[i].setText(fragmentTag[i]);
            radioBtns[i].setCompoundDrawables(null, fragmentTabsBg[i], null, null);

            radioBtns[i].setTextColor(colorStateList);
        }

        // Clearing first makes the check of tab 0 a real change, so the new set's first fragment
        // is shown even when tab 0 was already checked.
        ((RadioGroup) view.findViewById(R.id.rg_main_tab)).clearCheck();
        radioBtns[0].setChecked(true);
        if (pageType == 3) {
            reversRl.setVisibility(View.GONE);
        } else {
            // The reverse button is shown with a fresh click handler for non-3 types and hidden
            // for type 3, as in onCreateView.
            middleReverseUI();
            reversRl.setVisibility(View.VISIBLE);
        }
    }
}
