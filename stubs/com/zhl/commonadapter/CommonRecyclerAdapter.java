/* Stand-in for zhl's commonadapter CommonRecyclerAdapter: a RecyclerView adapter over a list whose rows are BaseViewHolders. */
package com.zhl.commonadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mDataList;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommonRecyclerAdapter() {
    }

    /**
     * The list is kept, not copied: changes made to it show after a notify call.
     */
    public CommonRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract BaseViewHolder<T> createViewHolder(int viewType);

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = createViewHolder(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false);
        holder.setItemView(itemView);
        final ItemHolder<T> itemHolder = new ItemHolder<>(itemView, holder);
        itemView.setOnClickListener(v -> {
            int position = itemHolder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = itemHolder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(v, position);
        });
        return itemHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemHolder<T>) viewHolder).holder.updateView(getItem(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private static class ItemHolder<T> extends RecyclerView.ViewHolder {
        final BaseViewHolder<T> holder;

        ItemHolder(View itemView, BaseViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
