/*
 * Shows a caller-supplied list of drug reminders, one row each: the next alarm date and time,
 * product, user, usage text and an on/off checkbox. The next alarm time comes from a
 * DrugAlarmManager built for the row's MyDrugInfo. Turning the checkbox on or off changes the
 * item's isOpen flag in memory, saves it through RemindDataManager, then schedules or cancels the
 * alarm. The adapter does not copy the list, so changes made by the caller show up on the next
 * redraw.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.db.remind.RemindDataManager;
import com.android.medicine.utils.DrugAlarmManager;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: AD_RemindList
 * @Description: 提醒列表
 * 
 */
public class AD_RemindList extends BaseAdapter {
	private Context context;
	private List<MyDrugInfo> data;
	/**
	 * Singleton taken once in the constructor and shared by every row's checkbox listener to save
	 * toggled reminders.
	 */
	RemindDataManager clockDataMannager;

	public AD_RemindList(Context context, List<MyDrugInfo> data) {
		this.context = context;
		this.data = data;
		clockDataMannager = RemindDataManager.getInstance();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated on each call, so the checkbox listener below is always attached to a
	 * fresh view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyDrugInfo info = data.get(position);
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_remindlist, null);
		final ViewHolder holder = new ViewHolder();
		holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
		holder.dateTv = (TextView) view.findViewById(R.id.dateTv);
		holder.drugNameTv = (TextView) view.findViewById(R.id.drugNameTv);
		holder.userTv = (TextView) view.findViewById(R.id.userTv);
		holder.methodTv = (TextView) view.findViewById(R.id.methodTv);
		holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		view.setTag(holder);
		DrugAlarmManager mAlarmManager = new DrugAlarmManager(context, info);
		Calendar calendar = mAlarmManager.getCalendar();
		// The fixed "yyyy-MM-dd HH:mm" pattern makes the substring offsets below safe: 11 onward
		// is "HH:mm", 0–4 is the year, 5–7 the month and 8–10 the day.
		SimpleDateFormat sdf_time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateStr = sdf_time.format(new Date(calendar.getTimeInMillis()));
		if (!TextUtils.isEmpty(dateStr)) {
			holder.timeTv.setText(dateStr.substring(11));
			holder.dateTv.setText(dateStr.substring(0, 4) + "年"
					+ dateStr.substring(5, 7) + "月" + dateStr.substring(8, 10)
					+ "日");
		}
		holder.drugNameTv.setText(info.getProductName());
		holder.userTv.setText(info.getUseName());
		if (!TextUtils.isEmpty(info.getDrugMethodDesc())) {
			holder.methodTv.setText(info.getDrugMethodDesc());
		} else {
			// An interval of 1 gives "每日N次". Any other interval n gives "每n日N次", so interval 3
			// with 2 times reads "每3日2次".
			if (info.getIntervalDay() == 1) {
				holder.methodTv.setText("每日" + info.getDrugTime() + "次");
			} else {
				holder.methodTv.setText("每" + info.getIntervalDay() + "日"
						+ info.getDrugTime() + "次");
			}
		}
		// "1" means the reminder is on. Any other value, such as the "2" written below when turned
		// off, leaves the box unchecked.
		if (info.getIsOpen().equals("1")) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// The listener is attached after setChecked, so setting the initial state above does not
		// trigger saving or alarm changes.
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The order matters: the flag is set first so the saved record and the new
						// DrugAlarmManager both see the reminder as on. The message returned by
						// setAlarm is then shown as a toast.
						if (isChecked) {
							info.setIsOpen("1");
							clockDataMannager.updateClockData(context, info);
							DrugAlarmManager mAlarmManager = new DrugAlarmManager(
									context, info);
							ToastUtil.toast(context,
									mAlarmManager.setAlarm());

						} else {
							info.setIsOpen("2");
							clockDataMannager.updateClockData(context, info);
							DrugAlarmManager mAlarmManager = new DrugAlarmManager(
									context, info);
							mAlarmManager.cancleAlarm();
						}
					}
				});
		return view;
	}

	/**
	 * Holds the row's child views. It is stored as the row's tag but never read back, because each
	 * row is rebuilt.
	 */
	class ViewHolder {
		TextView timeTv, dateTv, drugNameTv, userTv, methodTv;
		CheckBox checkBox;
	}
}
