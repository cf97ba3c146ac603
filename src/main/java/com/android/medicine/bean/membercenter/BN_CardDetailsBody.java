/*
 * Holds the body of a member-card detail reply: the owning group, the card's identity and look,
 * and its benefits. The benefits are grouped as free shipping, special offers with coupon and
 * gift-package ids, points, discount, text lists and upgrade paths. The shipping, offer, points
 * and discount sections each pair a boolean flag with their data, and nothing here keeps a flag in
 * step with that data. A reader should therefore test the flag before showing the titles or lists
 * beside it. Every member is a plain getter or setter, and each list stays null until set.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CardDetailsBody  extends MedicineBaseModelBody {
    /**
     * Read through isAndFlag. When false, a caller combining this card with a store discount keeps
     * only the larger one, so 10 off and 15 off give 15, not 25.
     */
    private boolean andFlag;//是否与门店优惠共享，共享可与门店优惠叠加，不共享则二者间取最大值

    private String groupId;//组织ID
    private String groupName;//组织名
    private String groupLogo;//组织logo

    private String cardId;//会员卡ID
    private String cardName;//会员卡名称
    /**
     * Plain int that defaults to 0. The score note below treats level 0 as a special case.
     */
    private int cardLevel;//会员卡等级

    private String cardColor;//卡面颜色
    /**
     * cardUrlBG and cardBG are two separate background Strings, and nothing in this class chooses
     * between them.
     */
    private String cardUrlBG;
    private String cardBG;

    /**
     * Unchecked int. BN_MemberCard's header gives 1 as active and 0 as invalid for its field of
     * the same name, and an unset value here reads as 0.
     */
    private int cardStatus;

    //包邮
    private boolean shippingFree;//包邮标签
    private String freeDeliveryDesc;//包邮说明

    //商品特惠
    private boolean preferentialFlag;//特惠显示

    /**
     * Each id is set separately from its title, so a title can be present while its id is null, or
     * the reverse.
     */
    private String couponId;//优惠券ID
    private String couponTitle;//优惠券标题

    private String giftPkgId;//门店/会员礼包ID
    private String giftPkgTitle;//赠送的门店/会员礼包标题

    /**
     * The month fields mirror the one-time coupon and gift package above, and are set and read
     * independently of them.
     */
    private String monthCouponId;//每个月可领取的优惠券ID
    private String monthCouponTitle;//每个月可领取的优惠券标题

    private String monthGiftPkgId;//每个月可领取的礼包ID
    private String monthGiftPkgTitle;//每个月赠送的礼包标题

    //积分
    private boolean scoreFlag;//积分显示
    /**
     * Per the note beside it, a level-0 card shows a fixed label instead of this number, so
     * display code should test cardLevel before using score.
     */
    private int score;//兑换所需的总积分，km卡等级=0,显示为"注册达人送"
    /**
     * Stored as a double, so fractional rates such as 1.5 survive. BN_MemberCard keeps only a
     * scoreSpeedFlag, not the rate itself.
     */
    private double scoreSpeed;//累计积分的速度

    //优惠及说明
    //会员专享折扣
    private boolean discountFlag;//会员价显示
    private String discountDesc;//折扣说明

    //会员权益
    private List<String> memberBenefitsDesc;//会员卡权益

    //温馨提示
    private String notice;

    /**
     * Elements are BN_CardUpgradeSet entries. The list is null until set, so check for null before
     * iterating.
     */
    private List<BN_CardUpgradeSet> cardUpgradeSets;//升级条件集合

    private List<BN_DepositUpgrade> depositUpgradeList;//储值升级相关信息

    /**
     * Four text lists, one per benefit section. Unlike the single freeDeliveryDesc string,
     * freeDeliveryDescs can hold several lines.
     */
    private List<String> cardDescs;
    private List<String> freeDeliveryDescs;
    private List<String> scoreDescs;
    private List<String> preferentialDescs;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getCardColor() {
        return cardColor;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public String getCardUrlBG() {
        return cardUrlBG;
    }

    public void setCardUrlBG(String cardUrlBG) {
        this.cardUrlBG = cardUrlBG;
    }

    public String getCardBG() {
        return cardBG;
    }

    public void setCardBG(String cardBG) {
        this.cardBG = cardBG;
    }

    public boolean isShippingFree() {
        return shippingFree;
    }

    public void setShippingFree(boolean shippingFree) {
        this.shippingFree = shippingFree;
    }

    public String getFreeDeliveryDesc() {
        return freeDeliveryDesc;
    }

    public void setFreeDeliveryDesc(String freeDeliveryDesc) {
        this.freeDeliveryDesc = freeDeliveryDesc;
    }

    public boolean isPreferentialFlag() {
        return preferentialFlag;
    }

    public void setPreferentialFlag(boolean preferentialFlag) {
        this.preferentialFlag = preferentialFlag;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getGiftPkgId() {
        return giftPkgId;
    }

    public void setGiftPkgId(String giftPkgId) {
        this.giftPkgId = giftPkgId;
    }

    public String getGiftPkgTitle() {
        return giftPkgTitle;
    }

    public void setGiftPkgTitle(String giftPkgTitle) {
        this.giftPkgTitle = giftPkgTitle;
    }

    public String getMonthCouponId() {
        return monthCouponId;
    }

    public void setMonthCouponId(String monthCouponId) {
        this.monthCouponId = monthCouponId;
    }

    public String getMonthCouponTitle() {
        return monthCouponTitle;
    }

    public void setMonthCouponTitle(String monthCouponTitle) {
        this.monthCouponTitle = monthCouponTitle;
    }

    public String getMonthGiftPkgId() {
        return monthGiftPkgId;
    }

    public void setMonthGiftPkgId(String monthGiftPkgId) {
        this.monthGiftPkgId = monthGiftPkgId;
    }

    public String getMonthGiftPkgTitle() {
        return monthGiftPkgTitle;
    }

    public void setMonthGiftPkgTitle(String monthGiftPkgTitle) {
        this.monthGiftPkgTitle = monthGiftPkgTitle;
    }

    public boolean isScoreFlag() {
        return scoreFlag;
    }

    public void setScoreFlag(boolean scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getScoreSpeed() {
        return scoreSpeed;
    }

    public void setScoreSpeed(double scoreSpeed) {
        this.scoreSpeed = scoreSpeed;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes shows up in
     * this body.
     */
    public List<String> getMemberBenefitsDesc() {
        return memberBenefitsDesc;
    }

    public void setMemberBenefitsDesc(List<String> memberBenefitsDesc) {
        this.memberBenefitsDesc = memberBenefitsDesc;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the raw status int without mapping it. Callers decide what 0, 1 or any other value
     * means.
     */
    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Hands back the same list reference passed to setCardUpgradeSets, or null if that was never
     * called.
     */
    public List<BN_CardUpgradeSet> getCardUpgradeSets() {
        return cardUpgradeSets;
    }

    public void setCardUpgradeSets(List<BN_CardUpgradeSet> cardUpgradeSets) {
        this.cardUpgradeSets = cardUpgradeSets;
    }

    public List<BN_DepositUpgrade> getDepositUpgradeList() {
        return depositUpgradeList;
    }

    public void setDepositUpgradeList(List<BN_DepositUpgrade> depositUpgradeList) {
        this.depositUpgradeList = depositUpgradeList;
    }

    /**
     * False by default, so a body whose flag was never set is treated as not sharing with store
     * discounts.
     */
    public boolean isAndFlag() {
        return andFlag;
    }

    public void setAndFlag(boolean andFlag) {
        this.andFlag = andFlag;
    }

    public List<String> getCardDescs() {
        return cardDescs;
    }

    public void setCardDescs(List<String> cardDescs) {
        this.cardDescs = cardDescs;
    }

    public List<String> getFreeDeliveryDescs() {
        return freeDeliveryDescs;
    }

    public void setFreeDeliveryDescs(List<String> freeDeliveryDescs) {
        this.freeDeliveryDescs = freeDeliveryDescs;
    }

    public List<String> getScoreDescs() {
        return scoreDescs;
    }

    public void setScoreDescs(List<String> scoreDescs) {
        this.scoreDescs = scoreDescs;
    }

    public List<String> getPreferentialDescs() {
        return preferentialDescs;
    }

    public void setPreferentialDescs(List<String> preferentialDescs) {
        this.preferentialDescs = preferentialDescs;
    }
}
