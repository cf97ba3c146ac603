/*
 * Long-running service for the medication lock screen. In onCreate it prepares an intent for
 * ClockActivity and registers screen-on and screen-off receivers, which are given this service.
 * START_STICKY asks the system to recreate it after it is killed. onDestroy unregisters both
 * receivers and then starts the service again.
 */
package com.qw.android.util;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.qw.android.activity.smartmedicine.mydrug.ClockActivity;

/**
 * 智能用药 锁屏Service
 */
public class ZdLockService extends Service {
    /**
     * Built once in onCreate with NEW_TASK, since it will be launched from a service context
     * rather than an activity.
     */
    private Intent clockIntent = null;// 跳转至ClockActivity的意图
    private KeyguardManager keyguardManager = null;
    private KeyguardManager.KeyguardLock keyguardLock = null;
    // 实例化屏幕监听器
    private BroadcastReceiver screenOnReceiver = new ScreenOnReceiver(this);
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 跳转至ClockActivity的意图
        clockIntent = new Intent(this, ClockActivity.class);
        clockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 注册亮屏、灭屏广播监听器
        IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Screen on and off broadcasts are delivered only to receivers registered at runtime. They
        // therefore live exactly as long as this service instance.
        this.registerReceiver(screenOnReceiver, screenOnFilter);
        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(screenOffReceiver, screenOffFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it kills the process, without redelivering
        // the last intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOnReceiver);
        unregisterReceiver(screenOffReceiver);
        // Starts a fresh instance right after teardown, so stopping the service leads to it
        // running again.
        Intent intent = new Intent(this, ZdLockService.class);
        this.startService(intent);
    }

}
