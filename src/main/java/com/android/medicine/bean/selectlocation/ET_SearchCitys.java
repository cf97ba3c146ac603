/*
 * Event type used both for the city search response and for a city the user selected; the two
 * constructors set different task ids.
 */
package com.android.medicine.bean.selectlocation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchCitys extends ET_Base {

	public BN_CityInfo cityInfo;
	
	public static final int TASKID_GET_CITYS = UUID.randomUUID().hashCode();
	
	public static final int TASKID_SELCTCT_CITY = UUID.randomUUID().hashCode();
	
	/**
	 * Selection event: sets TASKID_SELCTCT_CITY directly and carries cityInfo instead of an HTTP
	 * response body.
	 */
	public ET_SearchCitys(BN_CityInfo cityInfo) {
		
		this.taskId = TASKID_SELCTCT_CITY;
		this.cityInfo=cityInfo;
		
	}
	
	public ET_SearchCitys(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	
}
