/*
 * Full-screen lock-screen activity that shows weather and a wallpaper over the keyguard. onCreate
 * registers with EventBus, sets keyguard window flags, builds the view models, loads the
 * wallpaper, observes weather LiveData and starts location when enabled; onDestroy undoes the
 * EventBus and receiver registrations. A LocationEvent saves the city and asks the data view model
 * for weather, and weather results reach the view through updateWeather. Back is swallowed, and a
 * Home-key or recent-apps close of system dialogs finishes the activity.
 */
package com.oppo.wallpaper.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.citylib.location.LocationModel;
import com.dalvodex.citylib.model.LocationViewModel;
import com.lorvaria.base.activity.BaseLoadingActivity;
import com.oppo.wallpaper.model.bean.RealTimeBean;
import com.oppo.wallpaper.view.LockScreenLayout;
import com.oppo.wallpaper.view.LockScreenViewStyle1;
import com.oppo.wallpaper.viewmodel.LockScreenDataViewModel;
import com.obraren.wallpaper.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStarter;
import unnamed.AppContextHolder;
import unnamed.AppSettings;
import unnamed.CityInfo;
import unnamed.EventBusHelper;
import unnamed.KeyguardDismissCallback;
import unnamed.LocationEvent;
import unnamed.LocationSettings;
import unnamed.LockScreenContract;
import unnamed.LockScreenHelper;
import unnamed.LockScreenListener;
import unnamed.LockScreenUtils;
import unnamed.TimeTickReceiver;
import unnamed.WallpaperLoader;
import unnamed.WeatherData;
import unnamed.WeatherObserver;

public class SuoPingActivity extends BaseLoadingActivity implements LockScreenContract {

    /**
     * Read in onCreate with true as the default, so a launch without this extra behaves as if
     * showAd were true.
     */
    private static final String EXTRA_SHOW_AD = "intent_key_show_ad";
    private LockScreenDataViewModel dataViewModel;
    private LocationViewModel locationViewModel;
    private LockScreenViewStyle1 lockScreenView;
    private RealTimeBean realTimeBean;
    private boolean showAd;
    private boolean resumed;
    /**
     * Registered in registerReceivers and set to null after it is unregistered in onDestroy.
     */
    private SystemDialogReceiver closeDialogReceiver = new SystemDialogReceiver();
    private int styleId;
    private AnimationDrawable animationDrawable;
    private static final String TAG = "LockScreenActivity";

    /**
     * Handed this activity and registered for time, date, timezone, screen on/off and unlock
     * broadcasts.
     */
    private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    /**
     * Static bridges into private members for code outside this class; setRealTimeBean returns the
     * same bean it stores.
     */
    public static RealTimeBean setRealTimeBean(SuoPingActivity activity, RealTimeBean bean) {
        activity.realTimeBean = bean;
        return bean;
    }

    public static LockScreenViewStyle1 getLockScreenView(SuoPingActivity activity) {
        return activity.lockScreenView;
    }

    /**
     * The raw Pair is passed straight on, so callers must supply a RealTimeBean and WeatherData
     * pair as updateWeather expects.
     */
    public static void dispatchWeather(SuoPingActivity activity, Pair data) {
        activity.updateWeather(data);
    }

    public static void dispatchRealTime(SuoPingActivity activity, RealTimeBean bean) {
        activity.onRealTimeUpdate(bean);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context such as a
     * service or receiver; setFlags replaces any other flags on the intent.
     */
    public static void start(Context context, boolean showAd){
        Intent intent = new Intent(context, SuoPingActivity.class);
        intent.putExtra(EXTRA_SHOW_AD, showAd);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        ActivityStarter.startActivity(context,intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before the view models are built; the event handler null-checks
        // dataViewModel, so an event in that gap skips weather loading instead of crashing.
        EventBusHelper.getInstance().register(this);
        LockScreenHelper.init(this);
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this,true);
        BarUtils.setNavBarVisibility(this,false);
        // Also rerun from onNewIntent, so relaunching a running instance reapplies the keyguard
        // handling.
        setupKeyguard();
        setContentView(R.layout.activity_lockscreen);

        dataViewModel = new LockScreenDataViewModel(getApplication());
        locationViewModel = new LocationViewModel(getApplication());
        showAd = getIntent().getBooleanExtra(EXTRA_SHOW_AD, true);
        // Must run before loadBlurWallpaper: the wallpaper goes into lockScreenView, and with the
        // view still null it would be silently skipped.
        initViews();
        loadBlurWallpaper();//加载高斯模糊壁纸
        observeData();
        loadLocation();
        registerReceivers();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupKeyguard();
    }

    /**
     * Left empty so Back cannot close the lock screen.
     */
    @Override
    public void onBackPressed() {
        //禁用back键
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!resumed){
            resumed = true;
        }
    }

    private void initViews() {
        styleId = LockScreenUtils.getStyle(AppContextHolder.getInstance().getAppContext()).getStyleId();
        lockScreenView = findViewById(R.id.lockScreenView);
        // The view receives the showAd flag taken from the launching intent.
        lockScreenView.setScreenOn(showAd);
        lockScreenView.setVisibility(View.VISIBLE);
        lockScreenView.setListener(this);
        LockScreenLayout slideLayout = findViewById(R.id.container2);
        slideLayout.setListener(new LockScreenListener(this));

    }

    private void loadLocation() {
        // Only while the lock screen's location switch is on.
        if (LocationSettings.INSTANCE.getEnabled()) {
            locationViewModel.initLocation();
        }
    }

    private void observeData() {
        dataViewModel.getWeatherLiveData().observe(this, new WeatherObserver(this));
    }

    /**
     * Null check covers weather arriving before initViews has found the view.
     */
    private void updateWeather(Pair<RealTimeBean, WeatherData> data) {
        if (lockScreenView != null) {
            lockScreenView.showWeather(data);
        }
    }

    private void setupKeyguard() {
        // When LockScreenUtils says the lock screen should not show, no window flags are set at
        // all.
        if (!LockScreenUtils.shouldShowLockScreen(this)) return;
        // Any failure in the flag setup is swallowed, leaving the activity open without keyguard
        // handling.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            // 这样才能非安全锁屏状态关闭锁屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !LockScreenUtils.isKeyguardSecure(this)) {
                // requestDismissKeyguard exists only from API 26, hence the version check; a
                // failure here is printed and the window flags already added stay in place.
                try {
                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    keyguardManager.requestDismissKeyguard(this, new KeyguardDismissCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {}
    }

    private void registerReceivers() {
        IntentFilter timeFilter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, as this one is;
        // one receiver handles every action in this filter.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_SCREEN_ON);
        timeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        timeFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(timeTickReceiver, timeFilter);

        // Lets SystemDialogReceiver see Home-key and recent-apps presses, which close system
        // dialogs.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding the navigation bar is reapplied on each focus gain, matching the setting made in
        // onCreate.
        if(hasFocus){
            BarUtils.setNavBarVisibility(this,false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so the fade also covers the finish called by
        // SystemDialogReceiver.
        overridePendingTransition(R.anim.lockersdk_alpha_in,R.anim.lockersdk_alpha_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both receivers are registered once in onCreate, so each is unregistered exactly once
        // here; unregisterReceiver throws for a receiver that is not registered.
        EventBusHelper.getInstance().unregister(this);
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
        if(animationDrawable != null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
            closeDialogReceiver = null;
        }
    }


    @Override
    public void openLocationSettings() {
        LocationSettingActivity.start(SuoPingActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEventCallBack(LocationEvent locationEvent) {
        CityInfo cityInfo = locationEvent.getCityInfo();
        LocationModel locationModel = locationEvent.getLocationModel();
        // The SDK LocationModel takes priority; the CityInfo path is used only when the event
        // carries no LocationModel.
        if (locationModel != null) {
            //app获取到的city 名称
            String cityName = locationModel.getCity();
            //保存定位信息到AppSettings
            AppSettings.saveLocation(cityName, locationModel.getProvince());
            AppSettings.saveCity(cityName);
            LogUtils.d(TAG, "sdk获取城市成功 de 城市:" + cityName);
            // Location is saved above even for a null or empty city, but weather is requested by
            // name only for a non-empty one.
            if (cityName != null && !TextUtils.isEmpty(cityName)) {
                if (dataViewModel != null) {
                    dataViewModel.loadWeather(cityName);
                }
            }
        } else {
            // Fallback builds a WeatherData from the CityInfo address parts and loads weather with
            // that object; a null CityInfo leaves the event with no effect.
            if (cityInfo != null) {
                String city = cityInfo.getCity();
                String province = cityInfo.getProvince();
                String district = cityInfo.getDistrict();
                String street = cityInfo.getStreet();
                WeatherData weatherData = new WeatherData();
                weatherData.setCity(city);
                weatherData.setProvince(province);
                weatherData.setDistrict(district);
                weatherData.setStreet(street);
                if (dataViewModel != null) {
                    dataViewModel.loadWeather(weatherData);
                }
            }
        }
    }


    private void loadBlurWallpaper() {
        // Throwable is caught, so any load error, including an Error, is only logged and the lock
        // screen still opens without this wallpaper.
        try {
            //使用高斯模糊壁纸
            Drawable drawable = WallpaperLoader.with(this).load();
            if (lockScreenView != null) {
                lockScreenView.setWallpaperDrawable(drawable);
            }
        } catch (Throwable e) {
            com.obraren.sceneadsdk.log.LogUtils.logi(TAG, "锁屏设置高斯模糊失败： " + e.getMessage());
        }
    }

    private void onRealTimeUpdate(RealTimeBean bean) {
    }


    /**
     * Inner class so it can call the activity's finish(); close-dialog broadcasts with any other
     * reason, or with no reason extra, are ignored.
     */
    class SystemDialogReceiver extends BroadcastReceiver {

        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(reasonKey);
            // Both values are checked for null before equals is called on them, so a broadcast
            // without the reason extra does nothing.
            if (action != null && reason != null
                    && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                if (reason.equals(recentAppsValue) || reason.equals(homeKeyValue)) {
                    finish();
                }
            }
        }
    }
}
