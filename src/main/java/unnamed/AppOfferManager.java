/*
 * One manager per process, built on the application context, tracks offered apps by package name
 * in three maps and a set, and reports changes to observers as object arrays posted to the main
 * thread. trackDownload queues an APK in the system DownloadManager, and the completion broadcast
 * marks that package finished. filterApps turns these records and an installed check into a state
 * for each app, and installPackage and openPackage start the installer or the app.
 * checkPermissions sends a storage permission request through PermissionRequestActivity and
 * reports its answer in the same way.
 */
package unnamed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.obraren.sceneadsdk.web.appOffer.permission.PermissionRequestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import sdkserver.SdkServer;

/**
 * Downloads, installs and opens the apps that H5 offer pages offer, and tells its observers each
 * app's state as [state, package]: "installed_app_outside", "download_finish", "downloading" or
 * "not_download".
 */
public class AppOfferManager {

    private static AppOfferManager instance;

    private final Context context;
    /**
     * Copy-on-write, so notify can loop over the observers while others are added or removed.
     */
    private final List<Observer<Object[]>> observers = new CopyOnWriteArrayList<>();
    /** Package to its download id. */
    private final Map<String, Long> downloads = new HashMap<>();
    /** Package to where it is downloaded: 0 by this manager, 1 by an app market. */
    private final Map<String, Integer> downloadStates = new HashMap<>();
    /**
     * Packages whose download has completed; trackDownload removes a package again when it is
     * downloaded anew.
     */
    private final Set<String> finished = new HashSet<>();

    private AppOfferManager(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast carries the id that enqueue returned; -1 stands in when the extra
                // is missing.
                onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver takes an export flag; it is exported because the
            // completion broadcast comes from the system download service, outside this app.
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Only the context of the first call is used; later contexts are ignored.
     */
    public static synchronized AppOfferManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppOfferManager(context);
        }
        return instance;
    }

    public void addObserver(Observer<Object[]> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer<Object[]> observer) {
        observers.remove(observer);
    }

    /** Tells the observers on the main thread. */
    private void notify(Object... message) {
        MainThreadExecutor.execute(() -> {
            for (Observer<Object[]> observer : observers) {
                // Every observer gets the same array: [state, package] from filterApps and
                // completed downloads, or a single word from checkPermissions.
                observer.onChanged(message);
            }
        });
    }

    /** Reports an offer page's request to the offer server. */
    public void recordStatistics(String requestId) {
        JSONObject body = new JSONObject();
        try {
            body.put("requestId", requestId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SdkServer.request("offer/statistics", body);
    }

    /** Each app's {state} in the list's order ({} without a package), also told to the observers. */
    public JSONArray filterApps(List<OfferApp> apps) {
        JSONArray result = new JSONArray();
        for (OfferApp app : apps) {
            JSONObject item = new JSONObject();
            String packName = app.getPackName();
            if (!TextUtils.isEmpty(packName)) {
                // States are checked in order, so installed wins over finished, and finished wins
                // over any recorded download state. A package that finished and was then installed
                // reports installed_app_outside, and any value in downloadStates, 0 or 1, reports
                // downloading.
                String state = AppUtils.isInstalled(context, packName) ? "installed_app_outside"
                        : finished.contains(packName) ? "download_finish"
                        : downloadStates.containsKey(packName) ? "downloading" : "not_download";
                try {
                    item.put("state", state);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // Every app with a package is announced, not only the apps whose state changed.
                notify(state, packName);
            }
            // An app without a package still gets an empty object, so the result stays aligned
            // with the input list.
            result.put(item);
        }
        return result;
    }

    public void setDownloadState(String packName, int state) {
        downloadStates.put(packName, state);
    }

    public void trackDownload(String url, String packName) {
        // The APK is saved as <package>.apk in the app's external Download folder, the same file
        // installPackage opens.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, packName + ".apk");
        // Replaces any earlier id for the package, so completion is matched only against the
        // newest download.
        downloads.put(packName, downloadManager().enqueue(request));
        finished.remove(packName);
    }

    public void cancelDownload(String packName) {
        Long id = downloads.remove(packName);
        if (id != null) {
            downloadManager().remove(id);
        }
        // Also removed from downloadStates, so filterApps reports not_download unless the app is
        // installed or finished.
        downloadStates.remove(packName);
    }

    private void onDownloadComplete(long id) {
        for (Map.Entry<String, Long> download : downloads.entrySet()) {
            // The Long is unboxed for this compare; the first package with a matching id wins, and
            // ids of downloads not tracked here are ignored.
            if (download.getValue() == id) {
                finished.add(download.getKey());
                notify("download_finish", download.getKey());
                return;
            }
        }
    }

    public void installPackage(String packName) {
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packName + ".apk");
        // The authority must match a FileProvider declared in the manifest under this name.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".scenesdk.fileprovider", apk);
        // NEW_TASK is needed to start from the application context, and the read grant lets the
        // installer open the content URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public void openPackage(String packName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        // Without a launch intent, as for a package that is not installed or has no launcher
        // activity, nothing happens.
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Asks for the storage permissions and tells the observers "granted", "denied_init" or "denied_again". */
    public void checkPermissions() {
        // The first refusal gives denied_init; any refusal after an earlier recorded one gives
        // denied_again.
        PermissionRequestActivity.requestPermissions(context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                (granted, deniedAgain) -> notify(granted ? "granted" : deniedAgain ? "denied_again" : "denied_init"));
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
