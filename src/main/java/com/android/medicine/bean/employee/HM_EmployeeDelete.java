/*
 * Holds a single employee string as a public request parameter, which the only constructor sets.
 */
package com.android.medicine.bean.employee;

import com.android.devModel.HttpParamsModel;

public class HM_EmployeeDelete extends HttpParamsModel{
    public String employee;

    public HM_EmployeeDelete(String employee){
        this.employee =employee;
    }
}
