/*
 * Holds the hot-search reply: plain strings for hot diseases and structured entries for hot
 * consultations, each exposed through its own getter and setter pair.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchHotWordBody extends MedicineBaseModelBody {
    /**
     * The field is spelled hostWord, and its getter and setter follow that spelling.
     */
    private List<String> hostWord;// 热搜疾病
    private List<BN_DiscoverSearchHotWordBodyHostTest> hotTests;// 热搜问诊

    public List<String> getHostWord() {
        return hostWord;
    }

    public void setHostWord(List<String> hostWord) {
        this.hostWord = hostWord;
    }

    public List<BN_DiscoverSearchHotWordBodyHostTest> getHotTests() {
        return hotTests;
    }

    public void setHotTests(List<BN_DiscoverSearchHotWordBodyHostTest> hotTests) {
        this.hotTests = hotTests;
    }
}
