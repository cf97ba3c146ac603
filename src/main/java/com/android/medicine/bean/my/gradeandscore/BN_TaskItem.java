/*
 * Describes one task with its key, its name, a finish flag and an int reward.
 */
package com.android.medicine.bean.my.gradeandscore;

import java.io.Serializable;

public class BN_TaskItem implements Serializable {
	public String taskKey;
	public boolean finish;
	public int rewardScore;
	/**
	 * finishStep is an int while needStep is a String, so comparing progress against the goal
	 * needs a parse of needStep first.
	 */
	public int finishStep;
	public String needStep;
	public String taskName;

	public String getTaskKey() {
		return taskKey;
	}

	public boolean isFinish() {
		return finish;
	}

	public int getRewardScore() {
		return rewardScore;
	}

	public int getFinishStep() {
		return finishStep;
	}

	public String getNeedStep() {
		return needStep;
	}

	public String getTaskName() {
		return taskName;
	}
}
