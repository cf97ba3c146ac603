package com.qw.android.activity.smartmedicine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;
import com.qw.android.xmpp.chat.ChatMessage;
import com.qw.android.xmpp.chat.ChatMessageAdapter;
import com.qw.android.xmpp.chat.QuanWeiPharmacyActivity;

import dao.AttentionDataManager;
import dao.ChatDao;
import model.ChatSession;
import service.ChatMessageQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the official chat session in a pull-to-refresh list. A receiver appends live messages, and
 * a background task prepends older batches.
 */
public class OfficialChatActivity extends BaseActivity
		implements PopupMenu.MenuItemListener {

	private Button backButton;
	private ImageView moreButton;
	private TextView titleView;
	private PullToRefreshListView refreshListView;

	String groupUrl;
	String selectUrl;

	private List<ChatMessage> chatMsgEntities = new ArrayList<ChatMessage>();
	/**
	 * Used as a set: each key maps to itself. It collects session ids seen in loaded messages,
	 * except "official" and the empty string.
	 */
	private HashMap<String, String> seenIds = new HashMap<String, String>();

	ChatMessageAdapter adapter;
	ListView listView;

	private ChatReceiver receiver = new ChatReceiver();

	ChatDao chatMessageManager;
	int loadDirection;

	AttentionDataManager sessionDao;

	com.qw.android.application.QZAPPApplication appState = com.qw.android.application.QZAPPApplication.getInstance();

	Handler messageHandler = new OfficialChatHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_offical_chat);

		// 默认软键盘不显示
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		System.out.println("chat official activity create...........");

		loadLoginInfo();

		// Registered once per instance and unregistered in onDestroy, so registration and
		// unregistration stay paired.
		registerReceiver(receiver, new IntentFilter(
				"com.qz.android.chat.official.message.coming"));

		chatMessageManager = new ChatDao(this, secondaryPassportId);

		groupUrl = apiServerUrl + "store/queryBranhGroupByStoreAcc";
		selectUrl = apiServerUrl + "im/select/qw";

		new Thread(new FaceManager(this)).start();

		backButton = (Button) findViewById(R.id.btn_head_left);
		Button rightButton = (Button) findViewById(R.id.btn_title_right);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tv_head_title);

		refreshListView = (PullToRefreshListView) findViewById(R.id.offical_chat_refresh_list_view);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new FacePageChangeListener(this));

		chatMessageManager.markSessionRead("official");
		listView = refreshListView.getRefreshableView();

		/* 加载login*/
		loadLoginInfo();
		
		// With no secondary passport id, the list starts with exactly one local welcome message.
		// Its time is the current moment, so it sorts as the newest entry.
		if (secondaryPassportId == null || secondaryPassportId.equals("")) {
			
			System.out.println("----6666------------");

			chatMsgEntities.clear();

			ChatMessage tempItem = new ChatMessage();
			tempItem.setIncoming(true);
			tempItem.setRead(false);
			tempItem.setTime("" + new Date().getTime());
			tempItem.setContent(String
					.format("{\"type\":2,\"info\":{\"id\":\"8f738fe7dda84ec581f5435f7d6eee16\",\"source\":0,\"fromId\":\"\",\"fromTag\":0,\"toId\":\"\",\"toTag\":2,\"content\":\"欢迎注册安心购APP！目前“安心购”已在江苏、山东、湖北区域，开启“免费送药上门”活动，只要选择含有“免费送药”标签的药店即可享受，还有惊喜礼品免费赠送，赶紧体验吧！ \",\"time\":\"%s\",\"tag\":\"\",\"tags\":[]}}",
							new Date().getTime()));

			chatMsgEntities.add(tempItem);

		}

		adapter = new ChatMessageAdapter(this, chatMsgEntities);

		System.out.println("chatMsgEntities size is " + chatMsgEntities.size());

		adapter.setHandler(messageHandler);
		listView.setAdapter(adapter);
		// Jumps to the last row so the newest message is visible on open.
		listView.setSelection(adapter.getCount() - 1);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back goes through requireLogin so the refresh and unread broadcasts are sent before the
		// activity finishes. The key is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			requireLogin();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 加载消息
	 * 
	 */
	final void loadMessages(String timeStamp, String sessionId, int loadCount) {

		// Runs the query on the calling thread and hands the result to messageHandler as message
		// 902. The list may be null; the handler receives it unchanged.
		List<ChatMessage> listMessages = ChatMessageQuery.fetchMessages(timeStamp, 1,
				passportId, sessionId, loadCount, 1000 + "", 2, "");

		Message message = new Message();
		message.what = 902;
		message.obj = listMessages;

		messageHandler.sendMessage(message);

	}

	/**
	 * Params are ordered timeStamp, loadCount, sessionId. That differs from the argument order of
	 * loadMessages.
	 */
	class LoadMessagesTask extends AsyncTask<String, String, List<ChatMessage>> {

		protected List<ChatMessage> queryMessages(String... params) {

			String timeStamp = params[0];
			String loadCount = params[1];
			String sessionId = params[2];

			List<ChatMessage> listMessages = ChatMessageQuery.fetchMessages(
					timeStamp, 1, passportId, sessionId,
					Integer.parseInt(loadCount), 1000 + "", 2, "");

			return listMessages;
		}

		@Override
		protected List<ChatMessage> doInBackground(String... params) {

			return queryMessages(params);

		}

		@Override
		protected void onPostExecute(List<ChatMessage> result) {

			showMessages(result);

		}

		protected void showMessages(List<ChatMessage> result) {

			if (result != null) {
				// Everything fetched is saved, including type 9 entries that are hidden from the
				// list below.
				chatMessageManager.saveMessages(result, "1",
						secondaryPassportId);

				List<ChatMessage> moments = new ArrayList<ChatMessage>();

				for (ChatMessage item : result) {

					System.out.println("0000000  id is "
							+ item.getSessionId());

					if (seenIds.get(item.getSessionId()) == null && !item.getSessionId().equals("official")
							&& !item.getSessionId().equals("")) {
						seenIds.put(item.getSessionId(), item.getSessionId());
					}

					// 说说信息
					if (item.getMsgType() == 9) {
						// Type 9 entries are gathered first and removed in a second loop. Removing
						// inside the for-each would throw ConcurrentModificationException.
						moments.add(item);
					}
				}

				// 去掉说说信息
				for (ChatMessage item : moments) {
					result.remove(item);
				}

				// Prepended, because fetched batches are older than the messages already shown.
				adapter.getMessages().addAll(0, result);

				adapter.notifyDataSetChanged();

				if (loadDirection == 1) {
					listView.setSelection(adapter.getMessages().size() - 1);
				}

				// Reset after every non-null batch, so the scroll to bottom happens at most once
				// per request.
				loadDirection = -1;
			}

			// 更新刷新图标
			refreshListView.onRefreshComplete();

			Iterator<String> seenIterator = seenIds.keySet().iterator();

			/* 本地不存在的会话，同步会话信息 */
			List<ChatSession> sessons = new ArrayList<ChatSession>();

			while (seenIterator.hasNext()) {

				String key = seenIterator.next();

				sessionDao = new AttentionDataManager(
						OfficialChatActivity.this, BaseActivity.secondaryPassportId);

				if (key != null) {

					// Every seen session has its unread count reset, whether or not it already
					// exists locally.
					sessionDao.resetUnread(key);

					boolean exist = sessionDao.exists(key);

					System.out.println("66666  exist is " + exist);

					if (!exist) {

						ChatSession session = new ChatSession();

						session.setSessionId(key);

						sessons.add(session);

					}
				}

			}

			// 与会话同步信息
			if (sessons.size() > 0) {
				// Only sessions missing locally are synced.
				syncUnreadSessions(sessons);
			}

			super.onPostExecute(result);

		}

	}

	/**
	 * 同步未读信息
	 * 
	 * @param dialogs
	 */
	public void syncUnreadSessions(List<ChatSession> dialogs) {

		// Offline, the sync is skipped with no retry. Online, it runs on its own thread.
		if (checkNetworkConnected()) {
			new Thread(new SessionSyncRunnable(this, dialogs)).start();
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {

		case R.id.more_btn:

			// LinkedHashMap keeps menu entries in insertion order; here there is a single home
			// entry.
			LinkedHashMap<String, Integer> subMenus = new LinkedHashMap<String, Integer>();

			subMenus.put(String.valueOf(R.string.item_viewflow_home),
					R.drawable.icon_home);

			PopupMenu popupMenu = new PopupMenu(this, subMenus, this);

			popupMenu.show(moreButton);
			break;

		case R.id.btn_head_left:

			requireLogin();

			break;

		case R.id.btn_title_right:

			startActivityWithAnim(this,
					QuanWeiPharmacyActivity.class, false, "in");

			break;

		}

	}

	public void requireLogin() {

		appState.setCurrentPage("otherPage");

		// 通知聊天会话更新
		Intent officalRefresh = new Intent();
		officalRefresh.setAction("com.qz.android.chat.official.refresh");
		sendBroadcast(officalRefresh);

		// 通知未读标识
		Intent intentDd = new Intent();
		intentDd.setAction("com.qz.android.chat.message.unreadstatus");
		sendBroadcast(intentDd);

		// 发个广播通知消息更改状态
		Intent rfreshIntent = new Intent();
		// The unread count is read before finish(), while chatMessageManager is still in use.
		rfreshIntent.putExtra("newMsgCount", chatMessageManager.getUnreadCount());
		rfreshIntent.setAction("com.qz.android.chat.message.total_unreadcount");
		OfficialChatActivity.this.sendBroadcast(rfreshIntent);

		finish();
		applyTransition("out");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	public class ChatReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("chatOfficialPage")) {
				// 获取新消息的实体
				ChatMessage entity = null;

				// A missing extras bundle or a failed cast is caught and leaves entity null. The
				// list is still refreshed and scrolled.
				try {
					intent.getExtras().getString("friend_jid");
					entity = (ChatMessage) intent
							.getExtras().getSerializable("new_msg_entity");
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (entity != null) {
					// Live messages are appended, the opposite end from fetched history.
					adapter.getMessages().add(entity);
				}

				adapter.notifyDataSetChanged();

				listView.setSelection(adapter.getCount() - 1);
			}
		}
	}

	@Override
	public void onMenuItemSelected(int groupPos, int itemPos) {

	}

}
