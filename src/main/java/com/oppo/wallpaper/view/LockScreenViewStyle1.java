/*
 * Lock-screen panel that, after inflation, adds its own layout as a full-size child and binds the
 * clock, date, weather and wallpaper views. It also starts the swipe-up hint animation and fills a
 * four-column grid with four fixed feature shortcuts. loadFeatures rebuilds that list and
 * refreshes the clock each time it runs: once from onFinishInflate and again on every setScreenOn.
 * Weather arrives through showWeather, which sets the temperature, status text and background
 * image, then asks the city data manager for the city through an ImageLoadCallback bound to this
 * view. Detaching removes pending handler messages and stops the hint animation.
 */
package com.oppo.wallpaper.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvaria.base.base.BaseRecycleViewAdapter;
import com.oppo.wallpaper.model.bean.RealTimeBean;
import com.oppo.wallpaper.utils.DateTimeUtils;
import com.obraren.wallpaper.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ImageLoader;
import unnamed.CityDataManager;
import unnamed.AppContextHolder;
import unnamed.LockScreenContract;
import unnamed.WeatherData;
import unnamed.FeatureSource;
import unnamed.FeatureItem;
import unnamed.SkyconMapper;
import unnamed.FeatureAdapter;
import unnamed.ImageLoadCallback;
import unnamed.TimerHandler;

public class LockScreenViewStyle1 extends RelativeLayout {

    /**
     * Codes 1 to 6 pick a bundled wallpaper in setWallpaperType; any other value, TYPE_NONE
     * included, falls back to the system wallpaper.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WALLPAPER_1 = 1;
    public static final int TYPE_WALLPAPER_2 = 2;
    public static final int TYPE_WALLPAPER_3 = 3;
    public static final int TYPE_WALLPAPER_4 = 4;
    public static final int TYPE_WALLPAPER_5 = 5;
    public static final int TYPE_WALLPAPER_6 = 6;
    private final int defaultType = 1;

    private TextView timeText;
    private TextView dateText;
    private TextView cityText;
    private TextView temperatureText;
    private TextView weatherStatusText;
    private ImageView wallpaperView;
    private View lockView;

    private float downX;
    private float downY;
    private ImageView uptouchIcon;
    private AnimationDrawable uptouchAnimation;
    private ImageView weatherBackground;
    private View moreButton;

    private RecyclerView featureRecycler;
    private float iconSize;

    /**
     * The patterns give a two-digit month and day, and 24-hour time, so 9:05 pm shows as 21:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private Calendar calendar = Calendar.getInstance(Locale.CHINESE);

    /**
     * One list is reused: it is cleared and refilled on each load and handed to the adapter again.
     */
    private ArrayList<FeatureItem> featureItems = new ArrayList<>();
    private BaseRecycleViewAdapter featureAdapter = new FeatureAdapter(this);

    /**
     * Pending messages with what value 1 are removed when the view is detached.
     */
    public Handler handler = new TimerHandler(this);

    private boolean enabled;

    /**
     * Set by setScreenOn; elapsedSeconds counts from this moment.
     */
    private long startTimeMillis;
    /**
     * When true, each loadFeatures also calls onItemsLoaded with null.
     */
    private boolean needsRefresh;

    LockScreenContract listener;

    public LockScreenViewStyle1(Context context) {
        super(context);
    }

    public LockScreenViewStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenViewStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated root is added with explicit match-parent params, because inflating with a
        // null parent drops the params declared on that root.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_lock_screen_style1, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Views must be bound first, since loadFeatures writes the clock text through refreshTime
        // and fills the adapter attached in bindViews.
        bindViews();
        loadFeatures();
    }

    public void setScreenOn(boolean enabled) {
        // Records when the screen state changed and reruns loadFeatures, so the clock and
        // shortcuts are refreshed at once.
        startTimeMillis = System.currentTimeMillis();
        needsRefresh = enabled;
        loadFeatures();
    }

    private void bindViews() {
        lockView = findViewById(R.id.view_lockscreen);
        timeText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);
        temperatureText = findViewById(R.id.lockscreen_weather_temperate_count);
        weatherStatusText = findViewById(R.id.lockscreen_weather_temperate_status);
        cityText = findViewById(R.id.lockscreen_weather_city);
        wallpaperView = findViewById(R.id.bg_wallpaper);
        uptouchIcon = findViewById(R.id.iv_uptouch);
        weatherBackground = findViewById(R.id.lockscreen_weather_bg_iv);
        moreButton = findViewById(R.id.lock_more_iv);
        featureRecycler = findViewById(R.id.bottom_feature_recycle);
        // Four spans in a vertical grid put the four shortcuts on one row.
        featureRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        featureRecycler.setAdapter(featureAdapter);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks before setListener are ignored but are still reported to tracking.
                if (listener != null) {
                    listener.openLocationSettings();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The resource must be an animation list or the cast throws; the animation is started only
        // if it is not already running.
        uptouchAnimation = (AnimationDrawable) uptouchIcon.getResources().getDrawable(R.drawable.lockscreen_uptouch_anim);
        uptouchIcon.setBackgroundDrawable(uptouchAnimation);
        if (uptouchAnimation != null && !uptouchAnimation.isRunning()) {
            uptouchAnimation.start();
        }
        initWeather();
    }

    private void initWeather() {
    }

    private void loadFeatures() {
        // Clearing first keeps repeated loads from piling up duplicate shortcuts.
        featureItems.clear();
        featureItems.add(new FeatureItem(R.drawable.icon_phone_speed, "手机加速", 1, "/boost/QuickenActivity"));
        featureItems.add(new FeatureItem(R.drawable.icon_temperate_duce, "手机降温", 6, "/boost/CPUSpeedCoolerActivity"));
        featureItems.add(new FeatureItem(R.drawable.icon_one_shot_clean, "一键清理", 0, "/boost/JunkCleanActivity"));
        featureItems.add(new FeatureItem(R.drawable.icon_super_save_power, "超级省电", 2, "/boost/PowerSaveActivity"));
        featureAdapter.setData(featureItems);
        iconSize = 48;
        refreshTime();
        initListeners();
        onWeatherInfo(null, null, 0, null);
        // True only when setScreenOn last passed true; before any such call the flag is false.
        if (needsRefresh) {
            onItemsLoaded(null);
        }
    }

    private void initListeners() {
    }

    public void setCallback(FeatureSource.FeatureCallback callback) {
    }

    public void refreshTime() {
        Date now = new Date();
        // In the zone of now, which may have changed since the formats were made.
        timeFormat.setTimeZone(TimeZone.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());
        timeText.setText(timeFormat.format(now));
        // The date line joins the month/day text and the DateTimeUtils suffix with a spaced bar.
        dateText.setText(dateFormat.format(now) + "  |  " + DateTimeUtils.getDateSuffix());
    }

    public void onWeatherInfo(String weatherStatus, String temperateCount, int skyconType, String weatherTime) {
    }

    public void onItemsLoaded(List<FeatureSource.FeatureData> data) {
    }

    public void showWeather(Pair<RealTimeBean, WeatherData> data) {
        // Nothing is shown unless both the realtime reading and the weather data are present.
        if (data == null || data.first == null || data.second == null) {
            return;
        }
        RealTimeBean realtimeBean = data.first;
        WeatherData weatherData = data.second;
        if (realtimeBean != null) {
            // The temperature is shown as given, with °C appended.
            temperatureText.setText(realtimeBean.temperature + "°C");
            weatherStatusText.setText(realtimeBean.skycon);
            int skyconRes = SkyconMapper.getWeatherBackground(realtimeBean.skyconType);
            // The skycon type picks a background drawable, which is loaded through ImageLoader
            // using the context held by AppContextHolder rather than this view's context.
            ImageLoader.with(AppContextHolder.getInstance().getContext()).load(skyconRes).into(weatherBackground);
        }
        // The city lookup runs on every showWeather call with complete data, and its callback is
        // given this view.
        CityDataManager.getInstance(AppContextHolder.getInstance().getContext()).request(new ImageLoadCallback(this));
    }

    public void setWallpaperDrawable(Drawable drawable) {
        // The null check lets this run before the views are bound.
        if (wallpaperView != null) {
            this.wallpaperView.setImageDrawable(drawable);
        }
    }

    private void setWallpaperType(int type) {
        if (type == TYPE_WALLPAPER_1) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_01);
        } else if (type == TYPE_WALLPAPER_2) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_02);
        } else if (type == TYPE_WALLPAPER_3) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_03);
        } else if (type == TYPE_WALLPAPER_4) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_04);
        } else if (type == TYPE_WALLPAPER_5) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_05);
        } else if (type == TYPE_WALLPAPER_6) {
            wallpaperView.setImageResource(R.drawable.bg_lockscreen_wallpaper_06);
        } else {
            // Any other type shows the system wallpaper; if there is none, the view gets a black
            // background at alpha 0xcc, about 80% opaque.
            WallpaperManager manager = WallpaperManager.getInstance(getContext());
            if (manager == null) {
                return;
            }
            try {
                Drawable wallpaper = manager.getDrawable();
                if (wallpaper == null) {
                    wallpaperView.setBackgroundColor(0xcc000000);
                } else {
                    // The cast assumes a bitmap drawable; a failed cast, like any other
                    // RuntimeException here, is caught and printed, leaving the image as it was.
                    Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
                    wallpaperView.setImageBitmap(bitmap);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private long elapsedSeconds() {
        // Integer division truncates, so 2999 ms since setScreenOn counts as 2 seconds.
        return (System.currentTimeMillis() - startTimeMillis) / 1000;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping queued messages keeps the handler from running that work after the view is
        // detached.
        handler.removeMessages(1);
        if (uptouchAnimation != null) {
            uptouchAnimation.stop();
            // The hint animation is created only in bindViews, which runs once at inflate, so
            // after this it does not restart on a later attach.
            uptouchAnimation = null;
        }
    }

    public void release() {
    }

    public void onSourceChanged(FeatureSource source) {
    }

    /**
     * This listener receives the more-button clicks as openLocationSettings.
     */
    public void setListener(LockScreenContract listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for ImageLoadCallback, which shows the city name.
     */
    public static TextView getCityText(LockScreenViewStyle1 view) {
        return view.cityText;
    }
}
