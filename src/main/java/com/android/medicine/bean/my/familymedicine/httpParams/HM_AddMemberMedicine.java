/*
 * Carries the values for adding a medicine to one family member: token, member id, product id and
 * name, how to take it, dose per time and unit, plus two int schedule values.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_AddMemberMedicine extends HttpParamsModel {

    public String token;        // 用户Token
    public String memberId;    // 成员id
    public String proId;    //  药品id
    public String proName;    //  药品名称
    public String useMethod;    //    服用方法
    /**
     * perCount stays a String, unlike intervalDay and drugTime, so no numeric check is made on the
     * dose here.
     */
    public String perCount;    //  每次服用数量
    public String unit;    //    剂量单位
    /**
     * As primitive ints, intervalDay and drugTime read 0 rather than null when the no-arg
     * constructor is used.
     */
    public int intervalDay;    //  服用间隔天数
    public int drugTime;    //    服药时间点

    public HM_AddMemberMedicine() {
        super();
    }

    public HM_AddMemberMedicine(String token, String memberId, String proId,
                                String proName, String useMethod, String perCount, String unit,
                                int intervalDay, int drugTime) {
        super();
        this.token = token;
        this.memberId = memberId;
        this.proId = proId;
        this.proName = proName;
        this.useMethod = useMethod;
        this.perCount = perCount;
        this.unit = unit;
        this.intervalDay = intervalDay;
        this.drugTime = drugTime;
    }
}
