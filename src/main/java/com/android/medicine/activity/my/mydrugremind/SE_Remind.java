/*
 * Handles one started reminder for a medicine record. It reads the record from the start intent
 * and posts a notification that opens the reminder detail screen, applying the user's sound and
 * vibration settings. It then passes the same record to DrugAlarmManager, calls setAlarm, and
 * stops itself.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.utils.DrugAlarmManager;
import com.android.medicine.utils.Utils_PlayerMethod;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.UUID;

public class SE_Remind extends Service {
    private Context context;
    private MyDrugInfo medication;
    private DrugAlarmManager myAlarmManager;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // The start intent must carry extras holding a serializable MyDrugInfo under this key, or
        // this line throws.
        medication = (MyDrugInfo) intent.getExtras().getSerializable("MyDrugInfo");
        showNotification(medication);

        myAlarmManager = new DrugAlarmManager(context, medication);
        myAlarmManager.setAlarm();

        // All the work finishes within this call, so the service ends at once instead of staying
        // alive.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(MyDrugInfo info) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification mNotification = new Notification(R.drawable.qz_icon, getResources().getString(R.string.app_name), System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putSerializable("MyDrugInfo", info);
        bundle.putString("from", "notify");
        Intent myIntent = AC_ContainFGBase.createAnotationIntent(context, FG_RemindDetail.class.getName(), "提醒详情", bundle);
        // The record's request code keeps pending intents for different records apart, and
        // FLAG_UPDATE_CURRENT gives a repeat with the same code the new extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, info.getRequestCode(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.setLatestEventInfo(context, getResources().getString(R.string.app_name), info.getUseName() + "的用药：" + info.getProductName(), pIntent);
        playofSet(mNotification);
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        // The random part gives each reminder a new notification instead of replacing an earlier
        // one.
        int id = UUID.randomUUID().hashCode() + info.getRequestCode();
        manager.notify(id, mNotification);
    }

    private void playofSet(Notification mNotification) {
        Utils_SharedPreferences sp_set = new Utils_SharedPreferences(context);
        // Both settings count as on when they have never been saved.
        boolean isChecked_sound = sp_set.getBoolean("alarm_sound", true);
        if (isChecked_sound) {
            Utils_PlayerMethod.playSound(context, R.raw.remind);
        }
        boolean isChecked_vibrate = sp_set.getBoolean("alarm_vibration", true);
        if (isChecked_vibrate) {
            // This assignment replaces all other defaults, so the notification itself only
            // vibrates; the sound is played separately above.
            mNotification.defaults = Notification.DEFAULT_VIBRATE;
        }
    }

}
