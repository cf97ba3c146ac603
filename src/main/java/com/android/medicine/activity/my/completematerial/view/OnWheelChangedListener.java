package com.android.medicine.activity.my.completematerial.view;

/**
 * ===============================================
 * 功    能：滚轮滚动改变监听器
 * ===============================================
 */
public interface OnWheelChangedListener {
    /**
     * 在滚轮变化时回调
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
