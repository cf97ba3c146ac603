/*
 * Holds a user's grade status from a response body: current level and growth, the next level, what
 * is still needed to reach it, a claim flag and a list of upgrade rule texts.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyGradeBody extends MedicineBaseModelBody {

    private int level;// 当前等级
    /**
     * Stored as claim but read through isClaim, following the bean convention for boolean getters.
     */
    private boolean claim;// 是否一键领取
    private int nextLevel;// 下一级别
    /**
     * needShopCount and needGrowthValue are separate ints, so the two requirements toward
     * nextLevel are kept independently here.
     */
    private int needShopCount;// 完成下级别需要的消费次数
    private int needGrowthValue;// 下一级别需要的成长值
    /**
     * Stays null until set; the getter returns the stored list itself, so a caller changing it
     * changes this body.
     */
    private List<String> upgradeRules;// 升级规则
    private int growth;// 当前成长值

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isClaim() {
        return claim;
    }

    public void setClaim(boolean claim) {
        this.claim = claim;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getNeedShopCount() {
        return needShopCount;
    }

    public void setNeedShopCount(int needShopCount) {
        this.needShopCount = needShopCount;
    }

    public int getNeedGrowthValue() {
        return needGrowthValue;
    }

    public void setNeedGrowthValue(int needGrowthValue) {
        this.needGrowthValue = needGrowthValue;
    }

    public List<String> getUpgradeRules() {
        return upgradeRules;
    }

    public void setUpgradeRules(List<String> upgradeRules) {
        this.upgradeRules = upgradeRules;
    }


    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }
}
