/*
 * Shows a sheet of buttons as a fragment whose views are added straight onto the activity's decor
 * view: a dimmed background and a bottom panel. The Builder packs the titles and the outside-touch
 * flag into the arguments bundle, creates the fragment and shows it. show and dismiss add and
 * remove the fragment through the back stack, guarded by the dismissed flag. A click dismisses the
 * sheet and reports an other-button's index. onDestroyView then removes the views and reports the
 * dismissal with isCancel.
 */
package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Bottom sheet of buttons over the current screen: the "other" buttons, then a cancel button.
 * Built with createBuilder(...).setXxx(...).show(); the listener gets the index of the button
 * pressed and the dismissal.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private static final String ARG_CANCEL_TITLE = "cancel_button_title";
	private static final String ARG_OTHER_TITLES = "other_button_titles";
	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
	/**
	 * The cancel button gets this id and the i-th other button gets 101 + i, so a click maps back
	 * to its index by subtraction. The background's id 10 lies outside that range.
	 */
	private static final int CANCEL_BUTTON_ID = 100;
	private static final int BG_VIEW_ID = 10;

	private ActionSheetListener listener;
	/**
	 * Starts true so the first show goes through. It then blocks a second show while the sheet is
	 * up, and a second dismiss.
	 */
	private boolean dismissed = true;
	/**
	 * Stays true unless an other-button was pressed; this is the value passed to onDismiss.
	 */
	private boolean isCancel = true;
	private FrameLayout root;
	private ViewGroup group;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	public void show(FragmentManager manager, String tag) {
		if (!dismissed) {
			return;
		}
		dismissed = false;
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		// Being on the back stack lets the back key pop the sheet as well, which also ends in
		// onDestroyView.
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	public void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		if (getFragmentManager() != null) {
			// Pops the entry added by show and also removes the fragment. Committing while
			// allowing state loss keeps a call made after the activity saved its state from
			// throwing.
			getFragmentManager().popBackStack();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.remove(this);
			ft.commitAllowingStateLoss();
		}
	}

	public void setActionSheetListener(ActionSheetListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context ctx = getActivity();
		float d = ctx.getResources().getDisplayMetrics().density;
		root = new FrameLayout(ctx);
		root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		View bg = new View(ctx);
		bg.setBackgroundColor(Color.argb(136, 0, 0, 0));
		bg.setId(BG_VIEW_ID);
		bg.setOnClickListener(this);
		root.addView(bg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout panel = new LinearLayout(ctx);
		panel.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (10 * d);
		panel.setPadding(pad, pad, pad, pad);
		String[] titles = getArguments().getStringArray(ARG_OTHER_TITLES);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				Button b = makeButton(ctx, titles[i], Color.WHITE, Color.rgb(0x33, 0x33, 0x33));
				b.setId(CANCEL_BUTTON_ID + i + 1);
				b.setOnClickListener(this);
				// The first other button has no top margin and each later one sits 1dp below the
				// previous; cancel sits 10dp below the last.
				panel.addView(b, buttonParams(d, i > 0 ? 1 : 0));
			}
		}
		Button cancel = makeButton(ctx, getArguments().getString(ARG_CANCEL_TITLE), Color.WHITE, Color.rgb(0x99, 0x99, 0x99));
		cancel.setId(CANCEL_BUTTON_ID);
		cancel.setOnClickListener(this);
		panel.addView(cancel, buttonParams(d, 10));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		root.addView(panel, lp);
		// The views go onto the window's decor view rather than into a container, so the sheet
		// covers the whole window; onDestroyView takes them off again.
		group = (ViewGroup) getActivity().getWindow().getDecorView();
		group.addView(root);
		// root is already attached to the decor view, so it is not returned as the fragment's
		// view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private static LinearLayout.LayoutParams buttonParams(float d, int topDp) {
		// Buttons are 46dp high, and dp values are turned into pixels with the screen density; for
		// example, 46 at density 2.0 gives 92 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * d));
		lp.topMargin = (int) (topDp * d);
		return lp;
	}

	private static Button makeButton(Context ctx, String title, int bg, int textColor) {
		Button b = new Button(ctx);
		b.setText(title);
		b.setBackgroundColor(bg);
		b.setTextColor(textColor);
		b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return b;
	}

	@Override
	public void onDestroyView() {
		if (group != null && root != null) {
			group.removeView(root);
		}
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// A tap on the dim background is ignored unless cancelable-on-touch-outside was set;
		// otherwise it dismisses the sheet with isCancel left true.
		if (v.getId() == BG_VIEW_ID && !getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
			return;
		}
		dismiss();
		if (v.getId() != CANCEL_BUTTON_ID && v.getId() != BG_VIEW_ID) {
			if (listener != null) {
				// Example: the second other button has id 102, which gives index 102 - 100 - 1 =
				// 1.
				listener.onOtherButtonClick(this, v.getId() - CANCEL_BUTTON_ID - 1);
			}
			// This is set after dismiss(), but onDismiss still sees false: the fragment
			// transaction runs after this handler returns, so onDestroyView comes later.
			isCancel = false;
		}
	}

	public static class Builder {

		private final Context context;
		private final FragmentManager fragmentManager;
		private String cancelButtonTitle;
		private String[] otherButtonTitles;
		private String tag = "actionSheet";
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelButtonTitle = title;
			return this;
		}

		public Builder setCancelButtonTitle(int strId) {
			return setCancelButtonTitle(context.getString(strId));
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherButtonTitles = titles;
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public ActionSheet show() {
			Bundle bundle = new Bundle();
			bundle.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
			bundle.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
			bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
			// The bundle becomes the fragment's arguments, which onCreateView and onClick read
			// back. The listener is set only on this instance, not in the bundle.
			ActionSheet sheet = (ActionSheet) Fragment.instantiate(context, ActionSheet.class.getName(), bundle);
			sheet.setActionSheetListener(listener);
			sheet.show(fragmentManager, tag);
			return sheet;
		}
	}
}
