/*
 * Turns a flat list of wiki items into a sectioned list for the body-part page, with pinned
 * headers and a fast-scroll index. An item whose human symptom data is null is a header row
 * showing its section text. Any other item is an entry row showing that data's name. Both kinds
 * share one layout and differ only in visibility. The caller passes a SectionItem array built to
 * match the list through setSections. The two section lookups then translate between section
 * indexes and list positions using it.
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
public class AD_FG_Sympton_Human_Part extends AD_MedicineBase<BN_WikiItem> implements
         PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {
	
	static class ViewHold {
		
		public TextView tvSection;
		public TextView tvDisease;
		public View viewSpit;
	}
	
    // One fast-scroll entry: the section's label and the list position where that section begins.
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
    
    // Empty, not null, until setSections runs, so getSections and the label search still have an
    // array to read.
    private SectionItem[] sections = new SectionItem[0];
    
    // A null argument leaves the current array in place.
    public void setSections(SectionItem[] sections) {
		if (sections != null) {
			this.sections = null;
			this.sections = sections;
		}
	}

	public AD_FG_Sympton_Human_Part(Context context) {
		super(context);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Header rows are type 1, the only type isItemViewTypePinned pins. Entry rows are -1.
		return ((ts.get(position).getSymptomHumanData() == null) ? 1 : -1);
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
		// Each branch sets all three visibilities, because a recycled row may last have shown the
		// other kind.
		if (sectionItem.getSymptomHumanData() == null) {
			viewHolder.tvSection.setVisibility(View.VISIBLE);
			viewHolder.tvDisease.setVisibility(View.GONE);
			viewHolder.viewSpit.setVisibility(View.GONE);
			viewHolder.tvSection.setText(sectionItem.getSection());
		} else {
			viewHolder.viewSpit.setVisibility(View.VISIBLE);
			viewHolder.tvDisease.setVisibility(View.VISIBLE);
			viewHolder.tvSection.setVisibility(View.GONE);
			viewHolder.tvDisease.setText(sectionItem.getSymptomHumanData().getName());
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Header and entry rows are the two kinds.
		return 2;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Indexes past the end are clamped to the last section. With four sections, index 7
		// becomes 3.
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
		// Returns the first section whose label equals the item's section text. If nothing
		// matches, 0 is returned.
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
