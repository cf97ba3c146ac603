/*
 * Shows family members with portrait, name, info and drug count. Each row switches between an
 * editing layout (delete and edit controls) and a selecting layout (selection icon) according to
 * the member's isEditing flag. Outside editing, tapping a row copies the member into a
 * BN_QueryFamilyMembersInfo and opens the member medicine list. The edit area opens the member
 * edit screen, and the delete area, for non-self members, confirms and then sends a delete
 * request. Binding also updates selectedFamilyMember as a side effect. The constructor registers
 * the adapter on the event bus; inflater, ts and deleteMemberDialog come from AD_Families.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.freeask.AD_Families;
import com.android.medicine.activity.home.freeask.FG_FamilyMemberEdit;
import com.android.medicine.activity.my.familymedicine.jiarenyongyao.FG_MemberMedicineList;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.home.commonask.BN_FamilyMember;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMemberDelete;
import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class AD_MedicineFamilies extends AD_Families {
	private Context context;

	public AD_MedicineFamilies(Context context) {
		super(context);
		this.context = context;
		// 注册事件
		EventType.registerEventBus(this);
	}

	/** 选中的成员 */
	private BN_FamilyMember selectedFamilyMember;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder2;
		// Child lookups run once per inflated row and are cached in ViewHolder2 through setTag. A
		// recycled view gets its holder back from the tag, so every convertView passed in must
		// have been made here.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_family_member_medicine, null);
			viewHolder2 = new ViewHolder2();
			viewHolder2.ivDeleteMember = (ImageView) convertView.findViewById(R.id.iv_delete_member);
			viewHolder2.ivMemberSexIcon = (ImageView) convertView.findViewById(R.id.iv_member_sex);
			viewHolder2.tv_member_nickname = (TextView) convertView.findViewById(R.id.tv_member_nickname);
			viewHolder2.tv_member_info = (TextView) convertView.findViewById(R.id.tv_member_info);
			viewHolder2.tv_right_part = (TextView) convertView.findViewById(R.id.tv_right_part);
			viewHolder2.tvdrugnum = (TextView) convertView.findViewById(R.id.tvdrugnum);
			viewHolder2.ivSelectMember = (ImageView) convertView.findViewById(R.id.iv_member_choose);
			viewHolder2.ivEditMember = (ImageView) convertView.findViewById(R.id.iv_member_edit);
			viewHolder2.llDeleteMember = (LinearLayout) convertView.findViewById(R.id.ll_delete_member);
			viewHolder2.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
			viewHolder2.llEditMember = (LinearLayout) convertView.findViewById(R.id.ll_edit_member);
			convertView.setTag(viewHolder2);
		} else {
			viewHolder2 = (ViewHolder2) convertView.getTag();
		}
		// Declared final so the click listeners below capture this row's member, not whatever the
		// holder shows later.
		final BN_FamilyMember familyMember = ts.get(position);
		if (familyMember.isEditing()) {
			// getIsSelf and getSex are compared with equals, so both must be non-null. Any sex
			// other than "F" gets the male portrait.
			if (familyMember.getIsSelf().equals("Y")) {
				viewHolder2.ivDeleteMember.setVisibility(View.INVISIBLE);
				// Only fills an empty selection, so in editing mode the first self member bound
				// becomes selected. A member flagged selected, bound later, still overrides it.
				if (null == selectedFamilyMember) {
					selectedFamilyMember = familyMember;
				}
			} else {
				viewHolder2.ivDeleteMember.setVisibility(View.VISIBLE);
			}
			viewHolder2.ivSelectMember.setVisibility(View.GONE);
			viewHolder2.ivEditMember.setVisibility(View.VISIBLE);
			viewHolder2.llEditMember.setVisibility(View.VISIBLE);
		} else {
			viewHolder2.ivDeleteMember.setVisibility(View.GONE);
			viewHolder2.ivSelectMember.setVisibility(View.VISIBLE);
			viewHolder2.ivEditMember.setVisibility(View.GONE);
			viewHolder2.llEditMember.setVisibility(View.GONE);

		}
		if (familyMember.getSex().equals("F")) {
			viewHolder2.ivMemberSexIcon.setImageResource(R.drawable.ic_portrait_woman);
		} else {
			viewHolder2.ivMemberSexIcon.setImageResource(R.drawable.ic_portrait_man);
		}

		if (familyMember.isSelectted()) {
			viewHolder2.ivSelectMember.setImageResource(R.drawable.btn_img_peopleselect);
			// Each bound member whose selected flag is set overwrites the field, so with members 1
			// and 3 both flagged and rows bound in order 0 to 3, member 3 ends up selected. Only
			// rows that are actually drawn are bound.
			selectedFamilyMember = familyMember;
		} else {
			viewHolder2.ivSelectMember.setImageResource(R.drawable.btn_img_peoplenomal);
		}
		viewHolder2.tv_member_nickname.setText(familyMember.getName());
		viewHolder2.tv_member_info.setText(familyMember.getMemberInfo());
		viewHolder2.tvdrugnum.setText(familyMember.getDrugCount()+"种药品");
		// Listeners are reattached on every bind because the holder's views are recycled across
		// members.
		viewHolder2.llDeleteMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when the value is exactly "N"; a self member ("Y") or any other value
				// makes the tap do nothing, matching the hidden delete icon.
				if (familyMember.getIsSelf().equals("N")) {
					deleteMemberDialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle("确定删除吗？", "取消", "确定",
							null, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteMemberDialog.dismiss();

								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The progress dialog is shown before the request goes out;
									// this adapter never dismisses it.
									Utils_Dialog.showProgressDialog(context);
									HM_FamilyMemberDelete requestParams = new HM_FamilyMemberDelete(
											familyMember.getMemberId());
									API_familyMedicine.deleteFamilyMember(context, requestParams);
									deleteMemberDialog.dismiss();
								}
							});
					deleteMemberDialog.show();
				}
			}
		});

		viewHolder2.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on the row body are ignored while editing, so in that mode only the edit
				// and delete areas respond.
				if (!familyMember.isEditing()) {
					// The member list screen takes a BN_QueryFamilyMembersInfo, so each field is
					// copied over one by one. Pregnancy maps to setPregnant, and the selected flag
					// is carried across.
					BN_QueryFamilyMembersInfo data = new BN_QueryFamilyMembersInfo();
					// Age and drug count are held as strings. Integer.parseInt throws
					// NumberFormatException if either is empty or not a whole number.
					// A value that does not parse leaves that field at its default.
					try {
						data.setAge(Integer.parseInt(familyMember.getAge()));
					} catch (NumberFormatException e) {
					}
					data.setAllergy(familyMember.getAllergy());
					try {
						data.setDrugCount(Integer.parseInt(familyMember.getDrugCount()));
					} catch (NumberFormatException e) {
					}
					data.setIsComplete(familyMember.getIsComplete());
					data.setIsSelf(familyMember.getIsSelf());
					data.setMemberId(familyMember.getMemberId());
					data.setName(familyMember.getName());
					data.setPregnant(familyMember.getPregnancy());
					data.setSelected(familyMember.isSelectted());
					data.setSex(familyMember.getSex());
					data.setSlowDiseases(familyMember.getSlowDiseases());
					data.setUnit(familyMember.getUnit());
					Bundle bundle = new Bundle();
					bundle.putSerializable("flg", data);
					Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_MemberMedicineList.class.getName(),
							context.getResources().getString(R.string.search_yongyao), bundle);
					context.startActivity(it);
				}
			}
		});
		viewHolder2.llEditMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the edit screen for this member's id with the "FamilyMedicineEdit" marker
				// and the edit-member title.
				context.startActivity(FG_FamilyMemberEdit.createIntentFAE(context,
						context.getResources().getString(R.string.free_ask_edit_family), familyMember.getMemberId(),
						"FamilyMedicineEdit"));
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views so getView avoids repeated findViewById calls; the fields are
	 * filled once, at inflation.
	 */
	class ViewHolder2 {
		public ImageView ivDeleteMember;
		public ImageView ivMemberSexIcon;
		public TextView tv_member_nickname;
		public TextView tv_member_info;
		public TextView tv_right_part;
		public TextView tvdrugnum;
		public ImageView ivSelectMember;
		/** 编辑病人 */
		public ImageView ivEditMember;
		/** 删除病人 */
		public LinearLayout llDeleteMember;
		/** 整个条目的容器 */
		public LinearLayout ll_all;
		/** 编辑的区域 */
		public LinearLayout llEditMember;
	}

}
