/*
 * Turns a list of VideoItemBean into RecyclerView rows of three kinds. Items whose message type is
 * "ad" get an ad container row, any other non-null item gets a video card, and a null item or
 * out-of-range position gets an empty view. setData replaces the list and appendData adds to it,
 * and both are followed by a full refresh. Video rows pass clicks to the listener set with
 * setOnItemClickListener. Each bound ad row builds and loads its own AdWorker, and that worker's
 * listener reaches the row through the static accessors on AdViewHolder.
 */
package com.obraren.sceneadsdk.news_video.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdWorker;
import unnamed.EmptyViewHolder;
import unnamed.ImageDisplayOptions;
import unnamed.ImageDisplayer;
import unnamed.ListAdListener;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * VIEW_TYPE_UNKNOWN is 0, the value the base adapter's getItemViewType returns, so the
     * fallback in getItemViewType lands on the empty-row case.
     */
    private static final int VIEW_TYPE_UNKNOWN = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_AD = 2;

    private List<VideoItemBean> items = new ArrayList<>();
    /**
     * This field may be null, and clicks are dropped until a listener is set.
     */
    OnItemClickListener itemClickListener;

    public void setData(List<VideoItemBean> data) {
        // A null or empty list is ignored, so it can never clear the rows. Otherwise the old items
        // are replaced in the given order.
        if (data == null || data.isEmpty()) {
            return;
        }
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                View videoItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_video_home_list_item, parent, false);
                return new VideoViewHolder(videoItemView);
            case VIEW_TYPE_AD:
                View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_video_home_list_ad_container, parent, false);
                return new AdViewHolder(adItemView);
            case VIEW_TYPE_UNKNOWN:
            default:
                // Null entries and unrecognised types get a bare View, and onBindViewHolder binds
                // nothing into it.
                return new EmptyViewHolder(this, new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            VideoItemBean item = items.get(position);
            videoHolder.bindData(item);
            // The listener captures the item bound at this moment. notifyDataSetChanged rebinds
            // the rows, so the click target follows the list after setData or appendData.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.bindData(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public List<VideoItemBean> getVideoItems() {
        // Returns null, not an empty list, when the adapter holds nothing. Only items whose type
        // is exactly "VIDEO" are kept, although getItemViewType shows any non-"ad" item as a video
        // row. Ad rows and null entries are left out.
        if (items == null || items.isEmpty()) return null;
        List<VideoItemBean> videos = new ArrayList<>();
        for (VideoItemBean item : items) {
            if (item != null) {
                if (TextUtils.equals(item.getMessageType(), "VIDEO")) {
                    videos.add(item);
                }
            }
        }
        return videos;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check guards the lookup. For example, with 5 items, position 5 skips it and
        // falls back to 0, the unknown type.
        if (items != null && items.size() > position) {
            VideoItemBean bean = items.get(position);
            if (bean != null) {
                if (TextUtils.equals("ad", bean.getMessageType())) {
                    return VIEW_TYPE_AD;
                } else {
                    return VIEW_TYPE_VIDEO;
                }
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * The parameter shadows the field; this.items is the adapter's list. Every bound ad row
     * creates and loads a new AdWorker, so this full-list notify reloads the ads in visible ad
     * rows.
     */
    public void appendData(List<VideoItemBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoItemBean item);
    }

    static final class VideoViewHolder extends BaseViewHolder<VideoItemBean> {

        private ImageView coverImage;
        private TextView titleView;
        private TextView durationView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            durationView = itemView.findViewById(R.id.video_time);
        }

        @Override
        public void bindData(VideoItemBean item) {
            String cover = item.getVideoImage();
            ImageDisplayer.getInstance().display(cover, coverImage, ImageDisplayOptions.createDefault());
            titleView.setText(item.getTitle());
            int duration = item.getVideoDuration();
            // Splits the value into minutes and seconds with no hour field. For example, 125 gives
            // "02:05" and 3725 gives "62:05".
            durationView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%02d:%02d", duration / 60, duration % 60));
        }
    }


    public static final class AdViewHolder extends BaseViewHolder<VideoItemBean> {

        private ViewGroup container;
        private AdWorker adWorker;

        // Accessors used by the ad listener
        public static AdWorker getAdWorker(AdViewHolder holder) {
            return holder.adWorker;
        }

        public static ViewGroup getContainer(AdViewHolder holder) {
            return holder.container;
        }

        /**
         * expandItem and collapseItem let the listener switch the row between its content height
         * and zero height.
         */
        public static void expandItem(AdViewHolder holder) {
            holder.expand();
        }

        public static void collapseItem(AdViewHolder holder) {
            holder.collapse();
        }

        /**
         * @param itemView 容器广告
         */
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated ad container layout is itself the container, so its root must be a
            // ViewGroup for this cast.
            container = (ViewGroup) itemView;
        }

        private void collapse() {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The height changes only when it differs, because setLayoutParams asks for a new
            // layout pass on every call.
            if (layoutParams.height != 0) {
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }

        private void expand() {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void bindData(VideoItemBean item) {
            Context context = itemView.getContext();
            // AdWorker is built from an Activity. With any other context nothing loads, and
            // adWorker keeps whatever the previous bind left in it.
            if (!(context instanceof Activity)) return;
            // item.getPosition() is passed as the ad position string and no worker params are
            // given. ListAdListener receives this holder.
            adWorker = new AdWorker((Activity) context, item.getPosition(),
                    null, new ListAdListener(this));
            adWorker.load();
        }
    }
}
