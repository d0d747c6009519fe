/*
 * Opens the video play activity on six videos passed as JSON. It checks page-by-page playback, ad
 * placement, the closable banner, the watch-time reward bar, and the view report sent for each
 * video. The constructor builds the intent and sets up the activity for each test. The idle helper
 * advances the main looper's clock so timers and playback callbacks fire. The report test destroys
 * the activity itself, and the teardown allows for that.
 */
package com.obraren.sceneadsdk.news_video_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RequestQueueHolder;
import unnamed.VideoNewsManager;

/** The app's own packages are instrumented so that their clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed", "com.obraren.sceneadsdk.news_video_play"})
public class VideoNewsPlayActivityTest {

    private final ActivityController<VideoNewsPlayActivity> controller;
    private final VideoNewsPlayActivity activity;
    private final RecyclerView pages;

    public VideoNewsPlayActivityTest() {
        StringBuilder videos = new StringBuilder("[");
        for (int i = 0; i < 6; i++) {
            // Builds six VIDEO messages with ids m0 to m5, titles Video 0 to Video 5 and one URL
            // each, joined by commas into a JSON array.
            videos.append(i == 0 ? "" : ",").append("{\"messageType\":\"VIDEO\",\"messageId\":\"m").append(i)
                    .append("\",\"title\":\"Video ").append(i).append("\",\"videoUrl\":\"https://video.example/").append(i).append(".mp4\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoNewsPlayActivity.class)
                .putExtra(VideoNewsPlayActivity.EXTRA_VIDEO_DATA, videos + "]")
                .putExtra(VideoNewsPlayActivity.EXTRA_START_POSITION, 2);
        controller = Robolectric.buildActivity(VideoNewsPlayActivity.class, intent).setup();
        activity = controller.get();
        pages = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void destroy() {
        // Skips destroy when a test has already destroyed the activity, as the report test does.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPageByPageWithAnAdInEveryFourthPlaceAndAClosableBanner() {
        // Six videos plus one ad give 7 pages. Position 3, the fourth place, carries view type 1.
        assertEquals(7, pages.getAdapter().getItemCount());
        assertEquals(1, pages.getAdapter().getItemViewType(3));
        // One second of idling gives the first page time to start playback.
        idle(1000);
        VideoView first = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_view);
        assertTrue(first.isPlaying());
        View banner = activity.findViewById(R.id.page_ad_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.findViewById(R.id.page_ad_close_btn).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        pages.smoothScrollToPosition(1);
        idle(1000);
        // A smooth scroll only completes as the looper runs, hence the idle before reading the
        // current page.
        assertEquals(1, VideoNewsPlayActivity.getCurrentPosition(activity));
        VideoView second = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_view);
        assertTrue(second.isPlaying());
    }

    @Test
    public void thirtySecondsOfWatchingFillTheRewardBarWhoseTapTakesTheReward() {
        RewardProgressView bar = activity.findViewById(R.id.video_reward_progress_layout);
        idle(16000);
        // After 16 seconds the bar reads 50, within one point. Another 15.1 seconds, 31.1 in
        // total, bring it to exactly 100.
        assertEquals(50, bar.getProgress(), 1);
        idle(15100);
        assertEquals(100, bar.getProgress(), 0);
        controller.pause();
        // Pausing leaves the full progress stored in the manager, not only on the bar.
        assertEquals(100, VideoNewsManager.getInstance(activity).getRewardProgress(), 0);
        bar.performClick();
        // Tapping a full bar takes the reward and resets progress to 0.
        assertEquals(0, bar.getProgress(), 0);
    }

    @Test
    public void eachVideoViewIsReported() {
        List<String> reports = new ArrayList<>();
        RequestQueueHolder.getQueue(activity).addRequestEventListener((request, event) -> {
            // Only events with code 0 are recorded, so each request adds at most one URL.
            if (event == 0) {
                reports.add(request.getUrl());
            }
        });
        idle(1000);
        pages.smoothScrollToPosition(1);
        idle(1000);
        controller.destroy();
        // Two viewed videos give two reports, in viewing order, each naming the message id and
        // type.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).contains("messageId=m0&messageType=VIDEO"));
        assertTrue(reports.get(1).contains("messageId=m1&messageType=VIDEO"));
    }
}
