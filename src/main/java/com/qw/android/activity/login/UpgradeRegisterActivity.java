/*
 * Runs the upgrade step where a user picks partner-pharmacy member cards and sets a new password.
 * onCreate builds the views and prepares a card-query request from the passport id and mobile
 * already stored on AccountManager. When the network is available, it starts queryCardTask on a
 * new thread. Tapping the container opens a dialog that lists memberCards through
 * MemberCardAdapter. The ok button requires at least one selected card and a valid, confirmed
 * password, then stores the password and runs upgradeTask on a background thread, with results
 * posted to handler. Both back paths lead to VerifyMobileActivity.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AccountManager;
import bo.MemberCard;

import com.qw.android.R;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.widget.CustomDialog;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.InputValidator;
import com.qw.android.util.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级过程中的选择合作药店会员卡界面
 */
public class UpgradeRegisterActivity extends SecondBaseActivity implements OnClickListener{
	/**
	 * Message codes for handler; each value is distinct, so each result can be told apart.
	 */
	private static final int QUERY_CARD_SUCCESS = 0;
	private static final int QUERY_CARD_FAIL = 1;
	private static final int UPGRADE_SUCCESS = 5;
	private static final int UPGRADE_FAIL = 8;
	public static UpgradeRegisterActivity instance;
	private String queryCardPath = "/mbr/queryMbrCardByMobile";
	private Button backButton;
	private Button okButton;
	private Button sureButton;
	private View dialogView;
	RequestParams apiRequest;
	private RelativeLayout containerLayout;
	private AccountManager account;

	LinearLayout cardContainer;
	/**
	 * The adapter, the ok check and the container check all read memberCards, not this list.
	 */
	List<MemberCard> memberCardList;
	MemberCardAdapter cardAdapter;
	private ListView cardListView;
	CustomDialog cardDialog;

	EditText newPasswordInput;
	EditText reenterPasswordInput;
	private CheckBox showPasswordBox;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_verify_phone_number);
		initViews();
		initRequest();
		// initRequest runs first, so apiRequest, upgradeUrl and the ActivityStack entry are set
		// before the query thread can start.
		autoQueryCards();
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
	private void initViews() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		cardContainer = (LinearLayout) findViewById(R.id.ll_list);
		containerLayout = (RelativeLayout) findViewById(R.id.container);
		containerLayout.setOnClickListener(this);

		newPasswordInput = (ClearEditText) findViewById(R.id.new_password);
		reenterPasswordInput = (ClearEditText) findViewById(R.id.reenter_password);
		showPasswordBox = (CheckBox) findViewById(R.id.show_password_checkBox);
		showPasswordBox
				.setOnCheckedChangeListener(new PasswordCheckListener(this));
	}

	private String upgradePath = "/mbr/upgradeRegister";

	/**
	 * The passport id and mobile come from the AccountManager singleton, so earlier steps must
	 * have filled them in, or the request carries whatever values are left there.
	 */
	private void initRequest() {
		apiRequest = new RequestParams();
		apiRequest.setUrl(url + queryCardPath);
		apiRequest.setPassportId(AccountManager.getInstance().getPassportId());
		apiRequest.setPassportIdState(0);
		apiRequest.setBindState(1);
		apiRequest.setCardNoState(0);
		apiRequest.setMobile(AccountManager.getInstance().getMobile());

		upgradeUrl = url + upgradePath;
		instance = this;
		ActivityStack.add(instance);
	}

	Handler handler = new RegisterHandler(this);

	Runnable queryCardTask = new RegisterQueryCardTask(this);

	/**
	 * 自动查询会员卡
	 */
	private void autoQueryCards() {
		// Offline, nothing is queried and memberCards stays empty, so a later container tap shows
		// the no-card toast.
		if(isNetworkAvailable()){
			Thread queryCardThread = new Thread(queryCardTask);
			queryCardThread.start();
		}
	}

	List<MemberCard> memberCards = new ArrayList<MemberCard>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Removes this activity from ActivityStack before going back, so a later finishAll
			// does not target it.
			ActivityStack.remove(instance);
			launchActivity(this, VerifyMobileActivity.class,true, "out");
			break;
		case R.id.ok:
			if(isNetworkAvailable()){
				boolean valid = false;// 是否选择会员卡
				// Only one selected card is needed; the loop does not stop early. Example: with
				// three cards where only the second is selected, valid ends true.
				for (int t=0; t<memberCards.size(); t++) {
					if (memberCards.get(t).isSelected()) {
						valid = true;
					}
				}
				if (!valid) {
					DialogUtil.showDialog(this, "提示",
							"合作药店会员卡号不能为空",
							0);
					return;
				}
				// validatePasswords shows its own dialog on failure, so the click simply ends with
				// no request.
				if(validatePasswords()){
					progressDialog.show();
					// The new password is put on AccountManager before the thread starts, so it is
					// in place when upgradeTask runs.
					AccountManager.getInstance().setPassword(newPasswordInput.getText().toString());
					Thread upgradeThread = new Thread(upgradeTask);
					upgradeThread.start();
				}
			}
			break;
		case R.id.container:
			// A fresh dialog is built only when there are cards; otherwise a toast shows for 3000
			// ms.
			if (null != memberCards && memberCards.size() > 0) {
				showCardDialog();
			} else {
				showToast("没有可关联的会员卡",
						3000);
			}
			break;
		}
	}

	/**
	 * 验证输入的密码是否合格 *
	 */
	private boolean validatePasswords() {
		// Checks run in a fixed order, and only the first failure is shown: empty, then
		// InputValidator, then the match. Example: new password abc123 with reentry abc124, if the
		// validator accepts abc123, shows the mismatch dialog and returns false.
		boolean result = false;
		String rePassword = reenterPasswordInput.getText().toString();
		String password = newPasswordInput.getText().toString();
		if (!(null == password || "".equals(password))) {
			if (!InputValidator.isValidPassword(password)) {
				DialogUtil.showDialog(this, "提示",
						"设置密码应为6-15位数字、字母或符号！",
						0);
			} else {
				if (!rePassword.equals(password)) {
					DialogUtil.showDialog(this, "提示",
							"两次设置的密码不一致！",
							0);
				} else {
					result = true;
				}
			}
		} else {
			DialogUtil.showDialog(this, "提示", "设置密码不能为空！",
					0);
		}
		return result;
	}

	String upgradeUrl;
	Runnable upgradeTask = new UpgradeTask(this);

	private List<MemberCard> filteredCards = new ArrayList<MemberCard>();

	/**
	 * 弹出会员卡列表
	 */
	private void showCardDialog() {
		// The view, adapter and dialog are rebuilt on each call. Selection survives because it is
		// kept on each MemberCard through isSelected, not in the view.
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.layout_member_card_dialog2, null);
		sureButton = (Button) dialogView.findViewById(R.id.sure);
		sureButton.setOnClickListener(new SureClickListener(this));
		cardAdapter = new MemberCardAdapter();
		cardListView = (ListView) dialogView.findViewById(R.id.listView);
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemClickListener(new CardItemClickListener(this));

		cardDialog = new CustomDialog(this, R.style.custom_dialog_theme2,
				dialogView, Gravity.CENTER, 4);
		cardDialog.show();
	}

	class MemberCardAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns zero when the list is null, so the ListView shows no rows instead of
			// failing.
			return null != memberCards ? memberCards.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: a row is inflated and searched by id only when no
			// recycled view is given, and later reuses read the holder from the view tag.
			CardViewHolder holder = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(
						UpgradeRegisterActivity.this).inflate(
						R.layout.listview_item_member_card, null);
				holder = new CardViewHolder();
				holder.cardNoView = (TextView) convertView
						.findViewById(R.id.cardNo);
				holder.cardOrgView = (TextView) convertView
						.findViewById(R.id.card_org);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				convertView.setTag(holder);
			} else {
				holder = (CardViewHolder) convertView.getTag();
			}
			holder.cardNoView.setText(memberCards.get(position).getCardNo()
					.toString());
			holder.cardOrgView.setText("(" + memberCards.get(position).getCardOrg()
					+ ")");
			// Set on every bind, because a recycled row would otherwise keep the checked state of
			// the card it showed before.
			holder.checkBox.setChecked(memberCards.get(position).isSelected());
			return convertView;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the back button, the back key does not remove this activity from ActivityStack
		// before navigating.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			launchActivity(this, VerifyMobileActivity.class,true, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	static class CardViewHolder {
		TextView cardNoView;
		TextView cardOrgView;
		CheckBox checkBox;
	}
}
