/*
 * Supplies the inflation and view lookup for IV_OfficialChat. build creates an instance and calls
 * onFinishInflate. That method inflates the layout into the instance once and notifies the
 * listener that init_ registered. onViewChanged then fills each view field by id, and only after
 * that can bind be called. init_ swaps in this instance's own notifier just for the registration
 * call.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_OfficialChat_ extends IV_OfficialChat implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_OfficialChat_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use build rather than the bare constructor. The constructor alone never inflates the layout,
     * so every view field stays null.
     */
    public static IV_OfficialChat build(Context context) {
        IV_OfficialChat_ instance = new IV_OfficialChat_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's views as children of this LinearLayout.
            inflate(getContext(), R.layout.official_chatting_item_msg_text_left, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed only for the call and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. An id that points to a different
        // view type makes the cast throw ClassCastException.
        messageType8Content = ((TextView) hasViews.findViewById(R.id.message_type_8_chatcontent));
        tvSendTime = ((TextView) hasViews.findViewById(R.id.tv_sendtime));
        chatContentLayout = ((FrameLayout) hasViews.findViewById(R.id.chat_content_layout));
        messageType8Title = ((TextView) hasViews.findViewById(R.id.message_type_8_chattitle));
        iconImageView = ((ImageView) hasViews.findViewById(R.id.iv_userhead));
        tv_type_8_divider = ((TextView) hasViews.findViewById(R.id.tv_type_8_divider));
        messageType8Layout = ((LinearLayout) hasViews.findViewById(R.id.message_type_8_layout));
        messageType7Content = ((TextView) hasViews.findViewById(R.id.slow_guide_tv_chatcontent));
        message_type_8_store_title = ((TextView) hasViews.findViewById(R.id.message_type_8_store_title));
        messageType7Layout = ((LinearLayout) hasViews.findViewById(R.id.message_type_7_layout));
        quickQueryTv = ((TextView) hasViews.findViewById(R.id.quick_to_query_txt));
        sendErrorImg = ((ImageView) hasViews.findViewById(R.id.send_error_img));
        ll_type_8_chattitle = ((LinearLayout) hasViews.findViewById(R.id.ll_type_8_chattitle));
        tvContent = ((TextView) hasViews.findViewById(R.id.tv_chatcontent));
        pushMessageHint = ((TextView) hasViews.findViewById(R.id.guide_push_hint_txt));
    }

}
