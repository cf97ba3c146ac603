/*
 * Shows a pharmacy's marketing activities as rows with a title, content, publish time and a 更多/收起
 * control. Each getView inflates a fresh row and keeps the full content in the detail view's tag.
 * The click handler either restores that text or clips it back to three lines.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_Activity;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_MarketingActivity extends BaseAdapter {

	private List<BN_Activity> mList = new ArrayList<BN_Activity>();
	private LayoutInflater mInflater;

	Context context;

	public AD_MarketingActivity(Context context, List<BN_Activity> mList) {
		super();
		this.mList = mList;
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call builds a new row, so its listener and tag belong
		// only to this item.
		View view = mInflater.inflate(R.layout.item_my_marketing_detail_activity, null);
		final TextView activity_title = (TextView) view.findViewById(R.id.activity_title);
		final TextView activity_detail_tv = (TextView) view.findViewById(R.id.activity_detail_tv);
		TextView activity_time = (TextView) view.findViewById(R.id.activity_time);
		ImageView activityIv = (ImageView) view.findViewById(R.id.activity_iv);
		final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.more_layout);
		final ImageView moreImg = (ImageView) view.findViewById(R.id.moreImg);
		final TextView moreTv = (TextView) view.findViewById(R.id.more_tv);
		final BN_Activity marketingActivity = mList.get(position);
		activity_title.setText(marketingActivity.getTitle());
		activity_detail_tv.setText(marketingActivity.getContent());
		// The tag holds the full content, so expanding can restore it after the text has been
		// clipped.
		activity_detail_tv.setTag(marketingActivity.getContent());
		activity_time.setText(marketingActivity.getPublishTime());
		moreTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label carries the state. 更多 restores the tagged text with up to 100 lines;
				// 收起 collapses it again.
				if (moreTv.getText().toString().equals("更多")) {
					String contextText = (String) activity_detail_tv.getTag();
					activity_detail_tv.setText(contextText);
					activity_detail_tv.setMaxLines(100);
					activity_detail_tv.setMinLines(0);
					moreTv.setText("收起");
					moreImg.setImageResource(R.drawable.more_text_up);
				} else {
					// Clipping happens only when more than three lines are laid out. The text is
					// cut three characters before the end of the third line and "..." is added, so
					// an end offset of 45 keeps 42 characters plus "...". Shorter text is only
					// limited to three lines.
					if (activity_detail_tv.getLineCount() > 3) {
						int index = activity_detail_tv.getLayout().getLineEnd(2);
						String result = activity_detail_tv.getText().subSequence(0, index - 3) + "...";
						activity_detail_tv.setText(result);
					}
					activity_detail_tv.setMaxLines(3);
					moreTv.setText("更多");
					moreImg.setImageResource(R.drawable.more_text);
				}
			}
		});
		return view;
	}
}
