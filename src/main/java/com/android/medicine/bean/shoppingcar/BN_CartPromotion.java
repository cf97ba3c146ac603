/*
 * Serializable description of one cart promotion activity: its id, title, type and display type,
 * plus thresholds and gift details. Each field is a plain value behind a getter and setter with no
 * checks, so whoever fills it must keep the values consistent with one another.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_CartPromotion implements Serializable {
    private String id;//活动id
    private String title;//标题
    /**
     * This class never compares type with the threshold and gift fields, so it will hold any mix
     * of values.
     */
    private int type ;//活动类型
    private int showType;//展示类型
    /**
     * The numeric thresholds start at 0 and 0.0 as Java defaults, so a zero reads the same as a
     * value that was never set.
     */
    private double value;//客满
    private int unitNum; //客满减 N件
    private double limitConsume; //N元折
    private int presentNum; //购满赠
    /**
     * presentUnit and presentName start null and have no default text, so a display of the gift
     * must handle null.
     */
    private String presentUnit;
    private String presentName;
    private int presentTotalNum;

    /**
     * It starts false before any setter or deserializer assigns it. The inline note explains what
     * each setting allows for settlement.
     */
    private boolean onlySupportOnlineTrading = false;//true 只支持在线交易，false 无订单号的线下交易可结算，支持买单不能结算
    /**
     * As a primitive int it reads 0 when never set, so code that uses it as a cap must decide what
     * a zero limit means.
     */
    private int limitQty;//满赠活动：最多赠送份数，限量,重新兑换定义为：每个活动限兑总次数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public double getLimitConsume() {
        return limitConsume;
    }

    public void setLimitConsume(double limitConsume) {
        this.limitConsume = limitConsume;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getPresentUnit() {
        return presentUnit;
    }

    public void setPresentUnit(String presentUnit) {
        this.presentUnit = presentUnit;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public int getPresentTotalNum() {
        return presentTotalNum;
    }

    public void setPresentTotalNum(int presentTotalNum) {
        this.presentTotalNum = presentTotalNum;
    }

    public boolean isOnlySupportOnlineTrading() {
        return onlySupportOnlineTrading;
    }

    public void setOnlySupportOnlineTrading(boolean onlySupportOnlineTrading) {
        this.onlySupportOnlineTrading = onlySupportOnlineTrading;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }
}
