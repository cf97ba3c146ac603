/*
 * Lets a user pick member cards returned by a query keyed on their phone and send an association
 * request for them, or skip ahead to gesture-password setup. onCreate builds the views, fills
 * requestParams and the association URL, and then starts the card query on a background thread.
 * The shared memberCards list feeds both the selection dialog and the OK check. Tapping the
 * container opens a dialog listing each card with a checkbox taken from its selected flag. OK
 * starts the association thread only when at least one card is selected.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.AccountManager;
import bo.MemberCard;

import com.qw.android.R;
import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.activity.home.SecondBaseActivity;
import com.qw.android.widget.CustomDialog;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.RequestParams;
import com.qw.android.util.SpannableHintHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类为关联会员卡界面
 */
public class RelevanceMemberCardctivity extends SecondBaseActivity {
	/**
	 * Built once in initData for the card query: page index 0, page size 1, search type 0, plus
	 * the passport id and phone from AccountManager.
	 */
	RequestParams requestParams;

	private ListView cardListView;
	private TextView hintText;

	LinearLayout listLayout;

	MemberCardAdapter cardAdapter;

	private Button jumpButton, okButton, sureButton;

	CustomDialog memberCardDialog;

	private View dialogView;

	private RelativeLayout containerLayout;

	String associateMbrCardUrl;

	private String associateMbrCardPath = "/mbr/associateMbrCard";
	private String queryMbrCardPath = "/mbr/queryMbrCardByMobile";

	/**
	 * Created, like the two tasks below, while fields initialise, each holding this activity.
	 */
	Handler handler = new CardHandler(this);

	private static final int STATE_NONE = 0;
	private static final int STATE_SELECTED = 1;
	/**
	 * Multiplied by 1000 to give the 3000 passed to showToast for the no-cards message.
	 */
	private static final int DURATION_LONG = 3;
	private static final int KEY_BACK = 4;

	/**
	 * Starts as an empty list; the adapter, the OK count and the container check all read it.
	 */
	List<MemberCard> memberCards = new ArrayList<MemberCard>();

	Runnable queryCardsTask = new QueryCardsRunnable(this);

	Runnable associateCardTask = new AssociateCardRunnable(this);

	public static RelevanceMemberCardctivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_to_member_card);
		initViews();
		initData();
		// The query starts last, after initData has filled requestParams and the association URL.
		queryCards();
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
		listLayout = (LinearLayout) findViewById(R.id.ll_list);
		containerLayout = (RelativeLayout) findViewById(R.id.container);
		// The activity itself is the listener, so container, jump and ok taps reach onClick, which
		// calls SecondBaseActivity.onClick before its own switch.
		containerLayout.setOnClickListener(this);
		jumpButton = (Button) findViewById(R.id.jump);
		jumpButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hint);
		// The prompt string, the range 15 to 19 and a listener bound to this activity are handed
		// to SpannableHintHelper for the hint text.
		new SpannableHintHelper(new SpannableHintListener(this)).apply(
				hintText,getResources().getString(R.string.content_personal_center_prompt2) , 15, 19);
	}

	private void initData() {

		requestParams = new RequestParams();
		requestParams.setUrl(url + queryMbrCardPath);
		requestParams.setPassportId(AccountManager.getInstance().getPassportId());
		requestParams.setPageIndex(0);
		requestParams.setPageSize(1);
		requestParams.setSearchType(0);
		requestParams.setPhone(AccountManager.getInstance().getPhone());

		associateMbrCardUrl = url + associateMbrCardPath;
		RelevanceMemberCardctivity.instance = this;
		ActivityStack.push(RelevanceMemberCardctivity.instance);
	}

	private void queryCards() {
		// Without a network the query is not started, and memberCards keeps its current contents.
		if (checkNetwork()) {
			new Thread(queryCardsTask).start();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.jump:
			// Skipping records MODE_BIND_CARD and request code 16 in AppState, launches gesture
			// setup and then clears ActivityStack.
			AppState.entryMode = AppState.MODE_BIND_CARD;
			AppState.requestCode = 16;
			launchActivity(this, CreateGesturePasswordActivity.class, true,
					"in");
			ActivityStack.clear();
			break;
		case R.id.ok:
			if (checkNetwork()) {
				// Counts cards whose selected flag is set. For example, three cards with one
				// selected give num 1 and start the association thread, while zero shows a dialog
				// and sends nothing.
				int num = 0;
				for (int i = 0; i < memberCards.size(); i++) {
					if (memberCards.get(i).isSelected()) {
						num++;
					}
				}
				if (num == 0) {
					DialogUtil.showMessage(this,
							"\u63d0\u793a",
							"\u5408\u4f5c\u836f\u5e97\u4f1a\u5458\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a!", 0);
				} else {
					progressDialog.show();
					new Thread(associateCardTask).start();
				}
			}
			break;
		case R.id.container:
			// The dialog is built only when at least one card exists; otherwise a toast is shown.
			if(memberCards!=null&&memberCards.size()>0){
				showCardDialog();
			}else
				this.showToast("没有可关联的会员卡", DURATION_LONG * 1000);
			break;
		default:
			break;
		}
	}

	/**
	 * Each call inflates a fresh dialog view, adapter and CustomDialog, replacing the earlier
	 * references held in the fields.
	 */
	private void showCardDialog() {

		LayoutInflater inflater = LayoutInflater.from(this);
		dialogView = inflater.inflate(R.layout.layout_member_card_dialog2, null);
		sureButton = (Button) dialogView.findViewById(R.id.sure);
		sureButton.setOnClickListener(new SureClickListener(this));
		cardAdapter = new MemberCardAdapter();
		cardListView = (ListView) dialogView.findViewById(R.id.listView);
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemClickListener(new CardItemClickListener(this));

		memberCardDialog = new CustomDialog(this, R.style.custom_dialog_theme2,
				dialogView, Gravity.CENTER, 4);
		memberCardDialog.show();
	}

	static class CardViewHolder {
		TextView cardNoText, cardOrgText;
		CheckBox checkBox;
	}

	class MemberCardAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is null-safe. getItem and getItemId return fixed values, so any list
			// callback must index memberCards by position directly.
			return memberCards != null ? memberCards.size() : 0;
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
			CardViewHolder viewHolder;
			// Rows are inflated once and their views cached in the tag. Recycled rows reuse the
			// holder and only have their text and checkbox reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(RelevanceMemberCardctivity.this)
						.inflate(R.layout.listview_item_member_card, null);
				viewHolder = new CardViewHolder();
				viewHolder.cardNoText = (TextView) convertView
						.findViewById(R.id.cardNo);
				viewHolder.cardOrgText = (TextView) convertView
						.findViewById(R.id.card_org);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CardViewHolder) convertView.getTag();
			}

			viewHolder.cardNoText.setText(memberCards.get(position).getCardNo()
					.toString());
			// The organisation is wrapped in parentheses, so an org value X displays as (X).
			viewHolder.cardOrgText.setText("("
					+ memberCards.get(position).getCardOrg() + ")");
			// The checkbox mirrors the card's selected flag, so the list must be redrawn after the
			// flag changes for the tick to update.
			viewHolder.checkBox.setChecked(memberCards.get(position).isSelected());
			return convertView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not pop this screen from ActivityStack; it launches VerifyMobileActivity with
		// the true flag and the out transition.
		if (keyCode == KEY_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back returns to VerifyMobileActivity. Other keys get the default handling.
			launchActivity(this, VerifyMobileActivity.class, true,
					"out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
