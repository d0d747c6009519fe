/*
 * A horizontal ProgressBar whose updateProgress makes the day's total the maximum and today's
 * award the progress.
 */
package com.obraren.sceneadsdk.extra_reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Today's award out of the day's total.
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int total, int today) {
        // Max is set first, so the new progress is clamped to the new total; e.g. total 50, today
        // 30 fills 60%.
        setMax(total);
        setProgress(today);
    }
}
