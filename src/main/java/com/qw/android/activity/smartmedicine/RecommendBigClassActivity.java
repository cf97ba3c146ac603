/*
 * Shows a list of recommended drug classes, each row with an image, a name and a text. onCreate
 * builds the image loader and the ActivityDataLoader, then requireLogin wires the buttons and
 * creates the adapter before bindAppService picks a source. With no network, the classes come from
 * the local loader and message 0 goes to handler; otherwise loadingDialog is shown and
 * RecommendClassLoader runs on a new thread. The adapter reads the shared classes field on every
 * call, so whatever list replaces it is what the rows show.
 */
package com.qw.android.activity.smartmedicine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import cache.ActivityDataLoader;
import entity.RecommendClass;

import java.util.ArrayList;
import java.util.List;

public class RecommendBigClassActivity extends BaseActivity implements
		PopupMenu.MenuItemListener {

	private ImageView moreButton;

	private Button backButton;

	private final static int TYPE_HEADER = 0;
	private final static int TYPE_ITEM = 1;

	ListView classListView;

	ActivityDataLoader classDao;

	ClassListAdapter adapter;

	/**
	 * Built by a field initializer from the inherited apiServerUrl when the instance is
	 * constructed, before onCreate runs.
	 */
	String classUrl = apiServerUrl + "drug/queryRecommendClass";

	/**
	 * Starts empty so getCount returns 0 until a load replaces it.
	 */
	List<RecommendClass> classes = new ArrayList<RecommendClass>();

	private ImageLoader imageLoader = null;

	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommenddrugclass);

		imageLoader = new ImageLoader(this);
		classDao = new ActivityDataLoader(this, null);
		requireLogin();
		bindAppService();

	}

	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void requireLogin() {

		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new RecommendClassMoreListener(this));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new RecommendClassBackListener(this));

		classListView = (ListView) findViewById(R.id.listView);

		adapter = new ClassListAdapter();

	}

	/**
	 * 有网络时从服务器加载分类，否则读取本地数据
	 */
	private void bindAppService() {

		if (!checkNetworkConnected()) {
			// Offline, the cached list replaces classes, and message 0 is posted only when it
			// holds at least one class, so an empty or null cache posts nothing.
			classes = classDao.getRecommendClasses();

			if (classes != null && classes.size() > 0) {
				handler.sendEmptyMessage(0);
			}
		} else {

			loadingDialog.show();

			new Thread(new RecommendClassLoader(this)).start();

		}

	}

	class ClassListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return classes.size();
		}

		@Override
		public Object getItem(int id) {

			return id;
		}

		@Override
		public long getItemId(int id) {

			return id;
		}

		@Override
		public View getView(final int position, View view, ViewGroup group) {

			// A row is inflated only when no recycled view is offered; a recycled row still holds
			// old content, so every field is set again below.
			if (view == null) {

				view = LayoutInflater.from(RecommendBigClassActivity.this)
						.inflate(R.layout.listview_family_box_recommend, null);

			}

			ImageView classImage = (ImageView) view
					.findViewById(R.id.estimate_iv);
			// The placeholder goes in first so a recycled row never keeps the previous class's
			// picture; a bitmap returned at once replaces it, and a null return leaves the
			// placeholder.
			classImage.setImageResource(R.drawable.img_default_bg_big);
			Bitmap bitmap = imageLoader.loadImage(classes.get(position).getImageUrl(),
					classImage, false, 0, 0, new RecommendClassImageCallback(this));
			if (bitmap != null) {
				classImage.setImageBitmap(bitmap);
			}
			classImage.setDrawingCacheEnabled(true);

			TextView nameText = (TextView) view.findViewById(R.id.name);
			nameText.setText(classes.get(position).getName().toString());

			TextView contentText = (TextView) view.findViewById(R.id.content);
			contentText.setText(classes.get(position).getContent().toString());

			return view;

		}

	}

	@Override
	public void onMenuItemSelected(int groupPos, int itemPos) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only back, on ACTION_DOWN, is consumed and closes the screen with the "out"
		// transition. Other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

			finish();
			applyTransition("out");
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Created by a field initializer, so it already exists during onCreate when the offline path
	 * of bindAppService sends message 0.
	 */
	Handler handler = new RecommendClassHandler(this);

}
