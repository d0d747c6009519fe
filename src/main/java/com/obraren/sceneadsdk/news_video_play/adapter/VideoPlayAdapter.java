/*
 * A RecyclerView adapter whose pages are videos or ads, picked by the item's message type. A video
 * page inflates the play layout and keeps its item, so startPlay can hand the video view and URL
 * to VideoPlayerManager; the adapter never starts playback itself. An ad page is a bare full-size
 * FrameLayout that loads an AdWorker for the item's position and shows the ad in the frame once it
 * has loaded.
 */
package com.obraren.sceneadsdk.news_video_play.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdWorker;
import unnamed.NativeInteractionListener;
import unnamed.VideoPlayerManager;

/**
 * Full-screen pages: a video each, or an ad of the item's position.
 */
public class VideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoItemBean> items = new ArrayList<>();

    public void setData(List<VideoItemBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public VideoItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "ad" gives type 1; any other value, null included, makes a video page.
        return TextUtils.equals("ad", items.get(position).getMessageType()) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new AdPageHolder(page);
        }
        return new VideoPlayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_video_play_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoItemBean item = items.get(position);
        if (holder instanceof VideoPlayHolder) {
            ((VideoPlayHolder) holder).item = item;
            ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(item.getTitle());
        } else {
            ((AdPageHolder) holder).load(item.getPosition());
        }
    }

    public static class VideoPlayHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind, so startPlay plays the item this holder currently shows.
         */
        private VideoItemBean item;

        VideoPlayHolder(View itemView) {
            super(itemView);
        }

        public void startPlay() {
            VideoPlayerManager.getInstance().play(itemView.findViewById(R.id.video_view), item.getVideoUrl());
        }
    }

    static class AdPageHolder extends RecyclerView.ViewHolder {

        private AdWorker adWorker;

        AdPageHolder(View itemView) {
            super(itemView);
        }

        void load(String position) {
            // A recycled holder destroys its previous ad's worker before loading the new position,
            // leaving one worker per page.
            if (adWorker != null) {
                adWorker.destroy();
            }
            // The holder's context must be an Activity, or the cast throws.
            adWorker = new AdWorker((Activity) itemView.getContext(), position, null, new NativeInteractionListener() {
                @Override
                public void onAdLoaded() {
                    // The adWorker field is read when loading finishes, not when this listener is
                    // made.
                    adWorker.show((Activity) itemView.getContext(), (ViewGroup) itemView);
                }
            });
            // Loading starts right at bind; showing waits for onAdLoaded.
            adWorker.load();
        }
    }
}
