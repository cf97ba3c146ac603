package com.android.medicine.activity.my.completematerial.view;

/**
 * ===============================================
 * 功    能：滚轮的事件监听器
 * ===============================================
 */
public interface OnWheelClickedListener {
    /**
     * 在item被点击时回调
     * @param wheel the wheel view whose state has changed
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
