/*
 * Holds the values for editing a family member: the same fields as adding one plus the memberId
 * that picks which member to change.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateFamilyMember extends HttpParamsModel {

    public String token;        // 用户Token
    public String memberId;    //    成员id
    public String name;        // 姓名
    public String sex;            // 性别
    public String birthday;    // 生日
    public String allergy;        // 是否过敏
    public String pregnancy;    // 是否怀孕
    public String slowIds;        // 慢性病ID(多个)

    /**
     * Leaves all fields null, so callers fill in only what they assign.
     */
    public HM_UpdateFamilyMember() {
        super();
    }

    /**
     * memberId comes second, right after token, so every later argument sits one slot further than
     * in the add-member constructor.
     */
    public HM_UpdateFamilyMember(String token, String memberId, String name,
                                 String sex, String birthday, String allergy, String pregnancy,
                                 String slowIds) {
        super();
        this.token = token;
        this.memberId = memberId;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.allergy = allergy;
        this.pregnancy = pregnancy;
        this.slowIds = slowIds;
    }
}
