package com.android.medicine.activity.my.completematerial.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图的适配器接口
 *
 */
public interface WheelViewAdapter {
    /**
     * 
     *  获取该滚轮的item数量
     */
    int getItemsCount();

    /**
     * 
     * 获取轮中位置对应的View对象
     * @param index
     * @param convertView
     * @param parent
     * @return
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 返回轮中空的未选中元素
     * @param convertView
     * @param parent
     * @return
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册观察者
     * 
     * @param observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 解除观察者
     * 
     * @param observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
