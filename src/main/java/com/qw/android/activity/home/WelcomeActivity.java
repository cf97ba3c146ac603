/*
 * Splash screen. It goes full screen, reads the stored login flag, prints a device info JSON
 * string and, after a one-second timer, picks the next screen. On the very first launch it clears
 * the first-launch flag and opens the guide pages. Later launches open the gesture unlock screen
 * when logged in with gesture_value set, and the home screen otherwise. Each route finishes the
 * splash, and onDestroy cancels the timer so a pending jump is dropped if the splash is destroyed
 * first.
 */
package com.qw.android.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.qw.android.R;
import com.qw.android.activity.gesture.UnlockGesturePasswordActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WelcomeActivity extends Activity {

    private static final String prefsName = "QzAppInfo";
    private static WelcomeActivity instance;
    private Timer timer;
    private boolean isFirstLogin = false;
    private boolean isLoggedIn;

    public WelcomeActivity() {
        timer = new Timer();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so these run ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome);
        SharedPreferences prefs = getSharedPreferences(
                getResources().getString(R.string.QZAPP_sharedPreferences),
                MODE_PRIVATE);
        // Captured once here; navigateNext uses this value, not a fresh read.
        isLoggedIn = prefs.getBoolean("isLogin", false);
        instance = this;
        //---获取手机相关信息---
        System.out.println(getDeviceInfo(this));
        MobclickAgent.updateOnlineConfig(this);
        scheduleSplash();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    private void scheduleSplash() {
        // 启动timer
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread.
                navigateNext();
            }
        }, 1000);
    }

    /**
     * 判断是否是第一次登陆
     */
    final void navigateNext() {
        SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Defaults to true, so an install with no stored value counts as a first launch.
        isFirstLogin = settings.getBoolean("isFirstLogin", true);
        if (isFirstLogin) {
            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("isFirstLogin", false);
            // The flag is committed before leaving, so the guide shows only once.
            edit.commit();
            startActivityWithAnim(this, GuidePageActivity.class, true, "in");
        } else {
            if (isLoggedIn) {
                SharedPreferences gesturpwP = getSharedPreferences("gestureSetting", MODE_PRIVATE);
                // The gesture setting lives in its own preferences file; a missing value means no
                // gesture lock.
                boolean gesture_flag = gesturpwP.getBoolean("gesture_value", false);
                if (gesture_flag) {
                    startActivityWithAnim(this, UnlockGesturePasswordActivity.class, true, "in");
                } else {
                    startActivityWithAnim(this, HomeActivity.class, true, "in");
                }
            } else {
                startActivityWithAnim(this, HomeActivity.class, true, "in");
            }
        }
    }

    private void startActivityWithAnim(Context context,
                                       Class<?> destinationActivity, boolean isFinish, String style) {
        startActivity(new Intent(context, destinationActivity));
        applyTransition(style);
        if (isFinish) {
            this.finish();
        }
    }

    private void applyTransition(String style) {
        // Compares by reference; the "in" literal passed by every call here is the same interned
        // constant, so the zoom pair is chosen.
        if (style == "in") {
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else if (style == "out") {
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "shanping");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending one-second task if the splash goes away before it fires.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 获取手机相关信息
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String Device_id = tm.getDeviceId();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            String mac = info.getMacAddress();
            // The "mac" key keeps the Wi-Fi value even though the variable is reused below.
            json.put("mac", mac);
            // device_id prefers the telephony id, falls back to the Wi-Fi MAC, then to ANDROID_ID;
            // for example, an empty telephony id and a null MAC give ANDROID_ID.
            if (!TextUtils.isEmpty(Device_id)) {
                mac = Device_id;
            }
            if (TextUtils.isEmpty(mac)) {
                mac = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", mac);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
