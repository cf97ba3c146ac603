/*
 * Shows a dialog whose text field is filled with the entry's current tag. On confirm, the trimmed
 * text becomes the activity's current tag and the update runs for the entry's box id.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import model.MyDrugInfo;

/** "添加标签" asks for the entry's own tag and saves it (box/updateBoxProductTag). */
public class AddTagClickListener implements View.OnClickListener {
	private final MyDrugInfo drug;

	/**
	 * The adapter argument is not kept.
	 */
	public AddTagClickListener(MyDrugListActivity.MyDrugListAdapter adapter, MyDrugInfo drug) {
		this.drug = drug;
	}

	@Override
	public void onClick(View v) {
		final MyDrugListActivity activity = (MyDrugListActivity) v.getContext();
		final EditText input = new EditText(activity);
		input.setText(drug.getUserTag());
		new AlertDialog.Builder(activity).setTitle("添加标签").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tag = input.getText().toString().trim();
						// A blank or whitespace-only tag shows a prompt and returns, so the dialog
						// closes without saving anything.
						if (tag.length() == 0) {
							activity.showShortToast("请输入标签");
							return;
						}
						activity.currentTag = tag;
						activity.updateTagInBackground(AlarmClickListener.boxIdOf(drug));
					}
				}).setNegativeButton("取消", null).show();
	}
}
