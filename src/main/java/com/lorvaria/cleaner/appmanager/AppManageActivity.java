/*
 * Lists the apps not flagged as system apps in a RecyclerView built in code. The list is rebuilt
 * in onResume only while the static needRefresh flag is set, and onCreate raises it, so the first
 * resume always loads.
 */
package com.lorvaria.cleaner.appmanager;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UninstallListAdapter;

/** The app manager: the apps the user installed, listed for uninstalling. They load anew when needRefresh is raised. */
public class AppManageActivity extends Activity {
    /**
     * Static, so any code can force a reload on the next resume of an instance.
     */
    public static boolean needRefresh;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before loading, so a resume without a new request keeps the current list.
            needRefresh = false;
            List<ApplicationInfo> apps = new ArrayList<>();
            for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
                // A clear FLAG_SYSTEM bit marks an app that is not part of the system image; only
                // those are offered.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(app);
                }
            }
            recyclerView.setAdapter(new UninstallListAdapter(apps));
        }
    }
}
