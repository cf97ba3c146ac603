/*
 * Holds the values for filling in an existing medicine box entry, keyed by box id, with the same
 * dosage and schedule fields as adding a member medicine plus a memberIds String naming several
 * members at once.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_CompleteMemberMedicine extends HttpParamsModel {

    public String token;        // 用户Token
    public String boId;    //  药品盒子ID
    public String proId;    //  药品ID
    public String proName;    //  药品名
    public String useMethod;    //   药品服用方法
    public String perCount;    //  药品每次服用数量
    public String unit;    //   用量单位
    public int intervalDay;    //  服药间隔时间(天)
    public int drugTime;    //   服药时间点

    /**
     * Packs several member ids into one String, whereas adding a medicine takes a single memberId.
     */
    public String memberIds;    //  服药成员Ids

    public HM_CompleteMemberMedicine() {
        super();
    }

    /**
     * Arguments map one to one onto the fields in declaration order; several neighbouring ones are
     * Strings, so the compiler cannot catch a swapped pair.
     */
    public HM_CompleteMemberMedicine(String token, String boId, String proId,
                                     String proName, String useMethod, String perCount, String unit,
                                     int intervalDay, int drugTime, String memberIds) {
        super();
        this.token = token;
        this.boId = boId;
        this.proId = proId;
        this.proName = proName;
        this.useMethod = useMethod;
        this.perCount = perCount;
        this.unit = unit;
        this.intervalDay = intervalDay;
        this.drugTime = drugTime;
        this.memberIds = memberIds;
    }
}
