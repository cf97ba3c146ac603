package com.android.medicine.activity.my.completematerial.view;

/**
 * ===============================================
 * 功    能：滚轮滚动事件监听器
 * ===============================================
 */
public interface OnWheelScrollListener {
    //滚动开始后回调
    void onScrollingStarted(WheelView wheel);

    //滚动结束后回调
    void onScrollingFinished(WheelView wheel);
}
