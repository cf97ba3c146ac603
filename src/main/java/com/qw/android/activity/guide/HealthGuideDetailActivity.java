/*
 * Shows one guide item, identified by the "id" extra of the launching intent, with actions to
 * collect it, like it, share it and change the text size. onCreate binds the views and their click
 * handlers, then reads the id. When the network check passes, it opens the progress dialog and
 * starts GuideDetailLoadTask. In onClick, the collected and liked flags decide whether an add or a
 * remove request task is started, and like and share do nothing until guide is set.
 */
package com.qw.android.activity.guide;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.TextSizeDialog;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 用药指导详情
 *
 */
public class HealthGuideDetailActivity extends BaseActivity {

	/** 文字大小 */
	float titleTextSize = 17, contentTextSize = 15;
	private Button backButton;
	TextView classNameText, titleText, contentText, buyInfoText, dateText, collectText, likeCountText;

	private ExitApplication app;

	boolean collected = false, liked = false, likeChecked = false;

	ImageView collectImage, likeImage;

	boolean likeRequestPending = false;

	/** 由消息列表中点击进入用药指导详情 */
	String guideId;
	/** 详情Bean */
	bo.DrugGuideInfo guide;

	/**
	 * Built during construction from the inherited serverUrl, so these endpoints use its value at
	 * that moment.
	 */
	String detailUrl = serverUrl + "/dguide/fetchMsgLogDetail";
	String collectUrl = serverUrl + "/mbr/collect";
	String checkLikeUrl = serverUrl + "/mbr/checkLike";
	String likePlusUrl = serverUrl + "/mbr/likeCountsPlus";
	String likeDecreaseUrl = serverUrl + "/mbr/likeCountsDecrease";

	Handler handler = new GuideDetailHandler(this);

	private RelativeLayout bottomLayout;
	private TextView textSizeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_guide_detail);

		app = (ExitApplication) getApplication();

		// Binds the views and their click listeners before the detail load begins.
		createProgressDialog();

		loadFromIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 初始化控件 */
	private void createProgressDialog() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		classNameText = (TextView) findViewById(R.id.class_name);
		titleText = (TextView) findViewById(R.id.titleTv);
		contentText = (TextView) findViewById(R.id.contentTv);
		buyInfoText = (TextView) findViewById(R.id.buyInfoTv);
		dateText = (TextView) findViewById(R.id.dateTv);

		shareLayout = (LinearLayout) findViewById(R.id.shareLl);
		shareLayout.setOnClickListener(this);

		likeLayout = (LinearLayout) findViewById(R.id.likeLl);
		likeCountText = (TextView) findViewById(R.id.likeTv);
		likeImage = (ImageView) findViewById(R.id.likeImage);
		likeLayout.setOnClickListener(this);

		collectText = (TextView) findViewById(R.id.collectTv);
		collectLayout = (RelativeLayout) findViewById(R.id.collectRl);
		collectImage = (ImageView) findViewById(R.id.collectImage);

		collectLayout.setOnClickListener(this);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
		textSizeText = (TextView) findViewById(R.id.txtSizeTv);
		textSizeText.setOnClickListener(this);
	}

	/** 从上个页面传来参数 */
	private void loadFromIntent() {
		// getExtras() returns null when the intent carries no extras, so any caller must supply at
		// least the id.
		guideId = getIntent().getExtras().getString("id");
		loadDetail();
	}

	/** 加载详情数据 */
	private void loadDetail() {
		if (checkNetwork()) {
			progressDialog.show();
			new GuideDetailLoadTask(this).start();
		}
	}

	private LinearLayout shareLayout, likeLayout;
	private RelativeLayout collectLayout;
	String shareTitle;
	String shareContent;

	int fontSizeLevel;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back:
			app.setActive(false);
			finish();
			overrideTransition("out");
			break;
		case R.id.collectRl:
			// Collected items send code 3 and the others code 2, following the codes given on
			// dialNumber.
			if (collected) {
				dialNumber("3");
			} else {
				dialNumber("2");
			}
			break;
		case R.id.likeLl:
			// 详情尚未加载时不处理
			if (guide == null) {
				return;
			}
			// 该信息不支持喜欢时给出提示
			if (guide.getLikeId() == null || guide.getLikeId().equals("")) {
				Toast.makeText(this, "本信息无法喜欢", 2000).show();
				return;
			}
			// The liked flag picks the request: remove when it is set, add otherwise.
			if (liked) {
				removeLike();
			} else {
				addLike();
			}
			break;
		case R.id.shareLl:
			if (guide != null) {
				String commonUrl = getResources().getString(R.string.common_url);
				// No separator is inserted after common_url, so that resource must end with one;
				// for id 42 the appended path is drugGuide/shareGuideContent/42.
				String shareUrl = commonUrl + "drugGuide" + "/shareGuideContent/" + guide.getId();
				ShareHelper.share(this, guide.getTitle(), guide.getContent(),
						shareUrl);
			}
			break;
		case R.id.txtSizeTv:
			showTextSizeDialog();
			break;
		default:
			break;
		}
	}

	/** 字体变化对话框 */
	private void showTextSizeDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_settextsize, null);
		Button jiaButton = (Button) view.findViewById(R.id.jia);
		Button jianButton = (Button) view.findViewById(R.id.jian);
		// The increase and decrease buttons each get their own listener built from this activity.
		jiaButton.setOnClickListener(new LoadRunnable(this));
		jianButton.setOnClickListener(new ProductItemClickListener(this));
		new TextSizeDialog(this, R.style.custom_dialog_theme2, view, bottomLayout).show();
	}

	/** 2表示添加收藏，3表示删除收藏 */
	private void dialNumber(String number) {
		if (checkNetwork()) {
			// The code string is handed unchanged to the collect task.
			new CollectToggleTask(this, number).start();
		}
	}

	/** 检查是否已喜欢 */
	final void checkLiked() {
		// Like the other request helpers, this does nothing when the network check fails.
		if (checkNetwork()) {
			new LikeCheckTask(this).start();
		}
	}

	/** 我要喜欢 */
	private void addLike() {
		if (checkNetwork()) {
			new LikeAddTask(this).start();
		}
	}

	/** 取消喜欢 */
	private void removeLike() {
		if (checkNetwork()) {
			new GroupClickListener(this).start();
		}
	}

}
