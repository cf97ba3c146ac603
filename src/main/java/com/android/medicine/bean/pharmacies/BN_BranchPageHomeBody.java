/*
 * Extends MedicineBaseModelBody with a branch home page's data: city and coordinates, online and
 * expert flags, team and group ids, names and logo, plus lists of recommended products, two
 * category lists and combos. All members are public fields with getters only.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BranchPageHomeBody extends MedicineBaseModelBody {
	public String cityName;
	/**
	 * Coordinates are strings, so they need parsing before numeric use.
	 */
	public String lat;
	public String lng;
	public boolean online;
	public String teamId;
	public String groupId;
	public boolean hasExpert;
	public String logo;
	public String name;
	public String groupName;
	/**
	 * Each list getter returns the stored list itself and yields null when the field was never
	 * assigned.
	 */
	public List<BN_PharmacyProduct> recommend;
	/**
	 * categories and categorys are distinct fields with different element types, BN_DrugClassify
	 * and BN_HomepageProductCategory; code that uses one cannot swap in the other.
	 */
	public List<BN_DrugClassify> categories;
	public List<BN_HomepageProductCategory> categorys;
	public List<BN_BranchPageHomeBodyCombos> combos;
	public boolean collectBranchFlag;

	public String getCityName() {
		return cityName;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public boolean isOnline() {
		return online;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getGroupId() {
		return groupId;
	}

	public boolean isHasExpert() {
		return hasExpert;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<BN_PharmacyProduct> getRecommend() {
		return recommend;
	}

	public List<BN_DrugClassify> getCategories() {
		return categories;
	}

	public List<BN_HomepageProductCategory> getCategorys() {
		return categorys;
	}

	public List<BN_BranchPageHomeBodyCombos> getCombos() {
		return combos;
	}

	public boolean isCollectBranchFlag() {
		return collectBranchFlag;
	}
}
