/*
 * A ListView that adds a footer and asks a registered listener for the next page when scrolling
 * stops with that footer on screen. The caller reports each page's row count through
 * setResultSize. That method compares the count with pageSize and, through setLoadComplete and
 * setNeedLoad, sets the completion flags and removes or restores the footer. isNeedLoad and
 * isLoadComplete decide in onScrollStateChanged whether a load is requested. Once the list is
 * complete and holds at least ten rows, stopping at the last row shows a toast a single time.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.toast.ToastUtil;
import com.qw.android.R;

public class AutoLoadingListView extends ListView implements AbsListView.OnScrollListener {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 底部view
     */
    private View footerView;
    /**
     * 每页加载的条目最大数量
     */
    private int pageSize;
    /**
     * 是否可以加载更多，默认是true
     */
    private boolean isNeedLoad = true;
    /**
     * 是否加载完成了，默认false
     */
    private boolean isLoadComplete = false;

    /**
     * 底部加载布局的id
     */
    private int footerViewId;
    /**
     * 加载数据监听器
     */
    private OnAutoLoadingListViewStateListener onAutoLoadingListViewStateListener;

    /**
     * Cleared after the end-of-data toast shows and never set back, so that toast appears at most
     * once per view instance.
     */
    private boolean isToast = true;

    public AutoLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AutoLoadingListView);
        // Page size defaults to 10 when the attribute at index 1 is absent; unlike setPageSize,
        // this value is not clamped to at least 1.
        this.pageSize = typedArray.getInt(1, 10);

        this.footerViewId = typedArray.getInt(0, R.layout.listview_foot_view);
        typedArray.recycle();


        // create registers this view as its own scroll listener, so any later setOnScrollListener
        // call would replace the auto-loading logic.
        create(pageSize, footerViewId);
    }

    /**
     * 创建底部view
     *
     * @param pageSize     每页加载的条目数量（此处不使用）
     * @param footerViewId 底部加载动画id
     */
    public void create(int pageSize, int footerViewId) {
        // Each call inflates a new footer, adds it and replaces the footerView reference that the
        // scroll check and setNeedLoad depend on; the pageSize argument is not read.
        isLoadComplete = false;

        mInflater = LayoutInflater.from(mContext);
        footerView = mInflater.inflate(footerViewId, null);
        addFooterView(footerView);
        setOnScrollListener(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当所有的条目都一屏幕显示不下的时候才提示
        if (isToast) {
            // Needs both completion and at least ten rows, and fires only when scrolling settles
            // with the last row visible.
            if (isLoadComplete && view.getCount() >= 10) {
                if(view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        ToastUtil.toast(getContext(), "没有更多数据了");
                        isToast = false;
                    }
                }
            }
        }
        //滑到底部且尚未加载完成时才加载
        if (isNeedLoad
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {

            try {
                // Loading starts only when the last visible position is the footer's own position,
                // meaning the footer is on screen. A NullPointerException from this check is
                // swallowed, and no load starts.
                if (view.getLastVisiblePosition() == view.getPositionForView(footerView) && !isLoadComplete) {
                    //执行加载
                    startLoadData();
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    /**
     * 如果有更多数据，执行加载逻辑
     */
    private void startLoadData() {
        // With no listener set, reaching the footer does nothing.
        if (onAutoLoadingListViewStateListener != null) {
            onAutoLoadingListViewStateListener.onLoadData();
        }
    }

    /**
     * 根据返回的条目数量，判断是否已经加载完成
     *
     * @param resultSize 返回的次条目的size
     */
    public void setResultSize(int resultSize) {
        // Example with pageSize 10: a count of 0 or 7 marks the list complete and removes the
        // footer, and 10 keeps loading on. A negative count or 12 leaves both flags unchanged.
        if (resultSize == 0) {
            setLoadComplete(true);
        } else if (resultSize > 0 && resultSize < pageSize) {
            setLoadComplete(true);
        } else if (resultSize == pageSize) {
            setLoadComplete(false);
        }
    }

    //get and set method


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // Values of zero or below become 1, so -5 gives 1 and 20 stays 20.
        this.pageSize = pageSize <= 0 ? 1 : pageSize;
    }

    public OnAutoLoadingListViewStateListener getOnLoadDataListener() {
        return onAutoLoadingListViewStateListener;
    }

    public void setOnLoadDataListener(OnAutoLoadingListViewStateListener onLoadDataListener) {
        // Loading is re-enabled here, but a footer removed by setNeedLoad(false) is not added
        // back; only create() and setNeedLoad(true) add one.
        this.isNeedLoad = true;
        this.onAutoLoadingListViewStateListener = onLoadDataListener;
    }

    public boolean isNeedLoad() {
        return isNeedLoad;
    }

    public void setNeedLoad(boolean needLoad) {
        isNeedLoad = needLoad;
        if (!needLoad) {
            removeFooterView(footerView);
        } else {
            // Put the footer back once, whether or not it was removed earlier.
            removeFooterView(footerView);
            addFooterView(footerView);
        }
    }

    public int getFooterViewId() {
        return footerViewId;
    }

    public void setFooterViewId(int footerViewId) {
        // Only stores the id; the footer already inflated by create is not replaced.
        this.footerViewId = footerViewId;
    }

    public boolean isLoadComplete() {
        return isLoadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        // Keeps isNeedLoad the inverse of isLoadComplete and removes or restores the footer to
        // match.
        isLoadComplete = loadComplete;
        setNeedLoad(!loadComplete);
    }

    /**
     * 加载数据监听器
     */
    public interface OnAutoLoadingListViewStateListener {
        /**
         * 加载新数据逻辑
         */
        void onLoadData();
    }

    /**
     * Unlike setOnLoadDataListener, leaves isNeedLoad as it is.
     */
    public void setOnAutoLoadingListViewStateListener(OnAutoLoadingListViewStateListener onAutoLoadingListViewStateListener) {
        this.onAutoLoadingListViewStateListener = onAutoLoadingListViewStateListener;
    }
}
