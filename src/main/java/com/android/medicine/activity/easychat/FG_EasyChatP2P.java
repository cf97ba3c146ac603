package com.android.medicine.activity.easychat;

import com.android.medicineCommon.message.easychat.FG_EasyChat;

/**
 * The one-to-one chat with a pharmacist or expert, opened in AC_Chat with the bundle of
 * FG_EasyChat.createBundle (title, recipient id, session id). The chat itself is FG_EasyChat's.
 */
public class FG_EasyChatP2P extends FG_EasyChat {
}
