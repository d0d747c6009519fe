/*
 * A RecyclerView adapter over news items, plus an optional footer row that is the host's own
 * load-more view. Whether rows show the guide coin is decided once, at construction, from
 * NewsDataManager's reward count and limit; disableGuideCoin later turns it off for every row.
 * setData replaces and addData appends, and both redraw the whole list. Row clicks go to the item
 * click listener.
 */
package com.obraren.sceneadsdk.news.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.home.data.NewsListData.NewsItemData;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsDataManager;

/**
 * News rows, each with the guide coin while reading still earns rewards, and the load-more footer
 * as the last row.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NewsItemData item);
    }

    private static final int TYPE_FOOTER = 1;

    private final List<NewsItemData> data = new ArrayList<>();
    private View loadMoreView;
    private OnItemClickListener itemClickListener;
    private boolean guideCoin;

    public NewsListAdapter(Context context) {
        NewsDataManager manager = NewsDataManager.getInstance(context);
        // The coin shows while the count is below the limit; e.g. 3 of 5 rewards used shows it, 5
        // of 5 hides it. Nothing here recomputes it except disableGuideCoin.
        guideCoin = manager.getRewardCount() < manager.getRewardLimit();
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<NewsItemData> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<NewsItemData> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    public void disableGuideCoin() {
        guideCoin = false;
        notifyDataSetChanged();
    }

    public void destroy() {
        data.clear();
        itemClickListener = null;
    }

    @Override
    public int getItemCount() {
        // The footer row exists only once a non-null load-more view is set, and it always follows
        // the data rows.
        return data.size() + (loadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer; data rows use type 0.
        return position < data.size() ? 0 : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder wraps the host's loadMoreView itself instead of an inflated layout.
        View view = viewType == TYPE_FOOTER ? loadMoreView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.sceneadsdk_news_list_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position has nothing to bind.
        if (position >= data.size()) {
            return;
        }
        NewsItemData item = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.news_title)).setText(item.getTitle());
        holder.itemView.findViewById(R.id.news_guide_coin).setVisibility(guideCoin ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so after destroy nulls it, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }
}
