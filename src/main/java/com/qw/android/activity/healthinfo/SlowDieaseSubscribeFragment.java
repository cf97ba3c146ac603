/*
 * Shows a list of GuideMessage entries under a banner and an add control, and loads entries either
 * on a background task or, when offline, from a local cache. The host activity must be both a
 * HealthInfoActivity and a SubscribeHost. The fragment hands the host its handler on create-view,
 * on resume and on activity result, and offline results arrive on that handler as a message
 * carrying the parsed list. A logout broadcast receiver is registered on attach and unregistered
 * on destroy, and the banner bitmap is recycled when the view is destroyed.
 */
package com.qw.android.activity.healthinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import model.GuideMessage;

public class SlowDieaseSubscribeFragment extends Fragment implements
		View.OnClickListener {
	HealthInfoActivity activity;
	private LinearLayout addLayout;
	private ImageView addImage;
	private ListView listView;
	String url = "";
	LinearLayout warningLayout;
	SubscribeAdapter adapter;
	List<GuideMessage> items = new ArrayList<GuideMessage>();
	/**
	 * Shared with the host through setHandler, and also the target of the offline cache result
	 * that loadItems posts.
	 */
	Handler handler = new SubscribeHandler(this);
	SubscribeHost callback;
	private ImageView bannerImage;
	private Bitmap banner;
	@SuppressWarnings("unused")
	private static final int TYPE_SUBSCRIBED = 5;
	@SuppressWarnings("unused")
	private static final int TYPE_PENDING = 6;
	@SuppressWarnings("unused")
	private static final int TYPE_CANCELLED = 7;
	store.DataCache store;
	private static String cacheKey;
	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
	

	static SlowDieaseSubscribeFragment newInstance() {
		SlowDieaseSubscribeFragment f = new SlowDieaseSubscribeFragment();

		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException unless the host activity extends HealthInfoActivity
		// and implements SubscribeHost.
		this.activity = (HealthInfoActivity) getActivity();
		store = new store.DataCache(this.activity, HealthInfoActivity.cacheName);

		callback = (SubscribeHost) this.getActivity();
		url = HealthInfoActivity.apiServerUrl + "healthinfo/getChronicDiseaseItemList";
		
		// Registered on the activity rather than the fragment, so onDestroy must unregister it
		// through the same activity reference.
		this.activity.registerReceiver(logoutReceiver, new IntentFilter("com.qz.android.logout"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestcode333 is " + requestCode);
		callback.setHandler(handler);
	}

	@Override
	public void onResume() {
		super.onResume();

		callback.setHandler(handler);

		// adapter is only assigned in onCreateView, which the fragment lifecycle runs before
		// onResume. With zero items the warning layout becomes VISIBLE, and with one or more it
		// becomes GONE.
		if (this.adapter.getItems().size() > 0) {
			this.warningLayout.setVisibility(View.GONE);
		} else {
			this.warningLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("create slow view..............");
		View v = inflater.inflate(R.layout.slow_diease_subsrcibe_fragment,
				null);

		this.bannerImage = (ImageView) v
				.findViewById(R.id.slow_diease_subscribe_img);
		this.warningLayout = (LinearLayout) v.findViewById(R.id.rl_warning);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.banner = BitmapUtil.decodeResource(getActivity(), R.drawable.slow_disease_banner, 0,0);
		this.bannerImage.setImageBitmap(this.banner);

		this.addLayout = (LinearLayout) v
				.findViewById(R.id.add_slow_diease_subsrcibe_layout);
		this.addLayout.setOnClickListener(this);
		this.addImage = (ImageView) v
				.findViewById(R.id.add_slow_diease_subsrcibe_img);
		this.listView = (ListView) v
				.findViewById(R.id.slow_diease_subsrcibe_listview);
		this.addImage.setOnClickListener(this);
		// The adapter wraps the same list object as the items field, so changes to that list
		// appear after a data-set refresh until setItems swaps in another list.
		this.adapter = new SubscribeAdapter(items);
		this.listView.setAdapter(this.adapter);
		this.listView
				.setOnItemLongClickListener(new ItemLongClickListener(this));
		callback.setHandler(handler);

		return v;
	}

	class SubscribeAdapter extends BaseAdapter {
		private List<GuideMessage> items = new ArrayList<GuideMessage>();

		public SubscribeAdapter(List<GuideMessage> newItems) {
			this.items = newItems;
		}

		public List<GuideMessage> getItems() {
			return this.items;
		}

		public void setItems(List<GuideMessage> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SubscribeViewHolder holder;
			// Inflation and view lookups happen only for a new row; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				holder = new SubscribeViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_guide, null);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.newMessageImg = (ImageView) convertView
						.findViewById(R.id.new_message_img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				
				convertView.setTag(holder);
			} else {
				holder = (SubscribeViewHolder) convertView.getTag();
			}

			holder.date.setText(items.get(position).getDate());
			// INVISIBLE rather than GONE keeps the icon's space, so read and unread rows line up.
			if (items.get(position).getUnread() != 0) {
				holder.newMessageImg.setVisibility(View.VISIBLE);
			} else {
				holder.newMessageImg.setVisibility(View.INVISIBLE);
			}
			holder.title.setText(items.get(position).getTitle().toString());
			// The content is HTML and is rendered as styled text rather than shown raw.
			holder.content.setText(Html.fromHtml(items.get(position).getContent()
					.toString()));

			// Bind listeners
			convertView.setOnClickListener(new ItemClickListener(this, position));
			// These are rebuilt on every bind because a recycled row may now show a different
			// position.
			convertView.setOnLongClickListener(new ItemLongPressListener(this, position));

			return convertView;
		}
	};
	static class SubscribeViewHolder {
		TextView date;
		ImageView newMessageImg;
		TextView title;
		TextView content;
	}

	@Override
	public void onClick(View v) {
		// The layout and the image share one check: a non-null, non-empty passportId loads items,
		// and anything else asks the host to require login. Only the layout dismisses the dialog
		// first.
		switch (v.getId()) {
		case R.id.add_slow_diease_subsrcibe_layout:
			DialogUtil.dismissDialog(activity);

			if (HealthInfoActivity.passportId != null
					&& !HealthInfoActivity.passportId.equals("")) {
				loadItems();
			} else {
				callback.requireLogin();
			}
			break;
		case R.id.add_slow_diease_subsrcibe_img:
			if (HealthInfoActivity.passportId != null
					&& !HealthInfoActivity.passportId.equals("")) {
				loadItems();
			} else {
				callback.requireLogin();
			}
			break;
		}
	}

	/**
	 * Online, the load runs on a new thread. Offline, the string cached under key "1" is parsed at
	 * once and posted to handler with what 140; a missing or empty cache posts an empty list
	 * rather than nothing.
	 */
	public void loadItems() {
		if (this.activity.checkNetworkConnected()) {
			Thread t = new Thread(new LoadItemsTask(this));
			t.start();
		} else {
			List<GuideMessage> newData = new ArrayList<GuideMessage>();
			String cachedData = store.get("1");

			if (cachedData != null && !cachedData.equals("")) {
				newData = parser.HealthInfoParser.parse(cachedData);
			}

			Message msg = new Message();
			msg.what = 140;
			msg.obj = newData;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Callbacks the host activity supplies: taking the fragment's handler, prompting login,
	 * opening one entry, and displaying a loaded list with its page total.
	 */
	public interface SubscribeHost {
		void setHandler(Handler handler);
		void requireLogin();
		void openItem(GuideMessage message);
		void showItems(List<GuideMessage> messages, int pagesTotals);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();		

		// Caught so that a receiver that is no longer registered, which makes unregisterReceiver
		// throw, does not crash destroy.
		try {
			activity.unregisterReceiver(logoutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Frees the banner pixels once its ImageView is gone; nulling the field makes a repeated
		// call skip this block.
		if (banner != null && !banner.isRecycled()) {
			banner.recycle();
			
			banner = null;
			System.gc();
		}
	}

}
