/*
 * Ad callbacks for the video play page's banner. A load asks the page's ad worker to show the ad.
 * The show, failure and close callbacks set the page's shown flag and the visibility of its ad
 * layout through the page's static accessors.
 */
package unnamed;

import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;
import com.obraren.sceneadsdk.util.ViewUtils;

/**
 * Shows the play page's banner ad once loaded; the banner goes when it closes or can't be had.
 */
public class BannerAdListener extends NativeInteractionListener {

    private final VideoNewsPlayActivity activity;

    public BannerAdListener(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        VideoNewsPlayActivity.getAdWorker(activity).show(activity);
    }

    @Override
    public void onAdShowed() {
        VideoNewsPlayActivity.setAdShown(activity, true);
        ViewUtils.show(VideoNewsPlayActivity.getAdLayout(activity));
    }

    @Override
    public void onAdFailed(String msg) {
        ViewUtils.hide(VideoNewsPlayActivity.getAdLayout(activity));
    }

    @Override
    public void onAdClosed() {
        // Clearing the flag here, as onAdShowed sets it, keeps it true only while the banner is
        // up.
        VideoNewsPlayActivity.setAdShown(activity, false);
        ViewUtils.hide(VideoNewsPlayActivity.getAdLayout(activity));
    }
}
