package com.lorvaria.cleaner.main.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvaria.cleaner.main.data.HomeTopScanData;

import unnamed.AppContextHolder;
import unnamed.AppPreferences;
import unnamed.BatteryTipManager;
import unnamed.CleanLauncher;

/**
 * The clean tab's state: the junk scan over the installed apps (HomeTopScanData 1 scanning, then
 * 2 junk found or 3 none), the battery level, and the menu tips and score from the tasks done.
 */
public class PenguinViewModel extends ViewModel {
    private final MutableLiveData<String> batteryLevel = new MutableLiveData<>();
    private final MutableLiveData<Object> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<HomeTopScanData> scanResult = new MutableLiveData<>();
    private Thread scan;

    private static SharedPreferences tasks() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("penguin_tasks", Context.MODE_PRIVATE);
    }

    /** Whether the task (a menu entry's type) was ever done. */
    public static boolean isTaskDone(int type) {
        return tasks().getBoolean(String.valueOf(type), false);
    }

    public MutableLiveData<String> getBatteryLevel() {
        return batteryLevel;
    }

    public LiveData<Object> getRefreshEvent() {
        return refreshEvent;
    }

    public LiveData<HomeTopScanData> getScanResult() {
        return scanResult;
    }

    /** 90, and 2 more for each task done, up to 100. */
    public String getScore() {
        return String.valueOf(Math.min(100, 90 + 2 * tasks().getAll().size()));
    }

    public String getMenuTip(int type) {
        if (isTaskDone(type)) {
            return "已优化";
        }
        String battery = BatteryTipManager.instance.getTip();
        return type == 2 && battery != null ? battery : "待优化";
    }

    public void onTaskDone(int taskType) {
        tasks().edit().putBoolean(String.valueOf(taskType), true).apply();
    }

    /** Hands the menu the last battery level known and asks it to show the tasks done. */
    public void loadData() {
        String level = AppPreferences.getBatteryLevel();
        if (level != null) {
            batteryLevel.postValue(level);
        }
        refreshEvent.postValue(tasks().getAll());
    }

    /** Scans app by app in the background, then gives the junk found (CleanLauncher). */
    public void startScan() {
        release();
        scanResult.setValue(new HomeTopScanData(1, "", 0));
        Context app = AppContextHolder.getInstance().getContext();
        scan = new Thread(() -> {
            PackageManager pm = app.getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                scanResult.postValue(new HomeTopScanData(1, String.valueOf(info.loadLabel(pm)), 0));
            }
            long size = CleanLauncher.getJunkSize(app);
            if (!Thread.currentThread().isInterrupted()) {
                scanResult.postValue(new HomeTopScanData(size > 0 ? 2 : 3, "", size));
            }
        });
        scan.start();
    }

    public void release() {
        if (scan != null) {
            scan.interrupt();
        }
    }
}
