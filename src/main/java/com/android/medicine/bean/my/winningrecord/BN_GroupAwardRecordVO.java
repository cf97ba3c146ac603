/*
 * Plain data holder for one award record. It holds the record and draw identifiers, the draw and
 * award type codes, display text and image, and the win and receipt times. It also holds the
 * consignee's contact and address, the grant and shipping details, and the linked user coupon with
 * its status. Each accessor only reads or writes its field without validation, so values arrive
 * exactly as set, and unset fields stay null, 0 or false. The nested objType constants give the
 * two awardType codes.
 */
package com.android.medicine.bean.my.winningrecord;

/**
 * 功能描述: 活动中奖VO 活动中奖实体
 */
public class BN_GroupAwardRecordVO {
    private String id;//中奖纪录id，详情查看时使用
    private String lottId;
    /**
     * An unset value reads as 0, which is neither of the two codes in the note.
     */
    private int lottType;//抽奖类型 1抽奖 2签到
    private String lottTitle;
    /**
     * Compare this value with objType.type_coupon or objType.type_goods. An unset value is 0 and
     * matches neither constant.
     */
    private int awardType;//奖励类型 1优惠券 2实物商品
    private String awardTitle;// 奖励标题：奖品标题
    private String awardDesc;//奖励描述
    private String imgUrl;//奖品图片
    private String awardName;//中奖品名称
    /**
     * This time, receiveDt and grantDt are all kept as raw strings, and nothing here parses or
     * checks their format.
     */
    private String wonDate;//中奖时间
    private boolean receiveFlag;// 是否已经领取 true:已领取 false:待领取或未审核
    private String receiveDt;//领取时间
    private String consignee;//收货人姓名
    private String consigneeMobile;// 收货人手机号码
    private String consigneeAddr;// 收货人地址
    private boolean grantFlag;// 奖品发放标志：true=已发放；false=待发放
    private String grantDt;// 发放时间
    private String expressCompany;// 快递公司
    private String waybillNO;// 运单号
    private String myCouponId;// 用户优惠券Id
    /**
     * Because an int defaults to 0, a record whose status was never set reads as the first listed
     * state, 0 (pending use), not as unknown.
     */
    private int myCouponStatus;// 用户优惠券状态 0待使用,1使用中,2已使用,3已过期,4已作废

    /**
     * Interface fields are implicitly public static final. Their values, 1 and 2, line up with the
     * awardType codes noted above, so code can compare getAwardType() against them.
     */
    public interface objType {
        int type_coupon = 1;// "优惠券"
        int type_goods = 2;// "实物商品"
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLottId() {
        return lottId;
    }

    public void setLottId(String lottId) {
        this.lottId = lottId;
    }

    public int getLottType() {
        return lottType;
    }

    public void setLottType(int lottType) {
        this.lottType = lottType;
    }

    public String getLottTitle() {
        return lottTitle;
    }

    public void setLottTitle(String lottTitle) {
        this.lottTitle = lottTitle;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getWonDate() {
        return wonDate;
    }

    public void setWonDate(String wonDate) {
        this.wonDate = wonDate;
    }

    public boolean isReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(boolean receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public String getReceiveDt() {
        return receiveDt;
    }

    public void setReceiveDt(String receiveDt) {
        this.receiveDt = receiveDt;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public boolean isGrantFlag() {
        return grantFlag;
    }

    public void setGrantFlag(boolean grantFlag) {
        this.grantFlag = grantFlag;
    }

    public String getGrantDt() {
        return grantDt;
    }

    public void setGrantDt(String grantDt) {
        this.grantDt = grantDt;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getWaybillNO() {
        return waybillNO;
    }

    public void setWaybillNO(String waybillNO) {
        this.waybillNO = waybillNO;
    }

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    public int getMyCouponStatus() {
        return myCouponStatus;
    }

    public void setMyCouponStatus(int myCouponStatus) {
        this.myCouponStatus = myCouponStatus;
    }
}
