/*
 * Holds a member's score, level and four task lists, split into once, daily, monthly and team
 * tasks, all of the same BN_TaskItem type.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyScoreBody extends MedicineBaseModelBody {

    /**
     * A plain int, so an unset score reads as 0 rather than missing.
     */
    private int mbrScore;
    private int level;
    /**
     * The four lists are independent fields; any stays null if never set, and each getter hands
     * back the stored list without copying.
     */
    private List<BN_TaskItem> onceTasks;
    private List<BN_TaskItem> dailyTasks;
    private List<BN_TaskItem> monthlyTasks;
    private List<BN_TaskItem> teamTasks;

    public int getMbrScore() {
        return mbrScore;
    }

    public void setMbrScore(int mbrScore) {
        this.mbrScore = mbrScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<BN_TaskItem> getOnceTasks() {
        return onceTasks;
    }

    public void setOnceTasks(List<BN_TaskItem> onceTasks) {
        this.onceTasks = onceTasks;
    }

    public List<BN_TaskItem> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<BN_TaskItem> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public List<BN_TaskItem> getMonthlyTasks() {
        return monthlyTasks;
    }

    public void setMonthlyTasks(List<BN_TaskItem> monthlyTasks) {
        this.monthlyTasks = monthlyTasks;
    }

    public List<BN_TaskItem> getTeamTasks() {
        return teamTasks;
    }

    public void setTeamTasks(List<BN_TaskItem> teamTasks) {
        this.teamTasks = teamTasks;
    }
}
