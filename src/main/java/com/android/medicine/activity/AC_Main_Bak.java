/*
 * Hosts the app's main screen: four bottom tabs in a RadioGroup, each showing one fragment in the
 * container, with one tab visible at a time. Checking a tab plays a scale pulse and calls
 * replaceFragment, which hides the fragment at currentIndex and adds or shows the target by its
 * tag. Each intent, at creation or when delivered again, goes through handlerIntent, which opens
 * screens named by push or notification extras, can start login and can return to the first tab.
 * On the first tab, back exits only if pressed twice within two seconds. An event-bus event can
 * select the fourth tab.
 */
package com.android.medicine.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.healthInfo.FG_HealthInfo;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseGuide;
import com.android.medicine.activity.home.FG_MedicineAsk_;
import com.android.medicine.activity.home.message.FG_NotiEvaluate;
import com.android.medicine.activity.my.FG_AboutMe_;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.quickCheck.FG_MedicineSelfFind_;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Jpush_constants_to_page;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.UUID;

public class AC_Main_Bak extends AC_Base implements RadioGroup.OnCheckedChangeListener {
    /**
     * Boolean intent extra key; when the extra is true, handlerIntent selects the first tab and
     * shows its fragment.
     */
    public static final String BACK_TO_HOME = "is_back_to_home";

    /**
     * Fragment管理器
     */
    private FragmentManager mFragmentManager;
    /**
     * 主页面底部 四个TabBtn
     */
    private RadioButton tab_01, tab_02, tab_03, tab_04;

    /**
     * Opened in onCreate on the "qzspInfo" store and read by the fourth-tab statistics and by
     * handlerIntent for the user token.
     */
    private Utils_SharedPreferences sharedPreferences;

    /**
     * 各Tab对应的fragment
     */
    private Fragment[] fragments = {
            new FG_MedicineAsk_(),
            new FG_MedicineSelfFind_(),
            new FG_HealthInfo(),
            new FG_AboutMe_(),
    };

    /**
     * fragment标识
     */
    private String[] fragmentTag = null;
    /**
     * Index into fragments and fragmentTag of the tab now shown; replaceFragment reads it to pick
     * the animation direction and the fragment to hide.
     */
    private int currentIndex = 0;// 当前Check Fragment ID

    /**
     * Posted on the event bus and received by onEventMainThread, which acts only when taskId
     * equals TASKID_SKIP_TAB4.
     */
    public static class ET_AC_Main_SpecialLogic extends ET_SpecialLogic {
        /**
         * Random id made once per class load; only equality with the posted taskId matters.
         */
        public static final int TASKID_SKIP_TAB4 = UUID.randomUUID().hashCode();

        public ET_AC_Main_SpecialLogic(int taskId) {
            this.taskId = taskId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so onEventMainThread receives ET_AC_Main_SpecialLogic events.
        EventType.registerEventBus(this);
        Utils_UMengPush.initUmengPush(this, 0, true);
        setContentView(R.layout.ac_main_bak);

        // Tags must load before tab_01 is checked, because that check runs replaceFragment, which
        // indexes fragmentTag.
        fragmentTag = getResources().getStringArray(R.array.tab_fragment_tag);
        RadioGroup rg_main_tab = (RadioGroup) this.findViewById(R.id.rg_main_tab);
        // Clearing first makes the later setChecked(true) on tab_01 a real change, so the listener
        // set next fires and the first fragment is added.
        rg_main_tab.clearCheck();
        rg_main_tab.setOnCheckedChangeListener(this);

        tab_01 = (RadioButton) this.findViewById(R.id.tab_01);
        tab_01.setChecked(true);
        tab_02 = (RadioButton) this.findViewById(R.id.tab_02);
        tab_03 = (RadioButton) this.findViewById(R.id.tab_03);
        tab_04 = (RadioButton) this.findViewById(R.id.tab_04);

        // Must be created before handlerIntent at the end of onCreate, which reads the user token
        // from it.
        sharedPreferences = new Utils_SharedPreferences(this, "qzspInfo");

        Jpush_constants_to_page.setSPKey(this, false);

        handlerIntent(getIntent());
    }

    // 监听RadioGroup
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab pulses to 1.2 then 0.8 scale over 300 ms, then shows the fragment at the same
        // index as its position.
        switch (checkedId) {

            case R.id.tab_01:// 首页
                Utils_Animator.scale(tab_01, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                replaceFragment(0);
                break;

            case R.id.tab_02:// 自查
                Utils_Animator.scale(tab_02, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                replaceFragment(1);
                break;
            case R.id.tab_03:// 资讯
                Utils_Animator.scale(tab_03, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                replaceFragment(2);
                break;

            case R.id.tab_04:// 我的
                Utils_Animator.scale(tab_04, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                replaceFragment(3);
                // The fourth tab also sends a statistics event with device id, phone, sex and two
                // counts; missing values go as "" or -1.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("设备ID", FG_MedicineBase.getDeviceId(this));
                map.put("手机号", sharedPreferences.getString("mobile", ""));
                map.put("性别", sharedPreferences.getInt("sex", -1));
                map.put("历史咨询数", sharedPreferences.getInt("cousultUnreadCounts", -1));
                map.put("关注药房数", sharedPreferences.getInt("attentionUnreadCounts", -1));
                Utils_Data.clickDataByAttributes(this, ZhuGeIOStatistics.e_tab_my, map);

                break;
            default:
                break;
        }

    }

    /**
     * 切换Fragment
     *
     * @param fregmentIndex
     */
    protected void replaceFragment(int fregmentIndex) {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();

        //设置Fragment的过渡效果
        if (currentIndex <= fregmentIndex) {
            mFragmentTransaction.setCustomAnimations(R.anim.popwindow_in, R.anim.popwindow_out);
        } else {
            mFragmentTransaction.setCustomAnimations(R.anim.popwindow_in_r, R.anim.popwindow_out_r);
        }

        // 隐藏当前Fragment
        if (null != mFragmentManager.findFragmentByTag(fragmentTag[currentIndex])) {
            mFragmentTransaction.hide(mFragmentManager
                    .findFragmentByTag(fragmentTag[currentIndex]));
        }
        // A fragment already attached under the tag is reused; the fragments array entry is added
        // only when no fragment holds that tag.
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[fregmentIndex]);
        if (null == fragment) {
            mFragmentTransaction.add(R.id.ll_fragment,
                    fragments[fregmentIndex], fragmentTag[fregmentIndex]);
        } else {
            mFragmentTransaction.show(fragment);
        }
        // Allowing state loss lets a switch commit even after state is saved, e.g. from
        // onNewIntent; executing at once makes the next tag lookup see the added fragment.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();

        // 记录fragment序号
        currentIndex = fregmentIndex;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity gets the same routing as the one it was
        // created with.
        handlerIntent(intent);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstClickBackTime;

    /**
     * 点击手机上的返回键：不在首页时切回首页，在首页时连按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tab_01.isChecked()) {
                // 两次点击间隔在2秒内则退出，否则提示再按一次
                if (System.currentTimeMillis() - firstClickBackTime > 2000) {
                    ToastUtil.toast(this, "再按一次退出");
                    firstClickBackTime = System.currentTimeMillis();
                } else {
                    NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNM.cancelAll();
                    // The exit flag and the JPush key are written around the app exit, after all
                    // notifications are cleared.
                    Utils_SharedPreferences isExitPreferences = new Utils_SharedPreferences(AC_Main_Bak.this, "exit");//退出的标识
                    isExitPreferences.put("isExist", true);
                    ActivityMgr.getInstance().AppExit(true);
                    Jpush_constants_to_page.setSPKey(AC_Main_Bak.this, true);
                }
            } else {
                // Away from the first tab, back selects the first tab and the key is consumed
                // instead of leaving.
                tab_01.setChecked(true);
            }
            // 返回真表示返回键被屏蔽掉
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Selecting tab_04 fires onCheckedChanged, so the fourth fragment and its statistics event
        // follow.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SKIP_TAB4) {
            tab_04.setChecked(true);
        }
    }

    /**
     * The checks below are independent, so one intent can start more than one screen, e.g. a chat
     * plus login.
     */
    private void handlerIntent(Intent intent) {
        if (intent != null) {

            String toPage = intent.getStringExtra("toPage");

            // The slow-disease guide receives all of the intent's extras and clears shown
            // notifications.
            if ("slowDisease".equals(toPage)) {
                Bundle bundle = intent.getExtras();
                Intent slowDisease = AC_ContainFGBase.createAnotationIntent(AC_Main_Bak.this,
                        FG_SlowDiseaseGuide.class.getName(), "", bundle);
                startActivity(slowDisease);
                Utils_Notification.getInstance(this).clearAll();
            }

            //判断是否是在线咨询推送信息
            String fromPage = intent.getStringExtra("fromPage");
            // The P2P chat takes its title from the extras bundle and receives that whole bundle
            // as arguments.
            if ("p2p_im_from_push_notification".equals(fromPage)) {
                Bundle bundle = intent.getExtras();
                String consultTitle = bundle.getString("consultTitle");
                Intent chatActivity = AC_Chat.createIntent(this, FG_ChatNewCustomP2P.class.getName(),
                        consultTitle, bundle, AC_Chat.class);
                startActivity(chatActivity);
                Utils_Notification.getInstance(this).clearAll();
            } else if ("im_from_push_notification".equals(fromPage)) {
                String consultTitle = intent.getStringExtra("consultTitle");
                int consultStatus = intent.getIntExtra("consultStatus", -1);
                Bundle b = intent.getExtras();
                Intent it;
                // Consult status 4 opens the evaluation page; any other value, including -1 when
                // the extra is absent, opens the chat.
                if (consultStatus == 4) {
                    it = AC_ContainFGBase.createIntent(AC_Main_Bak.this, FG_NotiEvaluate.class.getName(),
                            null, b);
                } else {
                    it = AC_Chat.createIntent(this, FG_ChatNewCustom.class.getName(),
                            consultTitle, b, AC_Chat.class);
                }
                startActivity(it);
                Utils_Notification.getInstance(this).clearAll();
            }

            // 处理推送消息带来的页面跳转
            String token = sharedPreferences.getString("S_USER_TOKEN", "");
            Jpush_constants_to_page.JumpFromIndexPage(this, token, intent.getStringExtra("fromPageJPush"), intent.getExtras());

            boolean is_back_to_home = intent.getBooleanExtra(BACK_TO_HOME, false);
            boolean needLogin = intent.getBooleanExtra("needLogin", false);
            if (needLogin) {
                FG_Login.skipToLogin(AC_Main_Bak.this);
            }
            if (is_back_to_home) {
                tab_01.setChecked(true);
                // Called explicitly because setChecked(true) on an already checked tab does not
                // fire the listener.
                replaceFragment(0);
            }

        }
    }
}
