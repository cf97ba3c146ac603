package com.android.medicine.activity.home.messagebox;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.messagebox.message.BN_NoticeVo;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One row of the message box list. Its look depends on the notice type.
 */
@EViewGroup(R.layout.item_pharmacy_consult)
public class IV_MessageBoxList extends LinearLayout {
	private Context context;

	@ViewById(R.id.iv_user_head)
	SketchImageView iv_user_icon;
	@ViewById(R.id.tv_pharmacy_user_name)
	TextView tv_pharmacy_user_name;
	@ViewById(R.id.iv_pharmacy_label)
	ImageView iv_pharmacy_label;
	@ViewById(R.id.iv_official_label)
	ImageView iv_official_label;
	@ViewById(R.id.tv_last_send_time)
	TextView tv_last_send_time;
	@ViewById(R.id.tv_content)
	TextView tv_content;
	@ViewById(R.id.ll_new_message)
	LinearLayout ll_new_message;
	@ViewById(R.id.tv_new_message_num)
	TextView tv_new_message_num;
	@ViewById(R.id.tv_new_message_old)           //未读状态
	ImageView tv_new_message_old;
	@ViewById(R.id.iv_send_fail)
	ImageView iv_send_fail;

	/**
	 * The context is later cast to ActionBarActivity to post the content text, so it must be one.
	 */
	public IV_MessageBoxList(Context context) {
		super(context);
		this.context = context;
	}

	
	public void bind(final BN_NoticeVo data) {

		int type = data.getType();
		// Rows are recycled, so the icon and the unread dot are reset before binding. Otherwise
		// the previous item's image or dot would show.
		iv_user_icon.setImageDrawable(null);
		tv_new_message_old.setVisibility(View.GONE);
		
		
		switch (type) {
		case 1:
			// 卡券通知
			if (TextUtils.isEmpty(data.getTitle())) {
				tv_pharmacy_user_name.setText(context.getString(R.string.str_xxtz));
			} else {
				tv_pharmacy_user_name.setText(data.getTitle());
			}
			iv_user_icon.setImageResource(R.drawable.icon_message_notification);
			break;
		case 2:
			// 订单通知
			if (TextUtils.isEmpty(data.getTitle())) {
				tv_pharmacy_user_name.setText(context.getString(R.string.str_ddxx));
			} else {
				tv_pharmacy_user_name.setText(data.getTitle());
			}
			iv_user_icon.setImageResource(R.drawable.icon_order_notification);
			break;
		case 101:
			// 健康指南
			if (TextUtils.isEmpty(data.getTitle())) {
				tv_pharmacy_user_name.setText(context.getString(R.string.str_jkzn));
			} else {
				tv_pharmacy_user_name.setText(data.getTitle());
			}
			iv_user_icon.setImageResource(R.drawable.icon_healthy_guide_message);
			break;
		case 105:
		case 102:
			// 药店消息
			if (TextUtils.isEmpty(data.getLogo())) {
				iv_user_icon.setImageResource(R.drawable.icon_pharmacy_notification);
			} else {
				iv_user_icon
						.setDisplayOptions(ImageLoaderUtil.getInstance(context)
								.createCircleOptions(R.drawable.icon_pharmacy_notification));
				iv_user_icon.setImageShape(SketchImageView.ImageShape.CIRCLE);
				iv_user_icon.displayImage(data.getLogo());
			}
			// Titles containing this substring are shown as a fixed label, matching the chat title
			// chosen on click.
			if(data.getTitle().contains("旗舰店")){
		          tv_pharmacy_user_name.setText("咨询");
	        }else{
	        	tv_pharmacy_user_name.setText(data.getTitle());
	        }
			break;
		case 103:
			if (TextUtils.isEmpty(data.getLogo())) {
				// 新闻资讯
				iv_user_icon.setImageResource(R.drawable.icon_news_consulting);
			} else {
				iv_user_icon
						.setDisplayOptions(ImageLoaderUtil.getInstance(context)
								.createCircleOptions(R.drawable.icon_news_consulting));
				iv_user_icon.setImageShape(SketchImageView.ImageShape.CIRCLE);
				iv_user_icon.displayImage(data.getLogo());
			}

			tv_pharmacy_user_name.setText(data.getTitle());
			break;
		case 104:
			//圈子资讯
			if (TextUtils.isEmpty(data.getTitle())) {
				tv_pharmacy_user_name.setText(context.getString(R.string.str_qzxx));
			} else {
				tv_pharmacy_user_name.setText(data.getTitle());
			}
			iv_user_icon.setImageResource(R.drawable.icon_circle_notification);
			break;
		}
		// The dot appears for any positive unread count. A count of 0 leaves it hidden, from the
		// reset above.
		if (data.getUnReadCount() > 0) {
			tv_new_message_old.setVisibility(View.VISIBLE);
		}
		// The label is visible only when pharType is 2 and type is 3. If pharType is null, the
		// label keeps its previous visibility.
		if (data.getPharType() != null) {
			iv_pharmacy_label.setVisibility(data.getPharType() == 2
					&& type == 3 ? View.VISIBLE : View.GONE);
		}

		tv_last_send_time.setText(data.getFormatShowTime());
		// The content text, with expressions converted by FaceConversionUtil, is set on the UI
		// thread through the activity.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				((ActionBarActivity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						tv_content.setText(FaceConversionUtil.getInstace().getExpressionString(context, data.getContent()));
					}
				});
			}
		}).start();
		// The send-failed icon shows only when sendStatus is exactly "0".
		iv_send_fail.setVisibility("0".equals(data.getSendStatus()) ? View.VISIBLE : View.GONE);

	}

}
