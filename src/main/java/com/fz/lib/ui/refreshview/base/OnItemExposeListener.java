package com.fz.lib.ui.refreshview.base;

/**
 * Exposure tracking of list rows. View holders and RecyclerViewCheckVisibleScrollListener report
 * each row's visibility to onItemViewVisible; a subclass hands the row's item to dispatchExpose,
 * which calls onItemExposed when the item's visibility changes.
 */
public abstract class OnItemExposeListener {

    public abstract void onItemViewVisible(boolean visible, int position);

    /**
     * visible is true when the item has just come into view, false when it has left it.
     */
    protected abstract void onItemExposed(boolean visible, int position);

    protected void dispatchExpose(ExposeItem item, boolean visible, int position) {
        if (item.isVisible() != visible) {
            item.setVisible(visible);
            onItemExposed(visible, position);
        }
    }

    /**
     * A list item that remembers whether it is in view.
     */
    public interface ExposeItem {
        boolean isVisible();

        void setVisible(boolean visible);

        boolean isTracked();

        void setTracked(boolean tracked);
    }

    /**
     * first stays true until the item's first bind has reported it.
     */
    public static class BaseExposeItem implements ExposeItem {
        private transient boolean visible;
        private transient boolean first = true;
        private transient boolean tracked;

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public boolean isTracked() {
            return tracked;
        }

        @Override
        public void setTracked(boolean tracked) {
            this.tracked = tracked;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
