/*
 * Large body for one mall product, extending MedicineBaseModelBody. It groups display data (image
 * urls, title, score, description, flow and attention text) and exchange data (codes, begin and
 * end dates as strings, exchange type, order status, button state). It also holds draw data (date
 * and remark), a BN_Address and a list of BN_MallBranch. Every field is public, with a getter and
 * no setter.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BaseMallPro extends MedicineBaseModelBody {
	public String imgUrl;
	public String title;
	/**
	 * score is a string, so it must be parsed before any numeric use.
	 */
	public String score;
	public int exchButton;
	public String smallImgUrl;
	public String mallProId;
	public String drawDate;
	public int type;
	public List<BN_MallBranch> branchs;
	public int status;
	/**
	 * exchangeCode and exchCode are separate fields. A value stored in one is not seen through the
	 * other's getter.
	 */
	public String exchangeCode;
	public BN_Address address;
	public String drawRemark;
	public String chargeNo;
	public String groupProId;
	/**
	 * imgUrls sits beside imgUrl and smallImgUrl; getImgUrls returns the list itself, not a copy.
	 */
	public List<String> imgUrls;
	public String exchBeginDate;
	public String exchEndDate;
	public int exchangeType;
	public int orderStatus;
	public String exchCode;
	public String description;
	public String flow;
	public String attention;
	public String pickShow;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getScore() {
		return score;
	}

	public int getExchButton() {
		return exchButton;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public String getMallProId() {
		return mallProId;
	}

	public String getDrawDate() {
		return drawDate;
	}

	public int getType() {
		return type;
	}

	public List<BN_MallBranch> getBranchs() {
		return branchs;
	}

	public int getStatus() {
		return status;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public BN_Address getAddress() {
		return address;
	}

	public String getDrawRemark() {
		return drawRemark;
	}

	public String getChargeNo() {
		return chargeNo;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	public String getExchBeginDate() {
		return exchBeginDate;
	}

	public String getExchEndDate() {
		return exchEndDate;
	}

	public int getExchangeType() {
		return exchangeType;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getExchCode() {
		return exchCode;
	}

	public String getDescription() {
		return description;
	}

	public String getFlow() {
		return flow;
	}

	public String getAttention() {
		return attention;
	}

	public String getPickShow() {
		return pickShow;
	}
}
