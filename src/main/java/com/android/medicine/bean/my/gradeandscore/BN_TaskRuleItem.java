/*
 * Describes one task rule: a String key naming the task and the score and growth rewards it
 * grants, with plain getters and setters.
 */
package com.android.medicine.bean.my.gradeandscore;

public class BN_TaskRuleItem {

    private String taskKey;
    /**
     * Rewards are ints defaulting to 0, so a rule with either reward unset reads as no reward.
     */
    private int rewardScore;
    private int rewardGrowth;

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    public int getRewardGrowth() {
        return rewardGrowth;
    }

    public void setRewardGrowth(int rewardGrowth) {
        this.rewardGrowth = rewardGrowth;
    }
}
