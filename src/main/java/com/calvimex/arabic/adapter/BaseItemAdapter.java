/*
 * Generic RecyclerView adapter over a list of items of type T whose rows use a data binding of
 * type B. RecyclerView's create and bind calls are passed to createItemViewHolder and
 * bindViewHolder, which leave the real work to the subclass's createItemView and bindView. Each
 * ItemViewHolder binds its view, runs the subclass hooks and forwards row clicks to the item and
 * video listeners.
 */
package com.calvimex.arabic.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.listeners.VideoClickListener;

import java.util.List;

public abstract class BaseItemAdapter<T, B> extends RecyclerView.Adapter {

    protected List<T> items;
    protected final Context context;
    protected ItemClickListener<T> itemClickListener;
    protected VideoClickListener viewClickListener;

    protected abstract View createItemView(Context context, LayoutInflater inflater, ViewGroup parent, int type);

    protected abstract void onItemViewCreated(View view);

    protected abstract void onViewHolderCreated(ItemViewHolder viewHolder);

    protected abstract void bindView(T item, ItemViewHolder itemViewHolder, int itemPosition);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseItemAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Swaps the list without notifying RecyclerView; callers must notify the adapter themselves
     * before the rows redraw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(createItemView(parent.getContext(), inflater, parent, type));
    }

    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        bindView(getItem(position), viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setViewClickListener(VideoClickListener listener) {
        viewClickListener = listener;
    }

    public T getItem(int position) {
        // Returns null for a null list or for a position at or past the end; with two items,
        // position 2 gives null.
        return items != null && position < items.size() ? items.get(position) : null;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public B binding;

        /**
         * The binding is set before the two hooks run, so subclasses can use it in
         * onViewHolderCreated; B must match the binding class generated for the inflated layout,
         * because the cast is unchecked.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = (B) DataBindingUtil.bind(itemView);
            onItemViewCreated(itemView);
            itemView.setOnClickListener(this);
            onViewHolderCreated(this);
        }

        @Override
        public void onClick(View v) {
            // Both listeners can fire for one click, the item listener first; getAdapterPosition
            // gives the row's current position, not the one it had when it was bound.
            if (itemClickListener != null) {
                itemClickListener.onItemClick2(items != null ? items.get(getAdapterPosition()) : null, v, getAdapterPosition());
            }
            if (viewClickListener != null) {
                viewClickListener.onVideoClick(v, getAdapterPosition(), items);
            }

        }
    }
}
