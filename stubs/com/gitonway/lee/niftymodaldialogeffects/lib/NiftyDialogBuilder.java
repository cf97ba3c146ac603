// Stand-in for the NiftyDialogEffects library (com.gitonway.lee.niftymodaldialogeffects.lib):
// a real android.app.Dialog with an optional icon and title, a divider, a message, an optional
// custom view and up to two buttons, built in code (no library resources). A button shows only
// once its text is set; a click runs its listener, or dismisses the dialog when it has none.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog {

	private final LinearLayout root;
	private final LinearLayout titleRow;
	private final ImageView icon;
	private final TextView title;
	private final View divider;
	private final TextView message;
	private final FrameLayout custom;
	private final LinearLayout buttonRow;
	private final Button button1;
	private final Button button2;
	private View.OnClickListener button1Click;
	private View.OnClickListener button2Click;

	public NiftyDialogBuilder(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(context, 16);

		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(dp(context, 280));

		titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		titleRow.setPadding(pad, pad, pad, pad / 2);
		icon = new ImageView(context);
		icon.setVisibility(View.GONE);
		titleRow.addView(icon, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
		title = new TextView(context);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setTextColor(Color.BLACK);
		title.setPadding(pad / 2, 0, 0, 0);
		titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		titleRow.setVisibility(View.GONE);
		root.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		divider = new View(context);
		divider.setBackgroundColor(Color.LTGRAY);
		divider.setVisibility(View.GONE);
		root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 1))));

		message = new TextView(context);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		message.setTextColor(Color.DKGRAY);
		message.setPadding(pad, pad, pad, pad);
		message.setVisibility(View.GONE);
		root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		custom = new FrameLayout(context);
		custom.setVisibility(View.GONE);
		root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setPadding(pad / 2, 0, pad / 2, pad / 2);
		button1 = new Button(context);
		button2 = new Button(context);
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		buttonRow.addView(button1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		buttonRow.addView(button2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		buttonRow.setVisibility(View.GONE);
		root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (button1Click != null) {
					button1Click.onClick(v);
				} else {
					dismiss();
				}
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (button2Click != null) {
					button2Click.onClick(v);
				} else {
					dismiss();
				}
			}
		});

		setContentView(root);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	private static int dp(Context c, int v) {
		return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void refreshTitleRow() {
		boolean any = !TextUtils.isEmpty(title.getText()) || icon.getVisibility() == View.VISIBLE;
		titleRow.setVisibility(any ? View.VISIBLE : View.GONE);
		divider.setVisibility(any ? View.VISIBLE : View.GONE);
	}

	private void refreshButtonRow() {
		boolean any = button1.getVisibility() == View.VISIBLE || button2.getVisibility() == View.VISIBLE;
		buttonRow.setVisibility(any ? View.VISIBLE : View.GONE);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		refreshTitleRow();
		return this;
	}

	public NiftyDialogBuilder withTitleColor(int color) {
		title.setTextColor(color);
		return this;
	}

	public NiftyDialogBuilder withDividerColor(int color) {
		divider.setBackgroundColor(color);
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(int color) {
		message.setTextColor(color);
		return this;
	}

	public NiftyDialogBuilder withDialogColor(int color) {
		root.setBackgroundColor(color);
		return this;
	}

	public NiftyDialogBuilder withIcon(int drawableResId) {
		if (drawableResId == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageResource(drawableResId);
			icon.setVisibility(View.VISIBLE);
		}
		refreshTitleRow();
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		button1.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		refreshButtonRow();
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		button2.setText(text);
		button2.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		refreshButtonRow();
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		this.button1Click = click;
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		this.button2Click = click;
		return this;
	}

	public NiftyDialogBuilder setCustomView(View view, Context context) {
		custom.removeAllViews();
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			custom.addView(view);
			custom.setVisibility(View.VISIBLE);
		} else {
			custom.setVisibility(View.GONE);
		}
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	/** The title text view (for tests and callers that read what the dialog shows). */
	public TextView getTitleView() {
		return title;
	}

	public TextView getMessageView() {
		return message;
	}

	public Button getButton1() {
		return button1;
	}

	public Button getButton2() {
		return button2;
	}
}
