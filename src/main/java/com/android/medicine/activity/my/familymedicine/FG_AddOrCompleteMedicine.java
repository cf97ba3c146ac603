/*
 * Screen for recording how a family member takes a medicine, in one of three modes named by the
 * "from" argument: AddMedicine, CompleteMedicine or EditMedicine. createIntent packs the mode, the
 * member and an optional medicine record into arguments. onCreate unpacks them, and afterViews
 * adapts the layout to the mode and fills it through loadData. Wheel dialogs write the dosage and
 * cycle choices into shared str_ fields, and a member-picker dialog fills selectMembers and
 * memberIds. The head view's save text runs saveClick, which sends an add or a complete request;
 * the reply arrives as an EventBus event that shows a toast, posts a refresh string and finishes
 * the activity.
 */
package com.android.medicine.activity.my.familymedicine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.home.freeask.FG_FamilyAdd;
import com.android.medicine.activity.my.mydrug.FG_SearchFromDatabase;
import com.android.medicine.activity.my.mydrugremind.wheelview.AbstractWheelTextAdapter;
import com.android.medicine.activity.my.mydrugremind.wheelview.OnWheelChangedListener;
import com.android.medicine.activity.my.mydrugremind.wheelview.WheelView;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.eventtypes.ET_MQueryFamilyMembers;
import com.android.medicine.bean.my.familymedicine.BN_AddMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_CompleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersInfo;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineInfo;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_AddMemberMedicine;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_CompleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryNoCompleteMedicine;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 此类描述的是：添加、编辑或完善用药
 */
@EFragment(R.layout.fg_wanshan_yongyao)
public class FG_AddOrCompleteMedicine extends FG_MedicineBase implements OnWheelChangedListener
{

	/**
	 * Views injected by AndroidAnnotations once the layout is inflated; they are still null in
	 * onCreate and can be used from afterViews onward.
	 */
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.tv_medicine_name)
	TextView tv_medicine_name;

	@ViewById(R.id.radiogroup)
	RadioGroup radiogroup;
	@ViewById(R.id.rb1)
	RadioButton rb1;
	@ViewById(R.id.rb2)
	RadioButton rb2;
	@ViewById(R.id.rb3)
	RadioButton rb3;
	@ViewById(R.id.tv_family_medicine_user)
	TextView tv_family_medicine_user;
	@ViewById(R.id.tv_family_medicine_user_right_arrow)
	ImageView tv_family_medicine_user_right_arrow;
	@ViewById(R.id.tv_each_dosage_select)
	TextView tv_each_dosage_select;
	@ViewById(R.id.tv_cycle_times_select)
	TextView tv_cycle_times_select;
	/**
	 * Row with a free-text drug name, shown only in AddMedicine; the text is either typed or
	 * filled in by onEventMainThread(Intent) after a product is picked.
	 */
	@ViewById(R.id.drugRl)
	RelativeLayout drugRl;
	@ViewById(R.id.drugNameTv)
	EditText drugNameTv;

	@ViewById(R.id.family_medicine_rl_user)
	LinearLayout family_medicine_rl_user;
	@ViewById(R.id.family_medicine_rl_yaopin)
	LinearLayout family_medicine_rl_yaopin;
	@ViewById(R.id.family_medicine_rl_each_dosage)
	LinearLayout family_medicine_rl_each_dosage;
	@ViewById(R.id.family_medicine_rl_cycle_times)
	LinearLayout family_medicine_rl_cycle_times;

	/**
	 * Medicine record passed under the "flg" key; loadData reads it in every mode except
	 * AddMedicine.
	 */
	private BN_QueryNoCompleteMedicineInfo myDrugInfo;

	private String boxId;// 药品id
	/**
	 * boxId, productId and productName start from myDrugInfo; productId and productName are
	 * replaced when a product is picked by search or scan.
	 */
	private String productId;// 商品id
	private String productName;// 名称
	private Context context;

	AlertDialog EachDosageDialog;// 每次用量 dialog
	AlertDialog cycleTimesDialog;// 周期次数 dialog
	/**
	 * Dialog offering database search or barcode scan to choose a product.
	 */
	private AlertDialog helperDialog;

	/**
	 * Wheel references are rebound each time a dialog opens, because every dialog inflates a fresh
	 * layout.
	 */
	WheelView wheelViewYongLiang, wheelViewDanWei, wheelViewZhouQi,
			wheelViewCiShu;
	/**
	 * Filled with "1" to "9999" in afterViews, so wheel index i shows the dosage i+1.
	 */
	final String MYItems[] = new String[9999];
	/**
	 * Unit choices for the second dosage wheel; the chosen text is appended directly to the
	 * amount, e.g. "2片".
	 */
	final String MYItems2[] = new String[] { "毫克", "克", "毫升", "升", "片", "粒",
			"袋", "包", "盒", "瓶", "支", "滴", "枚", "块", "喷" };
	/**
	 * Interval choices; saveClick pulls the digit out with getNumbers, so "每3日" is sent as 3.
	 */
	final String ZCItemsc1[] = new String[] { "每1日", "每2日", "每3日", "每4日",
			"每5日", "每6日", "每7日" };
	/**
	 * Times-per-interval choices, parsed directly as integers in saveClick.
	 */
	final String ZCItemsc2[] = new String[] { "1", "2", "3", "4", "5" };

	/**
	 * Current wheel selections as display text; each default equals the first entry of its array,
	 * so a wheel opened for the first time starts at index 0.
	 */
	String str_yongliang = "1";
	String str_danwei = "毫克";
	String str_chongfu = "每1日";
	String str_cishu = "1";

	// 提交成员的id 号
	String memberIds = "";
	// 提交成员的name 用来展示选择了哪些人，与前面用逗号来分割
	String selectname = "";
	// 添加的选择人列表
	List<BN_QueryFamilyMembersInfo> selectMembers = new ArrayList<BN_QueryFamilyMembersInfo>();
	AlertDialog family_memberDialog;
	/**
	 * Member-picker dialog, rebuilt each time showAddMemberDialog runs.
	 */
	private Dialog addMemberDialog;
	ListView addMemberListView;
	AD_CompleteMedicine_selectUser addMemberAdapter;
	/**
	 * Latest member list from the server; each entry's selected flag drives the picker adapter.
	 */
	private List<BN_QueryFamilyMembersInfo> memberItems = new ArrayList<BN_QueryFamilyMembersInfo>();
	/**
	 * Last list positions that were selected and deselected in the picker.
	 */
	private int addPosition = 0;
	private int cancelPosition = 0;

	/**
	 * Mode string compared against "EditMedicine", "CompleteMedicine" and "AddMedicine"; memberId
	 * and memberName identify the member handed in by the caller.
	 */
	String from = "";
	String title = "";
	String memberId = "";
	String memberName = "";

	/**
	 * Builds the launch intent for the generated FG_AddOrCompleteMedicine_ subclass inside
	 * AC_ContainFGBase; the medicine travels as a Serializable under "flg", which onCreate reads
	 * back.
	 */
	public static Intent createIntent(Context cxt, String title,
			String memberId, String memberName, String from,
			BN_QueryNoCompleteMedicineInfo drugInfo)
	{
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putString("memberId", memberId);
		b.putString("memberName", memberName);
		b.putString("from", from);
		b.putSerializable("flg", drugInfo);
		Intent it = AC_ContainFGBase.createIntent(cxt,
				FG_AddOrCompleteMedicine_.class.getName(), null, b);
		return it;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Enables the EventBus delivery that the onEventMainThread handlers below depend on.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		this.hideActionBar();
		context = getActivity();

		Bundle b = getArguments();
		if (b != null)
		{
			myDrugInfo = (BN_QueryNoCompleteMedicineInfo) b
					.getSerializable("flg");
			// Without a record, boxId, productId and productName stay null until a product is
			// picked.
			if (null != myDrugInfo)
			{
				productId = myDrugInfo.getProId();
				boxId = myDrugInfo.getBoId();
				productName = myDrugInfo.getName();
			}

			from = b.getString("from");
			title = b.getString("title");
			memberId = b.getString("memberId");
			memberName = b.getString("memberName");
		}
	}

	@Override
	public void onBackEvent()
	{
		super.onBackEvent();
		// Back closes the whole hosting activity rather than only this fragment.
		this.getActivity().finish();
	}

	@AfterViews
	public void afterViews()
	{
		// Mode decides the title and which rows show. EditMedicine keeps the member fixed, so its
		// row is disabled, greyed and loses its arrow, and the drug-name input is hidden.
		if (from.equals("EditMedicine"))
		{
			headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_bjyy));
			family_medicine_rl_user.setEnabled(false);
			family_medicine_rl_user.setBackgroundColor(getResources().getColor(
					R.color.color_11));
			tv_family_medicine_user.setTextColor(getResources().getColor(
					R.color.third_text_color));
			tv_family_medicine_user_right_arrow.setVisibility(View.GONE);
			drugRl.setVisibility(View.GONE);
		} else if (from.equals("CompleteMedicine"))
		{
			headViewRelativeLayout.setTitle(getString(R.string.wanshan_yongyao));
			drugRl.setVisibility(View.GONE);
		} else if (from.equals("AddMedicine"))
		{
			headViewRelativeLayout.setTitle(getString(R.string.fg_my_drug_tjyy));
			family_medicine_rl_user.setEnabled(false);
			family_medicine_rl_user.setBackgroundColor(getResources().getColor(
					R.color.color_11));
			tv_family_medicine_user.setTextColor(getResources().getColor(
					R.color.third_text_color));
			tv_family_medicine_user_right_arrow.setVisibility(View.GONE);
			drugRl.setVisibility(View.VISIBLE);
			family_medicine_rl_yaopin.setVisibility(View.GONE);
		}
		// The custom text acts as the save button; a tap on it arrives at onCustomTextEvent.
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showCustomTextView(getString(R.string.save_text));
		headViewRelativeLayout.setRed();

		// Must run before the dosage dialog first opens, since the amount wheel's adapter reads
		// this array.
		for (int i = 0; i < 9999; i++)
		{
			MYItems[i] = (i + 1) + "";
		}
		// Runs after the mode setup above, because loadData relies on the same from value and on
		// views that are already in place.
		loadData();

		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId)
					{

					}
				});
	}

	@Override
	public void onCustomTextEvent()
	{
		super.onCustomTextEvent();
		// 统计：未选择药品时手动输入的药品名
		if (TextUtils.isEmpty(productId))
		{
			statisticsInterface("", drugNameTv.getText().toString(),
					"e_family_add_priduct", TOKEN, false);
		}
		// Saving happens only when a network is available; otherwise a toast asks the user to
		// retry.
		boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
		if (isNetWorkAvaliable)
		{
			saveClick();
		} else
		{
			ToastUtil.toast(context, "网络未连接，请重试");
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The head view holds its own bus registration, which is released together with this view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Click(R.id.family_medicine_rl_user)
	public void userClick()
	{
		showAddMemberDialog();
	}

	@Click(R.id.family_medicine_rl_each_dosage)
	public void eachDosageClick()
	{
		showEachDosage();
	}

	@Click(R.id.family_medicine_rl_cycle_times)
	public void cycleTimesClick()
	{
		showCycleTimes();
	}

	/**
	 * Builds a fresh interval/times dialog on each open. OK writes the row text from the current
	 * fields, e.g. "每3日" and "2" become "每3日2次"; Cancel puts back the values captured at open.
	 */
	public void showCycleTimes()
	{
		View mualMessageView = getActivity().getLayoutInflater().inflate(
				R.layout.item_familymedicine_cycle_times, null);
		TextView msgTitle = (TextView) mualMessageView
				.findViewById(R.id.btn_ok);
		msgTitle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				cycleTimesDialog.dismiss();
				tv_cycle_times_select.setText(str_chongfu + str_cishu + "次");
			}
		});
		// Captured before the wheels are set, because scrolling writes str_chongfu and str_cishu
		// directly through onChanged.
		final String oldChongfu = str_chongfu;
		final String oldCishu = str_cishu;
		TextView cancel = (TextView) mualMessageView
				.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				str_chongfu = oldChongfu;
				str_cishu = oldCishu;
				cycleTimesDialog.dismiss();
			}
		});
		cycleTimesDialog = Utils_Dialog.getAlertDialogBuilder(getActivity())
				.setView(mualMessageView).create();
		cycleTimesDialog.setCancelable(true);
		cycleTimesDialog.setCanceledOnTouchOutside(true);
		wheelViewZhouQi = (WheelView) mualMessageView
				.findViewById(R.id.cus_chongfu);
		wheelViewCiShu = (WheelView) mualMessageView
				.findViewById(R.id.cus_cishu);
		// Has to follow the findViewById calls, since it configures the wheel fields they assign.
		initWheelViewc2();
		cycleTimesDialog.show();
	}

	/**
	 * 初始化周期次数， dialog
	 */
	private void initWheelViewc2()
	{
		// 周期
		wheelViewZhouQi.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelViewZhouQi.setWheelForeground(R.drawable.wheel_val_holo);
		// Each wheel gets a MyAdapter, which onChanged depends on when it casts the adapter.
		wheelViewZhouQi.setViewAdapter(new MyAdapter(context, ZCItemsc1));
		wheelViewZhouQi.setCyclic(false);
		// The fragment itself receives the scroll changes; onChanged tells the wheels apart by
		// view id.
		wheelViewZhouQi.addChangingListener(this);
		// 次数
		wheelViewCiShu.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelViewCiShu.setWheelForeground(R.drawable.wheel_val_holo);
		wheelViewCiShu.setViewAdapter(new MyAdapter(context, ZCItemsc2));
		wheelViewCiShu.setCyclic(false);
		wheelViewCiShu.addChangingListener(this);

		// Positions both wheels on the current selections so the dialog reopens where it was left.
		setDefaultWheelViewZC();
	}

	/**
	 * Same pattern as showCycleTimes for amount and unit: OK shows e.g. "1毫克", and Cancel restores
	 * the values captured at open.
	 */
	public void showEachDosage()
	{
		View mualMessageView = getActivity().getLayoutInflater().inflate(
				R.layout.item_familymedicine_each_dosage, null);
		TextView msgTitle = (TextView) mualMessageView
				.findViewById(R.id.btn_ok);
		msgTitle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				EachDosageDialog.dismiss();
				tv_each_dosage_select.setText(str_yongliang + str_danwei);
			}
		});
		final String oldYongliang = str_yongliang;
		final String oldDanwei = str_danwei;
		TextView cancel = (TextView) mualMessageView
				.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				str_yongliang = oldYongliang;
				str_danwei = oldDanwei;
				EachDosageDialog.dismiss();
			}
		});
		EachDosageDialog = Utils_Dialog.getAlertDialogBuilder(getActivity())
				.setView(mualMessageView).create();
		EachDosageDialog.setCancelable(true);
		EachDosageDialog.setCanceledOnTouchOutside(true);
		wheelViewYongLiang = (WheelView) mualMessageView
				.findViewById(R.id.cus_yongliang);
		wheelViewDanWei = (WheelView) mualMessageView
				.findViewById(R.id.cus_danwei);
		initWheelView();
		EachDosageDialog.show();
	}

	/**
	 * 初始化用量，单位 dialog
	 */
	private void initWheelView()
	{
		wheelViewYongLiang.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelViewYongLiang.setWheelForeground(R.drawable.wheel_val_holo);
		// The amount wheel scrolls over all 9999 prebuilt entries.
		wheelViewYongLiang.setViewAdapter(new MyAdapter(context, MYItems));
		wheelViewYongLiang.setCyclic(false);
		wheelViewYongLiang.addChangingListener(this);

		wheelViewDanWei.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelViewDanWei.setWheelForeground(R.drawable.wheel_val_holo);
		wheelViewDanWei.setViewAdapter(new MyAdapter(context, MYItems2));
		wheelViewDanWei.setCyclic(false);
		wheelViewDanWei.addChangingListener(this);

		// Positions the wheels on str_yongliang and str_danwei; in EditMedicine these may already
		// hold the stored values.
		setDefaultWheelViewMY();
	}

	/**
	 * Linear scan that returns the index of the last entry equal to clock, or -1 when none
	 * matches; e.g. "3" in ZCItemsc2 gives 2.
	 */
	private int getClockItemCount(String clock, String[] clockItems)
	{
		int count = -1;
		for (int i = 0; i < clockItems.length; i++)
			if (clock.equals(clockItems[i]))
			{
				count = i;
			}
		return count;
	}

	private void setDefaultWheelViewMY()
	{
		wheelViewYongLiang.setCurrentItem(getClockItemCount(str_yongliang,
				MYItems));
		wheelViewDanWei
				.setCurrentItem(getClockItemCount(str_danwei, MYItems2));
	}

	private void setDefaultWheelViewZC()
	{
		wheelViewZhouQi.setCurrentItem(getClockItemCount(str_chongfu,
				ZCItemsc1));
		wheelViewCiShu.setCurrentItem(getClockItemCount(str_cishu, ZCItemsc2));
	}

	/**
	 * Text adapter over a fixed string array for the wheels; each item uses
	 * time_select_wheelview_layout and puts its text into timesTextView.
	 */
	class MyAdapter extends AbstractWheelTextAdapter
	{
		private String[] clockItems = null;

		protected MyAdapter(Context context, String[] clockItems)
		{
			super(context, R.layout.time_select_wheelview_layout, 0);
			this.clockItems = clockItems;
			setItemTextResource(R.id.timesTextView);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent)
		{
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount()
		{
			// The wheel's length is the array length, so any index passed to getItemText stays in
			// range.
			return clockItems.length;
		}

		@Override
		protected CharSequence getItemText(int index)
		{
			return clockItems[index];
		}

	}

	/**
	 * One listener serves all four wheels and dispatches on the wheel's view id. The cast holds
	 * because every wheel is given a MyAdapter. The str_ fields follow the wheel while it scrolls,
	 * and Cancel restores the values they held when the dialog opened. Only OK rewrites the row text.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		switch (wheel.getId())
		{
		case R.id.cus_chongfu:
			str_chongfu = ((MyAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			break;
		case R.id.cus_cishu:
			str_cishu = ((MyAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			break;

		case R.id.cus_yongliang:
			str_yongliang = ((MyAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			break;
		case R.id.cus_danwei:
			str_danwei = ((MyAdapter) wheel.getViewAdapter())
					.getItemText(newValue).toString();
			break;

		default:
			break;
		}
	}

	/**
	 * 填写数据
	 */
	private void loadData()
	{
		// Outside AddMedicine the screen is filled from myDrugInfo. A stored use method selects
		// the radio button whose string matches it, and an empty method defaults to the first
		// button.
		if (!from.equals("AddMedicine"))
		{
			if (!TextUtils.isEmpty(myDrugInfo.getNickName()))
			{
				tv_family_medicine_user.setText(myDrugInfo.getNickName());
			}
			tv_medicine_name.setText(productName);
			if (!TextUtils.isEmpty(myDrugInfo.getUseMethod()))
			{
				if (myDrugInfo.getUseMethod().equals(
						getString(R.string.fg_my_drug_kf)))
				{
					rb1.setChecked(true);
				} else if (myDrugInfo.getUseMethod().equals(
						getString(R.string.fg_my_drug_wy)))
				{
					rb2.setChecked(true);
				} else if (myDrugInfo.getUseMethod().equals(
						getString(R.string.fg_my_drug_qt)))
				{
					rb3.setChecked(true);
				}
			} else
			{
				rb1.setChecked(true);
			}
			// Only EditMedicine copies the stored amount and unit into the wheel fields, e.g. "2"
			// and "片" give "2片". CompleteMedicine shows the current wheel values instead.
			if (!TextUtils.isEmpty(myDrugInfo.getPerCount())
					&& !TextUtils.isEmpty(myDrugInfo.getUnit()))
			{
				if (from.equals("EditMedicine"))
				{
					str_yongliang = myDrugInfo.getPerCount();
					str_danwei = myDrugInfo.getUnit();
				}
				tv_each_dosage_select.setText(str_yongliang + str_danwei);
			}
			// An interval or times value of "0" counts as unset. In EditMedicine, IntervalDays "3"
			// and DrugTime "2" become "每3日" and "2", and the row shows "每3日2次".
			if (!TextUtils.isEmpty(myDrugInfo.getIntervalDays())
					&& !TextUtils.isEmpty(myDrugInfo.getDrugTime())
					&& !myDrugInfo.getIntervalDays().equals("0")
					&& !myDrugInfo.getDrugTime().equals("0"))
			{
				if (from.equals("EditMedicine"))
				{
					str_chongfu = "每" + myDrugInfo.getIntervalDays() + "日";
					str_cishu = myDrugInfo.getDrugTime();
				}
				tv_cycle_times_select.setText(str_chongfu + str_cishu + "次");
			}
		} else
		{
			// AddMedicine has no record, so only the caller's member name and the default method
			// are shown.
			tv_family_medicine_user.setText(memberName);
			rb1.setChecked(true);
		}
	}

	/**
	 * Checks what each mode needs, collects the form values and dispatches to addDrug or
	 * saveOrEditMyDrug. AddMedicine needs a drug name; the other modes need member text.
	 */
	private void saveClick()
	{
		if (from.equals("AddMedicine"))
		{
			if (TextUtils.isEmpty(drugNameTv.getText().toString()))
			{
				ToastUtil
						.toast(context, getString(R.string.fg_my_drug_add_drug));
				return;
			}
		} else
		{
			if (TextUtils.isEmpty(tv_family_medicine_user.getText().toString()))
			{
				ToastUtil.toast(context,
						getString(R.string.msg_medicine_user));
				return;
			}
		}

		// Stays empty if no radio button is checked.
		String useMethod = "";// 服用方法
		if (rb1.isChecked())
			useMethod = getString(R.string.fg_my_drug_kf);
		else if (rb2.isChecked())
			useMethod = getString(R.string.fg_my_drug_wy);
		else if (rb3.isChecked())
			useMethod = getString(R.string.fg_my_drug_qt);

		// Empty row text means no dosage was ever shown or confirmed, so empty strings are sent
		// instead of the wheel defaults.
		String yongliang = "";// 用量
		String danwei = "";// 单位
		if (!TextUtils.isEmpty(tv_each_dosage_select.getText().toString()))
		{
			yongliang = str_yongliang;
			danwei = str_danwei;
		}

		// Both stay 0 when the cycle row is empty; otherwise "每3日" gives chongfu 3 and "2" gives
		// cishu 2.
		int chongfu = 0;// 周期
		int cishu = 0;// 次数
		if (!TextUtils.isEmpty(tv_cycle_times_select.getText().toString()))
		{
			chongfu = Integer.parseInt(getNumbers(str_chongfu));
			cishu = Integer.parseInt(str_cishu);
		}

		// EditMedicine sends the single member handed in by the caller. CompleteMedicine sends the
		// picker's memberIds, which stay "" if the picker's OK was never pressed.
		if (!from.equals("AddMedicine"))
		{
			if (from.equals("EditMedicine"))
			{
				memberIds = memberId;
			}
			saveOrEditMyDrug(boxId, productId, productName, useMethod, yongliang, danwei, chongfu, cishu, memberIds);
		} else
		{
			// Adding uses the typed or picked text as the product name; productId stays null when
			// the name was only typed.
			addDrug(memberId, productId, drugNameTv.getText().toString(), useMethod, yongliang, danwei, chongfu, cishu);
		}
	}

	/**
	 * Returns the first run of digits in content, e.g. "每12日" gives "12", or an empty string when
	 * there is none.
	 */
	public String getNumbers(String content)
	{
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(content);
		while (matcher.find())
		{
			return matcher.group(0);
		}
		return "";
	}

	/**
	 * 完善或编辑成员用药
	 */
	private void saveOrEditMyDrug(String boId, String proId, String proName, String useMethod, String perCount, String unit, int intervalDay, int drugTime, String memberIds)
	{
		// A negative interval is sent as null instead of a number.
		Integer intervalDays = intervalDay < 0 ? null : intervalDay;
		HM_CompleteMemberMedicine hm_BoxSaveOrUpdateMyBox = new HM_CompleteMemberMedicine(TOKEN, boxId, proId, proName, useMethod, perCount, unit, intervalDays,
				drugTime, memberIds);
		// The reply is handled by onEventMainThread(BN_CompleteMemberMedicine).
		API_FamilyDrug.completeMemberMedicine(hm_BoxSaveOrUpdateMyBox);
	}

	private void addDrug(String memberId, String proId, String proName, String useMethod, String perCount, String unit, int intervalDays, int drugTime)
	{
		HM_AddMemberMedicine hm_BoxSaveOrUpdateMyBox = new HM_AddMemberMedicine(TOKEN,memberId, proId, proName, useMethod, perCount, unit, intervalDays, drugTime);
		// The reply is handled by onEventMainThread(BN_AddMemberMedicine).
		API_FamilyDrug.addMemberMedicine(hm_BoxSaveOrUpdateMyBox);
	}

	/**
	 * 保存药品信息
	 *
	 * @param bn_completeMemberMedicine
	 */
	public void onEventMainThread(BN_CompleteMemberMedicine bn_completeMemberMedicine)
	{
		// Success needs result code 0 and API status 0. It then posts a refresh string for the
		// screen that opened this one in its mode and finishes. Code 3 shows a network error, code
		// 4 shows the server's message, and code 2 shows nothing.
		if (bn_completeMemberMedicine.getResultCode() == 0)
		{
			if (bn_completeMemberMedicine.getBody().getApiStatus() == 0)
			{
				ToastUtil.toast(getActivity(),getString(R.string.fg_my_drug_save_ok));
				if (from.equals("EditMedicine"))
				{
					EventBus.getDefault().post(
							"FG_MemberMedicineDetail|refresh");
				} else if (from.equals("CompleteMedicine"))
				{
					EventBus.getDefault().post("complete|refresh");
				}
				getActivity().finish();
			}
		} else if (bn_completeMemberMedicine.getResultCode() == 3)
		{

			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (bn_completeMemberMedicine.getResultCode() == 4)
		{
			ToastUtil.toast(getActivity(), bn_completeMemberMedicine.getMsg());
		} else if (bn_completeMemberMedicine.getResultCode() == 2)
		{
		}
	}

	public void onEventMainThread(BN_AddMemberMedicine bn_addMemberMedicine)
	{
		if (bn_addMemberMedicine.getResultCode() == 0)
		{
			if (bn_addMemberMedicine.getBody().getApiStatus() == 0)
			{
				ToastUtil
						.toast(getActivity(), getString(R.string.fg_my_drug_save_ok));
				// Tells the opening screen to reload after an add. The error handling below
				// matches the complete handler.
				EventBus.getDefault().post(
						"add|refresh");
				getActivity().finish();
			}
		} else if (bn_addMemberMedicine.getResultCode() == 3)
		{

			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (bn_addMemberMedicine.getResultCode() == 4)
		{
			ToastUtil.toast(getActivity(), bn_addMemberMedicine.getMsg());
		} else if (bn_addMemberMedicine.getResultCode() == 2)
		{
		}
	}

	/**
	 * 添加成员的dialog
	 */
	public void showAddMemberDialog()
	{
		// Builds the member-picker dialog: a list whose footer holds an add-member row and the OK
		// button. The list starts empty and is filled when handleMemberList receives the server
		// reply.
		View mView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fg_wanshan_yongyao_selectuser, null);
		addMemberListView = (ListView) mView
				.findViewById(R.id.slow_disease_listView);

		View footerView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.fg_footerview_familypeople_select, null);
		LinearLayout family_medicine_rl_user = (LinearLayout) footerView
				.findViewById(R.id.family_medicine_rl_user);
		TextView btn_ok = (TextView) footerView.findViewById(R.id.btn_ok);
		family_medicine_rl_user.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				startActivity(FG_FamilyAdd.createIntentFA(getActivity(),
						getString(R.string.add_menber_text),
						"FamilyMedicineAdd"));
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// OK turns selectMembers into two comma-joined strings and trims the trailing
				// comma; the names are shown in the member row.
				StringBuilder sbmemberIds = new StringBuilder();
				StringBuilder sbselectname = new StringBuilder();
				if (selectMembers.size() > 0)
				{
					for (int i = 0; i < selectMembers.size(); i++)
					{
						sbmemberIds.append(selectMembers.get(i).getMemberId()
								+ ",");
						sbselectname.append(selectMembers.get(i).getName()
								+ ",");
					}
				}
				memberIds = sbmemberIds.toString();
				if (memberIds.endsWith(","))
				{
					memberIds = memberIds.substring(0, memberIds.length() - 1);
				}
				if (memberIds.contains(","))
				{
					// Ids are then rejoined with the fixed separator the request uses, e.g. ids 12
					// and 15 give "12,15" and then "12_#QZSP#_15". Names stay comma-separated for
					// display.
					memberIds = memberIds.replaceAll(",", "_#QZSP#_");
				}
				selectname = sbselectname.toString();
				if (selectname.endsWith(","))
				{
					selectname = selectname
							.substring(0, selectname.length() - 1);
				}
				tv_family_medicine_user.setText(selectname);
				addMemberDialog.dismiss();
			}
		});
		// The footer is added before setAdapter, so it appears after the last member row.
		addMemberListView.addFooterView(footerView);

		addMemberAdapter = new AD_CompleteMedicine_selectUser(getActivity());
		HM_QueryNoCompleteMedicine hm_QueryMyBox = new HM_QueryNoCompleteMedicine(TOKEN);
		// The reply comes back as ET_MQueryFamilyMembers and is handled below.
		API_FamilyDrug.queryFamilyMembers2(context, hm_QueryMyBox);

		addMemberListView.setAdapter(addMemberAdapter);
		addMemberAdapter.notifyDataSetChanged();

		addMemberDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialog(null, null, null, null, null, mView, null, null);
		addMemberDialog.show();
	}

	/**
	 * Closes any progress dialog, then handles only the member-query task id.
	 */
	public void onEventMainThread(ET_MQueryFamilyMembers et)
	{
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_MQueryFamilyMembers.TASKID_MQUERYFAMILYMEMBERS)
		{
			BN_QueryFamilyMembersBody body = (BN_QueryFamilyMembersBody) et.httpResponse;
			handleMemberList(body);
		}
	}

	/**
	 * Replaces the picker's list with the server's members. Members already in selectMembers are
	 * marked selected, so reopening the picker shows earlier choices. A nonzero API status leaves
	 * the list as it was.
	 */
	public void handleMemberList(BN_QueryFamilyMembersBody slowDiseaseItem)
	{
		if (slowDiseaseItem.getApiStatus() == 0)
		{
			memberItems = slowDiseaseItem.getList();
			if (memberItems.size() > 0 && selectMembers.size() > 0)
			{
				for (int i = 0; i < memberItems.size(); i++)
				{
					for (int j = 0; j < selectMembers.size(); j++)
					{
						if (selectMembers.get(j).getMemberId()
								.equals(memberItems.get(i).getMemberId()))
						{
							memberItems.get(i).setSelected(true);
						}
					}

				}
			}
			addMemberAdapter.setDiseaseInfos(memberItems);
			addMemberAdapter.notifyDataSetChanged();

			// The click listener is reattached on every reply, and it always reads the adapter's
			// current list.
			addMemberListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int position, long arg3)
						{
							// The footer sits at index equal to the list size, so this check
							// ignores clicks on it.
							if (position < addMemberAdapter.getDiseaseInfos()
									.size())
							{
								BN_QueryFamilyMembersInfo slowDiseaseItemInfo = addMemberAdapter
										.getDiseaseInfos().get(position);
								if (!slowDiseaseItemInfo.isSelected())
								{
									addPosition = position;
									addMemberAdapter.getDiseaseInfos()
											.get(addPosition).setSelected(true);
									addMemberAdapter.notifyDataSetChanged();
									// Stores a copy with only name and id, so selectMembers keeps
									// no reference to the adapter's item.
									BN_QueryFamilyMembersInfo data = new BN_QueryFamilyMembersInfo();
									data.setName(addMemberAdapter
											.getDiseaseInfos().get(addPosition)
											.getName());
									data.setMemberId(addMemberAdapter
											.getDiseaseInfos().get(addPosition)
											.getMemberId());
									selectMembers.add(data);
								} else
								{
									cancelPosition = position;
									String selectSlowId = addMemberAdapter
											.getDiseaseInfos()
											.get(cancelPosition).getMemberId();
									addMemberAdapter.getDiseaseInfos()
											.get(cancelPosition)
											.setSelected(false);
									addMemberAdapter.notifyDataSetChanged();
									// Removes every entry with that id; the --i keeps the scan
									// from skipping the element that shifts into the removed slot.
									if (selectMembers.size() > 0)
									{
										for (int i = 0; i < selectMembers
												.size(); i++)
										{
											if (selectMembers.get(i)
													.getMemberId()
													.equals(selectSlowId))
											{
												selectMembers.remove(i);
												--i;

											}
										}
									}
								}
							}
						}
					});

		}
	}

	/**
	 * After a member is added from the footer row, the member list is fetched again so the open
	 * picker shows the new person.
	 */
	public void onEventMainThread(String refres)
	{
		if (refres.equals("AddFamilyMember|refresh"))
		{
			HM_QueryNoCompleteMedicine hm_QueryMyBox = new HM_QueryNoCompleteMedicine(TOKEN);
			API_FamilyDrug.queryFamilyMembers2(context, hm_QueryMyBox);
		}
	}

	@Click(R.id.drugRl)
	void drug_click()
	{
		showSelectYao();
	}

	/**
	 * Dialog that either opens the database search or starts the scanner with from
	 * "FG_AddYongYao"; either choice closes this dialog first.
	 */
	public void showSelectYao()
	{
		View helperView = getActivity().getLayoutInflater().inflate(
				R.layout.item_add_select_medicine, null);
		helperView.findViewById(R.id.helper_search_tv).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						helperDialog.dismiss();
						Intent intent = AC_ContainFGBase.createAnotationIntent(
								context, FG_SearchFromDatabase.class.getName(),
								"");
						startActivity(intent);
					}
				});
		helperView.findViewById(R.id.helper_saomiao_tv).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						helperDialog.dismiss();
						Bundle bundle = new Bundle();
						bundle.putString("from", "FG_AddYongYao");
						Intent intent = AC_ContainFGBase
								.createAnotationIntent(getActivity(),
										FG_Scan.class.getName(),
										getString(R.string.fg_scan_title),
										bundle);
						startActivity(intent);
					}
				});
		helperView.findViewById(R.id.tv_cancel).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						helperDialog.dismiss();
					}
				});
		helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity())
				.setView(helperView).create();
		helperDialog.setCancelable(true);
		helperDialog.setCanceledOnTouchOutside(true);
		helperDialog.show();
	}

	/**
	 * Receives a picked product as an Intent. The name reaches the input only when it is present,
	 * but productId is overwritten even when it is null.
	 */
	public void onEventMainThread(Intent data)
	{
		if (data != null)
		{
			productName = data.getExtras().getString("productName");
			if (productName != null)
			{
				drugNameTv.setText(productName);
			}
			productId = data.getExtras().getString("productId");
		}
	}
}
