/*
 * Builds a bar in code from two TextViews, a padded back label and then a larger title, both
 * centred vertically; callers set the title text and the back click.
 */
package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's action bar: a back button and a title.
 */
public class CommonActionBar extends LinearLayout {

    private final TextView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new TextView(context);
        backButton.setText("返回");
        // Padding is in raw pixels, so the tap area changes with screen density.
        backButton.setPadding(32, 24, 32, 24);
        titleView = new TextView(context);
        // The value is in scaled pixels, which is this setter's default unit.
        titleView.setTextSize(18);
        addView(backButton);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
