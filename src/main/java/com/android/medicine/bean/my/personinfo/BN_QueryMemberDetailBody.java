/*
 * Holds a member profile: score and balance, identity and contact text, level and an upgrade flag,
 * order counts, recharge and auth flags, and card details. Fields are public and the getters only
 * return them, so nothing here checks or converts a value.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryMemberDetailBody extends MedicineBaseModelBody {
	/**
	 * score and balance are Strings, although level and the order counts are ints, so numeric work
	 * on them needs a parse and a null check.
	 */
	public String score;
	public String headImageUrl;
	public String nickName;
	public String mobile;
	public String sex;
	/**
	 * level, unCompleteOrdCounts and unEvaluateOrdCounts read 0 when unset, which looks the same
	 * as a real zero.
	 */
	public int level;
	public boolean upgrade;
	public String birthday;
	public String email;
	public boolean sign;
	public int unCompleteOrdCounts;
	public int unEvaluateOrdCounts;
	public boolean rechargeFlag;
	public String balance;
	public String realName;
	/**
	 * icShow and icNo are separate Strings; this class never derives one from the other.
	 */
	public String icShow;
	public boolean authFlag;
	public String icNo;
	public boolean newUser;
	public String cardId;
	public String cardName;
	public String cardUrlBG;
	public String createDt;

	public String getScore() {
		return score;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSex() {
		return sex;
	}

	public int getLevel() {
		return level;
	}

	public boolean isUpgrade() {
		return upgrade;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public boolean isSign() {
		return sign;
	}

	public int getUnCompleteOrdCounts() {
		return unCompleteOrdCounts;
	}

	public int getUnEvaluateOrdCounts() {
		return unEvaluateOrdCounts;
	}

	public boolean isRechargeFlag() {
		return rechargeFlag;
	}

	public String getBalance() {
		return balance;
	}

	public String getRealName() {
		return realName;
	}

	public String getIcShow() {
		return icShow;
	}

	public boolean isAuthFlag() {
		return authFlag;
	}

	public String getIcNo() {
		return icNo;
	}

	public boolean isNewUser() {
		return newUser;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardUrlBG() {
		return cardUrlBG;
	}

	public String getCreateDt() {
		return createDt;
	}
}
