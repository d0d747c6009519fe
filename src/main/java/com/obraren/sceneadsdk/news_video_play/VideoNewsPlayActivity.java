/*
 * Plays a vertical, page-by-page feed of short videos passed in as a JSON extra, with ad rows
 * mixed in, a banner ad and a reward progress bar. onCreate creates the handler and builds the
 * views. parseIntent then fills the adapter, schedules the progress task, creates and loads the
 * banner AdWorker and registers the player listener. Separate listener, handler, task and callback
 * classes each hold this activity and read or write its positions, current video, start time, ad
 * state and reward state through the static accessors. onDestroy reports a view of the current
 * video while autoReport is true, then removes the task, the event bus registration, the player
 * listener and the handler messages.
 */
package com.obraren.sceneadsdk.news_video_play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video_play.adapter.VideoPlayAdapter;
import com.obraren.sceneadsdk.util.ViewUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdWorker;
import unnamed.BannerAdListener;
import unnamed.EventBusHelper;
import unnamed.PlayProgressTask;
import unnamed.RequestQueueHolder;
import unnamed.RewardTaskCallback;
import unnamed.RewardTaskManager;
import unnamed.RewardTickHandler;
import unnamed.StatisticsHelper;
import unnamed.StatusBarUtils;
import unnamed.ThreadUtils;
import unnamed.VideoNewsManager;
import unnamed.VideoPageScrollListener;
import unnamed.VideoPlayCallback;
import unnamed.VideoPlayListener;
import unnamed.VideoPlayerManager;
import unnamed.WatchVideoRewardEvent;

public class VideoNewsPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * EXTRA_VIDEO_DATA holds the video list as a JSON array string. EXTRA_START_POSITION holds an
     * int that defaults to 0.
     */
    public static final String EXTRA_VIDEO_DATA = "key_video_data";
    public static final String EXTRA_START_POSITION = "key_start_position";

    private RecyclerView recyclerView;
    private VideoPlayAdapter adapter;
    private RewardProgressView rewardProgressView;

    //广告
    private View adLayout;
    private ViewGroup adContainer;
    private AdWorker adWorker;

    private VideoItemBean currentVideo;

    private Handler handler;
    private int startPosition;
    private int currentPosition;
    private int lastPosition;
    private long startTime;
    private boolean adShown;
    /**
     * While this is true, onDestroy reports a view of the current video. Other classes can turn it
     * off through setAutoReport.
     */
    private boolean autoReport = true;
    private long lastTick;

    /**
     * The value is 100 over 30 000 ms, about 0.0033 per millisecond. At that rate 30 s of play
     * fills 100, and one 50 ms tick adds about 0.17.
     */
    private static final float PROGRESS_PER_MILLIS = 100f / TimeUnit.SECONDS.toMillis(30);

    // Accessors used by the listener, handler and task classes
    public static float getProgressPerMillis() {
        return PROGRESS_PER_MILLIS;
    }

    public static int setCurrentPosition(VideoNewsPlayActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
        return currentPosition;
    }

    public static long setStartTime(VideoNewsPlayActivity activity, long startTime) {
        activity.startTime = startTime;
        return startTime;
    }

    public static RewardProgressView getRewardProgressView(VideoNewsPlayActivity activity) {
        return activity.rewardProgressView;
    }

    public static VideoItemBean setCurrentVideo(VideoNewsPlayActivity activity, VideoItemBean currentVideo) {
        activity.currentVideo = currentVideo;
        return currentVideo;
    }

    public static void reportVideo(VideoNewsPlayActivity activity, VideoItemBean item, long duration) {
        activity.reportVideoView(item, duration);
    }

    public static boolean setAdShown(VideoNewsPlayActivity activity, boolean adShown) {
        activity.adShown = adShown;
        return adShown;
    }

    public static int setLastPosition(VideoNewsPlayActivity activity, int lastPosition) {
        activity.lastPosition = lastPosition;
        return lastPosition;
    }

    public static long getLastTick(VideoNewsPlayActivity activity) {
        return activity.lastTick;
    }

    public static boolean setAutoReport(VideoNewsPlayActivity activity, boolean autoReport) {
        activity.autoReport = autoReport;
        return autoReport;
    }

    public static void refreshHolderAt(VideoNewsPlayActivity activity, int position) {
        activity.refreshHolder(position);
    }

    public static boolean isAdShown(VideoNewsPlayActivity activity) {
        return activity.adShown;
    }

    public static boolean setUseStartPosition(VideoNewsPlayActivity activity, boolean useStartPosition) {
        activity.useStartPosition = useStartPosition;
        return useStartPosition;
    }

    public static void startTick(VideoNewsPlayActivity activity) {
        activity.postTick();
    }

    public static Handler getHandler(VideoNewsPlayActivity activity) {
        return activity.handler;
    }

    public static int getLastPosition(VideoNewsPlayActivity activity) {
        return activity.lastPosition;
    }

    public static int getCurrentPosition(VideoNewsPlayActivity activity) {
        return activity.currentPosition;
    }

    public static boolean isAutoReport(VideoNewsPlayActivity activity) {
        return activity.autoReport;
    }

    public static long getStartTime(VideoNewsPlayActivity activity) {
        return activity.startTime;
    }

    public static VideoItemBean getCurrentVideo(VideoNewsPlayActivity activity) {
        return activity.currentVideo;
    }

    public static RecyclerView getRecyclerView(VideoNewsPlayActivity activity) {
        return activity.recyclerView;
    }

    public static void reloadAd(VideoNewsPlayActivity activity) {
        activity.loadAd();
    }

    public static View getAdLayout(VideoNewsPlayActivity activity) {
        return activity.adLayout;
    }

    public static AdWorker getAdWorker(VideoNewsPlayActivity activity) {
        return activity.adWorker;
    }

    public static ViewGroup getAdContainer(VideoNewsPlayActivity activity) {
        return activity.adContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_scenesdk_video_news_play);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.fitStatusBarHeight(this, findViewById(R.id.fade_statusbar));

        // Order matters. initLayout creates the adapter and ad container that parseIntent fills
        // and hands to the banner AdWorker, so it must run before parseIntent.
        initHandler();
        initLayout();
        parseIntent();
        initListeners();
        // Viewing time is measured from here, after setup, and onDestroy reports it.
        startTime = System.currentTimeMillis();
        // Registers for WatchVideoRewardEvent, and onDestroy unregisters.
        EventBusHelper.getDefault().register(this);
    }

    private void initListeners() {
        // Queries reward task "2", and RewardTaskCallback receives this activity to act on the
        // reply.
        RewardTaskManager.getInstance(getApplicationContext()).queryTask("2", new RewardTaskCallback(this));

        rewardProgressView.setOnClickListener(new VideoNewsPlayActivity$2(this));
    }

    private static final int TICK_DELAY = 50;
    private static final int MSG_TICK = 1;
    private static final int MSG_SECONDARY = 2;

    private void initHandler() {
        handler = new RewardTickHandler(this);
    }

    /**
     * Removing any pending tick first means repeated calls don't stack ticks. lastTick records
     * when the latest tick was scheduled.
     */
    private void postTick() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            handler.sendEmptyMessageDelayed(MSG_TICK, TICK_DELAY);
            lastTick = System.currentTimeMillis();
        }
    }

    private void initLayout() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        initRecycler();
        initReward();
        initAd();
        // 引导布局只显示一次
        if (!VideoNewsManager.getInstance(getApplicationContext()).isGuideShown()) {
            ((ViewStub) findViewById(R.id.guide_touch_view)).inflate();
            VideoNewsManager.getInstance(getApplicationContext()).setGuideShown();
        }
    }

    private void initAd() {
        adLayout = findViewById(R.id.page_ad_layout);
        adContainer = findViewById(R.id.page_ad_container);
        findViewById(R.id.page_ad_close_btn).setOnClickListener(this);
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new VideoPlayAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // With a linear layout and PagerSnapHelper, each fling settles on a single row, so the
        // feed pages one video at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new VideoPageScrollListener(this));
    }

    /**
     * 上报小视频浏览
     */
    private void reportVideoView(VideoItemBean item, long duration) {
        // A null item reports nothing, which covers a null currentVideo in onDestroy. The
        // analytics event carries startPosition only while useStartPosition is true, and -1
        // otherwise. The server report below is sent only when the item has a non-empty message
        // id.
        if (item != null) {
            //资讯浏览上报
            StatisticsHelper.getInstance(getApplicationContext()).trackVideoView(item.getTitle(), useStartPosition ? startPosition : -1, useStartPosition, "Tab", "小视频", duration);
            // 资讯浏览
            if (!TextUtils.isEmpty(item.getMessageId())) {
                // Builds a GET query from the item's message id, this device's Android id and the
                // current time in milliseconds. The request has no response or error listener, so
                // its reply is never used.
                String url = String.format(Locale.SIMPLIFIED_CHINESE, "https://log.report.example/v4/report/message/view?appId=%s&messageId=%s&messageType=VIDEO&eventId=1302&userId=%s&time=%d", "YOUR_APP_ID", item.getMessageId(), Machine.getAndroidId(getApplicationContext()), System.currentTimeMillis());
                Request request = new JsonObjectRequest(Request.Method.GET, url, null, null, null);
                RequestQueueHolder.getQueue(getApplicationContext()).add(request);
            }
        }
    }

    private void initReward() {
        rewardProgressView = findViewById(R.id.video_reward_progress_layout);
        // Starts the bar at the progress VideoNewsManager has stored, before any tick runs.
        rewardProgressView.updateProgress(VideoNewsManager.getInstance(getApplication()).getRewardProgress());
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String videoData = intent.getStringExtra(EXTRA_VIDEO_DATA);
            // startPosition is read even when the intent carries no video data.
            startPosition = intent.getIntExtra(EXTRA_START_POSITION, 0);
            if (!TextUtils.isEmpty(videoData)) {
                List<VideoItemBean> videos = JSON.parseArray(videoData, VideoItemBean.class);
                if (adapter != null) {
                    // Ad rows are inserted only when the adapter exists. The list grows while i
                    // advances, which puts an ad at indices 3, 7, 11 and so on. For example, 6
                    // videos become v0 v1 v2 ad v3 v4 v5, and 7 videos become v0 v1 v2 ad v3 v4 v5
                    // ad v6.
                    for (int i = 0; i < videos.size(); i++) {
                        if (((i + 1) % 4) == 0) {
                            VideoItemBean videoItemBean = new VideoItemBean();
                            videoItemBean.setMessageType("ad");
                            videoItemBean.setPosition("101");
                            videos.add(i, videoItemBean);
                        }
                    }
                    adapter.setData(videos);
                }
                if (videos.size() > 0) {
                    // Index 0 is always a video, because the first ad goes in at index 3.
                    currentVideo = videos.get(0);
                }
            }

        }
        // Runs progressTicker after 1 s, and onDestroy removes it if it is still pending.
        ThreadUtils.runOnMainDelayed(progressTicker, 1000);

        // initAdParams needs the adContainer from initLayout and has to run before loadAd, which
        // does nothing while adWorker is null.
        initAdParams();

        //加载广告
        loadAd();

        //监听器
        VideoPlayerManager.getInstance().addListener(callbackListener);

    }

    private boolean useStartPosition = true;
    private VideoPlayListener callbackListener = new VideoPlayCallback(this);

    private void initAdParams() {
        AdWorkerParams workerParams = new AdWorkerParams();
        workerParams.setBannerContainer(adContainer);
        // Creates the banner AdWorker for ad position "100", which renders into adContainer.
        // BannerAdListener receives this activity.
        adWorker = new AdWorker(this, "100", workerParams, new BannerAdListener(this));
    }

    private void loadAd() {
        if (adWorker != null) {
            adWorker.load();
        }
    }

    private Runnable progressTicker = new PlayProgressTask(this);

    private void refreshHolder(int position) {
        // Returns null for a position that is not laid out, and ad rows are not VideoPlayHolders,
        // so playback starts only on a laid-out video row.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof VideoPlayAdapter.VideoPlayHolder) {
            ((VideoPlayAdapter.VideoPlayHolder) holder).startPlay();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.page_ad_close_btn) {
            // Closing only hides the ad layout. The AdWorker stays, and reloadAd can still load
            // into the hidden container.
            ViewUtils.hide(adLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWatchVideoReward(WatchVideoRewardEvent event) {
        // Events after destroy are ignored. Only type 1 with a progress value updates the bar, and
        // each such update reschedules the tick.
        if (isPageDestroyed() || event == null) return;
        if (event.getType() == 1) {
            Integer progress = event.getProgress();
            if (rewardProgressView != null && progress != null) {
                rewardProgressView.updateProgress(progress);
                postTick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the whole time since startTime in onCreate. For example, a start at 10 000 ms
        // and a destroy at 55 000 ms reports 45 000.
        if (autoReport) {
            reportVideoView(currentVideo, System.currentTimeMillis() - startTime);
        }
        // Undoes the start-up work in this order: the pending progress task, the event bus
        // registration, the player listener, then the player itself and any queued handler
        // messages.
        ThreadUtils.removeFromMain(progressTicker);
        EventBusHelper.getDefault().unregister(this);
        VideoPlayerManager.getInstance().removeListener(callbackListener);
        VideoPlayerManager.release();
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            handler.removeCallbacksAndMessages(null);
        }
        currentVideo = null;
    }

}
