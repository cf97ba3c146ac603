/*
 * Holds the detail of one goods item. It repeats many fields of BN_ShippingGoodsBodyList, such as
 * pid, image, name, spec, label, times, status, frozen and comment. It adds a description, a
 * promotion title, product and order ids, a branch count, a BranchVo list, and open and share
 * flags.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_ShippingGoodsDetailBody extends MedicineBaseModelBody {
	public String desc;
	public String promotionTitle;
	public String proId;
	public String pid;
	public String imgUrl;
	/**
	 * branchCount is a String that nothing here ties to the size of branchVoList, so read the list
	 * itself when the actual entries matter.
	 */
	public String branchCount;
	public String proName;
	public List<BranchVo> branchVoList;
	public boolean frozen;
	public int status;
	public String spec;
	public String label;
	public String beginTime;
	public String endTime;
	/**
	 * open and canUserShare default to false when unset, like frozen and comment.
	 */
	public boolean open;
	public boolean canUserShare;
	public String useTime;
	public boolean comment;
	public String orderId;

	public String getDesc() {
		return desc;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public String getProId() {
		return proId;
	}

	public String getPid() {
		return pid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBranchCount() {
		return branchCount;
	}

	public String getProName() {
		return proName;
	}

	public List<BranchVo> getBranchVoList() {
		return branchVoList;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public int getStatus() {
		return status;
	}

	public String getSpec() {
		return spec;
	}

	public String getLabel() {
		return label;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isCanUserShare() {
		return canUserShare;
	}

	public String getUseTime() {
		return useTime;
	}

	public boolean isComment() {
		return comment;
	}

	public String getOrderId() {
		return orderId;
	}
}
