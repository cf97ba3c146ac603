/*
 * Shows one chat conversation with the peer held in accountId. Stored messages come from ChatDao
 * and are shown through ChatMessageAdapter, and the user can send text and rating messages through
 * the inherited service connection. Each outgoing message is saved locally, appended to the
 * adapter, and paired with a MSG_SEND_TIMEOUT message posted to handler ten seconds later.
 * ChatReceiver keeps the list in step with broadcasts for incoming and resent messages, and
 * removes resent ids from pendingIds. HistoryLoadTask puts older pages fetched through
 * ChatMessageQuery at the top of the list. When the intent carries no account_id, the peer, icon
 * and title are taken from ChatSession, and those values are then cleared there.
 */
package com.qw.android.xmpp.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.quickcheck.QuickCheckActivity;
import com.qw.android.util.NetworkUtil;
import com.qw.android.util.SpecialCategoryUtil;

import dao.AttentionDataManager;
import dao.ChatDao;
import model.Pharmacy;
import service.ChatMessageQuery;
import net.HttpClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for the hint footer, head and send buttons, and as the touch listener
 * of the list, where touches hide the keyboard.
 */
public class ChatActivity extends BaseActivity implements OnClickListener, OnTouchListener {

	private static final int REQUEST_FIRST = 3001;

	// what-code of the delayed message that checks whether a sent message timed out
	private static final int MSG_SEND_TIMEOUT = 7003;

	/**
	 * Peer icon passed to the adapter, taken from the friend_icon extra or else from ChatSession.
	 */
	private String friendIcon;

	ChatMessageAdapter messageAdapter;
	/**
	 * Reassigned on each reload from chatDao and reversed before it is handed to the adapter
	 * again.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();

	String disabledHint;

	/**
	 * Sending is allowed only while this is "1"; any other value makes the send button show
	 * disabledHint instead.
	 */
	String sendType = "1";

	Button sendButton;
	ListView listView;
    TextView titleView;
    
    private LinearLayout bottomBar;

	EditText inputEdit;

	/**
	 * Epoch milliseconds of the last outgoing message built here, as a decimal string; it is
	 * stored as the message time.
	 */
	String msgTime;

	/**
	 * Taken from the group_id extra, or else from the Pharmacy that pharmacyDao stores for
	 * accountId.
	 */
	String groupId;
	/**
	 * Peer of this conversation; it selects stored messages and filters incoming broadcasts.
	 */
	String accountId;

	private Button headLeftButton;

	ChatMessage lastMessage;

	private String inputText;

	ChatDao chatDao;

	public class ChatResendReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

		}

	}

	/**
	 * Handles two actions. "coming" appends the broadcast message if it involves this peer and is
	 * not yet listed, or reloads everything from storage if no message could be read. "resend"
	 * drops the id from pendingIds and reloads. Both paths end by scrolling to the last row.
	 */
	public class ChatReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

				if (intent.getAction().equals("com.qz.android.chat.message.coming")) {
	                try {
	                	intent.getExtras().getString("friend_jid");
	                } catch (Exception e1) {
	    				e1.printStackTrace();
	    			}
	                
	                // The extra may be missing or not a ChatMessage; any failure leaves this null,
	                // which leads to the full reload below.
	                ChatMessage chatEntity = null;
	                try {
	                	chatEntity = (ChatMessage) intent.getExtras().getSerializable("new_msg_entity");
	                } catch (Exception e1) {
	    				e1.printStackTrace();
	    			}
	                
	                try {

	                	if (chatEntity != null) {
	                		System.out.println("chatEntity.getFromId() is "+chatEntity.getFromId());
                            
                    		// Accepts messages sent from or to the peer; others are not added, but
                    		// the list is still refreshed below.
                    		if (accountId.equals(chatEntity.getFromId()) || chatEntity.getToId().equals(accountId))	{
	                    		
	                    		// Duplicate check by id, so a message broadcast twice is listed
	                    		// once; this linear scan grows with the list.
	                    		boolean exist = false;
	                    		for (ChatMessage entity : messageAdapter.getMessages()) {
                                    if (entity.getId().equals(chatEntity.getId())) {
                                    	exist = true;
                                    	break;
                                    }
	                    		}
	                    		
	                    		if (!exist) {
	                    			messageAdapter.getMessages().add(chatEntity);
	                    		}
                    			
	                    	}

	                } else {
	                	
	                	// No message in the broadcast, so the whole conversation is rebuilt from
	                	// storage and reversed the same way as in onCreate.
	                	messages = chatDao.loadMessages(accountId);
	                	
	                    Collections.reverse(messages);
	                    
	                    messageAdapter.setMessages(messages);
	                    
	                }
	                
	                messageAdapter.notifyDataSetChanged();
	                listView.setSelection(messageAdapter.getCount() - 1);
	                
                } catch (Exception e) {
                	e.printStackTrace();
                }

			} else if (intent.getAction().equals("com.qz.android.chat.message.resend")) {
				
				String msgId = intent.getStringExtra("msg_id");
				// A resend broadcast for this id means it is no longer waiting, so its entry is
				// removed.
				if (pendingIds.get(msgId) != null) {
					pendingIds.remove(msgId);
				}
				
				messages = chatDao.loadMessages(accountId);
				Collections.reverse(messages);
                messageAdapter.setMessages(messages);
                
                messageAdapter.notifyDataSetChanged();
                listView.setSelection(messageAdapter.getCount() - 1);
			}
		}
	}

	private ChatReceiver receiver = new ChatReceiver();
	private ChatResendReceiver resendReceiver = new ChatResendReceiver();

    /**
     * When this is 1, showHistory scrolls to the bottom after merging a page; each merge resets it
     * to -1.
     */
    int loadState = -1;
    private PullToRefreshListView refreshListView;

	String selectUrl;
	String deleteUrl;

	int unreadCount;	
	AttentionDataManager pharmacyDao;	
	
	Pharmacy pharmacy;

	String certCheckUrl;
	
    private View hintFooter;

    String checkUrl = "im/check";
    
    /**
     * Ids of messages sent and not yet confirmed, stored with the id as both key and value; a
     * resend broadcast removes them.
     */
    HashMap<String, String> pendingIds = new HashMap<String, String>();

    /**
     * Receives MSG_SEND_TIMEOUT and what-code 123, and is also handed to the adapter and to
     * service.login.
     */
    Handler handler = new ChatHandler(this);

    /**
     * Sends an existing message again. The 10-second timeout check and the pending mark are set up
     * first, even when there is no network. Only when a connection is reported does it log in
     * first if the service is down, then send.
     */
    public void sendMessage(ChatMessage msg) {

    	Message timeoutMsg = new Message();
		timeoutMsg.what = MSG_SEND_TIMEOUT;
		timeoutMsg.obj = msg;
		handler.sendMessageDelayed(timeoutMsg, 10000);

        if (pendingIds.get(msg.getId()) == null) {
        	pendingIds.put(msg.getId(), msg.getId());
        }
        
    	if (this.checkNetworkConnected()) {

    		if (service != null) {
    			if (!service.isConnected()) {
    				// The login name is the stored passportId2, and the password is
    				// HttpClient.sign of that same value.
    				String userName = getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", "");
    				String password = HttpClient.sign(getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", ""));

    				service.connect();

    				// The message id and handler go along with the login.
    				service.login(userName, password, msg.getId(), handler);
    			}
    		}

			if (service != null) {
				// Reuses the message's own content, target, time, id and uuid, so a retry keeps
				// the original identity.
				service.sendChatMessage(accountId, secondaryPassportId, msg.getContent(), msg.getTarget(), msg.getTime(), passportId, msg.getId(), msg.getUuid());
    		}
        }
    }

    /**
     * Starts SyncRunnable on a new thread instead of the UI thread.
     */
    final void showLoadingDialog() {
        new Thread(new SyncRunnable(this)).start();
    }

	/**
	 * Reuses this activity for a new intent. It rereads the extras, falls back to ChatSession,
	 * recovers groupId, reloads messages and builds a new adapter. Unlike onCreate, it does not
	 * set the title from the name extra and does not call requireLogin.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		loadLoginInfo();

		try {
	    	accountId = intent.getExtras().getString("account_id");
	    	friendIcon = intent.getExtras().getString("friend_icon");
	    } catch (Exception e) {
			e.printStackTrace();
		}
	    
	    groupId = intent.getStringExtra("group_id");
	    pharmacy = (Pharmacy) intent.getSerializableExtra("Pharmacy");
	    
    	
    	// No account in the intent: take the peer staged in ChatSession, clear it there, and mark
    	// that conversation read.
    	if (accountId == null || accountId.equals("")) {
    		accountId = ChatSession.getAccountId();
    		friendIcon = ChatSession.getFriendIcon();
    		titleView.setText(ChatSession.getFriendName());
    		
    		ChatSession.setFriendName(null);
    		ChatSession.setFriendIcon(null);
    		ChatSession.setAccountId(null);
    		chatDao.markRead(accountId);
	    }
    	
        // Without a group id in the intent, it is read from the stored pharmacy of this account.
        if (groupId == null || groupId.equals("")) {
        	pharmacy = pharmacyDao.getPharmacy(accountId);
        	groupId = pharmacy.getGroupId();
        }

		messages.clear();
		messages = chatDao.loadMessages(accountId);
		Collections.reverse(messages);
        
		chatDao.updateUnread(accountId);
        
        this.bindAppService();

		// A new adapter replaces the old one, so it gets the icon and handler again.
		messageAdapter = new ChatMessageAdapter(this, messages);
		messageAdapter.setFriendIcon(friendIcon);
		messageAdapter.setHandler(handler);
		listView.setAdapter(messageAdapter);
		listView.setSelection(messageAdapter.getMessages().size() - 1);
        
	}
	
    /**
     * Keeps hintFooter at the bottom of the list while any listed message is undelivered, and
     * removes it otherwise. The footer is removed before it is added again so it appears only
     * once. Each footer call and the final scroll is caught and logged, so one failure does not
     * stop the rest.
     */
    public void requireLogin() {
    	
    	boolean hintRequired = false;
    	for(int i = 0;i<messageAdapter.getMessages().size();i++) {
    		if(!messageAdapter.getMessages().get(i).isDelivered()) {
    			hintRequired = true;
    			break;
    		}
    	}
    	
    	if (hintRequired) {
    		try {
    			listView.removeFooterView(hintFooter);
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    		try {
    			listView.addFooterView(hintFooter);
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    	} else {
    		try {
    			listView.removeFooterView(hintFooter);
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    	}
		listView.invalidate();
    	try {
			listView.setSelection(listView.getCount() - 1);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Setup order matters here. Views and the footer come first, then the receivers, then the DAO
	 * and account id, with the same ChatSession fallback as onNewIntent. After that the messages
	 * are loaded and the adapter is built, and finally the footer hint, head button and current
	 * chat id are set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		this.setContentView(R.layout.layout_chat);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
        deleteUrl = apiServerUrl + "im/delete";
        selectUrl = apiServerUrl + "im/select";		
        certCheckUrl = apiServerUrl + "im/cert/check";
        
        // The footer used by requireLogin; its rating_enter_hint view is routed to onClick, which
        // opens QuickCheckActivity.
        hintFooter = getLayoutInflater().inflate(R.layout.chat_bottom_hint_msg, null);
		View ibtn = hintFooter.findViewById(R.id.rating_enter_hint);
		ibtn.setOnClickListener(this);
		String hint = this.getResources().getString(R.string.chat_hint_msg);
		SpannableString sp = new SpannableString(hint);
		// Makes four characters clickable, ending five before the end of the hint text. For a
		// 20-character hint the span is start 11, end 15 (exclusive). The hint must be at least 9
		// characters long, or setSpan gets a negative start.
		sp.setSpan(new SpanClickListener(ChatActivity.this), hint.length() - 9, hint.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView hintMsg = ((TextView)ibtn);
        hintMsg.setText(sp);

		pharmacyDao = new AttentionDataManager(this, secondaryPassportId);

		bottomBar = (LinearLayout) this.findViewById(R.id.rl_bottom);
		bottomBar.setVisibility(View.VISIBLE);
		
        groupId = this.getIntent().getStringExtra("group_id");
        pharmacy = (Pharmacy) this.getIntent().getSerializableExtra("Pharmacy");

        refreshListView = (PullToRefreshListView)findViewById(R.id.chat_refresh_list_view);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(new CityLoadThread(this));
        
        listView = refreshListView.getRefreshableView();
        // Touches on the list go to onTouch, which hides the keyboard.
        listView.setOnTouchListener(this);
		
        // Replaces the mode set earlier, so the keyboard stays hidden whenever the window gains
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // One receiver is registered twice, once per action; the single unregisterReceiver in
        // onDestroy removes both registrations.
        this.registerReceiver(receiver, new IntentFilter("com.qz.android.chat.message.resend"));

        this.registerReceiver(receiver, new IntentFilter("com.qz.android.chat.message.coming"));
		// set head title
		titleView = (TextView) this.findViewById(R.id.tv_head_title);
	    
		chatDao = new ChatDao(this, secondaryPassportId);

	    try {
	    	// Without extras, getExtras() returns null; the catch then leaves accountId unset, so
	    	// the ChatSession fallback below applies.
	    	accountId = this.getIntent().getExtras().getString("account_id");
	    	friendIcon = this.getIntent().getExtras().getString("friend_icon");
	    } catch (Exception e) {
			e.printStackTrace();
		}
        
        titleView.setText(this.getIntent().getStringExtra("name"));
        
    	if (accountId == null || accountId.equals("")) {
    		accountId = ChatSession.getAccountId();
    		friendIcon = ChatSession.getFriendIcon();
    		titleView.setText(ChatSession.getFriendName());
    		
    		ChatSession.setFriendName(null);
    		ChatSession.setFriendIcon(null);
    		ChatSession.setAccountId(null);
	    }
    	
        // The pharmacy lookup is skipped when accountId is still null after the fallback.
        if ((groupId == null || groupId.equals("")) && accountId != null) {
        	pharmacy = pharmacyDao.getPharmacy(accountId);
        	groupId = pharmacy.getGroupId();
        }

        chatDao.markRead(accountId);

		messages.clear();
		messages = chatDao.loadMessages(accountId);
		// Reversed before display; new messages are appended at the end, and the view scrolls to
		// the last row.
		Collections.reverse(messages);
        
		chatDao.updateUnread(accountId);
        
        this.bindAppService();

		messageAdapter = new ChatMessageAdapter(this, messages);
		messageAdapter.setFriendIcon(friendIcon);
		messageAdapter.setHandler(handler);
		listView.setAdapter(messageAdapter);
		listView.setSelection(messageAdapter.getMessages().size() - 1);

		this.requireLogin();
		
		// initialize head buttons.
		headLeftButton = (Button) this.findViewById(R.id.btn_head_left);
		headLeftButton.setOnClickListener(this);
		
		faceButton = (ImageButton) this.findViewById(R.id.btn_face);
		
		// Records the open conversation in ChatSession; it is set back to "" on the back button
		// and in onDestroy.
		ChatSession.setCurrentChatId(accountId);
		
		new Thread(new CitySideBarListener(this)).start();
	}
		
	/**
	 * Marks the chat page as current and clears the unread count. If the service has dropped, it
	 * reconnects and logs in with a fresh random id, but only when both stored credentials are
	 * non-empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		ChatSession.setCurrentPage("chatPage");
		if (chatDao != null) {
			chatDao.updateUnread(accountId);
		}
		
		if (service != null) {

			if (!service.isConnected()) {
				String userName = getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", "");
				String password = HttpClient.sign(getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", ""));
				
				if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
					service.connect();
					
					if (!userName.equals("")) {
						service.login(userName, password, UUID.randomUUID().toString());
					}
				}

			}
		}
	}
	
	@Override
	protected void onPause() {
	
		super.onPause();
		
		// Lets ChatSession know this chat is no longer in front.
		ChatSession.setCurrentPage("otherPage");
	}

	/**
	 * Wires the send button and input field; the button starts disabled with the pressed
	 * background, and a text watcher is attached to the input.
	 */
	public void bindAppService() {
		sendButton = (Button) this.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		sendButton.setEnabled(false);
		sendButton.setBackgroundResource(R.drawable.download_item_bottom_round_pressed);
		inputEdit = (EditText) this.findViewById(R.id.et_sendmessage);
		inputEdit.addTextChangedListener(new CityItemClickListener(this));
	}

	ImageButton faceButton;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rating_enter_hint:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isTab", false);
			this.startActivityWithExtras(this, QuickCheckActivity.class, false, "in", bundle);
			break;
		case R.id.btn_head_left:
			
			// Creates the DAO if it is missing, so the unread update can run before leaving.
			if (chatDao == null) {
				chatDao = new ChatDao(this, secondaryPassportId);
			}
			chatDao.updateUnread(accountId);

			ChatSession.setCurrentChatId("");
			// Posts what-code 123 before finishing; onKeyDown does the same on back.
			handler.sendEmptyMessage(123);
			finish();
			applyTransition("out");

			break;
		case R.id.btn_send:
		
			if (!sendType.equals("1")) {
				this.showLongToast(disabledHint);
				
			} else {
				// Updates the peer's attention record, sends the typed text through
				// stopLocationUpdates, then refreshes the undelivered hint.
				pharmacyDao.updateAttention(accountId);

				stopLocationUpdates();

				this.requireLogin();
			}
			
			break;
		}
	}
	
	/**
	 * Result code 405 carries a rating. The message at the given position gets rating status "0",
	 * both in memory and in storage, where it is keyed by its time. A rating message is then sent.
	 * Missing extras default to rating 1 and position 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 405) {
			String ratingContent = data.getStringExtra("rating_content");
			int rating = data.getIntExtra("rating", 1);
			int position = data.getIntExtra("position", 0);
			
			// The position must be inside the adapter's list, or get throws.
			ChatMessage chatEntity = messageAdapter.getMessages().get(position);
			chatEntity.setRatingStatus("0");
			chatDao.updateStatus("0", chatEntity.getTime());
			this.sendRatingMessage("" + rating, ratingContent);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(receiver);
		ChatSession.setCurrentChatId("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open face chooser and consumes the key. Otherwise it posts 123,
			// finishes, and the key still goes on to super.
			if (((FaceRelativeLayout)this.findViewById(R.id.FaceRelativeLayout)).hideFaceChooser()) {
				return true;
				
			} else {
				handler.sendEmptyMessage(123);
				finish();
				applyTransition("out");
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds a type "6" message holding the rating level and text, marked failed with status "0"
	 * when there is no network. It schedules its 10-second timeout, saves it with service.getJid()
	 * as sender, and appends it. It is then sent whatever the network state. service must be
	 * non-null.
	 */
	private void sendRatingMessage(String ratingLevel, String ratingText) {
		
		String uuid = java.util.UUID.randomUUID().toString();

		msgTime = "" + Calendar.getInstance().getTime().getTime();

		ChatMessage entity = new ChatMessage();

		entity.setMsgTime(msgTime);
		entity.setRead(false);

		entity.setRatingContent(ratingText);
		entity.setRatingLevel(ratingLevel);
		entity.setContent(ratingText);
		entity.setMsgId(uuid);
		entity.setType("6");

		String sendStatus = "0";
		if (!NetworkUtil.isNetworkAvailable(this)) {
			entity.setFailed(true);
			entity.setStatus("0");
			sendStatus = "0";

		} else {
			entity.setFailed(false);
			entity.setStatus("1");
			sendStatus = "1";
		}

    	Message timeoutMsg = new Message();
		timeoutMsg.what = MSG_SEND_TIMEOUT;
		timeoutMsg.obj = entity;
		handler.sendMessageDelayed(timeoutMsg, 10000);

		chatDao.saveMessage(service.getJid(), accountId, ratingText, msgTime, "1", sendStatus, uuid, "6", ratingLevel, ratingText, "1", "1", null);

		messageAdapter.getMessages().add(entity);
		messageAdapter.notifyDataSetChanged();

		inputEdit.setText("");
		listView.setSelection(listView.getCount() - 1);
		
			// For a jid such as name@host, only name is sent as the sender id.
			service.sendChatMessage(accountId, service.getJid().split("@")[0], ratingText, "6", msgTime, passportId, uuid, ratingLevel);
	}

	/**
	 * Sends the typed text. Empty input and input with special characters only show a toast.
	 * Otherwise a type "1" message is built, saved, timed, sent or queued behind a login, appended
	 * to the list, and the input is cleared.
	 */
	private void stopLocationUpdates() {

		String uuid = UUID.randomUUID().toString();

		inputText = inputEdit.getText().toString();

		if (inputText.length() > 0) {
			
			if (!SpecialCategoryUtil.containsSpecialChars(inputText)) {
				msgTime = "" + Calendar.getInstance().getTime().getTime();

				ChatMessage entity = new ChatMessage();

				entity.setMsgTime(msgTime);
				entity.setRead(false);
				entity.setContent(inputText);
				entity.setType("1");

				entity.setMsgId(uuid);
				String sendStatus = "1";

				// With no network, the message is stored and shown as failed with status "0";
				// otherwise its status is "1".
				if (!NetworkUtil.isNetworkAvailable(this)) {
					entity.setFailed(true);
					entity.setStatus("0");
					sendStatus = "0";
				} else {
					entity.setFailed(false);
					entity.setStatus("1");
					sendStatus = "1";
				}

				chatDao.saveMessage(secondaryPassportId, accountId, inputText, msgTime, "1", sendStatus, uuid, "1", "", "", "1", "1", null);

		    	Message timeoutMsg = new Message();
				timeoutMsg.what = MSG_SEND_TIMEOUT;
				timeoutMsg.obj = entity;
				handler.sendMessageDelayed(timeoutMsg, 10000);

				// Any failure here, for example a null service, is logged, and the message is
				// still shown below.
				try {
					// While disconnected, the message is marked pending and a login is started
					// with its id and the handler; it is not sent from this branch. When
					// connected, it is sent at once with the jid's local part as sender.
					if (!service.isConnected()) {
						String userName = getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", "");
						String password = HttpClient.sign(getSharedPreferences("QzAppInfo",MODE_PRIVATE).getString("passportId2", ""));
	    					
						if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
							if (pendingIds.get(entity.getId()) == null) {
								pendingIds.put(entity.getId(), entity.getId());
							}
							service.connect();	
							service.login(userName, password, entity.getId(), handler);
						}
					} else {
						service.sendChatMessage(accountId, service.getJid().split("@")[0], inputText, "1", msgTime, passportId, uuid, null);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				
				messageAdapter.getMessages().add(entity);
				messageAdapter.notifyDataSetChanged();

				inputEdit.setText("");
				listView.setSelection(listView.getCount() - 1);
				
			} else {
				this.showShortToast("不能包含特殊字符！");
			}
		} else {
			this.showToast("输入内容不能为空", Toast.LENGTH_SHORT);
		}
	}

	// hides the soft keyboard when the list is touched
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {  
		    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);  
		    if (inputMethodManager != null && inputMethodManager.isActive()) {  
		    	inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0); 
		    }  
		}  
		// Returning false leaves the touch to the list, so scrolling and clicks still work.
		return false;  
	}
	
    /**
     * Fetches a page of older messages on a worker thread and merges it on the UI thread. The
     * arguments are group id, page number as a decimal string, and message id.
     */
    class HistoryLoadTask extends AsyncTask<String, List<ChatMessage>, List<ChatMessage>> {

		@Override
		protected List<ChatMessage> doInBackground(String... arg) {

			return loadHistory(arg);
		}

		protected void onPostExecute(List<ChatMessage> result) {

			showHistory(result);
            
		}

		protected void showHistory(List<ChatMessage> result) {

			if (result != null) {
				// removeAll drops entries already shown, using ChatMessage.equals, so overlapping
				// pages do not add duplicates.
				result.removeAll(messageAdapter.getMessages());
				// Older messages go in at index 0, above everything already listed.
				messageAdapter.getMessages().addAll(0, result);
				messageAdapter.notifyDataSetChanged();
				if(loadState == 1) {
					listView.setSelection(messageAdapter.getMessages().size() - 1);
				}
				loadState = -1;
			}
			
		   	// Stops the pull-to-refresh indicator even when the fetch returned null.
		   	refreshListView.onRefreshComplete();
			
			super.onPostExecute(result);

		}

		protected List<ChatMessage> loadHistory(String... arg) {
			
			String groupId = arg[0];
			String pageNo = arg[1];		
			String msgId = arg[2];

			// Page size is "10"; pageNo must parse as an int, or parseInt throws in the background
			// task.
			return ChatMessageQuery.queryHistory(groupId, 1, BaseActivity.passportId, msgId, Integer.parseInt(pageNo), "10", accountId);
		}
	}

}
