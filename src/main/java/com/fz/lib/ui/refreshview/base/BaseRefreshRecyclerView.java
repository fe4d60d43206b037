/*
 * Stacks a refresh layout made by the subclass, holding a RecyclerView, above an optional footer.
 * Paging is tracked in four flags: loadMoreEnable, hasMore, loading and error. Load-more starts
 * either from a downward scroll that reaches the end or from an upward drag at the end, and both
 * pass the same guard in loadMore. The caller ends it with stopRefresh, showList or showError,
 * each of which redraws the footer through updateMoreView. Only one load-more runs at a time,
 * because loading stays true until the caller answers.
 */
package com.fz.lib.ui.refreshview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;

/**
 * A RecyclerView inside a pull-to-refresh layout (made by the subclass), with load-more: pulling
 * up or scrolling at the end of the list calls RefreshListener.onLoadMore, and the footer of the
 * more view holder shows loading, no more data or an error.
 */
public abstract class BaseRefreshRecyclerView extends LinearLayout {
    protected RefreshLayoutInterface refreshLayoutInterface;
    protected RecyclerView recyclerView;
    private VerticalMoreViewHolder moreViewHolder;
    private RefreshListener refreshListener;
    private boolean loadMoreEnable = true;
    private boolean hasMore = true;
    /**
     * True from onLoadMore until stopRefresh or showError; blocks further load-more calls
     * meanwhile.
     */
    private boolean loading;
    private boolean error;
    private float downY;
    /**
     * Lets the drag trigger at most once per touch; reset on each ACTION_DOWN.
     */
    private boolean pulledUp;

    public BaseRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Called from the superclass constructor, before the subclass's own field initializers
        // run, so the implementation must not rely on them.
        refreshLayoutInterface = createRefreshLayout();
        recyclerView = new RecyclerView(context);
        refreshLayoutInterface.getSelf().addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the refresh layout take all the space left after the footer.
        addView(refreshLayoutInterface.getSelf(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        refreshLayoutInterface.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            } else {
                // Without a listener nothing would end the refresh, so the spinner is stopped at
                // once.
                refreshLayoutInterface.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 is a scroll toward later items; canScrollVertically(1) being false means
                // the end is reached.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    protected abstract RefreshLayoutInterface createRefreshLayout();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a pull up at the end of the list loads more once, even when the list is too short to scroll
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulledUp = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulledUp
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !recyclerView.canScrollVertically(1)) {
            // For example, with a touch slop of 24 px, a drag from y 800 to y 770 moves 30 px up
            // and, at the list end, loads more once.
            pulledUp = true;
            loadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadMore() {
        // Disabled paging, the last page, a load already running or a missing listener each skip
        // the call.
        if (loadMoreEnable && hasMore && !loading && refreshListener != null) {
            loading = true;
            // Clears a previous error so the footer shows loading instead.
            error = false;
            updateMoreView();
            refreshListener.onLoadMore();
        }
    }

    private void updateMoreView() {
        if (moreViewHolder == null) {
            return;
        }
        // Order matters: disabled paging hides everything, a running load outranks an error, and
        // an error outranks the last-page text. For example, error true with hasMore false shows
        // the error.
        if (!loadMoreEnable) {
            moreViewHolder.hide();
        } else if (loading) {
            moreViewHolder.showLoading();
        } else if (error) {
            moreViewHolder.showError();
        } else if (!hasMore) {
            moreViewHolder.showNoMore();
        } else {
            moreViewHolder.hide();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayoutInterface.setRefreshEnable(enable);
    }

    /** Callers use it as "this page has arrived": the list is redrawn and the refresh ends too. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Keeps the current hasMore, and also ends any refresh and redraws the list.
        stopRefresh(hasMore);
    }

    public void setMoreViewHolder(VerticalMoreViewHolder holder) {
        moreViewHolder = holder;
        // holder.getView returns the same view each time, so the listener below attaches to the
        // footer just added.
        addView(holder.getView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // tapping the error footer tries the load again
        holder.getView(getContext()).setOnClickListener(v -> {
            // Acts only while the error flag is set; otherwise taps on the footer do nothing.
            if (error) {
                loadMore();
            }
        });
        updateMoreView();
    }

    public void setItemExposeListener(OnItemExposeListener listener) {
        // Each call adds another scroll listener; earlier ones stay attached.
        recyclerView.addOnScrollListener(new RecyclerViewCheckVisibleScrollListener(listener));
    }

    /**
     * Ends a refresh or a load-more and shows the adapter's current data; hasMore tells whether
     * another page may follow.
     */
    public void stopRefresh(boolean hasMore) {
        if (recyclerView.getAdapter() != null) {
            // A full redraw, since what changed in the adapter isn't known here.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        refreshLayoutInterface.setRefreshing(false);
        loading = false;
        error = false;
        this.hasMore = hasMore;
        updateMoreView();
    }

    /**
     * The data has arrived: same as stopRefresh.
     */
    public void showList(boolean hasMore) {
        stopRefresh(hasMore);
    }

    public void showError() {
        // Unlike stopRefresh, this leaves the adapter and hasMore as they are. The footer shows
        // the error only while load-more is enabled.
        refreshLayoutInterface.setRefreshing(false);
        loading = false;
        error = true;
        updateMoreView();
    }
}
