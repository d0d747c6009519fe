/*
 * Hosts the short-video list screen. It styles the status bar, sizes a fade view to the status
 * bar, titles the action bar and closes on its back button. On a fresh start it adds one list
 * fragment to the container.
 */
package com.obraren.sceneadsdk.news_video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;
import com.obraren.sceneadsdk.view.CommonActionBar;

import unnamed.StatusBarUtils;

public class VideoNewsHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, -1, Color.parseColor("#30000000"));

        setContentView(R.layout.activity_scenesdk_video_news_home);

        //新闻页上方的状态栏
        View fadeStatusView = findViewById(R.id.fade_status);
        // Gives the fade view the status bar's height, so it covers the strip that the comment
        // above marks as the status bar over the page.
        StatusBarUtils.fitStatusBarHeight(getApplicationContext(), fadeStatusView);

        CommonActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle("小视频");

        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A restored activity keeps the list fragment the fragment manager restored.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        VideoNewsListFragment listFragment = VideoNewsListFragment.newInstance();
        transaction.add(R.id.fr_container, listFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but in
        // that case a later restore may not include the added fragment.
        transaction.commitAllowingStateLoss();
    }
}
