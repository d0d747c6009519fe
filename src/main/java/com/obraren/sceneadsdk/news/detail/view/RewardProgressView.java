/*
 * A horizontal row built in code: a bar taking the spare width, then a text button. updateProgress
 * caps the value, mirrors it on the bar, and turns the button on and orange only when the value
 * reaches 100.
 */
package com.obraren.sceneadsdk.news.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The watch-reward bar (0 to 100) and its reward button, which is enabled once the bar is full.
 */
public class RewardProgressView extends LinearLayout {

    private final ProgressBar bar;
    private final TextView rewardButton;
    private float progress;

    public RewardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        rewardButton = new TextView(context);
        rewardButton.setText("领取");
        rewardButton.setPadding(24, 12, 24, 12);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rewardButton);
        updateProgress(0);
    }

    public void updateProgress(float progress) {
        // Only the top is capped, so 130 is stored as 100. The bar gets the value truncated to an
        // int, so 99.9 shows as 99 and leaves the button disabled.
        this.progress = Math.min(100, progress);
        bar.setProgress((int) this.progress);
        rewardButton.setEnabled(this.progress >= 100);
        rewardButton.setTextColor(this.progress >= 100 ? 0xFFFF9800 : 0xFF9E9E9E);
    }

    public float getProgress() {
        return progress;
    }

    public View getRewardButton() {
        return rewardButton;
    }
}
