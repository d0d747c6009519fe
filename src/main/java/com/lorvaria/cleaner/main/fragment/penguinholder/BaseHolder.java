package com.lorvaria.cleaner.main.fragment.penguinholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A section of the clean tab's list; its host is the scene the tab was opened from. */
public abstract class BaseHolder extends RecyclerView.ViewHolder {
    private String host;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
