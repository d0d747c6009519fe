package com.lorvaria.cleaner.view.result.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FileSizeUtils;

/** The result of a finished feature (a cleaned size, or the feature's own result) and a close button. */
public class CleanResultContainerView extends LinearLayout {
    private final TextView text;
    private OnCloseListener listener;
    private String sceneForm;

    public CleanResultContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setTextSize(22);
        text.setText("已完成");
        addView(text);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        addView(close);
    }

    /** The result: a Long is the size the clean freed. */
    public void setResultData(Object data, int type) {
        if (data instanceof Long) {
            String[] size = FileSizeUtils.splitSize((Long) data);
            text.setText("已清理 " + size[0] + size[1]);
        } else {
            text.setText(String.valueOf(data));
        }
    }

    /** The scene the page was opened from. */
    public void setSceneForm(String sceneForm) {
        this.sceneForm = sceneForm;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
