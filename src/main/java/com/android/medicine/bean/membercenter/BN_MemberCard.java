/*
 * Describes one member card in a list: its id, name, colour, level and status. It also carries
 * benefit flags for shipping, discount, offers and points, background fields, an upgrade note, and
 * mine, which says whether the user owns the card. It implements Serializable directly instead of
 * extending the shared body type. It is the element type of BN_CardListBody.cardList and
 * BN_GMBenefitBody.cards. All members are plain getters and setters with no cross-field checks.
 */
package com.android.medicine.bean.membercenter;

import java.io.Serializable;

/*
            cardId                string  会员卡id
            cardName              string  会员卡名称
            cardColor             string  会员卡颜色
            cardLevel             int     会员等级
            preferentialFlag      boolean true 代表享受折扣
            cardBG                string  卡面背景
            upgradeDesc           级别提升说明
            cardStatus            1：激活  0：失效
            scoreFlag             boolean     是否支持兑换积分
            scoreSpeedFlag        boolean     是否支持累计积分的速度
            mine                  boolean    是否用户已拥有此会员卡
 */
public class BN_MemberCard implements Serializable{
    private String cardId;
    private String cardName ;
    private String cardColor ;
    /**
     * Plain int level that defaults to 0, the same level numbering used by
     * BN_CardDetailsBody.cardLevel.
     */
    private int cardLevel ;

    private boolean shippingFree;
    private String couponId ;

    /**
     * Point total as an int, 0 when never set. No flag here stops it being read when scoreFlag is
     * false.
     */
    private int score;
    /**
     * The header gives 1 as active and 0 as invalid. As a plain int it accepts other values
     * unchecked and defaults to 0, so a card whose status was never set reads as invalid.
     */
    private int cardStatus;
    /**
     * discountFlag and preferentialFlag are stored separately. The header ties the discount to
     * preferentialFlag, and nothing here keeps the two in step.
     */
    private boolean discountFlag;
    private boolean preferentialFlag;
    private boolean scoreFlag;
    /**
     * Only a flag is kept here. The actual rate lives in BN_CardDetailsBody.scoreSpeed.
     */
    private boolean scoreSpeedFlag;
    /**
     * Defaults to false, so a card built without setting it reads as not owned by the user.
     */
    private boolean mine;

    /**
     * Two background Strings kept side by side. Nothing in this class picks one over the other.
     */
    private String cardUrlBG ;
    private String cardBG ;

    /**
     * Free-text upgrade note, null until set.
     */
    private String upgradeDesc ;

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

    public boolean isShippingFree() {
        return shippingFree;
    }

    public void setShippingFree(boolean shippingFree) {
        this.shippingFree = shippingFree;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the raw int. Callers map 1 and 0 to active and invalid themselves.
     */
    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isPreferentialFlag() {
        return preferentialFlag;
    }

    public void setPreferentialFlag(boolean preferentialFlag) {
        this.preferentialFlag = preferentialFlag;
    }

    public boolean isScoreFlag() {
        return scoreFlag;
    }

    public void setScoreFlag(boolean scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public boolean isScoreSpeedFlag() {
        return scoreSpeedFlag;
    }

    public void setScoreSpeedFlag(boolean scoreSpeedFlag) {
        this.scoreSpeedFlag = scoreSpeedFlag;
    }

    /**
     * False unless setMine(true) was called.
     */
    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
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

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }
}
