/*
 * Probes a given host with two GET calls under its /api/system/ path, submitting each HM_HttpTask
 * through the HttpFactory task interface. The base URL is the domain argument, not FinalData, and
 * no request parameters are set.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.domain.BN_DomainCheck;
import com.android.medicine.bean.domain.BN_DomainReserve;
import com.android.medicine.bean.domain.ET_DomainCheck;
import com.android.medicine.bean.domain.ET_DomainReserve;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * api 域名
 * 
 * 
 * 
 */
public class API_Domain {

	/**
	 * 域名检测
	 * 
	 * @param num
	 *            1:第一线路 2:第二线路
	 */
	public static void checkDomainBlocked(Context context, String domain,
			int num) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				domain + "/api/system/checkDomainBlocked");
		// Only num == 1 selects TASKID_DOMAIN_CHECK. Any other value gets TASKID_DOMAIN_CHECK_2,
		// so num 0 or 3 is reported as the second line.
		if (num == 1) {
			httpTaskParams.etHttpResponse = new ET_DomainCheck(
					ET_DomainCheck.TASKID_DOMAIN_CHECK, new BN_DomainCheck());
		} else {
			httpTaskParams.etHttpResponse = new ET_DomainCheck(
					ET_DomainCheck.TASKID_DOMAIN_CHECK_2, new BN_DomainCheck());
		}
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 域名保留接口
	 */
	public static void getReserveDomains(Context context, String domain) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				domain + "/api/system/getReserveDomains");
		// One fixed task ID is used here, whichever domain is passed.
		httpTaskParams.etHttpResponse = new ET_DomainReserve(
				ET_DomainReserve.TASKID_DOMAIN_RESERVE, new BN_DomainReserve());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

}
