/*
 * Binds a list of chat messages to list rows, with each row's layout chosen by direction. Text is
 * shown with face tokens turned into images through ChatSpanBuilder, and the friend's icon is
 * loaded for incoming rows only. Undelivered text gets a "(!) " prefix. When a handler is set, a
 * tap on an undelivered outgoing row posts what 2 carrying that message.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.ImageViewCallback;
import com.qw.android.util.ImageLoader;

import java.util.List;

/**
 * A conversation: received messages on the left with the friend's icon, sent ones on the right.
 * Faces show as images. A tap on a failed sent message hands it to the handler (what 2) to be
 * sent again.
 */
public class ChatMessageAdapter extends BaseAdapter {
	private final Context context;
	private final ImageLoader imageLoader;
	private List<ChatMessage> messages;
	private String friendIcon;
	/**
	 * May stay null; then no row gets a click listener.
	 */
	private Handler handler;

	public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
		this.context = context;
		this.messages = messages;
		this.imageLoader = new ImageLoader(context);
	}

	public List<ChatMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<ChatMessage> messages) {
		this.messages = messages;
	}

	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, so ListView only recycles a left row into a left row and a right row
		// into a right row; the inflate below relies on this.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 for incoming and 1 for sent; this must agree with the layout chosen in getView.
		return messages.get(position).isIncoming() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage message = messages.get(position);
		if (convertView == null) {
			// Inflated only for a fresh row; a recycled convertView already has the layout that
			// matches this message's view type.
			convertView = LayoutInflater.from(context).inflate(
					message.isIncoming() ? R.layout.ask_drug_item_msg_text_left : R.layout.ask_drug_item_msg_text_right, null);
		}
		TextView content = (TextView) convertView.findViewById(R.id.tv_askcontent);
		String text = message.getContent() == null ? "" : message.getContent();
		// Null content shows as empty text, and faces are drawn 20 dp high.
		content.setText(ChatSpanBuilder.getInstance().buildSpannable(20, context, message.isDelivered() ? text : "(!) " + text));
		ImageView head = (ImageView) convertView.findViewById(R.id.iv_askuserhead);
		// Resets to the default head first, since a recycled row may still show an earlier icon.
		head.setImageResource(R.drawable.my_head);
		String icon = message.isIncoming() ? friendIcon : null;
		if (icon != null && icon.length() > 0) {
			Bitmap bm = imageLoader.loadImage(icon, head, true, 0.5f, 0, new ImageViewCallback());
			// A non-null return is shown at once; otherwise the default head stays here.
			if (bm != null) {
				head.setImageBitmap(bm);
			}
		}
		// Set to null in the other cases, which clears any listener left on a recycled row.
		convertView.setOnClickListener(message.isDelivered() || message.isIncoming() || handler == null ? null
				: new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.obtainMessage(2, message).sendToTarget();
					}
				});
		return convertView;
	}
}
