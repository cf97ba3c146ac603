/*
 * Extends MedicineBaseModelBody with a pharmacy's online flag, name, id, link list, address,
 * string coordinates, logo, int stars and begin and end strings, all read through getters.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PharmacyDetail_NoopenBody extends MedicineBaseModelBody {
	public boolean online;
	public String name;
	public String id;
	public List<String> links;
	public String address;
	public String lat;
	public String lng;
	public String logo;
	public int stars;
	/**
	 * begin and end are plain strings; no parsing or ordering check happens here.
	 */
	public String begin;
	public String end;

	public boolean isOnline() {
		return online;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public List<String> getLinks() {
		return links;
	}

	public String getAddress() {
		return address;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getLogo() {
		return logo;
	}

	public int getStars() {
		return stars;
	}

	public String getBegin() {
		return begin;
	}

	public String getEnd() {
		return end;
	}
}
