/*
 * A dialog that holds just a list view. setNames replaces its items, and a tap dismisses the
 * dialog and passes the tapped row's index, not the name, to the listener.
 */
package com.qw.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qw.android.util.FamilySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员选择框：列出 setNames 给的名字，点一项后关闭并把下标交给监听器。
 */
public class FamilyPickerDialog extends Dialog implements AdapterView.OnItemClickListener {

	private final FamilySelectListener listener;
	private final ArrayAdapter<String> adapter;

	public FamilyPickerDialog(Context context, int theme, FamilySelectListener listener) {
		super(context, theme);
		this.listener = listener;
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
		// Touching outside closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
	}

	public void setNames(List<String> names) {
		adapter.clear();
		// Callers must keep the same name order to map the returned index back to a name.
		adapter.addAll(names);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		listener.onFamilySelected(position);
	}
}
