/*
 * Provides a form for adding a family member: name, a birth date picked from a dialog, sex, drug
 * allergy, pregnancy, and chosen chronic-disease tags. Radio-group changes update flag fields.
 * calAge shows the pregnancy row only for women older than 168 months and otherwise clears that
 * flag. Chosen diseases return as an ET_FamilyAddSpecialLogic event, which redraws the tag grid
 * and stores the joined ids in slowIds. Submit checks the name and date, may log an analytics
 * event, then sends the request. Where the ET_FamilyAdd reply is posted on EventBus depends on the
 * "from" argument set by the intent builder used.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.FG_NavigationLeftTitle;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;
import com.android.medicine.bean.home.commonask.BN_FamilyMember1;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMemberAdd;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * [为家人加慢病标签列表]<br/>
 * 
 */
public class FG_FamilyAdd extends FG_MedicineBase implements
		RadioGroup.OnCheckedChangeListener {

	protected EditText editName;
	protected TextView editAge;

	protected RadioGroup rgSex;
	protected RadioButton rbMan;
	protected RadioButton rbWoman;
	/**
	 * addOrUpdateMember maps these flags to "M"/"F" and "Y"/"N".
	 */
	protected boolean isMan = true;
	protected FixGridLayout fixGridLayout;

	/**
	 * slowIds stays null until a disease event arrives, and it is sent as it is.
	 */
	protected String slowIds;
	protected RadioGroup rgDrugGuomei;
	protected RadioButton rbGrugGuomen;
	protected RadioButton rbGrugNoGuomen;
	protected boolean isDrugGuomen = false;
	protected RadioGroup rgPregnant;
	protected RadioButton rbPregnant;
	protected RadioButton rbNoPregnant;
	protected boolean isPregnant = false;

	private NavigationListener navigationListener;
	private String questionDesc;
	private String imgs;
	private View rootView;
	private String from;

	/**
	 * This builder sets no "from", so after a save the reply handler takes the null branch and
	 * posts the question to FG_SendAskQuestion.
	 */
	public static Intent createIntent(Context cxt, String navTitle,
			String questionDesc, String imgs) {
		Bundle b = new Bundle();
		b.putString("navTitle", navTitle);
		b.putString("questionDesc", questionDesc);
		b.putString("imgs", imgs);

		Intent intent = AC_ContainFGBase.createIntent(cxt,
				FG_FamilyAdd.class.getName(), null, b);

		return intent;
	}

	/**
	 * This builder carries a "from" tag but no question. The reply handler acts only on three tag
	 * values; for any other value it posts nothing and the screen stays open.
	 */
	public static Intent createIntentFA(Context cxt, String navTitle, String from) {
		Bundle b = new Bundle();
		b.putString("navTitle", navTitle);
		b.putString("from", from);

		Intent intent = AC_ContainFGBase.createIntent(cxt,
				FG_FamilyAdd.class.getName(), null, b);

		return intent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fg_familyadd, container, false);
		rootView = root;

		editName = (EditText) root.findViewById(R.id.edit_name);
		editAge = (TextView) root.findViewById(R.id.edit_age);
		rgSex = (RadioGroup) root.findViewById(R.id.rg_sex);
		rbMan = (RadioButton) root.findViewById(R.id.rb_man);
		rbWoman = (RadioButton) root.findViewById(R.id.rb_woman);
		fixGridLayout = (FixGridLayout) root.findViewById(R.id.FixGridLayout);

		// 药物过敏
		rgDrugGuomei = (RadioGroup) root.findViewById(R.id.rg_drug_guomei);
		rbGrugGuomen = (RadioButton) root.findViewById(R.id.rb_have);
		rbGrugNoGuomen = (RadioButton) root.findViewById(R.id.rb_no_have);
		// 是否怀孕
		rgPregnant = (RadioGroup) root.findViewById(R.id.rg_pregnant);
		rbPregnant = (RadioButton) root.findViewById(R.id.rb_yes);
		rbNoPregnant = (RadioButton) root.findViewById(R.id.rb_no);

		rgSex.setOnCheckedChangeListener(this);
		rgDrugGuomei.setOnCheckedChangeListener(this);
		rgPregnant.setOnCheckedChangeListener(this);

		Bundle b = getArguments();

		if (b != null) {
			questionDesc = b.getString("questionDesc");
			imgs = b.getString("imgs");
			from = b.getString("from");
		}

		// 标题
		FG_NavigationLeftTitle navtitle = (FG_NavigationLeftTitle) getChildFragmentManager()
				.findFragmentById(R.id.fragment_navigation);
		navigationListener = navtitle;
		navtitle.setRedTheme();
		navigationListener.setLeftTxt(b.getString("navTitle"));

		// 添加慢病标签
		root.findViewById(R.id.rl_add_slowdisease).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(FG_MemberDiseaseAdd
								.createIntent(getActivity(), slowIds));
					}
				});

		editAge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CustomDatePickerDialog dialog = new CustomDatePickerDialog(
						getActivity());
				// Capping the dialog at the current time prevents a birth date in the future.
				dialog.setMaxDate(Calendar.getInstance().getTimeInMillis());
				String age = editAge.getText().toString();
				if (TextUtils.isEmpty(age)) {
					// setYear takes a zero-based month, as the "- 1" below shows, so an empty
					// field opens the dialog at 1 June 1980.
					dialog.setYear(1980, 5, 1);
				} else {
					// The dialog reopens on the date already shown. For example, "2001-03-09"
					// splits into three parts and gives setYear(2001, 2, 9). Any text that does
					// not split into three parts leaves the dialog's own default.
					String[] agearray = age.split("-");
					if (agearray.length == 3) {
						dialog.setYear(Integer.parseInt(agearray[0]),
								Integer.parseInt(agearray[1]) - 1,
								Integer.parseInt(agearray[2]));
					}
				}

				dialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {

					@Override
					public void onDateSelected(int year, int month, int day) {

						// The listener's month goes straight into Calendar.MONTH, so it is
						// zero-based too. Formatting as yyyy-MM-dd produces the shape that both
						// the reopen parsing and calAge expect.
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, day);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd", Locale.getDefault());
						String dateString = sdf.format(calendar.getTime());
						editAge.setText(dateString);
						// 计算年龄。
						calAge(editAge.getText().toString());

						// 隐藏输入法
						hideSoftKeyboard();
					}
				});
				dialog.show();

			}
		});

		// The field is empty when the view is created, so this first call hides the pregnancy row.
		calAge(editAge.getText().toString());

		root.findViewById(R.id.btn_submit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 添加或者跟新一个家人
						if (TextUtils.isEmpty(editName.getText().toString())) {
							// 称呼为空
							ToastUtil.toast(getActivity(), "称呼为空");
						} else if (TextUtils
								.isEmpty(editAge.getText().toString())) {
							// 年龄为空
							ToastUtil.toast(getActivity(), "年龄为空");
						} else {

							// Analytics are logged only while the static flag on
							// FG_PickCouponCentre is set. The map mirrors the values the request
							// will carry.
							if (FG_PickCouponCentre.fromslowguideString) {
								HashMap<String, Object> map = new HashMap<>();
								map.put("成员称呼", editName.getText().toString());
								map.put("年龄", editAge.getText().toString());
								map.put("性别", isMan ? "M" : "F");
								map.put("慢病", slowIds);
								map.put("药物过敏史", isDrugGuomen ? "Y" : "N");
								map.put("是否怀孕", isPregnant ? "Y" : "N");

                                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_mb_bc,map);
							}

							// The request goes out only after both the name and the date checks
							// pass.
							addOrUpdateMember();
						}
					}
				});

		return root;

	}

	/**
	 * calculation age
	 * 
	 * @param age
	 *            input age
	 * 
	 */
	protected void calAge(String age) {
		if (TextUtils.isEmpty(age)) {
			// 没有年龄则隐藏是否怀孕选项
			rootView.findViewById(R.id.ll_pregnant).setVisibility(View.GONE);
		} else {

			// 168 months is 14 years. Example: a woman born 15 years ago (180 months) sees the
			// row, and isPregnant follows whether rb_yes is checked. For a man, or anyone 14 or
			// younger, the row is hidden and the flag is cleared.
			if (Utils_Date.calAgeMonth(age) > 168 && !isMan) {
				// 年龄大于14岁，女性，则显示是否怀孕选项，其余不显示。
				rootView.findViewById(R.id.ll_pregnant).setVisibility(
						View.VISIBLE);
				// The flag is re-read here because hiding the row clears it, while the radio
				// button can still be checked.
				isPregnant = rbPregnant.isChecked();
			} else {
				rootView.findViewById(R.id.ll_pregnant).setVisibility(
						View.GONE);
				isPregnant = false;
			}
			if (isMan) {
				isPregnant = false;
			}
		}
	}

	/**
	 * Carries two tasks: the disease-selection result, built with the list constructor, and a
	 * request to close this screen, built with the task-id constructor.
	 */
	public static class ET_FamilyAddSpecialLogic extends ET_SpecialLogic {

		public static final int TASKID_ADD_SLOWDISEASE = UUID.randomUUID()
				.hashCode();
        public static final int TASKID_FINISH_SELF = UUID.randomUUID()
                .hashCode();
		public ArrayList<BN_SlowDiseaseItemInfo> choosedDisease;

		public ET_FamilyAddSpecialLogic(int taskId) {
			this.taskId = taskId;
		}

		public ET_FamilyAddSpecialLogic(
				ArrayList<BN_SlowDiseaseItemInfo> choosedDisease) {
			this.taskId = TASKID_ADD_SLOWDISEASE;
			this.choosedDisease = choosedDisease;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		setNeedEventBus(true);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The keyboard is hidden on a change in any of the three radio groups.
		hideSoftKeyboard();
		switch (checkedId) {
		// Changing sex re-runs calAge, because the pregnancy row depends on both sex and age.
		case R.id.rb_man:
			isMan = true;
			calAge(editAge.getText().toString());
			break;
		case R.id.rb_woman:
			isMan = false;
			calAge(editAge.getText().toString());
			break;
		case R.id.rb_have:
			isDrugGuomen = true;
			break;
		case R.id.rb_no_have:
			isDrugGuomen = false;
			break;
		case R.id.rb_yes:
			isPregnant = true;
			break;
		case R.id.rb_no:
			isPregnant = false;
			break;

		}
	}

	private void hideSoftKeyboard() {

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(editAge.getWindowToken(), 0);
		}

	}

	protected void addOrUpdateMember() {
		Utils_Dialog.showProgressDialog(getActivity());
		HM_FamilyMemberAdd reqParams = new HM_FamilyMemberAdd(
				editName.getText().toString(), isMan ? "M" : "F", editAge
						.getText().toString(), isDrugGuomen ? "Y" : "N",
				isPregnant ? "Y" : "N", slowIds);
		// TOKEN is supplied by the base class. The reply comes back as an ET_FamilyAdd event.
		reqParams.token = TOKEN;
		API_familyMedicine.addAndUpdateFamilyMember(getActivity(), reqParams, false);
	}

	public void onEventMainThread(ET_FamilyAddSpecialLogic et) {
		if (et.taskId == ET_FamilyAddSpecialLogic.TASKID_ADD_SLOWDISEASE) {
			// 已选慢病
			ArrayList<BN_SlowDiseaseItemInfo> choosedDisease = et.choosedDisease;
			// An empty selection hides the grid and clears the ids. The split line shown by an
			// earlier selection is not hidden again.
			if (choosedDisease.size() == 0) {
				fixGridLayout.setVisibility(View.GONE);

				slowIds = "";
			} else {
				fixGridLayout.setVisibility(View.VISIBLE);
				fixGridLayout.removeAllViews();
				getView().findViewById(R.id.view_split_line).setVisibility(
						View.VISIBLE);

				// Ids of the selected items are joined with "_#QZSP#_", and the trailing separator
				// is then cut off. Example: ids 3 and 7 give "3_#QZSP#_7". The grid shows one tag
				// per selected item.
				StringBuffer sbDiseaseIds = new StringBuffer();

				for (BN_SlowDiseaseItemInfo item : choosedDisease) {
					if (item.isSelected()) {
						sbDiseaseIds.append(item.getAttentionId()).append(
								"_#QZSP#_");
						fixGridLayout.addView(createTextView(item.getName()));
					}
				}
				sbDiseaseIds.delete(
						sbDiseaseIds.length() - "_#QZSP#_".length(),
						sbDiseaseIds.length());
				slowIds = sbDiseaseIds.toString();
			}
		} else if(et.taskId == ET_FamilyAddSpecialLogic.TASKID_FINISH_SELF){
            getActivity().finish();
            Log.e("fgh","ET_FamilyAddSpecialLogic.TASKID_FINISH_SELF ");
        }
	}

	/**
	 * Builds one disease tag at 15sp. Its padding values are raw pixels.
	 */
	protected TextView createTextView(String content) {
		TextView tv = new TextView(getActivity());
		tv.setText(content);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setTextColor(getResources().getColor(R.color.color_08));
		tv.setBackgroundResource(R.drawable.btn_white);
		tv.setPadding(15, 8, 15, 8);
		return tv;
	}

	public static class ET_FamilyAdd extends ET_Base {

		public static final int TASKID_ADD_FAMILY = UUID.randomUUID()
				.hashCode();

		public ET_FamilyAdd(int taskId, BN_FamilyMember1 httpResponse) {
			super(taskId, httpResponse);
		}
	}

	public void onEventMainThread(ET_FamilyAdd et) {
		if (et.taskId == ET_FamilyAdd.TASKID_ADD_FAMILY) {
			// 添加家人返回
			BN_FamilyMember1 bnFamilyMember = (BN_FamilyMember1) et.httpResponse;
			// The returned member is marked complete before it is passed on.
			bnFamilyMember.setIsComplete("Y");
			
			// With no "from" (createIntent), the member and question go to the ask screen, and
			// this screen is not finished here.
			if(from == null){
				// 通知问诊界面 FG_SendAskQuestion
				EventBus.getDefault()
						.post(new FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic(
								FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic.TASKID_SEND_QUESTION, questionDesc, imgs, bnFamilyMember));
			}else{
				// The two add sources post the add-refresh string, "FamilyMedicineEdit" posts the
				// update-refresh string, and each then closes this screen.
				if(from.equals("FamilyMedicineAdd")|| from.equals("FamilyMedicineEditFromFG_MemberMedicineList")){
					EventBus.getDefault().post("AddFamilyMember|refresh");
					getActivity().finish();
				}else if(from.equals("FamilyMedicineEdit")){
					EventBus.getDefault().post("UpdateFamilyMember|refresh");
					getActivity().finish();
				}
			}
		}
	}
	

}
