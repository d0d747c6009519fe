/*
 * Shows region entries by name in a RecyclerView and reports taps to an optional listener. For
 * both the row title and the reported name, it uses the first non-null value among the first-,
 * second- and third-level names. Added entries get the highlighted background but can still be
 * tapped. setCities replaces the list and redraws every row.
 */
package com.dalvodex.citylib.citymanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.citylib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfo;

public class CityProvAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until setCities is called.
     */
    private List<CityInfo> cities = new ArrayList<>();
    private Boolean checkable = false;
    OnCityProvClickListener clickListener;

    class CityProvViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        private ImageView locationIcon;
        private LinearLayout rootLayout;

        public CityProvViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_cityName);
            locationIcon = itemView.findViewById(R.id.iv_location);
            rootLayout=itemView.findViewById(R.id.item_root);
        }
    }


    public interface OnCityProvClickListener {
        void onClick(int position, String name);
    }

    public void setClickListener(OnCityProvClickListener listener) {
        this.clickListener = listener;
    }


    @NonNull
    @Override
    public CityProvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the hot-city list, so the views with ids tv_cityName,
        // iv_location and item_root are found here too.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityname, parent, false);
        return new CityProvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CityProvViewHolder instances.
        CityProvViewHolder viewHolder = (CityProvViewHolder) holder;
        CityInfo cityInfo = cities.get(position);

        //已存在的城市标示蓝色背景
        if (cityInfo.isAdded()){
            // Only added cities get the highlighted background; the others get none.
            viewHolder.rootLayout.setBackgroundResource(R.drawable.corner_18_stroke_141ea2ff);
        } else {
            // Background resource 0 clears the background, so a reused holder does not keep a
            // previous row's highlight.
            viewHolder.rootLayout.setBackgroundResource(0);
        }

        // The listener is set before the title, so the title's early returns cannot skip it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (clickListener != null) {

                    // The names are checked in the same order as for the title below, so the
                    // listener gets the text the row shows. For example, a null first-level name
                    // and a second-level name "X" pass (position, "X").
                    if (cityInfo.getFirstLevelName() != null) {
                        clickListener.onClick(position, cityInfo.getFirstLevelName());
                        // Tracking runs before each early return, so every tap is tracked exactly
                        // once.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (cityInfo.getSecondLevelName() != null) {
                        clickListener.onClick(position, cityInfo.getSecondLevelName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // If all three names are null, the listener is not called, but the tap is
                    // still tracked below.
                    if (cityInfo.getThirdLevelName() != null) {
                        clickListener.onClick(position, cityInfo.getThirdLevelName());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // If all three names are null, no text is set on titleView.
        if (cityInfo.getFirstLevelName() !=null) {
            viewHolder.titleView.setText(cityInfo.getFirstLevelName());
            return;
        }
        if (cityInfo.getSecondLevelName() != null) {
            viewHolder.titleView.setText(cityInfo.getSecondLevelName());
            return;
        }
        if (cityInfo.getThirdLevelName() != null) {
            viewHolder.titleView.setText(cityInfo.getThirdLevelName());
        }
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setCities(List<CityInfo> newCities) {
        // The list is kept by reference, not copied.
        this.cities = newCities;
        notifyDataSetChanged();
    }
}
