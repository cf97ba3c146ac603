/*
 * Lets the user draw an unlock pattern, confirm it, and then saves it under the logged-in mobile
 * number before moving on. The Stage enum drives the screen: setStage applies each stage's
 * message, input state and display mode. lockView reports drawing events to the listener built by
 * CreatePatternListener. Reaching ChoiceConfirmed writes the pattern through GestureStore, records
 * the login and the account list in SharedPreferences, and then navigates by
 * DataHolder.FROM_ACTIVITY. The stage and the pattern survive recreation through
 * onSaveInstanceState and onCreate.
 */
package com.qw.android.activity.gesture;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bo.AccountManager;

import com.qw.android.R;
import com.qw.android.activity.drugmanager.DrugManagerActivity;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.activity.remind.RemindActivity;
import com.qw.android.ui.LockPatternView;
import com.qw.android.util.DataHolder;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.GestureStore;
import com.qw.android.util.LoginState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateGesturePasswordActivity extends BaseActivity {

	/** 指示UI状态的键 */
	private static final String UI_STAGE_KEY = "uiStage";

	/** 指示选择的图案的键 */
	private static final String PATTERN_KEY = "chosenPattern";

	/**
	 * Marks "no resource": it is the errorCode of every Stage and the label of SideButton.Gone.
	 */
	private static final int NO_VALUE = -1;

	/**
	 * 用户界面流程状态机的表示 界面中的消息，为自定义样式
	 */
	protected enum Stage {
		/**
		 * Order matters: onSaveInstanceState stores ordinal() and onCreate restores with
		 * values()[index], so moving or inserting a constant changes which stage a saved bundle
		 * returns. inputEnabled is false only in FirstChoiceValid and ChoiceConfirmed.
		 */
		Introduction(R.string.lockpattern_recording_intro_header,
				SideButton.Cancel, NextButton.ContinueDisabled, NO_VALUE, true),
		ChoiceTooShort(
				R.string.lockpattern_recording_incorrect_too_short,
				SideButton.Retry, NextButton.ContinueDisabled, NO_VALUE, true),
		FirstChoiceValid(R.string.lockpattern_pattern_entered_header,
				SideButton.Retry, NextButton.Continue, NO_VALUE, false),
		NeedToConfirm(R.string.lockpattern_need_to_confirm, SideButton.Cancel,
				NextButton.ConfirmDisabled, NO_VALUE, true), ConfirmWrong(
				R.string.lockpattern_need_to_unlock_wrong, SideButton.Cancel,
				NextButton.ConfirmDisabled, NO_VALUE, true), ChoiceConfirmed(
				R.string.lockpattern_pattern_confirmed_header,
				SideButton.Cancel, NextButton.Confirm, NO_VALUE, false);

		/**
		 * @param messageResId
		 *            The message displayed at the top.
		 * @param leftMode
		 *            The mode of the left button.
		 * @param rightMode
		 *            The mode of the right button.
		 * @param footerMessage
		 *            The footer message.
		 * @param patternEnabled
		 *            Whether the pattern widget is enabled.
		 */
		Stage(int messageResId, SideButton leftMode, NextButton rightMode,
				int footerMessage, boolean patternEnabled) {
			this.messageResId = messageResId;
			this.leftButton = leftMode;
			this.rightButton = rightMode;
			this.errorCode = footerMessage;
			this.inputEnabled = patternEnabled;
		}

		final int messageResId;
		final SideButton leftButton;
		final NextButton rightButton;
		final int errorCode;
		final boolean inputEnabled;
	}

	/**
	 * 左边用户控制按钮
	 */
	enum SideButton {
		/**
		 * Each Disabled variant keeps the label of its enabled twin with enabled set to false;
		 * Gone has no label.
		 */
		Cancel(android.R.string.cancel, true), CancelDisabled(
				android.R.string.cancel, false), Retry(
				R.string.lockpattern_retry_button_text, true), RetryDisabled(
				R.string.lockpattern_retry_button_text, false), Gone(NO_VALUE,
				false);

		SideButton(int text, boolean enabled) {
			labelResId = text;
			this.enabled = enabled;
		}

		final int labelResId;
		final boolean enabled;
	}

	/**
	 * next按钮
	 */
	enum NextButton {
		Continue(R.string.lockpattern_continue_button_text, true),
		ContinueDisabled(R.string.lockpattern_continue_button_text, false),
		Confirm(R.string.lockpattern_confirm_button_text, true),
		ConfirmDisabled(R.string.lockpattern_confirm_button_text, false),
		Ok(android.R.string.ok, true);

		NextButton(int text, boolean enabled) {
			labelResId = text;
			this.enabled = enabled;
		}

		final int labelResId;
		final boolean enabled;
	}

	public CreateGesturePasswordActivity() {
		previewViews = new View[3][3];
	}

	protected List<LockPatternView.PatternCell> pattern = null;// 偏好的图案
	protected TextView messageView;// 窗口消息，还是自定义
	LockPatternView lockView;
	Stage uiStage = Stage.Introduction;// 用户初始状态
	private View[][] previewViews;
	private final List<LockPatternView.PatternCell> recordedCells = new ArrayList<LockPatternView.PatternCell>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		
		Log.i("QZAPP", "DataHolder.FROM_ACTIVITY===="+DataHolder.FROM_ACTIVITY);
		// 第一矩阵的克行克行中的图案单元
		// |1 2 3|Row0
		// |4 5 6|Row1
		// |7 8 9|Row2
		recordedCells.add(LockPatternView.PatternCell.of(0, 0));
		recordedCells.add(LockPatternView.PatternCell.of(0, 1));
		recordedCells.add(LockPatternView.PatternCell.of(1, 1));
		recordedCells.add(LockPatternView.PatternCell.of(2, 1));
		recordedCells.add(LockPatternView.PatternCell.of(2, 2));

		lockView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		messageView = (TextView) findViewById(R.id.gesturepwd_create_text);

		lockView.setOnPatternListener(patternListener);// 添加一个监听器来操作lockview
		lockView.setTactileFeedbackEnabled(true);// 布尔真（默认）强制触觉反馈被启用。

		initPreviewViews();

		// A fresh start shows Introduction. On recreation the saved pattern is parsed first, so a
		// restored NeedToConfirm stage has a pattern to highlight when setStage runs.
		if (savedInstanceState == null) {// Activity.onCreate(Bundle
											// savedInstanceState)中的Bundle savedInstanceState参数为null
			setStage(Stage.Introduction);
		} else {// 从Bundle中恢复保存的图案和界面状态
			final String retrievedPattern = savedInstanceState
					.getString(PATTERN_KEY);

			// The pattern key is written only for a non-null pattern, so when it is absent,
			// pattern stays null.
			if (retrievedPattern != null)
				pattern = GestureStore.parsePattern(retrievedPattern);
			// If the stage key is absent, getInt returns 0, which restores Introduction.
			setStage(Stage.values()[savedInstanceState.getInt(UI_STAGE_KEY)]);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟分析
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟分析
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化预览网格
	 * |1{0,0} 2{0,1} 3{0,2}| Row0
	 * |4{1,0} 5{1,1} 6{1,2}| Row1
	 * |7{2,0} 8{2,1} 9{2,2}| Row2
	 */
	private void initPreviewViews() {
		previewViews = new View[3][3];
		previewViews[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
		previewViews[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
		previewViews[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
		previewViews[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
		previewViews[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
		previewViews[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
		previewViews[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
		previewViews[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
		previewViews[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
	}

	/**
	 * Colours each cell of pattern on the 3x3 preview by its row and column; for example, cell
	 * (2,1) marks previewViews[2][1]. A null pattern does nothing, and nothing here clears cells
	 * marked earlier.
	 */
	private void highlightPreview() {
		if (pattern != null) {
			for (LockPatternView.PatternCell patternCell : pattern) {
				previewViews[patternCell.getRow()][patternCell.getColumn()]
						.setBackgroundResource(R.drawable.gesture_create_grid_selected);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// 将一个活动所需要的所有状态保存至默认的文件中，该方法以key-value的形式保存
		super.onSaveInstanceState(outState);
		// Saved as an ordinal, which ties saved state to the order of the Stage constants.
		outState.putInt(UI_STAGE_KEY, uiStage.ordinal());
		if (pattern != null) {
			outState.putString(PATTERN_KEY, GestureStore.serializePattern(pattern));
		}
	}

	void setStage(Stage stageId) {
		// 用户界面指定阶段
		uiStage = stageId;

		// ChoiceTooShort's message is a format string filled with the argument 4; every other
		// stage's text is used unchanged.
		if (stageId == Stage.ChoiceTooShort) {
			// 当模式被认为是太短显示恰当的消息和重置状态，只要一两次
			messageView.setText(getResources().getString(stageId.messageResId,
					4));
		} else {
			messageView.setText(stageId.messageResId);
		}

		// 如果第一次选择模式有效，不允许用户选择
		if (stageId.inputEnabled) {
			lockView.enableInput();
		} else {
			lockView.disableInput();
		}

		// 锁模式视图选择卵模式是必需的
		lockView.setDisplayMode(LockPatternView.DisplayMode.Correct);

		// 根据用户的输入设置按钮
		switch (uiStage) {
		case Introduction:
			lockView.clearPattern();
			break;
		case ChoiceTooShort:
			lockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			resetWithDelay();
			break;
		case FirstChoiceValid:
			break;
		case NeedToConfirm:
			// 1.清除上一模式
			lockView.clearPattern();
			// 2.根据pattern高亮预览情况
			highlightPreview();
			break;
		case ConfirmWrong:
			lockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			resetWithDelay();
			break;
		case ChoiceConfirmed:
			// 保存手势密码
			saveGesturePassword();
			break;
		}
	}

	// 重置界面进度与延迟
	private void resetWithDelay() {
		// Removing any pending clearRunnable before posting keeps at most one clear waiting, so
		// repeated errors restart the 2000 ms wait instead of piling up.
		lockView.removeCallbacks(clearRunnable);// 移除一个前一张贴回可运行的
		lockView.postDelayed(clearRunnable, 2000);// 如果返回真，发布后原始运行线程将由Looper继续运行，如果假设线程是不排队的事件。
													// 2秒延迟后clearRunnable会被运行
	}

	Runnable clearRunnable = new ClearPatternRunnable(this);

	/**
	 * 保存手势密码
	 */
	private void saveGesturePassword() {

		GestureStore store = ExitApplication.getInstance().getDataManager();
		// Runs before mobile is read. The store file is named from that number plus ".key"; for
		// example, 12345678901 gives "12345678901.key".
		this.loadLoginState();
		store.setStoreName(mobile + ".key");
		store.init(this);
		// 保存密码到文件中并将pattern metadata传给gesture store
		if (!store.savePattern(pattern)) {
			Toast.makeText(this, "手势密码保存失败，请重试", Toast.LENGTH_SHORT).show();
			setStage(Stage.NeedToConfirm);
			return;
		}
		Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
		saveLoginInfo();
		navigateAfterSetup();
	}

	/**
	 * 登录用户信息保存到share preference
	 */
	private void saveLoginInfo() {

		// Only the three DataHolder sources or the value 25, together with a non-blank mobile,
		// write login data and the account list; any other case writes nothing.
		if ((DataHolder.source == DataHolder.SOURCE_FIRST
				|| DataHolder.source == DataHolder.SOURCE_SECOND
				|| DataHolder.source == DataHolder.SOURCE_THIRD || DataHolder.source == 25)
				&& AccountManager.getInstance().getMobile() != null
				&& !AccountManager.getInstance().getMobile().trim().equals("")) {

			// Sets the login flag, passport id and mobile, and removes any stored password. commit
			// writes synchronously before saveGestureForAccount runs.
			SharedPreferences appInfo = getSharedPreferences("QzAppInfo", MODE_PRIVATE);
			SharedPreferences.Editor editor = appInfo.edit();

			editor.putBoolean("isLogin", true);
			editor.putString("passportId", AccountManager.getInstance()
					.getPassportId());
			editor.remove("password");
			editor.putString("mobile", AccountManager.getInstance().getMobile());

			editor.commit();

			this.saveGestureForAccount();
		}

	}

	/**
	 * 保存设置了手势密码的所有账户
	 */
	private void saveGestureForAccount() {

		StringBuffer gestures = new StringBuffer();
		SharedPreferences pref = getSharedPreferences("gesture", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		String value = pref.getString("gestures", "");

		// "gestures" holds the mobiles as one comma-separated string. Example: a stored "111,222"
		// with mobile "333" becomes "111,222,333", while mobile "222" is already listed and
		// nothing is put. An empty value starts the list with this mobile alone.
		if (value != null && !value.equals("")) {

			if (!Arrays.asList(value.split(",")).contains(AccountManager.getInstance().getMobile())) {
				gestures.append(value + "," + AccountManager.getInstance().getMobile());
				editor.putString("gestures", gestures.toString());
			}
		} else {
			editor.putString("gestures", AccountManager.getInstance().getMobile());
		}

		editor.commit();

		Log.i("QZAPP", "所有设置了手势密码的手机号-----------" + gestures.toString());
	}

	/**
	 * 根据新用户来源页，跳至对应的页面
	 */
	private void navigateAfterSetup() {

		// The value is copied and reset to -1 before branching, so a later setup without a new
		// value goes to the default branch.
		int fromActivity = DataHolder.FROM_ACTIVITY;
		Log.i("", "DataHolder.FROM_ACTIVITY:" + DataHolder.FROM_ACTIVITY);
		DataHolder.FROM_ACTIVITY = -1;

		// Codes 12 and 14 set mode 0, while 15, 16 and default set mode 4; 17 and 22 open their
		// target without changing the mode. 25 only closes this screen. Any other value opens
		// HomeActivity with "out" and finishes.
		switch (fromActivity) {

		case 12:
			LoginState.mode = 0;
			launchActivity(this, HomeActivity.class, true, "in");
			break;

		case 14:

			LoginState.mode = 0;

			launchActivity(this, RemindActivity.class, true, "in");
			break;

		case 15:

			LoginState.mode = 4;
			launchActivity(this, HomeActivity.class, true, "in");
			break;

		case 16:

			LoginState.mode = 4;
			launchActivity(this, HomeActivity.class, true, "in");
			break;

		case 17:

			launchActivity(this, HomeActivity.class, true, "out");
			break;

		case 22:

			launchActivity(this, DrugManagerActivity.class, true, "in");
			break;

		case 25:
			finish();
			break;
		default:

			LoginState.mode = 4;

			launchActivity(this, HomeActivity.class, true, "out");
			finish();
			break;
		}

	}

	// 创建手势PatternListener
	protected LockPatternView.PatternListener patternListener = new CreatePatternListener(this);

}
