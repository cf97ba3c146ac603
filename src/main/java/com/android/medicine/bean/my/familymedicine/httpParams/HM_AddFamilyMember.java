/*
 * Holds the values for adding a family member: a token plus the member's name, sex, birthday,
 * allergy and pregnancy flags and chronic disease ids, all kept as Strings in public fields.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_AddFamilyMember extends HttpParamsModel {
    public String token;        // 用户Token
    public String name;        // 姓名
    public String sex;            // 性别
    public String birthday;    // 生日
    public String allergy;        // 是否过敏
    public String pregnancy;    // 是否怀孕
    /**
     * One String carries several ids; nothing here splits or joins them.
     */
    public String slowIds;        // 慢性病ID(多个)

    /**
     * Leaves every field null; callers then assign the public fields directly.
     */
    public HM_AddFamilyMember() {
        super();
    }

    public HM_AddFamilyMember(String token, String name, String sex,
                              String birthday, String allergy, String pregnancy, String slowIds) {
        super();
        this.token = token;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.allergy = allergy;
        this.pregnancy = pregnancy;
        this.slowIds = slowIds;
    }
}
