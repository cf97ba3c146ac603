/*
 * Shows the user's family members in a list, loads them from the server when the view is built,
 * and marks one member as selected. The query started in onCreateView shows a progress dialog. Its
 * result comes back as an ET_Families event on the main thread, which dismisses the dialog,
 * chooses the selected member, builds each member's summary text and hands the list to the
 * adapter. A footer row opens the add screen with the question text and images given through
 * setQuestionInfo. A right-navigation event toggles edit mode, which removes the footer and flags
 * every member as editing.
 */
package com.android.medicine.activity.home.freeask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.NavRightTxtChangeListener;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.home.commonask.BN_FamiliesBody;
import com.android.medicine.bean.home.commonask.BN_FamilyMember;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMember;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import java.util.List;
import java.util.UUID;

public class FG_Families extends FG_MedicineBase {

	protected XListView xListView;

	protected AD_Families adFamilies;
	private NavRightTxtChangeListener navRightTxtChangeListener;
	private String questionDesc;
	private String imgs;
	private View listFootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration must happen before the member query is sent, so that its ET_Families
		// response reaches onEventMainThread.
		EventType.registerEventBus(this);
		// The adapter is created before any view exists, so onCreateView can attach it and the
		// event handlers can fill it.
		adFamilies = new AD_Families(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fg_families, container, false);
		xListView = (XListView) root.findViewById(R.id.xlistview_include);
		xListView.setAdapter(adFamilies);
		// Pull refresh and load-more are both off, so the whole list comes from the single query
		// below.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);

		addOrRemoveFoorView(true);

		// 获取家人
		Utils_SharedPreferences spf = new Utils_SharedPreferences(getActivity(), "qzspInfo");
		// The token is read from the "qzspInfo" preferences. When it is missing, the query is
		// still sent with an empty token.
		String TOKEN = spf.getString("S_USER_TOKEN", "");
		// The reply arrives later as an ET_Families event, and that handler dismisses the dialog
		// shown below.
		API_familyMedicine.queryFamilyMembers(getActivity(),
				new HM_FamilyMember(TOKEN));

		Utils_Dialog.showProgressDialog(getActivity());

		return root;
	}

	/**
	 * Adding inflates a new footer and keeps it in listFootView. Removing takes off whichever
	 * footer that field holds, so adds and removes must alternate.
	 */
	protected void addOrRemoveFoorView(boolean add) {
		if (add) {
			// 添加FootView
			listFootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fg_askforfamily_footview, null);

			xListView.addFooterView(listFootView);
			// questionDesc and imgs are read when the footer is clicked, so values set later
			// through setQuestionInfo are still passed to the add screen.
			listFootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到添加家人界面。
					startActivity(FG_FamilyAdd.createIntent(getActivity(),
							getString(R.string.free_ask_add_family), questionDesc,
							imgs));
				}
			});

		} else {
			xListView.removeFooterView(listFootView);
		}
	}

	public static class ET_Families extends ET_Base {
		/**
		 * Task ids are drawn when the class loads and change on every run. They are only
		 * meaningful for comparisons inside the running process.
		 */
		public static final int TASKID_GET_MEMBERS = UUID.randomUUID()
				.hashCode();
		public static final int TASKID_GET_MEDICINE_MEMBERS = UUID.randomUUID()
				.hashCode();

		public ET_Families(int taskId, BN_FamiliesBody httpResponse) {
			super(taskId, httpResponse);
		}

	}

	public void onEventMainThread(ET_Families et) {
		// The dialog is dismissed for every ET_Families event, including task ids that this
		// handler otherwise ignores.
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_Families.TASKID_GET_MEMBERS) {
			// 家人列表返回
			BN_FamiliesBody list = (BN_FamiliesBody) et.httpResponse;

			// 设置选中的家人
			String memberId = sharedPreferences.getString(
					"choosed_family_member_id", "");
			// Selection rule: if no id is stored, the first member whose isSelf is "Y" is
			// selected. If the stored id matches a member, that member is selected. If it matches
			// none (e.g. stored "42" not in the list), selection falls back to the self member.
			if (TextUtils.isEmpty(memberId)) {
				// 自己
				for (BN_FamilyMember member : list.getList()) {
					if (member.getIsSelf().equals("Y")) {
						member.setSelectted(true);
						break;
					}
				}
			} else {
				boolean hasChoosed = false;
				for (BN_FamilyMember member : list.getList()) {
					if (memberId.equals(member.getMemberId())) {
						member.setSelectted(true);
						hasChoosed = true;
						break;
					}
				}
				if (!hasChoosed) {
					for (BN_FamilyMember member : list.getList()) {
						if (member.getIsSelf().equals("Y")) {
							member.setSelectted(true);
							break;
						}
					}
				}
			}

			// 信息完整
			for (BN_FamilyMember data : list.getList()) {
				// Summary example for a complete female record aged 30 (unit appended), pregnant,
				// with diseases A and B, and allergic: " (
				// <woman>,30<unit>,<pregnant>,A,B,<allergy> ) ", where the bracketed parts are
				// string resources. An incomplete record gets only the "info not complete" text.
				StringBuffer sb = new StringBuffer();
				if ("Y".equals(data.getIsComplete())) {
					sb.append(" ( ");
					sb.append("F".equals(data.getSex()) ? getString(R.string.free_ask_woman) : getString(R.string.free_ask_man));
					if (!TextUtils.isEmpty(data.getAge())) {
						sb.append(",").append(data.getAge())
								.append(data.getUnit());
					}
					// 是否怀孕
					if ("F".equals(data.getSex())) {
						if ("Y".equals(data.getPregnancy())) {
							sb.append(",").append(getString(R.string.free_ask_is_pregnant));
						}
					}
					List<String> diseaseStr = data.getSlowDiseases();
					if (diseaseStr != null && diseaseStr.size() > 0) {
						sb.append(",");
						int len = diseaseStr.size();
						for (int i = 0; i < len; i++) {
							// Only the last disease is written without a trailing comma.
							if (i < len - 1) {
								sb.append(diseaseStr.get(i)).append(",");
							} else {
								sb.append(diseaseStr.get(i));
							}
						}
					}
					//过敏
					if("Y".equals(data.getAllergy())){
						sb.append(",").append(getString(R.string.free_ask_is_allergy));
					}
					sb.append(" ) ");

				} else {
					sb.append(getString(R.string.free_ask_info_not_complete));
				}
				data.setMemberInfo(sb.toString());
			}
			adFamilies.setDatas(list.getList());
		}
		
		// This runs for every ET_Families event, whatever its task id, so the adapter always
		// receives the latest question info.
		adFamilies.setQuestionInfo(questionDesc, imgs);

	}

	// 标题导航文字变化
	public void setNavRightTxtChangeListener(
			NavRightTxtChangeListener navigationListener) {
		this.navRightTxtChangeListener = navigationListener;
	}

	public void setQuestionInfo(String questionDesc, String imgs) {
		this.questionDesc = questionDesc;
		this.imgs = imgs;
	}

	public static class ET_FamiliesSpecialLogic extends ET_SpecialLogic {
		public static final int TASKID_NAV_RIGHT_CLICK = UUID.randomUUID()
				.hashCode();
		public String rightTitle;

		public ET_FamiliesSpecialLogic(int taskId, String rightTitle) {
			this.taskId = taskId;
			this.rightTitle = rightTitle;
		}
	}

	/**
	 * The toggle is decided by the incoming right title. If it equals my_account_edit, edit mode
	 * turns on and the button is relabelled "complete"; any other title turns edit mode off.
	 * navRightTxtChangeListener must be set before this event arrives.
	 */
	public void onEventMainThread(ET_FamiliesSpecialLogic et) {
		if (et.taskId == ET_FamiliesSpecialLogic.TASKID_NAV_RIGHT_CLICK) {
			if (getString(R.string.my_account_edit).equals(et.rightTitle)) {
				navRightTxtChangeListener
						.navRightTxtChange(getString(R.string.complete));
				// The footer is taken off while editing, so the add screen cannot be opened during
				// edit mode.
				addOrRemoveFoorView(false);
				List<BN_FamilyMember> list = adFamilies.getTs();
				for (BN_FamilyMember m : list) {
					m.setEditing(true);
				}
				adFamilies.notifyDataSetChanged();
			} else {
				navRightTxtChangeListener
						.navRightTxtChange(getString(R.string.my_account_edit));
				addOrRemoveFoorView(true);
				List<BN_FamilyMember> list = adFamilies.getTs();
				for (BN_FamilyMember m : list) {
					m.setEditing(false);
				}
				adFamilies.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
		// The adapter is released after unregistering, so no later event reaches it.
		adFamilies.destory();
	}

	/**
	 * Returns the adapter's current selection, which the list handler seeds through setSelectted.
	 */
	public BN_FamilyMember getSelectedMember() {
		// 获取选中的成员
		return adFamilies.getSelectedFamilyMember();

	}
}
