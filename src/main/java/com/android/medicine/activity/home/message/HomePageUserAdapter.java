package com.android.medicine.activity.home.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Rows of consultations. Each row shows a status label, last message, time, unread badge,
 * pharmacist label and status icon.
 */
public class HomePageUserAdapter extends BaseAdapter {
    private List<ConsultPharmacist> imPharmacies = new ArrayList<ConsultPharmacist>();
    private Context mContext;
    private int screenWidth;
    private Drawable newMsgLongImg;
    private Drawable newMsgImg;
    private String waitingUrl;
    private String overTimeUrl;
    private String defaultAvatarUrl;
    private Handler mHandler;

    public HomePageUserAdapter(Context mContext, List<ConsultPharmacist> imPharmacies) {
        this.mContext = mContext;
        // Holds the caller's list itself. Outside changes to it appear after notifyDataSetChanged.
        this.imPharmacies = imPharmacies;

        newMsgLongImg = mContext.getResources().getDrawable(R.drawable.new_msg_long_img);
        newMsgImg = mContext.getResources().getDrawable(R.drawable.new_msg_icon);
        waitingUrl = "drawable://" + R.drawable.news_icon_waiting;
        overTimeUrl = "drawable://" + R.drawable.news_icon_over_time;
        defaultAvatarUrl = "drawable://" + R.drawable.news_icon_default_avatar;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public List<ConsultPharmacist> getImPharmacies() {
        return imPharmacies;
    }

    public void setImPharmacies(List<ConsultPharmacist> imPharmacies) {
        this.imPharmacies = imPharmacies;
        notifyDataSetChanged();
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        return imPharmacies.size();
    }

    @Override
    public ConsultPharmacist getItem(int position) {
        return imPharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_page_item_view, null);
            holder = new ViewCache();
            holder.pharmacyName = (TextView) convertView.findViewById(R.id.pharmacy_user_name);
            holder.lastSendMsgTextView = (TextView) convertView.findViewById(R.id.last_msg_text_view);
            holder.lastSendTimeTextView = (TextView) convertView.findViewById(R.id.last_send_time_text_view);
            holder.pharmacyIcon = (SketchImageView) convertView.findViewById(R.id.user_icon);
            holder.newMsgNumTextView = (TextView) convertView.findViewById(R.id.new_message_num);
            holder.newMsgNumLayout = (LinearLayout) convertView.findViewById(R.id.new_message_layout);
            holder.pharmacyLabel = (ImageView) convertView.findViewById(R.id.pharmacy_label_img);
            holder.sendFailImg = (ImageView) convertView.findViewById(R.id.send_fail_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewCache) convertView.getTag();
        }
        ConsultPharmacist imPharmacy = getItem(position);

        // Only an explicit false shows the failure icon. A null value counts as sent.
        if (imPharmacy.getIsSendSuccess() != null && imPharmacy.getIsSendSuccess() == false) {
            holder.sendFailImg.setVisibility(View.VISIBLE);
            holder.sendFailImg.setImageResource(R.drawable.send_fail_warn);
        } else {
            holder.sendFailImg.setVisibility(View.GONE);
        }

        // consult type 1: question, 2: medicine inquiry; status 1/5: waiting, 2/4: replied, 3: expired
        String consultStatus = "";
        // A null or unknown consultType leaves the label empty.
        if (imPharmacy.getConsultType() != null && imPharmacy.getConsultType() == 1) {
            if (imPharmacy.getConsultStatus() == 1
                    || imPharmacy.getConsultStatus() == 5) {
                consultStatus = "等待药师回复";
            } else if (imPharmacy.getConsultStatus() == 2
                    || imPharmacy.getConsultStatus() == 4) {
                if (!TextUtils.isEmpty(imPharmacy.getPharShortName())) {
                    // A short name of "X" gives "X药师".
                    consultStatus = imPharmacy.getPharShortName() + "药师";
                } else {
                    consultStatus = "药师";
                }

            } else if (imPharmacy.getConsultStatus() == 3) {
                consultStatus = "问题已过期";
            }
        } else if (imPharmacy.getConsultType() != null && imPharmacy.getConsultType() == 2) {
            if (imPharmacy.getConsultStatus() == 1
                    || imPharmacy.getConsultStatus() == 5) {
                if (!TextUtils.isEmpty(imPharmacy.getPharShortName())) {
                    consultStatus = "等待"
                            + imPharmacy.getPharShortName() + "药师回复";
                } else {
                    consultStatus = "等待药师回复";
                }

            } else {
                if (!TextUtils.isEmpty(imPharmacy.getPharShortName())) {
                    consultStatus = imPharmacy.getPharShortName()
                            + "药师";
                } else {
                    consultStatus = "药师";
                }
            }
        }


        holder.pharmacyName.setText(consultStatus);
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, imPharmacy.getConsultTitle());
        holder.lastSendMsgTextView.setText(spannableString);
        // A null time leaves whatever text a recycled row last showed.
        if (imPharmacy.getConsultFormatShowTime() != null) {
            holder.lastSendTimeTextView.setText(imPharmacy.getConsultFormatShowTime());
        }

        // Badge total = unread count + 1 if spread + 1 if closed or expired. For example, 3
        // unread, spread and expired gives 5.
        int extraMsgCount = 0;
        if (imPharmacy.getIsSpred() == 1) {
            extraMsgCount++;
        }
        if (imPharmacy.getIsConsultClosedOrExpired()) {
            extraMsgCount++;
        }
        final int unReadTotal = extraMsgCount + imPharmacy.getUnreadCounts();

        if (unReadTotal != 0) {
            holder.newMsgNumLayout.setVisibility(View.VISIBLE);
        } else {
            holder.newMsgNumLayout.setVisibility(View.GONE);
        }

        // Totals above 99 show "99+" on a wider 25dp by 18dp badge. 100 shows "99+".
        if (unReadTotal > 99) {
            holder.newMsgNumTextView.setText("99+");
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.qw_dip_25);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.qw_dip_18);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.RIGHT;
            holder.newMsgNumLayout.setLayoutParams(layoutParams);
            // Both branches reset size and background because rows are recycled. Without the
            // reset, a short badge could keep a long background.
            holder.newMsgNumLayout.setBackgroundDrawable(newMsgLongImg);
        } else {
            if (imPharmacy.getUnreadCounts() != null)
                holder.newMsgNumTextView.setText(unReadTotal + "");

            int height = mContext.getResources().getDimensionPixelSize(R.dimen.qw_dip_18);
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.qw_dip_18);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.RIGHT;
            holder.newMsgNumLayout.setLayoutParams(layoutParams);
            holder.newMsgNumLayout.setBackgroundDrawable(newMsgImg);

        }


        // The label is visible only for pharType 2 with consultType 2, or consultType 1 in status
        // 2 or 4. Every path sets visibility so recycled rows don't keep the old state.
        if (imPharmacy.getPharType() != null) {
            if (imPharmacy.getPharType() == 1) {
                holder.pharmacyLabel.setVisibility(View.GONE);
            } else if (imPharmacy.getPharType() == 2) {
                if (imPharmacy.getConsultType() != null) {
                    if (imPharmacy.getConsultType() == 1) {
                        if (imPharmacy.getConsultStatus() == 2 || imPharmacy.getConsultStatus() == 4) {
                            holder.pharmacyLabel.setVisibility(View.VISIBLE);
                        } else {
                            holder.pharmacyLabel.setVisibility(View.GONE);
                        }
                    } else if (imPharmacy.getConsultType() == 2) {
                        holder.pharmacyLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.pharmacyLabel.setVisibility(View.GONE);
                }
            } else {
                holder.pharmacyLabel.setVisibility(View.GONE);
            }
        } else {
            holder.pharmacyLabel.setVisibility(View.GONE);
        }

        // A null or unmatched status leaves the icon a recycled row already had.
        if (imPharmacy.getConsultStatus() != null) {
            if (imPharmacy.getConsultStatus() == 1
                    || imPharmacy.getConsultStatus() == 5) {
                ImageLoader.getInstance().displayImage(waitingUrl,
                        holder.pharmacyIcon, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.news_icon_waiting), SketchImageView.ImageShape.RECT);

            } else if (imPharmacy.getConsultStatus() == 2
                    || imPharmacy.getConsultStatus() == 4) {
                // A null or empty avatar URL falls back to the local default avatar.
                if (imPharmacy.getPharAvatarUrl() != null && !imPharmacy.getPharAvatarUrl().equals("")) {
                    ImageLoader.getInstance().displayImage(imPharmacy.getPharAvatarUrl(),
                            holder.pharmacyIcon, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.my_head), SketchImageView.ImageShape.RECT);
                } else {
                    ImageLoader.getInstance().displayImage(defaultAvatarUrl,
                            holder.pharmacyIcon, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.news_icon_default_avatar), SketchImageView.ImageShape.RECT);
                }

            } else if (imPharmacy.getConsultStatus() == 3) {
                ImageLoader.getInstance().displayImage(overTimeUrl,
                        holder.pharmacyIcon, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.news_icon_over_time), SketchImageView.ImageShape.RECT);
            }

        }


        return convertView;
    }

    /**
     * Stored as the row's tag so rebinding skips findViewById.
     */
    static class ViewCache {
        private TextView pharmacyName;
        private TextView lastSendTimeTextView;
        private TextView lastSendMsgTextView;
        private SketchImageView pharmacyIcon;
        private TextView newMsgNumTextView;
        private LinearLayout newMsgNumLayout;
        private ImageView pharmacyLabel;
        private ImageView sendFailImg;
    }
}
