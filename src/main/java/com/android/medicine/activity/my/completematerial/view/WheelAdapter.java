package com.android.medicine.activity.my.completematerial.view;

/**
 * ===============================================
 * 功    能：滚轮的适配器接口
 * ===============================================
 */
public interface WheelAdapter {
    /** 返回显示item的数量 */
    int getItemsCount();
    
    /** 返回一个item的值 */
    String getItem(int index);
    
    /** 返回item最大长度 */
    int getMaximumLength();
}
