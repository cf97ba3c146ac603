/*
 * Sends one PUT to the employee path under FinalData.BASE_URL_NEW through the one-call HTTP
 * interface.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.employee.BN_EmployeePut;
import com.android.medicine.bean.employee.HM_EmployeePut;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 员工相关api
 */

public class API_Employee {

    /**
     * 修改员工信息
     */
    public static void employeePut(Context context) {

        // The request values are built here from literal strings rather than taken from the
        // caller. The flag is true, unlike the drug lookups, which pass false.
        HttpFactory
                .getInstance()
                .getHttpInfc()
                .doHttpTask(
                        null,
                        FinalData.BASE_URL_NEW + "employee",
                        new HM_EmployeePut("YOUR_TOKEN", "www", "www", "N"),
                        new BN_EmployeePut(),
                        true, HttpType.PUT);

    }



}
