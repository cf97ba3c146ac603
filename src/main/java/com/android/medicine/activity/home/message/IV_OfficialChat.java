/*
 * Renders one incoming row of the official chat. bind chooses a sub-layout by the message's source
 * value: 0 or 1 show plain text, 7 shows the slow-guide layout, and 8 and 9 show the push card.
 * Tagged ranges of the text become coloured clickable spans. Taps and long presses are not acted
 * on here; they become Message objects sent to the Handler given through setHandler, which must be
 * set before those listeners fire. The view fields are filled only after inflation, so bind needs
 * an inflated instance.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageTag;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.official_chatting_item_msg_text_left)
public class IV_OfficialChat extends LinearLayout
{

	@ViewById(R.id.tv_sendtime)
	public TextView tvSendTime;// 时间
	@ViewById(R.id.tv_chatcontent)
	public TextView tvContent;// 聊天消息
	@ViewById(R.id.iv_userhead)
	public ImageView iconImageView;// 头像
	@ViewById(R.id.chat_content_layout)
	public FrameLayout chatContentLayout;// 聊天内容布局
	@ViewById(R.id.send_error_img)
	public ImageView sendErrorImg;

	@ViewById(R.id.message_type_7_layout)
	public LinearLayout messageType7Layout;
	@ViewById(R.id.slow_guide_tv_chatcontent)
	public TextView messageType7Content;
	@ViewById(R.id.quick_to_query_txt)
	public TextView quickQueryTv;
	
	@ViewById(R.id.message_type_8_layout)
	public LinearLayout messageType8Layout; 
	@ViewById(R.id.message_type_8_chatcontent)
	public TextView messageType8Content;

	@ViewById(R.id.ll_type_8_chattitle)
	public LinearLayout ll_type_8_chattitle;
	@ViewById(R.id.message_type_8_chattitle)
	public TextView messageType8Title;
	@ViewById(R.id.tv_type_8_divider)
	public TextView tv_type_8_divider;
	
	@ViewById(R.id.message_type_8_store_title)
	public TextView message_type_8_store_title;
	private Context context;
	@ViewById(R.id.guide_push_hint_txt)
	public TextView pushMessageHint; 
	
	public IV_OfficialChat(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Receives every event this row raises; it stays null until setHandler is called.
	 */
	private Handler mHandler;

	public void setHandler(Handler handler)
	{
		mHandler = handler;
	}

	/**
	 * position is only forwarded in the long-press message, so the receiver can tell which list
	 * item was pressed.
	 */
	public void bind(final BN_QueryOfficialMessageInfo entity,
			final int position)
	{
		// The message time is converted to milliseconds, then made into a string and formatted for
		// display.
		tvSendTime.setText(Utils_Constant
				.getDateWithSpecialFormatForMessage(""
						+ Utils_Time
								.getMillisTime(entity.getTime())));

		// Default state before the source switch. Any source other than 0, 1, 7, 8 or 9 keeps the
		// plain text visible and the slow-guide layout hidden.
		tvContent.setVisibility(View.VISIBLE);
		messageType7Layout.setVisibility(View.GONE);
		String content = entity.getContent();
		List<BN_QueryOfficialMessageTag> messageTags = entity.getTags();
		// Expression codes in the content are converted once. The tag spans below are then added
		// to this same SpannableString, so each tag's start and length index into the text it
		// holds.
		final SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(
				context, content);
		if(entity.getSource() == 0 || entity.getSource() == 1){
			tvContent.setVisibility(View.VISIBLE);
			messageType7Layout.setVisibility(View.GONE);
			messageType8Layout.setVisibility(View.GONE);
			tvContent.setText(spannableString);
			// Without LinkMovementMethod, ClickableSpans in the text would not respond to taps.
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		} else if(entity.getSource() == 7) {
			
			if(messageTags != null){
				// Each tag covers the range start to start + length, end excluded. For example,
				// start 4 with length 3 colours and links characters 4 to 6. The tag's values are
				// copied into final locals so the span's click callback can capture them.
				for ( int i = 0 ; i < messageTags.size() ; i++) {
					BN_QueryOfficialMessageTag messageTag = messageTags.get(i);
					final int start = messageTag.getStart();
					int length = messageTag.getLength();
					final int end = start + length;
					final int tagVal = messageTag.getTag();
					final String tagId = messageTag.getTagId();
					final String attentionId = messageTag.getAttentionId();
					spannableString.setSpan(new ClickableSpan() {
						
						@Override
						public void onClick(View arg0) {
							forwardToProductOrGuidePage(tagVal, tagId, attentionId, start, end, entity);
						}
					}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					// Tapping the quick-query text posts message code 3001. Each loop pass assigns
					// a new listener, which replaces the previous one.
					quickQueryTv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Message message = new Message();
							message.what = 3001;
							mHandler.sendMessage(message);
						}
					});
					
					spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			// With more than one tag, the same code-3001 listener is assigned once more.
			if(messageTags != null && messageTags.size() > 1){
				quickQueryTv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Message message = new Message();
						message.what = 3001;
						mHandler.sendMessage(message);
					}
				});
			}
			
			// Switches this row from plain text to the slow-guide layout that holds the linked
			// text.
			tvContent.setVisibility(View.GONE);
			messageType7Layout.setVisibility(View.VISIBLE);
			messageType8Layout.setVisibility(View.GONE);
			messageType7Content.setText(spannableString);
			messageType7Content.setMovementMethod(LinkMovementMethod.getInstance());
			
			
			
		} else if(entity.getSource() == 8) {
			// Only the first tag is read: its title heads the card, and its range and IDs drive
			// the hint's click. With no tags, only the visibility changes below are made.
			if(messageTags != null && messageTags.size() > 0){
				BN_QueryOfficialMessageTag messageTag = messageTags.get(0);
				String title = messageTag.getTitle();
				final int start = messageTag.getStart();
				int length = messageTag.getLength();
				final int end = start + length;
				final int tagVal = messageTag.getTag();
				final String tagId = messageTag.getTagId();
				final String attentionId = messageTag.getAttentionId();
				messageType8Content.setText(spannableString);
				messageType8Content.setMovementMethod(LinkMovementMethod.getInstance());
				
				pushMessageHint.setText(title);
				// The hint receives its text and click target but is set GONE here, so its
				// listener can only fire once the hint is made visible.
				pushMessageHint.setVisibility(View.GONE);
				pushMessageHint.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						forwardToProductOrGuidePage(tagVal, tagId, attentionId, start, end, entity);
					}
				});
				
				messageType8Title.setText(title);
				messageType8Title.setVisibility(View.VISIBLE);
				
				// A fromTag of 2 shows the sender name and divider and colours the title with
				// color_08. Any other value hides both and uses color_14.
				if (entity.getFromTag() == 2) {
					message_type_8_store_title.setVisibility(View.VISIBLE);
					tv_type_8_divider.setVisibility(View.VISIBLE);
					message_type_8_store_title.setText(entity.getFromName());
					messageType8Title.setTextColor(context.getResources().getColor(
							R.color.color_08));
				} else {
					message_type_8_store_title.setVisibility(View.GONE);
					tv_type_8_divider.setVisibility(View.GONE);
					messageType8Title.setTextColor(context.getResources().getColor(
							R.color.color_14));
				}
				
				pushMessageHint.setTextColor(Color.rgb(0, 122, 255));
			}
			
			tvContent.setVisibility(View.GONE);
			
			messageType7Layout.setVisibility(View.GONE);
			messageType8Layout.setVisibility(View.VISIBLE);
		} else if(entity.getSource() == 9) {
			// Unlike source 8, every tag gets a coloured clickable span, and the title is hidden.
			if(messageTags != null){
				for ( int i = 0 ; i < messageTags.size() ; i++) {
					BN_QueryOfficialMessageTag messageTag = messageTags.get(i);
					final int start = messageTag.getStart();
					int length = messageTag.getLength();
					final int end = start + length;
					final int tagVal = messageTag.getTag();
					final String tagId = messageTag.getTagId();
					final String attentionId = messageTag.getAttentionId();
					spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new ClickableSpan() {
						
						@Override
						public void onClick(View arg0) {
							forwardToProductOrGuidePage(tagVal, tagId, attentionId, start, end, entity);
						}
					}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			messageType8Content.setText(spannableString);
			messageType8Content.setMovementMethod(LinkMovementMethod.getInstance());
			
			if (entity.getFromTag() == 2) {
				message_type_8_store_title.setVisibility(View.VISIBLE);
				message_type_8_store_title.setText(entity.getFromName());
				tv_type_8_divider.setVisibility(View.VISIBLE);
			} else {
				message_type_8_store_title.setVisibility(View.GONE);
				tv_type_8_divider.setVisibility(View.GONE);
			}
			
			tvContent.setVisibility(View.GONE);
			messageType8Title.setVisibility(View.GONE);
			messageType7Layout.setVisibility(View.GONE);
			messageType8Layout.setVisibility(View.VISIBLE);
		}
		// Long-pressing the bubble sends code 306 carrying the entity and the list position, but
		// only when a handler is set. Returning false leaves the event unconsumed.
		chatContentLayout
				.setOnLongClickListener(new OnLongClickListener()
				{
					
					@Override
					public boolean onLongClick(View arg0)
					{
						if (mHandler != null) {
							Message message = new Message();
							message.what = 306;
							message.obj = entity;
							message.arg1 = position;
							mHandler.sendMessage(message);
						}
						return false;
					}
				});
		// The avatar is the fixed my_head drawable for every message.
		iconImageView.setImageResource(R.drawable.my_head);
	}
	
	/**
	 * Tag 1 sends code 101 with productId, productName and this chat fragment's class name as
	 * "from". Tag 2 sends code 102 with guideId, guideTitle, type 2 and attentionId. Other tag
	 * values send nothing. The name is cut from the raw content, so start and end must lie within
	 * getContent(); otherwise substring throws StringIndexOutOfBoundsException.
	 */
	private void forwardToProductOrGuidePage(int tag, String tagId, String attentionId, int start, int end, BN_QueryOfficialMessageInfo messageInfo) {
		
		if(tag == 1){
			Message msg = Message.obtain(mHandler);
			msg.what = 101;
			String content = messageInfo.getContent();
			String productname = content.substring(start, end);
			Bundle b = new Bundle();
			b.putString("productId", tagId);
			b.putString("productName", productname);
			b.putString("from", FG_OfficialChat.class.getName());
			msg.setData(b);
			mHandler.sendMessage(msg);
		} else if(tag == 2){
			Message msg = Message.obtain(mHandler);
			msg.what = 102;
			String content = messageInfo.getContent();
			String guideName = content.substring(start, end);
			
			Bundle bundle = new Bundle();
			bundle.putString("guideId", tagId);
			bundle.putString("guideTitle", guideName);
			bundle.putInt("type", 2);
			bundle.putString("attentionId", attentionId);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
	}
	
	
	class Clickable extends ClickableSpan implements OnClickListener
	{

		private final OnClickListener mListener;

		public Clickable(OnClickListener l)
		{
			mListener = l;
		}

		@Override
		public void onClick(View v)
		{
			mListener.onClick(v);
		}

	}


}
