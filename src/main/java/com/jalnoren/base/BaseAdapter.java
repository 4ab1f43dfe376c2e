/*
 * A RecyclerView adapter for lists whose items all use one layout. The adapter keeps its own copy
 * of the items, inflates layoutResId for each row and hands each bound row to the subclass's
 * convert. One optional listener hears taps on whole rows.
 */
package com.jalnoren.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表 Adapter：子类只需在 convert 中填充每一项
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 列表项点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * The given list is copied, so later changes to the caller's list do not reach the adapter;
     * null starts it empty.
     */
    public BaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * 填充一项
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * Replaces every item and redraws the whole list; null clears it.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * A position outside 0..size-1 gives null instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // The position is read at tap time, so a row that has moved reports where it is now.
        // NO_POSITION (a row mid-removal) is ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
