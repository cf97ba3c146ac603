/*
 * Extends MedicineBaseModelBody with a pharmacy's identity, logo, star count, post tag, links,
 * address and coordinates, a list of BN_PostTip entries, one BN_PharmacyComment as appraise, and
 * virtual and online trading flags. Only getters exist, and each returns the stored object itself.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PharmacyDetail_OpenBody extends MedicineBaseModelBody {
	public String id;
	public String shortName;
	public String logo;
	public String name;
	public int stars;
	public String postTag;
	/**
	 * Both boolean flags default to false when unset.
	 */
	public boolean virtual;
	public List<String> links;
	public String lat;
	public String address;
	public String lng;
	public List<BN_PostTip> postTips;
	/**
	 * Holds a single comment object, not a list; null when none was assigned.
	 */
	public BN_PharmacyComment appraise;
	public boolean supportOnlineTrading;

	public String getId() {
		return id;
	}

	public String getShortName() {
		return shortName;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public int getStars() {
		return stars;
	}

	public String getPostTag() {
		return postTag;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public List<String> getLinks() {
		return links;
	}

	public String getLat() {
		return lat;
	}

	public String getAddress() {
		return address;
	}

	public String getLng() {
		return lng;
	}

	public List<BN_PostTip> getPostTips() {
		return postTips;
	}

	public BN_PharmacyComment getAppraise() {
		return appraise;
	}

	public boolean isSupportOnlineTrading() {
		return supportOnlineTrading;
	}
}
