/*
 * Adapter that owns a private copy of its rows and leaves view work to subclasses:
 * onCreateViewHolder forwards to createItemView, onBindViewHolder to showItemView, and the row
 * count is the size of the copied list.
 */
package com.lorvaria.base.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its data: subclasses make each row's view and fill it.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data = new ArrayList<>();

    /**
     * Returns the internal list itself, so changes made through it are drawn only after a notify
     * call.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Copies the given rows rather than keeping the caller's list; null empties the adapter, and
     * every call redraws all rows.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    protected abstract void showItemView(RecyclerView.ViewHolder holder, int position);

    /**
     * NO_ID by default, which getItemId returns unless a subclass overrides this.
     */
    public long getStableItemId(int position) {
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return getStableItemId(position);
    }
}
