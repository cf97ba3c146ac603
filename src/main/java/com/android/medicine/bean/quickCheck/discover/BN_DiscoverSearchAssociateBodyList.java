/*
 * Describes one associate-word suggestion: its text, a flag that chooses which fixed label is
 * shown before it, and the spans to highlight inside it.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 *
 * 联想词搜索
 *
 **/

public class BN_DiscoverSearchAssociateBodyList extends MedicineBaseModelBody {
    private String content;
    /**提供一个Boolean类型的字段showSearchTitle，结构和问诊搜索词结 构一致，用来控制前面的固定值（自定义搜索）、（联想搜索）显示。如果 是true  则是(联想搜索)，如果是false  则是(自定义搜索)**/
    private boolean isShowSearchTitle;

    /**
     * 表示高亮位置，可能有多个位置集合
     */
    private List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList;

    /**
     * The accessors are named after a property called showSearchTitle, while the field is named
     * isShowSearchTitle, so anything that maps by field name sees the field's name instead.
     */
    public boolean isShowSearchTitle() {
        return isShowSearchTitle;
    }

    public void setShowSearchTitle(boolean showSearchTitle) {
        isShowSearchTitle = showSearchTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Can hold several positions, one for each highlighted span, and is null when nothing has set
     * it.
     */
    public List<BN_DiscoverSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
        return highlightPositionList;
    }

    public void setHighlightPositionList(List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList) {
        this.highlightPositionList = highlightPositionList;
    }
}
