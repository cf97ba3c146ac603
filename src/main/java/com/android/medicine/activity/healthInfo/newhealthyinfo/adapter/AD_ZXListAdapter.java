/*
 * Binds a list of article items to a ListView in four row layouts, chosen by each item's showType
 * (1 to 4 map to view types 0 to 3). For a new row, getView inflates the layout for its type,
 * fills a matching holder through a setNewText overload and keeps the holder as the view's tag.
 * Every bind, new or recycled, then goes through the setTextData overload for that holder. That
 * overload writes title, publish time and read count, sets the two tag labels, and starts image
 * loads through ImageLoader for the rows that have images. setData replaces the items, and
 * setSelectReadNum marks one row whose read count rises by one on its next bind.
 */
package com.android.medicine.activity.healthInfo.newhealthyinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBodyItem;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

public class AD_ZXListAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the items. setData refills it in place and the field is never
     * reassigned, so it stays non-null even though getCount and getItem check for null.
     */
    private List<BN_MsgListBodyItem> list = new ArrayList<>();

    /**
     * Channel this adapter shows. When it equals "专题", artType 2 items never show tv_tag_zt.
     */
    private String ChannelName;

    private Context context;
    TextView tv_title;
    TextView tv_tag_zd;
    TextView tv_tag_zt;
    TextView tv_date;

    TextView tv_read_num;

    ImageView iv_type3;
    ImageView iv_type1;
    /**
     * Ids of the three image slots looked up in the three-image layout. Its length also sizes
     * ViewHolder3.imageViews, which caps how many images such a row can show.
     */
    private int[] ivIds = {R.id.iv_type2_first, R.id.iv_type2_second, R.id.iv_type2_third};
    private ImageView[] imageViews = new ImageView[ivIds.length];

    /**
     * 用来修改在第几条文章添加阅读量+1
     */
    private int selectPosition = -1;

    /**
     * The context is kept for inflating rows and for reading screen metrics inside the image
     * callbacks.
     */
    public AD_ZXListAdapter(Context context, String ChannelName) {
        this.context = context;
        this.ChannelName = ChannelName;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The position must lie in 0..getCount()-1, because list.get throws outside that range.
     */
    @Override
    public BN_MsgListBodyItem getItem(int position) {
        if (list != null && list.size() != 0) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Maps showType 1..4 to view types 0..3, which getView switches on and ListView uses to hand
     * back recycled rows of the same layout. For example, showType 3 gives type 2, the three-image
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        BN_MsgListBodyItem data = getItem(position);
        return data.getShowType() - 1;
    }

    /**
     * Must equal the number of layouts handled in getView, since ListView expects every value from
     * getItemViewType to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BN_MsgListBodyItem data = list.get(position);
        int type = getItemViewType(position);
        // A fresh row inflates the layout for its type and looks its views up once into a holder.
        // The holder is stored as the tag so that later binds of this view skip findViewById.
        if (convertView == null) {

            switch (type) {
                case 0:
                    // The row is inflated without a parent, so layout params declared on the XML
                    // root are not applied to it.
                    convertView = LayoutInflater.from(context).inflate(R.layout.zx_list_item_type1, null);
                    ViewHolder1 holder = new ViewHolder1();
                    setNewText(convertView, holder);
                    convertView.setTag(holder);
                    setTextData(data, holder, position);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.zx_list_item_type2, null);
                    ViewHolder2 holder2 = new ViewHolder2();
                    // The two-layout row has one image slot, so only iv_type1 is looked up besides
                    // the shared text views.
                    holder2.iv_type1 = (SketchImageView) convertView.findViewById(R.id.iv_type1);
                    setNewText(convertView, holder2);
                    convertView.setTag(holder2);
                    setTextData(data, holder2, position);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.zx_list_item_type3, null);
                    ViewHolder3 holder3 = new ViewHolder3();
                    // Fills one slot per id in ivIds. ViewHolder3 sizes its array from the same
                    // ivIds, so the indexes line up.
                    for (int i = 0; i < ivIds.length; i++) {
                        holder3.imageViews[i] = (SketchImageView) convertView.findViewById(ivIds[i]);
                    }
                    setNewText(convertView, holder3);
                    convertView.setTag(holder3);
                    setTextData(data, holder3, position);
                    break;
                case 3:
                    convertView = LayoutInflater.from(context).inflate(R.layout.zx_list_item_type4, null);
                    ViewHolder4 holder4 = new ViewHolder4();
                    // The wide-image row has a single image slot, iv_type3.
                    holder4.iv_type3 = (SketchImageView) convertView.findViewById(R.id.iv_type3);
                    setNewText(convertView, holder4);
                    convertView.setTag(holder4);
                    setTextData(data, holder4, position);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled row always has the same view type as this position, because ListView
            // groups reusable views by getItemViewType. So the tag cast matches the holder built
            // in the branch above.
            switch (type) {
                case 0:
                    ViewHolder1 holder = (ViewHolder1) convertView.getTag();
                    setTextData(data, holder, position);
                    break;
                case 1:
                    ViewHolder2 holder2 = (ViewHolder2) convertView.getTag();
                    setTextData(data, holder2, position);
                    break;
                case 2:
                    ViewHolder3 holder3 = (ViewHolder3) convertView.getTag();
                    setTextData(data, holder3, position);
                    break;
                case 3:
                    ViewHolder4 holder4 = (ViewHolder4) convertView.getTag();
                    setTextData(data, holder4, position);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * A null argument is ignored and the current items stay. Otherwise the items are replaced, and
     * any pending read-count bump is dropped because old positions may now point to other items.
     * Then the list is redrawn.
     */
    public void setData(List<BN_MsgListBodyItem> data) {
        if (data != null) {
            list.clear();
            selectPosition = -1;
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 给textView赋值
     *
     * @param convertView
     * @param holder
     */
    public void setNewText(View convertView, ViewHolder1 holder) {
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_tag_zd = (TextView) convertView.findViewById(R.id.tv_tag_zd);
        holder.tv_tag_zt = (TextView) convertView.findViewById(R.id.tv_tag_zt);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_read_num = (TextView) convertView.findViewById(R.id.tv_read_num);
    }

    /**
     * Does the same lookups as the ViewHolder1 overload. The holder classes share no base type, so
     * each one needs its own overload.
     */
    public void setNewText(View convertView, ViewHolder2 holder) {
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_tag_zd = (TextView) convertView.findViewById(R.id.tv_tag_zd);
        holder.tv_tag_zt = (TextView) convertView.findViewById(R.id.tv_tag_zt);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_read_num = (TextView) convertView.findViewById(R.id.tv_read_num);
    }

    public void setNewText(View convertView, ViewHolder3 holder) {
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_tag_zd = (TextView) convertView.findViewById(R.id.tv_tag_zd);
        holder.tv_tag_zt = (TextView) convertView.findViewById(R.id.tv_tag_zt);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_read_num = (TextView) convertView.findViewById(R.id.tv_read_num);
    }

    public void setNewText(View convertView, ViewHolder4 holder) {
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_tag_zd = (TextView) convertView.findViewById(R.id.tv_tag_zd);
        holder.tv_tag_zt = (TextView) convertView.findViewById(R.id.tv_tag_zt);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_read_num = (TextView) convertView.findViewById(R.id.tv_read_num);
    }

    /**
     * 给textView赋值
     *
     * @param data
     * @param holder
     * @param position
     */
    public void setTextData(BN_MsgListBodyItem data, ViewHolder1 holder, int position) {
        // Raises the shown read count once. selectPosition is stored one above the row index, so
        // setSelectReadNum(4) raises the item at position 3. The field then resets to -1 so later
        // binds of that row add nothing. The new count is written into the item itself, so it
        // stays after scrolling.
        if (selectPosition - 1 == position) {
            data.setReadCount(data.getReadCount() + 1);
            selectPosition = -1;
        }
        holder.tv_title.setText(data.getTitle());
        holder.tv_date.setText(data.getPublishTime());
        holder.tv_read_num.setText("" + data.getReadCount());
        // Tag rules: artType 1 shows tv_tag_zd only when isTop is "Y". artType 2 shows tv_tag_zt
        // unless the channel is "专题". Any other case hides both. Every branch sets both views
        // because a recycled row may still show the previous item's tags.
        if (data.getArtType() == 1) {
            if ("Y".equals(data.getIsTop())) {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.GONE);
            }
        } else if (data.getArtType() == 2 && !"专题".equals(ChannelName)) {
            holder.tv_tag_zt.setVisibility(View.VISIBLE);
            holder.tv_tag_zd.setVisibility(View.GONE);
        } else {
            holder.tv_tag_zd.setVisibility(View.GONE);
            holder.tv_tag_zt.setVisibility(View.GONE);
        }

    }

    public void setTextData(BN_MsgListBodyItem data, ViewHolder2 holder, int position) {
        // Same one-time bump as the ViewHolder1 overload, with the same one-above offset between
        // selectPosition and position.
        if (selectPosition - 1 == position) {
            data.setReadCount(data.getReadCount() + 1);
            selectPosition = -1;
        }
        holder.tv_title.setText(data.getTitle());
        holder.tv_date.setText(data.getPublishTime());
        holder.tv_read_num.setText("" + data.getReadCount());
        // Only the first URL is loaded into the single slot. With an empty URL list, no load
        // starts.
        if (data.getImgURl().size() > 0){
            ImageLoader.getInstance().displayImage(data.getImgURl().get(0),holder.iv_type1,OptionsType.ZIXUN,SketchImageView.ImageShape.RECT);
        }
        if (data.getArtType() == 1) {
            if ("Y".equals(data.getIsTop())) {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.GONE);
            }
        } else if (data.getArtType() == 2 && !"专题".equals(ChannelName)) {
            holder.tv_tag_zt.setVisibility(View.VISIBLE);
            holder.tv_tag_zd.setVisibility(View.GONE);
        } else {
            holder.tv_tag_zd.setVisibility(View.GONE);
            holder.tv_tag_zt.setVisibility(View.GONE);
        }
    }

    public void setTextData(final BN_MsgListBodyItem data, final ViewHolder3 holder, final
    int position) {
        // Same one-time read-count bump, applied before the count is written into tv_read_num.
        if (selectPosition - 1 == position) {
            data.setReadCount(data.getReadCount() + 1);
            selectPosition = -1;
        }
        holder.tv_title.setText(data.getTitle());
        holder.tv_date.setText(data.getPublishTime());
        holder.tv_read_num.setText("" + data.getReadCount());
        // Shows at most the smaller of the URL count and the slot count. Each slot gets its own
        // listener, which captures its index through tmp so the callback scales the right view.
        for (int i = 0; i < data.getImgURl().size() && i < holder.imageViews.length; i++) {
            final int tmp = i;
            holder.imageViews[tmp].setVisibility(View.VISIBLE);
            holder.imageViews[tmp].setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                // Runs when a slot's load finishes. For example, a 1080 pixel screen and a
                // getDensityDpi value of 3 give (1080 - 162) / 3 = 306 as the width passed to
                // setScale.
                @Override
                public void onCompleted(ImageFrom imageFrom, String s) {
                    // three images share one row: scale each to a third of the usable width
                    Utils_Bitmap.setScale(holder.imageViews[tmp].getDrawable(), holder.imageViews[tmp],
                            (Utils_Screen.getScreenWidth(context) - (int) (54 * Utils_Screen.getDensityDpi(context))) / 3);
                }

                @Override
                public void onFailed(FailCause failCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }
            });
            // The load starts only after the listener is set, so the completion callback of this
            // request reaches it.
            ImageLoader.getInstance().displayImage(data.getImgURl().get(i), holder.imageViews[tmp], OptionsType.ZIXUN, SketchImageView.ImageShape.RECT);

        }
        // Slots beyond the URL count are made INVISIBLE rather than GONE, so the row keeps its
        // spacing. For example, one URL leaves slots 1 and 2 invisible, and with three or more
        // URLs this loop does not run.
        for (int i = data.getImgURl().size(); i < holder.imageViews.length; i++) {
            holder.imageViews[i].setVisibility(View.INVISIBLE);
        }
        // Same tag rules as the other overloads. Both tag views are set in each branch so recycled
        // rows are reset.
        if (data.getArtType() == 1) {
            if ("Y".equals(data.getIsTop())) {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.GONE);
            }
        } else if (data.getArtType() == 2 && !"专题".equals(ChannelName)) {
            holder.tv_tag_zt.setVisibility(View.VISIBLE);
            holder.tv_tag_zd.setVisibility(View.GONE);
        } else {
            holder.tv_tag_zd.setVisibility(View.GONE);
            holder.tv_tag_zt.setVisibility(View.GONE);
        }
    }

    public void setTextData(BN_MsgListBodyItem data, ViewHolder4 holder, int position) {
        // Same one-time read-count bump as the other overloads.
        if (selectPosition - 1 == position) {
            data.setReadCount(data.getReadCount() + 1);
            selectPosition = -1;
        }
        holder.tv_title.setText(data.getTitle());
        holder.tv_date.setText(data.getPublishTime());
        holder.tv_read_num.setText("" + data.getReadCount());
        if (data.getArtType() == 1) {
            if ("Y".equals(data.getIsTop())) {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag_zt.setVisibility(View.GONE);
                holder.tv_tag_zd.setVisibility(View.GONE);
            }
        } else if (data.getArtType() == 2 && !"专题".equals(ChannelName)) {
            holder.tv_tag_zt.setVisibility(View.VISIBLE);
            holder.tv_tag_zd.setVisibility(View.GONE);
        } else {
            holder.tv_tag_zd.setVisibility(View.GONE);
            holder.tv_tag_zt.setVisibility(View.GONE);
        }
        // The wide row loads its first URL with OptionsType.BANNER instead of the ZIXUN option
        // used by the smaller image rows. No load starts when the URL list is empty.
        if (data.getImgURl().size() > 0) {
            holder.iv_type3.setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onCompleted(ImageFrom imageFrom, String s) {
                    // After loading, the image is scaled to the screen width minus 30 times
                    // getDensityDpi. For example, a 1080 pixel screen with a value of 3 gives 1080
                    // - 90 = 990.
                    Utils_Bitmap.setScale(holder.iv_type3.getDrawable(), holder.iv_type3, Utils_Screen.getScreenWidth(context) - (int) (30 * Utils_Screen.getDensityDpi(context)));

                }

                @Override
                public void onFailed(FailCause failCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }
            });
            ImageLoader.getInstance().displayImage(data.getImgURl().get(0), holder.iv_type3, OptionsType.BANNER, SketchImageView.ImageShape.RECT);
        }
    }

    /**
     * 修改点击的item增加阅读量
     *
     * @param selectPosition
     */
    public void setSelectReadNum(int selectPosition) {
        // Only the field changes here. The bump happens the next time setTextData binds row
        // selectPosition - 1, for example after notifyDataSetChanged or when that row scrolls back
        // into view. Passing -1 or any value that matches no row bumps nothing.
        this.selectPosition = selectPosition;
    }

    /**
     * Holder for showType 1. It has only the five text views and no image slot.
     */
    class ViewHolder1 {
        TextView tv_title;
        TextView tv_tag_zd;
        TextView tv_tag_zt;
        TextView tv_date;
        TextView tv_read_num;

    }

    /**
     * Holder for showType 2. It adds one image slot, which shows the item's first URL.
     */
    class ViewHolder2 {
        TextView tv_title;
        TextView tv_tag_zd;
        TextView tv_tag_zt;
        TextView tv_date;
        TextView tv_read_num;
        SketchImageView iv_type1;
    }

    /**
     * Holder for showType 3. Its slot array has one entry per id in ivIds, filled in getView
     * before the first bind.
     */
    class ViewHolder3 {
        TextView tv_title;
        TextView tv_tag_zd;
        TextView tv_tag_zt;
        TextView tv_date;
        TextView tv_read_num;
        SketchImageView[] imageViews = new SketchImageView[ivIds.length];

    }

    /**
     * Holder for showType 4. It adds the single wide image slot, loaded with the banner options.
     */
    class ViewHolder4 {
        TextView tv_title;
        TextView tv_tag_zd;
        TextView tv_tag_zt;
        TextView tv_date;
        TextView tv_read_num;
        SketchImageView iv_type3;

    }

}
