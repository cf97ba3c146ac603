/*
 * Event object carrying one float, changeScale, set by the constructor.
 */
package com.android.medicine.bean.quickCheck.symptom.eventType;

/**
 * 发送改变TextSize 的 事件
 */
public class ET_TextSizeChange {

    public float changeScale;

    public ET_TextSizeChange(float changeScale) {
        this.changeScale = changeScale;
    }

}
