/*
 * Response body holding a list of notice records; the list is null until setNotices assigns it,
 * and there is no other logic.
 */
package com.android.medicine.bean.messagebox.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_NoticeIndexVo extends MedicineBaseModelBody
{
    private List<BN_NoticeVo> notices;

    public List<BN_NoticeVo> getNotices() {
        return notices;
    }

    public void setNotices(List<BN_NoticeVo> notices) {
        this.notices = notices;
    }
}
