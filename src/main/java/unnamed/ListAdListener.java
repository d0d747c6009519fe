/*
 * Drives one ad row from its ad events: a load expands the row and shows the ad in its container,
 * a failure or close collapses it.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.news_video.adapter.VideoListAdapter.AdViewHolder;

/**
 * Fills an ad row with its loaded ad; a row without an ad collapses.
 */
public class ListAdListener extends NativeInteractionListener {

    private final AdViewHolder holder;

    public ListAdListener(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        AdViewHolder.expandItem(holder);
        // The row view's context must be an Activity, since it is cast for show.
        AdViewHolder.getAdWorker(holder).show((Activity) holder.itemView.getContext(), AdViewHolder.getContainer(holder));
    }

    @Override
    public void onAdFailed(String msg) {
        AdViewHolder.collapseItem(holder);
    }

    @Override
    public void onAdClosed() {
        AdViewHolder.collapseItem(holder);
    }
}
