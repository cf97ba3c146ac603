/*
 * Response body of templates. templateCounts is a separate field, so it need not equal
 * templates.size(), and templates is null when it was never set.
 */
package com.android.medicine.bean.prefecture;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PrefectureBody extends MedicineBaseModelBody {
    private int templateCounts;
    private List<BN_PrefectureBodyList> templates;

    public int getTemplateCounts() {
        return templateCounts;
    }

    public void setTemplateCounts(int templateCounts) {
        this.templateCounts = templateCounts;
    }

    public List<BN_PrefectureBodyList> getTemplates() {
        return templates;
    }

    public void setTemplates(List<BN_PrefectureBodyList> templates) {
        this.templates = templates;
    }
}
