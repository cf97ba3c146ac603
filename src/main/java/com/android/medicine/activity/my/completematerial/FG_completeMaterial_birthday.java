/*
 * Lets the user pick a birth date on three linked wheels (year, month, day) and saves it in the
 * "completematerial" draft store under "birthday" as unpadded "year-month-day". afterView seeds
 * the date from that draft, then from the profile preferences, and otherwise uses 1985-10-1. It
 * also shows an age and a gender picture, then builds the wheels. The fields month and day hold
 * the upper limits of the month and day lists; setYear, setMonth and calDays recompute them as
 * side effects, so each must run before the matching initMonths or initDays. Every wheel change
 * re-parses the picked text, clamps the later fields and saves the date.
 */
package com.android.medicine.activity.my.completematerial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.completematerial.adapters.AbstractWheelTextAdapter;
import com.android.medicine.activity.my.completematerial.view.OnWheelChangedListener;
import com.android.medicine.activity.my.completematerial.view.OnWheelScrollListener;
import com.android.medicine.activity.my.completematerial.view.WheelView;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_completematerial_birthday)
public class FG_completeMaterial_birthday extends FG_MedicineBase {
	/**
	 * Draft store shared with the gender, mailbox and nickname screens through the same file name;
	 * created in afterView, so it is null before the views are bound.
	 */
	public Utils_SharedPreferences usPreferences = null;
	/**
	 * Each adapter reads its list live through getItemsCount, so refilling a list changes the
	 * count the wheel sees.
	 */
	private CalendarTextAdapter mMonthAdapter, mDaydapter, mYearAdapter;
	/**
	 * The lists hold bare numbers as strings; the adapter appends the 年/月/日 suffix.
	 */
	private ArrayList<String> arry_years = new ArrayList<String>();
	private ArrayList<String> arry_months = new ArrayList<String>();
	private ArrayList<String> arry_days = new ArrayList<String>();

	// 当前年、月、日
	private int currentYear = getYear();
	/**
	 * Selected month and day, both 1-based; initData overwrites them with the seed date.
	 */
	private int currentMonth = 1;
	private int currentDay = 1;
	/**
	 * Seed date parsed in afterView and copied into the current fields by initData.
	 */
	int tempyear = 0;
	int tempmonth = 0;
	int tempday = 0;

	// 当前月的天数
	private int day;
	// 当前年份的月份
	private int month;
	private OnBirthListener onBirthListener;

	private String selectDay;
	private String selectMonth;
	private String selectYear;
	@ViewById(R.id.iv_birthgender)
	ImageView iv_birthgender;
	@ViewById(R.id.tv_age)
	TextView tv_age;
	@ViewById(R.id.wv_birth_year)
	WheelView wvYear;
	@ViewById(R.id.wv_birth_month)
	WheelView wvMonth;
	@ViewById(R.id.wv_birth_day)
	WheelView wvDay;
	private int maxTextSize = 16;
	private int minTextSize = 16;
	/**
	 * Set by setDate; when true, afterView skips initData, so a date given to setDate before the
	 * views are bound takes priority over the stored one.
	 */
	private boolean issetdata = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterView() {

		// Both stored strings must be three dash-separated integers, or parseInt below throws.
		String dataTime = sharedPreferences.getString("birthday", "");
		usPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
		String tempDataTime = usPreferences.getString("birthday", "");
		String[] yearMonthDay = dataTime.split("-");
		String[] tempYearMonthDay = tempDataTime.split("-");
		// 优先使用缓存的生日，其次用户资料中的生日，否则使用默认值
		if (!TextUtils.isEmpty(tempDataTime)) {
			tempyear = Integer.parseInt(tempYearMonthDay[0]);
			tempmonth = Integer.parseInt(tempYearMonthDay[1]);
			tempday = Integer.parseInt(tempYearMonthDay[2]);
		} else if ((!TextUtils.isEmpty(dataTime) && TextUtils.isEmpty(tempDataTime))) {
			tempyear = Integer.parseInt(yearMonthDay[0]);
			tempmonth = Integer.parseInt(yearMonthDay[1]);
			tempday = Integer.parseInt(yearMonthDay[2]);
			usPreferences.put("birthday", dataTime);
		} else {
			tempyear = 1985;
			tempmonth = 10;
			tempday = 1;
			// Stored in the same unpadded form that the listeners write.
			usPreferences.put("birthday", "1985-10-1");
		}
		// 显示年龄的TextView
		tv_age.setText((getYear() - tempyear) + "岁");
		// Picture follows the gender draft: 1 gives the girl image, and anything else, including
		// an unset value, gives the boy image.
		int birthGender = usPreferences.getInt("sex", 0);
		if (birthGender == 1) {
			iv_birthgender.setImageResource(R.drawable.img_birthgirl);
		} else {
			iv_birthgender.setImageResource(R.drawable.img_birthlboy);
		}

		// 判断是否进入执行初始化数据
		if (!issetdata) {
			// initData first sets the limits from today's date, then replaces the selection with
			// the seed date.
			initData();
		}
		// initYears clears and refills the year list each time the view is built.
		initYears();

		// setYear returns the wheel index (for 1985 in year Y this is Y-1985) and also sets month
		// to 12 or to the current month, which initMonths below relies on.
		mYearAdapter = new CalendarTextAdapter(getActivity(), arry_years, setYear(currentYear), maxTextSize,
				minTextSize, "年");
		wvYear.setVisibleItems(7);
		wvYear.setViewAdapter(mYearAdapter);
		wvYear.setCurrentItem(setYear(currentYear));

		// 月
		initMonths(month);
		// setMonth returns currentMonth - 1 and, through calDays, sets day for initDays below;
		// October 1985 gives index 9 and 31 days.
		mMonthAdapter = new CalendarTextAdapter(getActivity(), arry_months, setMonth(currentMonth), maxTextSize,
				minTextSize, "月");
		wvMonth.setVisibleItems(7);
		wvMonth.setViewAdapter(mMonthAdapter);
		wvMonth.setCurrentItem(setMonth(currentMonth));

		// 日
		initDays(day);
		// The day list starts at 1, so the index is the day minus one.
		mDaydapter = new CalendarTextAdapter(getActivity(), arry_days, currentDay - 1, maxTextSize, minTextSize, "日");
		wvDay.setVisibleItems(7);
		wvDay.setViewAdapter(mDaydapter);
		wvDay.setCurrentItem(currentDay - 1);

		wvYear.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
				selectYear = currentText;
				setTextviewSize(selectYear, mYearAdapter);
				if (!TextUtils.isEmpty(selectYear)) {
					// Item text reads like "1985年", so the first four characters are the year.
					currentYear = Integer.parseInt(selectYear.substring(0, 4));
				}
				setYear(currentYear);
				// A new year can shrink the month range: moving to the current year limits months
				// to the current month, so a later month is clamped and the wheel is moved.
				initMonths(month);
				if (currentMonth > month) {
					currentMonth = month;
					wvMonth.setCurrentItem(currentMonth - 1);
				}
				setMonth(currentMonth);
				// Day range is recomputed for the new year and month, so February 2000 gives 29
				// and February 1900 gives 28; a larger day is clamped.
				initDays(day);
				if (currentDay > day) {
					currentDay = day;
					wvDay.setCurrentItem(currentDay - 1);
				}
				// Saved on every change, unpadded, for example "1985-2-28".
				usPreferences.put("birthday", currentYear + "-" + currentMonth + "-" + currentDay);
			}
		});

		wvYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Age is refreshed only when scrolling stops and is the difference in years alone,
				// ignoring month and day.
				String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mYearAdapter);
				// 设置年龄
				tv_age.setText((getYear() - currentYear) + "岁");
			}
		});

		wvMonth.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				selectMonth = currentText;
				setTextviewSize(currentText, mMonthAdapter);
				// Month text is one or two digits plus 月, so length 2 means one digit: "9月" gives
				// 9 and "10月" gives 10.
				if (selectMonth.length() == 2) {
					currentMonth = Integer.parseInt(selectMonth.substring(0, 1));
				} else {
					currentMonth = Integer.parseInt(selectMonth.substring(0, 2));
				}
				setMonth(currentMonth);
				initDays(day);
				// For example, 31 January moved to a 28-day February becomes 28.
				if (currentDay > day) {
					currentDay = day;
				}
				// 当月份确定后，月份相应的天数变化
				usPreferences.put("birthday", currentYear + "-" + currentMonth + "-" + currentDay);
				// The day wheel gets a new adapter over the refilled list after each month change,
				// passing item 0 as the adapter's current item.
				mDaydapter = new CalendarTextAdapter(getActivity(), arry_days, 0, maxTextSize, minTextSize, "日");
				mDaydapter.setTextSize(maxTextSize);
				wvDay.setVisibleItems(7);
				wvDay.setViewAdapter(mDaydapter);
			}
		});

		wvMonth.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mMonthAdapter);
			}
		});

		wvDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mDaydapter);
				selectDay = currentText;
				// Same parse as months: "1日" gives 1 and "31日" gives 31.
				if (selectDay.length() == 2) {
					currentDay = Integer.parseInt(selectDay.substring(0, 1));
				} else {
					currentDay = Integer.parseInt(selectDay.substring(0, 2));
				}
				usPreferences.put("birthday", currentYear + "-" + currentMonth + "-" + currentDay);

			}
		});

		wvDay.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mDaydapter);
			}
		});

	}

	/**
	 * 设置年份
	 */
	public void initYears() {
		// Years run from the current year down to 1951, newest first, which matches the index
		// setYear computes.
		arry_years.clear();
		for (int i = getYear(); i > 1950; i--) {
			arry_years.add(i + "");
		}
	}

	/**
	 * 设置月份
	 */
	public void initMonths(int months) {
		arry_months.clear();
		// Months 1 through months; callers pass the month field, which is 12 or the current month.
		for (int i = 1; i <= months; i++) {
			arry_months.add(i + "");
		}
	}

	/**
	 * 设置天数
	 */
	public void initDays(int days) {
		arry_days.clear();
		for (int i = 1; i <= days; i++) {
			arry_days.add(i + "");
		}
	}

	public interface OnBirthListener {
		public void onClick(String year, String month, String day);
	}

	public void setBirthdayListener(OnBirthListener onBirthListener) {
		this.onBirthListener = onBirthListener;
	}

	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;
		String type;

		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize,
				String type) {
			// Each item uses item_birth_year with its text in R.id.tempValue; currentItem and the
			// sizes go to the base adapter.
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			this.type = type;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Appends the unit, so "10" with type "月" reads "10月", the form the listeners parse.
			return list.get(index) + type;
		}
	}

	public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
		try {
			// The view whose text equals the picked item gets color_06 and the rest get color_08;
			// both sizes are 16, so only the colour differs. Any exception, such as a view that is
			// not a TextView, is printed and ignored.
			ArrayList<View> arrayList = adapter.getTestViews();
			int size = arrayList.size();
			String currentText;
			for (int i = 0; i < size; i++) {
				TextView textvew = (TextView) arrayList.get(i);
				currentText = textvew.getText().toString();
				if (curriteItemText.equals(currentText)) {
					textvew.setTextSize(maxTextSize);
					textvew.setTextColor(getResources().getColor(R.color.color_06));
				} else {
					textvew.setTextSize(minTextSize);
					textvew.setTextColor(getResources().getColor(R.color.color_08));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前年份
	 * 
	 * @return int
	 */
	public int getYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 获取当前月份
	 * 
	 * @return int
	 */
	public int getMonth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added to match the 1-based months used here.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取当前日
	 * 
	 * @return int
	 */
	public int getDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取时间
	 */
	public void initData() {
		// setDate with today's date sets issetdata and the month and day limits for today; the
		// selection then takes the seed values.
		setDate(getYear(), getMonth(), getDay());
		currentYear = tempyear;
		currentMonth = tempmonth;
		currentDay = tempday;
	}

	/**
	 * 传值设置当前时间的年月日显示
	 * 
	 * @param currentYear
	 * @param currentMonth
	 * @param currentDate
	 */
	public void setDate(int currentYear, int currentMonth, int currentDate) {
		selectYear = "" + currentYear;
		selectMonth = "" + currentMonth;
		selectDay = "" + currentDate;
		issetdata = true;
		this.currentYear = currentYear;
		this.currentMonth = currentMonth;
		this.currentDay = currentDate;
		// In the current year months run only up to now; any other year allows 12.
		if (currentYear == getYear()) {
			month = getMonth();
		} else {
			month = 12;
		}
		calDays(currentYear, currentMonth);
	}

	/**
	 * 设置年份的item的位置
	 * 
	 * @param currentYear
	 * @return int
	 */
	public int setYear(int currentYear) {
		int yearIndex = 0;
		// Side effect: month becomes 12 for other years or the current month for this year.
		if (currentYear != getYear()) {
			month = 12;
		} else {
			month = getMonth();
		}
		// Index counts down from the current year, which is 0; a year outside the range returns
		// the number of years scanned.
		for (int i = getYear(); i > 1950; i--) {
			if (i == currentYear) {
				return yearIndex;
			}
			yearIndex++;
		}
		return yearIndex;
	}

	/**
	 * 设置月份的item位置
	 * 
	 * @param currentMonth
	 * @return int
	 */
	public int setMonth(int currentMonth) {
		int monthIndex = 0;
		// Side effect: sets day for the selected year and this month.
		calDays(this.currentYear, currentMonth);
		// Returns currentMonth - 1 for 1 to 11, and 11 for 12 because the loop ends after 11
		// steps.
		for (int i = 1; i < 12; i++) {
			if (currentMonth == i) {
				return monthIndex;
			}
			monthIndex++;
		}
		return monthIndex;
	}

	/**
	 * 计算每月多少天 day
	 * 
	 * @param year
	 * @param month
	 */
	public void calDays(int year, int month) {
		boolean leayyear = false;

		// Gregorian rule: 2000 and 1984 are leap years, 1900 is not.
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			leayyear = true;
		} else {
			leayyear = false;
		}
		// The switch depends only on month, so every pass sets the same value; a month outside 1
		// to 12 leaves day unchanged.
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				if (leayyear) {
					day = 29;
				} else {
					day = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				day = 30;
				break;
			default:
				break;
			}
		}
		// In the current month the day list stops at today's date.
		if (year == getYear() && month == getMonth()) {
			this.day = getDay();
		}
	}
}
