/*
 * Request parameters for adding a family member. The constructor fills the profile fields, while
 * memberId and token stay null until they are assigned directly.
 */
package com.android.medicine.bean.home.commonask.requestParams;

import com.android.devModel.HttpParamsModel;

/**
 * @ClassName HM_FamilyMemberAdd
 *  添加家庭成员
 */
public class HM_FamilyMemberAdd extends HttpParamsModel {

    public String memberId;
    public String name;
    public String sex;
    public String birthday;
    /** 过敏史 */
    public String allergy;
    /** 是否怀孕，(如果sex=F 则不能为空，如果sex=M 则 pregnancy=N) Y，N*/
    public String pregnancy;
    /** 慢性病 */
    public String slowIds;
    public String token;

    /**
     * Values are stored as given with no checks, so the arguments must already satisfy the sex and
     * pregnancy rule, for example sex M with pregnancy N.
     */
    public HM_FamilyMemberAdd(String name, String sex, String birthday, String allergy, String pregnancy,
                              String slowIds) {
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.allergy = allergy;
        this.pregnancy = pregnancy;
        this.slowIds = slowIds;
    }
}
