/*
 * Holds the member card home page response body on top of the shared response-body base: two point
 * counts, a trade amount, two flags, four lists and one card. It has no logic of its own; each
 * field is read and written only through its getter and setter pair. Lists are stored and returned
 * as the same references, so a caller that changes a returned list changes this object's state.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 会员中心模块 - 会员卡主页
 */
public class BN_MemberCenterBody extends MedicineBaseModelBody {
    /**
     * currScore and score are separate ints with no link enforced here; each stays 0 unless set.
     */
    private int currScore;

    private int score;

    /**
     * A double, so amounts carry binary floating-point rounding; it stays 0.0 unless set.
     */
    private double trade;

    /**
     * Both boolean flags stay false unless their setters are called.
     */
    private boolean sign;

    private boolean newGM;

    /**
     * All list fields and the single card stay null, not empty, until assigned, so readers must
     * check for null.
     */
    private List<BN_MemberCard> cards; // 会员卡列表

    private List<BN_GroupDepositRule> rules; // 享受特权

    private List<BN_GroupLottAct> lottActs; // 进行中的活动

    private List<BN_BaseMallPro> mallProducts; // 积分换药

    private BN_MemberCard card; // 第一页数据

    public int getCurrScore() {
        return currScore;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getTrade() {
        return trade;
    }

    public void setTrade(double trade) {
        this.trade = trade;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isNewGM() {
        return newGM;
    }

    public void setNewGM(boolean newGM) {
        this.newGM = newGM;
    }

    public List<BN_MemberCard> getCards() {
        return cards;
    }

    public void setCards(List<BN_MemberCard> cards) {
        this.cards = cards;
    }

    public List<BN_GroupDepositRule> getRules() {
        return rules;
    }

    public void setRules(List<BN_GroupDepositRule> rules) {
        this.rules = rules;
    }

    public List<BN_GroupLottAct> getLottActs() {
        return lottActs;
    }

    public void setLottActs(List<BN_GroupLottAct> lottActs) {
        this.lottActs = lottActs;
    }

    public List<BN_BaseMallPro> getMallProducts() {
        return mallProducts;
    }

    public void setMallProducts(List<BN_BaseMallPro> mallProducts) {
        this.mallProducts = mallProducts;
    }

    public BN_MemberCard getCard() {
        return card;
    }

    public void setCard(BN_MemberCard card) {
        this.card = card;
    }
}
