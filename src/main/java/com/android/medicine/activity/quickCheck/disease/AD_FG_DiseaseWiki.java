/*
 * Adapter for the disease encyclopedia list, which mixes section-header rows with disease rows. A
 * row whose getDatas is null counts as a header, and PinnedSectionListView pins that row type at
 * the top while scrolling. The SectionIndexer methods map between section indexes and list
 * positions through the SectionItem array supplied by setSections. The list rows and that array
 * must be built to agree.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.disease.BN_WikiItem;
import com.hb.views.PinnedSectionListView;
import com.qw.android.R;

public class AD_FG_DiseaseWiki extends AD_MedicineBase<BN_WikiItem> implements
        PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {
    /**
     * Starts as an empty array, and setSections ignores null, so this field is never null.
     */
    private SectionItem[] sections; // 具有章节数据

    public AD_FG_DiseaseWiki(Context context) {
        super(context);
        sections = new SectionItem[0];
    }

    /**
     * 设置下标列表
     *
     * @param sections
     */
    public void setSections(SectionItem[] sections) {
        if (null != sections) {
            this.sections = null;
            this.sections = sections;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get type 1, which isPinnedItemViewType treats as pinned. Disease rows get
        // -1, the value AdapterView uses for view types it does not recycle.
        return (ts.get(position).getDatas() == null) ? 1 : -1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_disease_wiki, null);
            hold = new ViewHold();
            hold.tvSection = (TextView) convertView
                    .findViewById(R.id.catalog);
            hold.tvDisease = (TextView) convertView
                    .findViewById(R.id.title);
            hold.viewSpit = convertView.findViewById(R.id.item_spit);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        BN_WikiItem item = ts.get(position);
        // One layout serves both row kinds. Each branch sets the visibility of all three views, so
        // a recycled row never shows parts of the other kind.
        if (item.getDatas() == null) {// 插入章节
            hold.tvSection.setVisibility(View.VISIBLE);
            hold.tvDisease.setVisibility(View.GONE);
            hold.viewSpit.setVisibility(View.GONE);
            hold.tvSection.setText(item.getSection());
        } else {
            hold.viewSpit.setVisibility(View.VISIBLE);
            hold.tvDisease.setVisibility(View.VISIBLE);
            hold.tvSection.setVisibility(View.GONE);
            hold.tvDisease.setText(item.getDatas().getName());
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 获得章节开头和标题
     */
    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * 获取section所在的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index past the end is clamped to the last section. With 5 sections, index 7 becomes
        // 4, and the result is that section's header row.
        if (sectionIndex >= sections.length) {
            sectionIndex = sections.length - 1;
        }
        return sections[sectionIndex].listPosition;

    }

    /**
     * 遍历section
     */
    @Override
    public int getSectionForPosition(int position) {
        // Linear search that matches the row's section name against each SectionItem in turn. If a
        // row's name is not found among the sections, it maps to section 0.
        String section = ts.get(position).getSection();
        for (int i = 0, size = sections.length; i < size; i++) {
            if (sections[i].section.equals(section)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * One entry per section. listPosition is the list row of the section's header and is what
     * getPositionForSection returns.
     */
    public class SectionItem {
        public int sectionPosition;
        public int listPosition;
        public String section;

        public SectionItem(String section, int sectionPosition, int listPosition) {
            super();
            this.section = section;
            this.sectionPosition = sectionPosition;
            this.listPosition = listPosition;
        }

    }

    static class ViewHold {
        public TextView tvSection;
        public TextView tvDisease;
        public View viewSpit;

    }

}
