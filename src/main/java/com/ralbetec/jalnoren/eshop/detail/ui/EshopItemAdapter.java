/*
 * Feeds a mixed list of ProductItem rows to a RecyclerView, using each item's getViewType to build
 * an ImageItemView or a VideoItemView. onBindViewHolder hands the item to its view and routes the
 * view's clicks, with position and item, to one OnItemClickListener.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.detail.bean.ProductItem;
import com.ralbetec.jalnoren.eshop.widget.BaseItemView;
import com.ralbetec.jalnoren.eshop.widget.ImageItemView;
import com.ralbetec.jalnoren.eshop.widget.VideoItemView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EshopItemAdapter extends RecyclerView.Adapter<EshopItemAdapter.ItemViewHolder> {

    private List<ProductItem> items;
    private OnItemClickListener itemClickListener;

    private void dispatchItemClick(int position, BaseItemView viewHolder, View view) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(position,viewHolder,getItem(position));
        }
    }

    /**
     * Returns null for a null list or for a position at or past the end, so a stale click position
     * yields a null item rather than an exception.
     */
    private ProductItem getItem(int position) {
        if(items==null){
            return null;
        }
        if(position>=items.size()){
            return null;
        }
        return items.get(position);
    }

    /**
     * Copies list into a new ArrayList, so later changes to the caller's list are not seen. list
     * must not be null, because the copy constructor throws on null. Clearing first empties only
     * the adapter's previous copy.
     */
    public void setItems(List<ProductItem> list) {
        if(items==null){
            items=new ArrayList<>();
        }
        items.clear();
        items=new ArrayList<>( list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items==null?0: items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure here, such as a null list, falls back to IMAGE.
        try {
            return  items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProductItem.ItemType.IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemViewHolder holder, int position) {
        BaseItemView view = (BaseItemView) holder.itemView;
        try {
            view.setData(getItem( position));
            // The lambda captures position at bind time, and each rebind replaces the listener.
            view.setOnClickListener(v -> dispatchItemClick(position,view,v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BaseItemView view, ProductItem item);
    }

    @NonNull
    @NotNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        BaseItemView view = null;
        // Any type other than IMAGE builds a VideoItemView.
        if (viewType == ProductItem.ItemType.IMAGE) {
            view = new ImageItemView(parent.getContext());
        } else {
            view = new VideoItemView(parent.getContext());
        }
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull @NotNull BaseItemView itemView) {
            super(itemView);
        }
    }


}
