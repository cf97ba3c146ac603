/*
 * Turns a medication alarm broadcast into the ClockActivity screen. The MyDrugInfo object is
 * carried across by copying the serializable extra from the received intent into a new launch
 * intent.
 */
package com.qw.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import model.MyDrugInfo;

import com.qw.android.activity.smartmedicine.mydrug.ClockActivity;

/**
 * 广播接收器
 */
public class MyBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ContextUtils.init(context);
        // 获取MyDrugInfo对象
        Bundle data = intent.getExtras();
        // The sender must attach a Bundle holding a MyDrugInfo under the key "MyDrugInfo" for this
        // cast to succeed.
        MyDrugInfo tab = (MyDrugInfo) data.getSerializable("MyDrugInfo");

        Logger.log("", "****************** 开启了广播接收器  ***********************************");

        // 定义Intent，用于启动一个新页面
        Intent i = new Intent(context, ClockActivity.class);
        // A receiver's context is not an activity, so the NEW_TASK flag is required to start one
        // from here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 把MyDrugInfo对象存储在Intent中并启动下一Activity
        Bundle data1 = new Bundle();
        data1.putSerializable("MyDrugInfo", tab);
        i.putExtras(data1);
        context.startActivity(i);// 开始意图跳转

    }
}
