/*
 * Turns a flat list of wiki items into a sectioned list with pinned headers and a fast-scroll
 * index. An item whose symptom data is null is a header row that shows its section text; any other
 * item is an entry row that shows the symptom's name. Both kinds share one layout and differ only
 * in which views are visible. A caller builds the SectionItem array to match the list and passes
 * it through setSections. getPositionForSection and getSectionForPosition then map between section
 * indexes and list positions through that array.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.disease.BN_WikiItem;
import com.hb.views.PinnedSectionListView;
import com.qw.android.R;

@SuppressWarnings({"unchecked","rawtypes"})
public class AD_FG_SymptonWiki extends AD_MedicineBase<BN_WikiItem> implements
         PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {
	
	static class ViewHold {
		
		public TextView tvSection;
		public TextView tvDisease;
		public View viewSpit;
	}
	
    // One fast-scroll entry: the section's label and the list position where that section starts.
    public class SectionItem {
		
		public String section;
		
		public int sectionPosition;
		
		/**
		 * 列表下标
		 * */
		public int listPosition;
		
		public SectionItem(String section, int sectionPosition, int listPosition) {
			this.section = section;
			this.sectionPosition = sectionPosition;
			this.listPosition = listPosition;
		}
	}
    
    // Starts as an empty array, not null, so getSections and the lookup loop have an array to read
    // before setSections is called.
    private SectionItem[] sections = new SectionItem[0];
    
    // A null argument is ignored and the previous array stays.
    public void setSections(SectionItem[] sections) {
		if (sections != null) {
			this.sections = null;
			this.sections = sections;
		}
	}

	public AD_FG_SymptonWiki(Context context) {
		super(context);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Header rows report type 1, which isItemViewTypePinned treats as pinned. Entry rows
		// report -1.
		return ((ts.get(position).getSymptomData() == null) ? 1 : -1);
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return (viewType == 1);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_wiki, null);
			viewHolder = new ViewHold();
			viewHolder.tvSection = (TextView) convertView
					.findViewById(R.id.catalog);
			viewHolder.tvDisease = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.viewSpit = convertView.findViewById(R.id.item_spit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHold) convertView.getTag();
		}

		BN_WikiItem sectionItem = ts.get(position);
		// Each branch sets all three views' visibility, because a recycled row may last have shown
		// the other kind.
		if (sectionItem.getSymptomData() == null) {
			viewHolder.tvSection.setVisibility(View.VISIBLE);
			viewHolder.tvDisease.setVisibility(View.GONE);
			viewHolder.viewSpit.setVisibility(View.GONE);
			viewHolder.tvSection.setText(sectionItem.getSection());
		} else {
			viewHolder.viewSpit.setVisibility(View.VISIBLE);
			viewHolder.tvDisease.setVisibility(View.VISIBLE);
			viewHolder.tvSection.setVisibility(View.GONE);
			viewHolder.tvDisease.setText(sectionItem.getSymptomData().getName());
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two row kinds, header and entry.
		return 2;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// An index past the end is clamped to the last section. With three sections, index 5
		// becomes 2, and that section's listPosition is returned.
		if (sectionIndex >= sections.length) {
			sectionIndex = sections.length - 1;
		}
		return sections[sectionIndex].listPosition;
	}

	/**
	 * 分类位置
	 * */
	@Override
	public int getSectionForPosition(int position) {
		String section = ts.get(position).getSection();

		int length = sections.length;
		int index = 0;
		// Returns the first section whose label equals the item's section text. If none matches,
		// index stays 0 and the first section is reported.
		for (int i = 0; i < length; i++) {
			String sec = sections[i].section;
			if (sec.equals(section)) {
				index = i;
				break;
			}
		}

		return index;
	}
}
