/*
 * Shows the user's profile: avatar, nickname, gender and phone, read from infoPrefs, and opens
 * editing dialogs. onCreate loads the avatar through ImageLoader from the cached URL, or uses a
 * default drawable, fills the texts and routes clicks to onClick. onClick dispatches by view id to
 * the popup menu, closing, changing the avatar with a fresh timestamped file name, an enlarged
 * avatar dialog, a nickname dialog, a gender list or a phone menu. submitInfo sends changes on a
 * background thread when a network is available and shows a toast otherwise.
 */
package com.qw.android.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.GenderAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人资料
 * 
 * 
 */
public class PersonalInfoActivity extends BaseActivity implements PopupMenu.MenuItemListener {
	/**
	 * Distinct codes 5, 6 and 7 let each started activity's result be matched by requestCode.
	 */
	public static final int REQUEST_IMAGE_PICK = 5;
	public static final int REQUEST_IMAGE_CAPTURE = 6;
	public static final int REQUEST_CROP = 7;
	private ImageView moreButton;
	private Button backButton;
	private RelativeLayout headLayout;
	ImageView headImage;
	private RelativeLayout nameLayout;
	TextView nameText;
	private RelativeLayout genderLayout;
	TextView genderText;
	private RelativeLayout phoneLayout;
	private TextView phoneText;
	private ImageLoader imageLoader;
	private String photoPath;
	/**
	 * Static, so it is shared by all instances; it is reassigned on every avatar tap.
	 */
	private static String imageFileName = "";
	/**
	 * Computed once at class load from the external storage root.
	 */
	public static final File screenshotDir = new File(new File(Environment.getExternalStorageDirectory(), "WenYao"),
			"images/screenshots");
	/**
	 * Holds the nickname shown when the edit dialog opens.
	 */
	private String nameDraft = "";

	/**
	 * Built during construction from the inherited apiServerUrl, so it uses that value as it was
	 * when the activity was created.
	 */
	String saveInfoUrl = apiServerUrl + "mbr/saveMemberInfo";
	Bitmap headBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo);
		//------------------页面初始化--------------
		backButton = (Button) findViewById(R.id.back);
		headLayout = (RelativeLayout) findViewById(R.id.headRl);
		headImage = (ImageView) findViewById(R.id.head);
		imageLoader = new ImageLoader(this);
		moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
		// 缓存中是否有头像
		String headImageUrl = infoPrefs.getString("headImageUrl", "");
		Logger.log("", "个人资料---头像：" + headImageUrl);
		if (headImageUrl != null && !headImageUrl.equals("")) {
			// Only a non-null returned bitmap is applied here; otherwise the image is left to the
			// loader and its HeadLoadCallback.
			Bitmap headImageBitmap = imageLoader.loadImage(headImageUrl, headImage, true, 0.5F,
					0, new HeadLoadCallback(this));
			if (headImageBitmap != null) {
				headImage.setImageBitmap(headImageBitmap);
			}

		} else {
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.my_head));
		}
		nameText = (TextView) findViewById(R.id.name);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
		genderText = (TextView) findViewById(R.id.gender);
		genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phoneNum);
		phoneText = (TextView) findViewById(R.id.phoneNumTv);
		phoneText.setText(infoPrefs.getString("mobile", ""));
		if (infoPrefs.getString("nickName", "") != null) {
			nameText.setText(infoPrefs.getString("nickName", ""));
		} else {
			nameText.setText("");
		}

		// The sex value maps 0 to 男 and 1 to 女; the -1 default and any other value leave the label
		// blank.
		if (infoPrefs.getInt("sex", -1) == 0) {
			genderText.setText("男");
		} else if (infoPrefs.getInt("sex", -1) == 1) {
			genderText.setText("女");
		} else {
			genderText.setText("");
		}

		backButton.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);

	}

	// ---------------------------事件--------------------------------------------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.more_btn:
			LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
			map.put("2131296564", R.drawable.icon_home); // 返回首页
			PopupMenu popupMenu = new PopupMenu(this, map, this);
			popupMenu.show(moreButton);
			break;
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.headRl://修改头像
			// Millisecond time makes every tap produce a new .png name.
			imageFileName = String.valueOf(new Date().getTime()) + ".png";
			setupHeadImageSelector(this, imageFileName, photoPath, imageLoader, headImage);
			break;
		case R.id.head://头像放大
			// 加载视图
			final View imageView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_entry, null);
			DialogUtil.showDialog(PersonalInfoActivity.this, imageView);
			final ImageView largeImg = (ImageView) imageView.findViewById(R.id.large_image);
			String headImgUrl = infoPrefs.getString("headImageUrl", "");
			if (headImgUrl != null && !headImgUrl.equals("")) {
				Bitmap largeHeadImage = imageLoader.loadImage(headImgUrl, largeImg, false, 0.5F, 0, new LargeHeadLoadCallback(this));
				if (largeHeadImage != null) {
					largeImg.setImageBitmap(largeHeadImage);
				}

			} else {
				largeImg.setImageResource(R.drawable.my_head);
			}
			// Clicking anywhere on the enlarged view is handled by LargeHeadClickListener.
			imageView.setOnClickListener(new LargeHeadClickListener(this));
			break;
		case R.id.rl_name: //编辑昵称
			View view = getLayoutInflater().inflate(R.layout.dialog_set_name, null);
			final EditText nicknameEt = (EditText) view.findViewById(R.id.ClearEditText);
			nicknameEt.setHint("起一个响亮的昵称吧~");
			// The current nickname pre-fills the edit field.
			nameDraft = nameText.getText().toString();
			nicknameEt.setText(nameDraft);
			DialogUtil.showDialog(this, view);
			TextView sure = (TextView) view.findViewById(R.id.tv_sure);
			sure.setOnClickListener(new NicknameConfirmClickListener(this, nicknameEt));
			TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
			cancel.setOnClickListener(new NicknameCancelClickListener(this));

			// java.util.Timer runs the task on its own background thread 100 ms later, after the
			// dialog has been shown. A new Timer thread is started on every tap and ends once the task has run.
			final Timer timer = new Timer();
			final TimerTask nameTask = new DrugItemClickListener(this);
			// 延时100毫秒执行
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						nameTask.run();
					} finally {
						// cancel sits in finally, so the Timer thread also ends when the task
						// throws.
						timer.cancel();
					}
				}
			}, 100);

			break;
		case R.id.rl_gender://编辑性别
			// 加载视图
			final View popView = LayoutInflater.from(this).inflate(R.layout.source_pw, null);
			// 打开选择器
			DialogUtil.showDialog(this, popView);
			ListView sourceList = (ListView) popView.findViewById(R.id.listView);
			// Position 0 is 男 and 1 is 女, the same order as sex values 0 and 1 in onCreate.
			final ArrayList<String> items = new ArrayList<String>();
			items.add("男");
			items.add("女");
			sourceList.setAdapter(new GenderAdapter(this, items, genderText, "男"));
			sourceList.setOnItemClickListener(new DrugLoadRunnable(this));
			break;
		case R.id.rl_phoneNum://编辑手机号
			// A one-item menu whose selection is handled by HealthLoadRunnable.
			DialogUtil.showMenuDialog(this, new String[] { "修改手机号" }, new HealthLoadRunnable(this));
			break;
		}

	}

	//完善个人资料传给服务器
	final void submitInfo(String type, String typeValue, String phone) {
		// Without a network, nothing is sent and only a toast explains why.
		if (checkNetworkConnected()) {
			(new Thread(new ReportTypeAdapter(this, typeValue, phone))).start();
		} else {
			showShortToast(getResources().getString(R.string.network_non_link));
		}
	}

	Handler handler = new PersonalInfoHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the base class handles returned results.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onItemSelected(int labelId, int iconId) {
		
	}

}
