/*
 * Shows the messages of one chat as list rows built in code. Each getView call builds a fresh
 * cell: an optional time line, an optional phone number line at callPosition, then a row with the
 * bubble. Sent messages sit on the right with their send state; received ones sit on the left
 * behind a round picture. Taps and long presses on the bubble go to the ChatRowListener set by the
 * screen, or, for MPRO cards, to EventBus.
 */
package com.android.medicineCommon.message.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.db.chat.Messages;
import com.qw.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import me.xiaopan.sketch.SketchImageView;

/**
 * Rows of the chat screen: received messages on the left with the other side's picture, sent ones
 * on the right with their send state; the time is shown when five minutes lie between two
 * messages. A store product card posts its BN_DrugNewJson on EventBus when tapped.
 */
public class AD_ChatNew extends BaseAdapter {

	/** What the chat screen does for a row. */
	public interface ChatRowListener {
		void onResend(Messages message);

		void onDelete(Messages message);
	}

	/**
	 * Five minutes in milliseconds (300,000), matching the millisecond times parsed by time().
	 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private final Context context;
	private List<Messages> messages = new ArrayList<Messages>();
	private String otherAvatar;
	private String telphoneNumber;
	/**
	 * -1 means no row shows the phone number, since positions start at 0.
	 */
	private int callPosition = -1;
	private boolean showCallRow = true;
	private ChatRowListener rowListener;

	public AD_ChatNew(Context context) {
		this.context = context;
	}

	public void setDatas(List<Messages> list) {
		// The given list is kept as it is, so later changes by the caller show after the next
		// notifyDataSetChanged.
		messages = list == null ? new ArrayList<Messages>() : list;
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, the same object getView reads.
	 */
	public List<Messages> getTs() {
		return messages;
	}

	public void setRowListener(ChatRowListener rowListener) {
		this.rowListener = rowListener;
	}

	public void setOtherAvatar(String url) {
		otherAvatar = url;
		notifyDataSetChanged();
	}

	public String getTelphoneNumber() {
		return telphoneNumber;
	}

	public void setTelphoneNumber(String telphoneNumber) {
		this.telphoneNumber = telphoneNumber;
		notifyDataSetChanged();
	}

	/** Shows (true) or hides the phone number row at position, which the screen shows on top instead. */
	public void changeDatas(int position, boolean showInList) {
		// Unchanged settings skip the redraw.
		if (callPosition == position && showCallRow == showInList) {
			return;
		}
		callPosition = position;
		showCallRow = showInList;
		notifyDataSetChanged();
	}

	/** Opens the store product page of the product. */
	public void go2BranchProduct(String branchProId) {
		if (TextUtils.isEmpty(branchProId)) {
			return;
		}
		Bundle b = new Bundle();
		b.putString("proId", branchProId);
		b.putString("source", FG_ChatNew.class.getSimpleName());
		try {
			// The detail page class is looked up by name; if it is not present, the error is only
			// printed and nothing opens.
			Class<?> fg = Class.forName("com.android.medicine.activity.proclassify.FG_Production_Detail");
			Intent intent = com.android.uiUtils.AC_ContainFGBase.createAnotationIntent(context, fg.getName(), "", b);
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof android.app.Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Messages getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static long time(Messages m) {
		try {
			// A missing or non-numeric time counts as 0, which getView treats as no time, so no
			// time line is drawn.
			return m.getCreateTime() == null ? 0 : Long.parseLong(m.getCreateTime());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private TextView text(CharSequence s, int sp, int color) {
		TextView tv = new TextView(context);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		return tv;
	}

	/** The text a message shows, by its content type. */
	public CharSequence contentText(Messages m) {
		// The card types PRO, MPRO, PMT and ACT each read their own JSON object and join title and
		// detail with a line break; any other type falls through to the text content.
		String type = m.getContentType() == null ? "" : m.getContentType();
		if ("PRO".equals(type)) {
			BN_DrugJson drug = m.getDrugJson();
			return drug.getName() == null ? "" : drug.getName();
		} else if ("MPRO".equals(type)) {
			BN_DrugNewJson drug = m.getDrugNewJson();
			return (drug.getName() == null ? "" : drug.getName()) + (TextUtils.isEmpty(drug.getSpec()) ? "" : "\n" + drug.getSpec());
		} else if ("PMT".equals(type)) {
			BN_PMTJson pmt = m.getPmtJson();
			return (pmt.getTitle() == null ? "" : pmt.getTitle()) + (TextUtils.isEmpty(pmt.getContent()) ? "" : "\n" + pmt.getContent());
		} else if ("ACT".equals(type)) {
			BN_MarketJson act = m.getMarketJson();
			return (act.getActTitle() == null ? "" : act.getActTitle())
					+ (TextUtils.isEmpty(act.getActContent()) ? "" : "\n" + act.getActContent());
		}
		// The text JSON's content is preferred; if it is null, the raw content JSON string is
		// shown instead, and either one is passed through FaceConversionUtil.
		String content = m.getTextJson().getContent();
		if (content == null) {
			content = m.getContentJson() == null ? "" : m.getContentJson();
		}
		return FaceConversionUtil.getInstace().getExpressionString(context, content);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Messages m = getItem(position);
		// Sizes are given in dp and scaled by the screen density; for example, 8 dp at density 2
		// gives 16 px of padding.
		float d = context.getResources().getDisplayMetrics().density;
		int pad = (int) (8 * d);
		// convertView is not reused; a new cell is built on every call.
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setPadding(pad, pad, pad, pad);

		long t = time(m);
		// The time shows for the first row and whenever the gap to the previous message is more
		// than five minutes. A message at 1,400,000 after one at 1,000,000 (gap 400,000) gets a
		// time line; a gap of exactly 300,000 does not.
		if (t > 0 && (position == 0 || t - time(getItem(position - 1)) > TIME_GAP)) {
			TextView tvTime = text(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(t)), 12,
					Color.rgb(0x99, 0x99, 0x99));
			tvTime.setGravity(Gravity.CENTER);
			cell.addView(tvTime, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// The phone line needs all three: this is callPosition, changeDatas left it in the list,
		// and a number is set.
		if (position == callPosition && showCallRow && !TextUtils.isEmpty(telphoneNumber)) {
			TextView tvCall = text(context.getString(R.string.common_chat_call, telphoneNumber), 13, Color.rgb(0xff, 0x88, 0x00));
			tvCall.setGravity(Gravity.CENTER);
			cell.addView(tvCall);
		}

		boolean out = m.isSentByMe();
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(out ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);

		TextView bubble = text(contentText(m), 15, Color.rgb(0x33, 0x33, 0x33));
		bubble.setBackgroundResource(out ? R.drawable.chatto_bg : R.drawable.chatfrom_bg);
		bubble.setPadding(pad * 2, pad, pad * 2, pad);
		bubble.setMaxWidth((int) (230 * d));
		LinearLayout.LayoutParams bubbleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		bubbleLp.leftMargin = pad;
		bubbleLp.rightMargin = pad;

		if (out) {
			// A failed message shows a tappable "!" that asks the listener to resend; one still
			// sending shows a sending label; others show nothing extra.
			if (Messages.SEND_FAILED.equals(m.getSendStatus())) {
				TextView failed = text("!", 16, Color.RED);
				failed.setContentDescription(context.getString(R.string.common_chat_send_failed));
				failed.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (rowListener != null) {
							rowListener.onResend(m);
						}
					}
				});
				row.addView(failed);
			} else if (Messages.SENDING.equals(m.getSendStatus())) {
				row.addView(text(context.getString(R.string.common_chat_sending), 11, Color.rgb(0x99, 0x99, 0x99)));
			}
			row.addView(bubble, bubbleLp);
		} else {
			SketchImageView avatar = new SketchImageView(context);
			int size = (int) (40 * d);
			row.addView(avatar, new LinearLayout.LayoutParams(size, size));
			// The message's own picture wins; otherAvatar is used when it is empty.
			ImageLoader.getInstance().displayImage(TextUtils.isEmpty(m.getAvatarUrl()) ? otherAvatar : m.getAvatarUrl(), avatar,
					OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.CIRCLE);
			row.addView(bubble, bubbleLp);
		}
		if ("MPRO".equals(m.getContentType())) {
			bubble.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The card's BN_DrugNewJson is posted for the chat screen to handle; the
					// adapter itself does not open the page here.
					EventBus.getDefault().post(m.getDrugNewJson());
				}
			});
		}
		bubble.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (rowListener != null) {
					rowListener.onDelete(m);
					return true;
				}
				// Without a listener the long press is not consumed.
				return false;
			}
		});
		cell.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
