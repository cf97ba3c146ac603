/*
 * Holds four string request parameters (token, name, mobile and a validity value) as public
 * fields. The sole constructor sets all four, so no empty instance can be made.
 */
package com.android.medicine.bean.employee;

import com.android.devModel.HttpParamsModel;

public class HM_EmployeePut extends HttpParamsModel{
    public String token;
    public String employeeName;
    public String employeeMobile;
    public String employeeValid;

    public HM_EmployeePut(String token,String employeeName,String employeeMobile,String employeeValid){
        this.token =token;
        this.employeeName =employeeName;
        this.employeeMobile =employeeMobile;
        this.employeeValid =employeeValid;
    }
}
