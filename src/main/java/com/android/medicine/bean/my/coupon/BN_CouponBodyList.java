/*
 * A plain data holder for one coupon entry: ids, face value, name, validity window, status flags,
 * scope and display extras. Each field has a getter and setter that copy the value with no checks
 * or conversions. Unlike the body classes beside it, it extends nothing and implements no
 * interface. Dates and the face value are kept as strings, so any parsing, sorting or comparison
 * must happen wherever they are read.
 */
package com.android.medicine.bean.my.coupon;

public class BN_CouponBodyList {

    /**
     * A free-text remark, null until set.
     */
    private String couponRemark;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 用户所自有优惠券id
     */
    private String myCouponId;
    /**
     * 优惠券面值
     */
    private String couponValue;
    /**
     * A string tag, null until set; nothing in this class limits its values.
     */
    private String couponTag;
    /**
     * 优惠券名称
     */
    private String groupName;
    /**
     * 开始时间
     */
    private String begin;
    /**
     * 结束时间
     */
    private String end;
    /**
     * 是否慢病券
     */
    private boolean chronic;
    /**
     * 是否可评价
     */
    private boolean evaluated;
    /**
     * 状态
     */
    private int status;
    /**
     * 优惠券组id
     */
    private String groupId;
    /**
     * 使用规则
     */
    private String use;
    /**
     * 是否被冻结
     */
    private boolean frozen;
    /**
     * 使用范围：0-通用、1-医院优惠券、2-供应商优惠券
     */
    private int scope;

    /**
     * An image address held as a plain string, null until set.
     */
    private String giftImgUrl;

    /**
     * A boolean that defaults to false; only setTop changes it.
     */
    private boolean top;

    /**
     * 是否有效：true有效，false已失效
     */
    private boolean open;

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    /**
     * Returns the face value as a string, so any arithmetic needs the caller to parse it first.
     */
    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the start time as the raw string; no date format is enforced here.
     */
    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    /**
     * Returns the end time as the raw string, with no check that it falls after the start.
     */
    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isChronic() {
        return chronic;
    }

    public void setChronic(boolean chronic) {
        this.chronic = chronic;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    /**
     * Returns 0 when unset, and the class defines no constants for status values.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    /**
     * Returns false when never set, so a fresh object reads as not frozen.
     */
    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Returns 0 when unset, which the field note lists as the general scope.
     */
    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Returns false when never set, so by the field note an unfilled object reads as expired
     * rather than valid.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
