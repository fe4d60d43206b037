package com.fz.lib.ui.refreshview.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * On each scroll, reports to the listener the rows that came into view (true) and those that
 * left it (false). Needs a LinearLayoutManager (or a subclass such as GridLayoutManager).
 */
public class RecyclerViewCheckVisibleScrollListener extends RecyclerView.OnScrollListener {
    private final OnItemExposeListener listener;
    private int first = RecyclerView.NO_POSITION;
    private int last = RecyclerView.NO_POSITION;

    public RecyclerViewCheckVisibleScrollListener(OnItemExposeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int newFirst = manager.findFirstCompletelyVisibleItemPosition();
        int newLast = manager.findLastCompletelyVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                // rows removed from the list since the last scroll are not reported
                if ((i < newFirst || i > newLast) && i < manager.getItemCount()) {
                    listener.onItemViewVisible(false, i);
                }
            }
        }
        if (newFirst != RecyclerView.NO_POSITION) {
            for (int i = newFirst; i <= newLast; i++) {
                if (first == RecyclerView.NO_POSITION || i < first || i > last) {
                    listener.onItemViewVisible(true, i);
                }
            }
        }
        first = newFirst;
        last = newLast;
    }
}
