/*
 * Handles a pick in an option dialog for one of the drug form's fields. After each change it
 * rebuilds the dosage summary from bindAppService's result.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import java.util.ArrayList;

/**
 * A picked option fills its field and the dosage summary. "自定义" asks for a user's name, which
 * is kept (",A,B" under "user" in the passport's preferences) for the next time; "即需即用" clears the
 * times.
 */
public class OptionItemClickListener implements AdapterView.OnItemClickListener {
	private final AddOrEditDrugActivity activity;
	private final ArrayList<String> options;
	private final TextView target;

	public OptionItemClickListener(AddOrEditDrugActivity activity, ArrayList<String> options, TextView target) {
		this.activity = activity;
		this.options = options;
		this.target = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The option dialog closes first, including before the custom-name prompt opens.
		DialogUtil.dismissDialog();
		String option = options.get(position);
		// The custom entry itself never goes into the field; only the name typed in the prompt
		// does.
		if ("自定义".equals(option)) {
			askName();
			return;
		}
		target.setText(option);
		if ("即需即用".equals(option)) {
			// An as-needed option has no fixed times, so the shown times are cleared.
			activity.timesTextView.setText("");
		}
		activity.methodAndNumTextView.setText(activity.bindAppService());
	}

	private void askName() {
		final EditText input = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("自定义").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Commas are removed because the stored names are joined by commas.
						String name = input.getText().toString().trim().replace(",", "");
						if (name.length() == 0) {
							// An empty name leaves both the field and the stored list unchanged.
							return;
						}
						target.setText(name);
						SharedPreferences prefs = activity.getSharedPreferences(BaseActivity.passportId, Context.MODE_PRIVATE);
						String users = prefs.getString("user", "");
						// The stored string starts with a comma, so its first character is dropped
						// and commas are added at both ends to match whole names. For example,
						// ",A,B" becomes ",A,B,", which contains ",B," but not ",AB,".
						if (!("," + users.substring(Math.min(1, users.length())) + ",").contains("," + name + ",")) {
							// Appends with a leading comma, which keeps the ",A,B" form. commit
							// writes at once.
							prefs.edit().putString("user", users + "," + name).commit();
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
