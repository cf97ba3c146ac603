/*
 * Builds its whole screen in code: a title bar with back, title and a done counter over a
 * three-column grid of square cells. loadImages fills the images list from the media store once,
 * in onCreate. The adapter and the click listener read that list and ask the shared PhotoChooseMgr
 * whether each picture is chosen, so the choice lives on after this screen closes. Each tap
 * toggles a picture in the manager, then redraws the grid and the counter. Done finishes with
 * RESULT_OK, while back finishes without setting a result.
 */
package com.android.medicineCommon.photochooser;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Picture picker: the phone's pictures, newest first, in a grid; a tap chooses or un-chooses one
 * (up to PhotoChooseMgr's maximum), "done" closes it. The choice stays in PhotoChooseMgr.
 * Extra "change_title_color": the title bar in the app's colour.
 */
public class PhotoChooseActivity extends Activity {

	/**
	 * Pictures in grid order, filled by loadImages; the grid's positions index straight into this
	 * list.
	 */
	private final List<ImageItem> images = new ArrayList<ImageItem>();
	private PhotoChooseMgr mgr;
	private TextView tvDone;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mgr = PhotoChooseMgr.getInstance(this);
		// Density converts dp to pixels: at 3.0 the 12 dp padding is 36 px and the 48 dp bar is
		// 144 px.
		float d = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * d);
		bar.setPadding(pad, 0, pad, 0);
		// With the extra set, the text is white on a green bar; otherwise it is dark grey on
		// white.
		boolean colored = getIntent().getBooleanExtra("change_title_color", false);
		bar.setBackgroundColor(colored ? Color.rgb(0x3c, 0xc1, 0x6e) : Color.WHITE);
		int titleColor = colored ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);
		TextView back = new TextView(this);
		back.setText(R.string.common_chat_back);
		back.setTextColor(titleColor);
		back.setTextSize(20);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bar.addView(back);
		TextView title = new TextView(this);
		title.setText(R.string.common_photo_choose_title);
		title.setTextColor(titleColor);
		title.setTextSize(17);
		title.setGravity(Gravity.CENTER);
		// Zero width with weight 1 lets the title take all the space between back and done.
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		tvDone = new TextView(this);
		tvDone.setTextColor(titleColor);
		tvDone.setTextSize(15);
		tvDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only done sets RESULT_OK; back leaves the default cancelled result. Taps have
				// already changed the manager's choice either way.
				setResult(RESULT_OK);
				finish();
			}
		});
		bar.addView(tvDone);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setHorizontalSpacing((int) (2 * d));
		grid.setVerticalSpacing((int) (2 * d));
		// Each cell's side is a third of the screen width, with the 2 dp spacing not taken off;
		// 1080 px gives 360 px squares.
		final int cell = getResources().getDisplayMetrics().widthPixels / 3;
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public ImageItem getItem(int position) {
				return images.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageItem item = getItem(position);
				// A new cell is built on every call and convertView is not reused, so each
				// notifyDataSetChanged rebuilds the visible cells and reloads their pictures.
				FrameLayout frame = new FrameLayout(PhotoChooseActivity.this);
				frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
				SketchImageView iv = new SketchImageView(PhotoChooseActivity.this);
				frame.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				ImageLoader.getInstance().displayImage(item.realPath, iv, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
				CheckBox cb = new CheckBox(PhotoChooseActivity.this);
				cb.setChecked(mgr.isSelected(item));
				// The check box only shows the state; being neither clickable nor focusable, it
				// leaves taps to the grid's item click listener.
				cb.setClickable(false);
				cb.setFocusable(false);
				frame.addView(cb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.RIGHT));
				return frame;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = images.get(position);
				// A chosen picture is removed. Otherwise addSelect is tried, and false means the
				// maximum is reached: with 9 of 9 chosen, a tenth tap shows the toast with 9 and
				// changes nothing.
				if (mgr.isSelected(item)) {
					mgr.removeSelect(item);
				} else if (!mgr.addSelect(item)) {
					Toast.makeText(PhotoChooseActivity.this, getString(R.string.common_photo_choose_max, mgr.getMaxSelectSize()),
							Toast.LENGTH_SHORT).show();
				}
				// The whole grid is redrawn so that every check box follows the manager.
				adapter.notifyDataSetChanged();
				updateDone();
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		loadImages();
		updateDone();
	}

	private void updateDone() {
		tvDone.setText(getString(R.string.common_photo_choose_done, mgr.getSelectCount(), mgr.getMaxSelectSize()));
	}

	private void loadImages() {
		images.clear();
		Cursor c = null;
		try {
			// The columns are id, file path and display name, read back by indexes 0, 1 and 2 in
			// ImageItem's constructor order; the newest added comes first.
			c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			// A null cursor leaves the list empty.
			while (c != null && c.moveToNext()) {
				images.add(new ImageItem(c.getString(0), c.getString(1), c.getString(2)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		// The grid is refreshed after the load, even when nothing was read.
		adapter.notifyDataSetChanged();
	}
}
