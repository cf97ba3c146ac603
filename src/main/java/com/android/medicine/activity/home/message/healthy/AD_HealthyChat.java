/*
 * Turns BN_QwNoticeVo notices into list rows whose layout depends on the notice source. Source 0
 * or 1 shows only the content. Source 7 shows the content plus a look-detail link. Source 8 shows
 * titles plus an optional clickable header built from the first tag. Source 10 shows titles plus
 * one sub-row per tag entry, and any other source shows titles with the content. Tag JSON marks
 * ranges of the content: handleHealthyChatContent makes each range a blue clickable span, and
 * forwardToProductOrGuidePage turns a tap into a Message on the caller's Handler. Rows are
 * recycled, so each branch sets the visibility of every child view.
 */
package com.android.medicine.activity.home.message.healthy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.message.FG_HealthyChat;
import com.android.medicine.bean.messagebox.message.BN_QwNoticeVo;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.google.gson.Gson;
import com.qw.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AD_HealthyChat extends AD_MedicineBase<BN_QwNoticeVo> {

	/**
	 * Each tap in this adapter is sent here: what 3001 from the look-detail link, 101 for a
	 * product tag and 102 for a guide tag.
	 */
	private Handler handler;

	private Gson mGson;

	private Context mContext;

	/**
	 * The context inflates rows and reads strings. The handler must be set before any row is
	 * tapped, because the listeners send to it directly.
	 */
	public AD_HealthyChat(Context context, Handler handler) {
		super(context);
		mContext = context;
		this.handler = handler;
		mGson = new Gson();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
		// A null convertView means there is no recycled row, so the row is inflated and its
		// children are cached in a ViewHolder tag. A recycled row keeps whatever state the last
		// notice left, which is why every branch below resets visibility.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_message_healthy, null);
			holder = new ViewHolder();
			
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_message_main_title = (TextView) convertView.findViewById(R.id.tv_message_main_title);
			holder.tv_message_second_title = (TextView) convertView.findViewById(R.id.tv_message_second_title);
			holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
			holder.tv_look_detail = (TextView) convertView.findViewById(R.id.tv_look_detail);
			holder.ll_use_drug_container = (LinearLayout) convertView.findViewById(R.id.ll_use_drug_container);
			holder.tv_message_content_title = (TextView) convertView.findViewById(R.id.tv_message_content_title);

			holder.line_sperate_title = convertView.findViewById(R.id.line_sperate_title);
			holder.line_sperate_look_detail = convertView.findViewById(R.id.line_sperate_look_detail);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BN_QwNoticeVo vo = getItem(position);
		
		holder.tv_time.setText(vo.getFormatShowTime());
		// Clears sub-rows left from a recycled source-10 row. Only the source-10 branch adds to
		// this container.
		holder.ll_use_drug_container.removeAllViews();
		
		String messageTagsStr = vo.getTags();
        // Tag spans are later set on this spannable, while forwardToProductOrGuidePage cuts the
        // same start/end range from the raw content string.
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, vo.getContent());

		
		if (vo.getSource() == 0 || vo.getSource() == 1){//用药提醒
			//处理用药提醒的样式
			
			holder.tv_message_main_title.setVisibility(View.GONE);
			holder.tv_message_second_title.setVisibility(View.GONE);
			holder.line_sperate_title.setVisibility(View.GONE);
			holder.line_sperate_look_detail.setVisibility(View.GONE);
			
			holder.tv_message_content.setVisibility(View.VISIBLE);
			holder.tv_look_detail.setVisibility(View.GONE);
			holder.ll_use_drug_container.setVisibility(View.GONE);
			holder.tv_message_content_title.setVisibility(View.GONE);
			
			holder.tv_message_content.setText(spannableString);
			// LinkMovementMethod is what lets a ClickableSpan in the text receive taps.
			holder.tv_message_content.setMovementMethod(LinkMovementMethod.getInstance());
		} else  if (7 == vo.getSource()) { // 咨询回复,有两种格式,一种带有详情,一种不带详情
			// Empty tags leave the content as plain text. Otherwise each tag range becomes a blue
			// clickable span before setText.
			if (TextUtils.isEmpty(messageTagsStr)) { // 只是不带详情的部分
			} else { // 带有详情的部分
				handleHealthyChatContent(messageTagsStr, spannableString, holder, vo, 7);
			}

			// Must run after handleHealthyChatContent so the spans added there are part of the
			// text shown.
			holder.tv_message_content.setText(spannableString);
			holder.tv_message_content.setMovementMethod(LinkMovementMethod.getInstance());

			// A look-detail tap sends a bare message with what 3001 and no data.
			holder.tv_look_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					//点击查看详情按钮
					Message msg = new Message();
					msg.what = 3001;
					handler.sendMessage(msg);
				}
			});
			
			holder.tv_message_content_title.setVisibility(View.GONE);
			holder.tv_message_main_title.setVisibility(View.GONE);
			holder.line_sperate_title.setVisibility(View.GONE);
			holder.line_sperate_look_detail.setVisibility(View.VISIBLE);

			holder.tv_message_second_title.setVisibility(View.GONE);
			holder.tv_message_content.setVisibility(View.VISIBLE);
			holder.tv_look_detail.setVisibility(View.VISIBLE);

			holder.ll_use_drug_container.setVisibility(View.GONE);

		} else if (8 == vo.getSource()) { //预约诊断
			//预约诊断包括两部分,所以这里要处理头部
			if (TextUtils.isEmpty(messageTagsStr)) {
				holder.tv_message_content_title.setVisibility(View.GONE);
			} else {
				
				String mTitle = null;
				int mStart = 0;
				int length = 0;
				int mTagVal = 0;
				String mTagId = null;
				String mAttentionId = null;
				
				// If parsing fails before the title is read, mTitle stays null and the header is
				// hidden below. The exception is only printed.
				try {
					JSONArray jsonArray = new JSONArray(messageTagsStr);
					if (jsonArray != null && jsonArray.length() > 0) {
							JSONObject obj = (JSONObject) jsonArray.get(0);
							if (obj != null) {
								mTitle = obj.getString("title");
								mStart = obj.getInt("start");
								length = obj.getInt("length");
								mTagVal = obj.getInt("tag");
								mTagId = obj.getString("tagId");
								mAttentionId = obj.getString("attentionId");
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
					
				if (!TextUtils.isEmpty(mTitle)) {
						// Example: start 4 and length 3 give end 7, the range cut from the content
						// when the header is tapped.
						final int end = mStart + length;
						// These final copies exist so the anonymous listener can capture the
						// parsed values.
						final int start = mStart;
						final int tagVal = mTagVal;
						final String tagId = mTagId;
						final String attentionId = mAttentionId;
						
						holder.tv_message_content_title.setVisibility(View.VISIBLE);
						holder.tv_message_content_title.setText(mTitle);
						holder.tv_message_content_title.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v) {
								//处理头部点击
								forwardToProductOrGuidePage(tagVal, tagId, attentionId, start, end, vo);
							}
						});
				} else {
					holder.tv_message_content_title.setVisibility(View.GONE);
				}
				
			}
			
			holder.tv_message_content.setText(spannableString);
			holder.tv_message_content.setMovementMethod(LinkMovementMethod.getInstance());
			
			holder.tv_message_main_title.setText(vo.getTitle());
			holder.tv_message_second_title.setText(mContext.getString(R.string.tip_message_yyzd));
			holder.tv_message_main_title.setVisibility(View.VISIBLE);
			holder.tv_message_second_title.setVisibility(View.VISIBLE);
			holder.tv_message_content.setVisibility(View.VISIBLE);
			holder.tv_look_detail.setVisibility(View.GONE);
			holder.ll_use_drug_container.setVisibility(View.GONE);

			holder.line_sperate_title.setVisibility(View.VISIBLE);
			holder.line_sperate_look_detail.setVisibility(View.GONE);

		}else if(10 == vo.getSource()){//药师建议

			// Source 10 hides the content text and lists each tag entry as a titled sub-row
			// instead.
			holder.tv_message_content_title.setVisibility(View.GONE);

				holder.tv_message_main_title.setVisibility(View.VISIBLE);
				holder.tv_message_second_title.setVisibility(View.VISIBLE);
				holder.tv_message_content.setVisibility(View.GONE);
				holder.tv_look_detail.setVisibility(View.GONE);

			holder.line_sperate_title.setVisibility(View.VISIBLE);
			holder.line_sperate_look_detail.setVisibility(View.GONE);


			holder.tv_message_main_title.setText(vo.getTitle());
			holder.tv_message_second_title.setText(mContext.getString(R.string.tip_message_ysjj));


			if (TextUtils.isEmpty(messageTagsStr)) {
				holder.ll_use_drug_container.setVisibility(View.GONE);
			}else{
				holder.ll_use_drug_container.setVisibility(View.VISIBLE);
				//添加控件
				try {
					// Each entry needs proName and taboo strings. A missing key throws, stops the
					// loop and leaves the sub-rows already added.
					JSONArray jsonArray = new JSONArray(messageTagsStr);
					if (jsonArray != null && jsonArray.length() > 0) {
						// pos runs in step with i. Example with 3 entries: the separators under
						// sub-rows 0 and 1 stay, and the one under sub-row 2 is hidden, so lines
						// only appear between sub-rows.
						int pos = 0;
						for (int i = 0; i < jsonArray.length(); i++) {
							
							JSONObject jsonObject = (JSONObject) jsonArray.get(i);
							
							View subContainner = View.inflate(mContext, R.layout.item_sub_message, null);
							TextView itemTitle = (TextView) subContainner.findViewById(R.id.tv_sub_item_title);
							TextView itemContent = (TextView) subContainner.findViewById(R.id.tv_sub_item_content);

							itemTitle.setText(jsonObject.getString("proName"));
							itemContent.setText(jsonObject.getString("taboo"));

							if (pos == jsonArray.length() - 1) {
								subContainner.findViewById(R.id.line_seprate).setVisibility(View.GONE);
							}

							pos++;
							
							// The container was emptied at the top of getView, so sub-rows from a
							// recycled row do not pile up.
							holder.ll_use_drug_container.addView(subContainner);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else { //其他来源的咨询
			// Any other source gets tag spans the same way as source 7, passing type 7, and titles
			// laid out like source 8.
			if (TextUtils.isEmpty(messageTagsStr)) { // 只是不带详情的部分
			} else { // 带有详情的部分
				handleHealthyChatContent(messageTagsStr, spannableString, holder, vo, 7);
			}

			holder.tv_message_content.setText(spannableString);
			holder.tv_message_content.setMovementMethod(LinkMovementMethod.getInstance());

			holder.tv_message_content_title.setVisibility(View.GONE);

			holder.tv_message_main_title.setText(vo.getTitle());
			holder.tv_message_second_title.setText(mContext.getString(R.string.tip_message_yyzd));
			holder.tv_message_main_title.setVisibility(View.VISIBLE);
			holder.tv_message_second_title.setVisibility(View.VISIBLE);
			holder.tv_message_content.setVisibility(View.VISIBLE);
			holder.tv_look_detail.setVisibility(View.GONE);
			holder.ll_use_drug_container.setVisibility(View.GONE);

			holder.line_sperate_title.setVisibility(View.VISIBLE);
			holder.line_sperate_look_detail.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Adds a ClickableSpan and a blue ForegroundColorSpan over each tag's range from start to
	 * start+length, changing spannableString in place. Each entry needs integer start, length and
	 * tag and string tagId and attentionId. A missing key, or a range outside the text, throws
	 * inside the try and is printed. Spans set for earlier entries stay, and later entries are
	 * skipped.
	 */
	private void handleHealthyChatContent(String messageTagsStr, SpannableString spannableString, ViewHolder holder, final BN_QwNoticeVo vo, final int type) {
		
		try {
			JSONArray jsonArray = new JSONArray(messageTagsStr);
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					
					final int start = jsonObject.getInt("start");
					final int length = jsonObject.getInt("length");
					final int end = start + length;
					
					final int tagVal = jsonObject.getInt("tag");
					final String tagId = jsonObject.getString("tagId");
					final String attentionId = jsonObject.getString("attentionId");
					
					//设置可点击的高亮文字
					spannableString.setSpan(new ClickableSpan() {
							
						@Override
						public void onClick(View arg0) {
								
							forwardToProductOrGuidePage(tagVal, tagId, attentionId, start, end, vo);
						}
					}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(
							new ForegroundColorSpan(Color.rgb(0, 122, 255)),
							start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Routes a tag tap by tagVal. A value of 1 sends what 101 with productId, productName and
	 * FG_HealthyChat's class name as from. A value of 2 sends what 102 with guideId, guideTitle,
	 * type 2 and attentionId. Any other value sends nothing. The name is cut from the raw content,
	 * so start and end must lie within it or substring throws.
	 */
	private void forwardToProductOrGuidePage(int tagVal, String tagId, String attentionId, int start, int end, BN_QwNoticeVo entity) {
		if(tagVal == 1){//点击的药品
			// Message.obtain takes a pooled message already targeted at handler.
			Message msg = Message.obtain(handler);
			msg.what = 101;
			
			String content = entity.getContent();
			// Example: content "Take ibuprofen now" with start 5 and length 9 gives end 14 and
			// productName "ibuprofen".
			String productname = content.substring(start, end);
			
			Bundle b = new Bundle();
			b.putString("productId", tagId);
			b.putString("productName", productname);
			b.putString("from", FG_HealthyChat.class.getName());
			msg.setData(b);
			handler.sendMessage(msg);
		}else if(tagVal == 2){//点击的指南
			Message msg = Message.obtain(handler);
			msg.what = 102;
			
			String content = entity.getContent();
			String guideName = content.substring(start, end);
			
			Bundle guideBundle = new Bundle();
			guideBundle.putString("guideId", tagId);
			guideBundle.putString("guideTitle", guideName);
			guideBundle.putInt("type", 2);
			guideBundle.putString("attentionId", attentionId);
			
			
			msg.setData(guideBundle);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Holds the child views found once at inflation, so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		
		TextView tv_time; //时间
		TextView tv_message_content_title; //详细内容的头部
		TextView tv_message_main_title; //大标题
		TextView tv_message_second_title; //二级标题
		TextView tv_message_content; //聊天内容
		TextView tv_look_detail; //查看详情
		
		/**
		 * Filled only for source 10, with one inflated item_sub_message per tag entry.
		 */
		LinearLayout ll_use_drug_container; //药品不适宜容器

		//分隔线
		View line_sperate_title;

		View line_sperate_look_detail;
	}

}
