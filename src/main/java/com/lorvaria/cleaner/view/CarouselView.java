/*
 * Vertical, centered view built in code: a white text showing the clean message and a rescan
 * button whose clicks go to the callback given to setCallback. showScore replaces the text with
 * the score.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CarouselCallback;

/** Shown when no junk is left: the phone's score (or that it is clean) and a rescan button. */
public class CarouselView extends LinearLayout {
    private final TextView text;
    private CarouselCallback callback;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(22);
        text.setText("手机很干净");
        addView(text);
        Button rescan = new Button(context);
        rescan.setText("重新扫描");
        rescan.setOnClickListener(v -> {
            // Clicks before a callback is set are ignored.
            if (callback != null) {
                callback.onRescan();
            }
        });
        addView(rescan);
    }

    public void setCallback(CarouselCallback callback) {
        this.callback = callback;
    }

    public void showScore(String score) {
        // The score is appended as given, with no formatting or range check.
        text.setText("手机得分 " + score);
    }
}
