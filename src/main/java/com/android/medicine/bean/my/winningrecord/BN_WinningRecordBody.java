/*
 * Groups award entries by state: a total count plus four separate lists of BN_LuckdrWonAwardVo,
 * covering all awards and the granted, used and overdue ones. The class only stores what it is
 * given, so awardCounts is never derived from or checked against any list's size. Each list is
 * null until it is set.
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 功能描述: 中奖纪录
 */
public class BN_WinningRecordBody extends MedicineBaseModelBody {

	/**
	 * An unset count reads as 0, even if the lists hold entries.
	 */
	private int awardCounts;// 总共中奖数量
	private List<BN_LuckdrWonAwardVo> awards;
	private List<BN_LuckdrWonAwardVo> grant;// 已发放奖品列表
	private List<BN_LuckdrWonAwardVo> used;// 已使用
	private List<BN_LuckdrWonAwardVo> overdue;// 已过期

    public List<BN_LuckdrWonAwardVo> getUsed() {
        return used;
    }

    public void setUsed(List<BN_LuckdrWonAwardVo> used) {
        this.used = used;
    }

    public List<BN_LuckdrWonAwardVo> getOverdue() {
        return overdue;
    }

    public void setOverdue(List<BN_LuckdrWonAwardVo> overdue) {
        this.overdue = overdue;
    }

    public int getAwardCounts() {
		return awardCounts;
	}

	public void setAwardCounts(int awardCounts) {
		this.awardCounts = awardCounts;
	}

	public List<BN_LuckdrWonAwardVo> getAwards() {
		return awards;
	}

	public void setAwards(List<BN_LuckdrWonAwardVo> awards) {
		this.awards = awards;
	}

	public List<BN_LuckdrWonAwardVo> getGrant() {
		return grant;
	}

	public void setGrant(List<BN_LuckdrWonAwardVo> grant) {
		this.grant = grant;
	}

}
