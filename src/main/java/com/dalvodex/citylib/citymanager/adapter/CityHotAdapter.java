/*
 * Shows CityInfo entries in a RecyclerView, one first-level name per row, and reports taps to an
 * optional listener. setCities replaces the list and redraws every row. onBindViewHolder gives row
 * 0 the location icon. It gives row 0 and every added city the highlighted background. A tap on an
 * added city shows a toast instead of reaching the listener.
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

import unnamed.AppContextHolder;
import unnamed.CityInfo;
import unnamed.ToastUtil;

public class CityHotAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until setCities is called.
     */
    private List<CityInfo> cities = new ArrayList<>();
    private Boolean checkable = false;
    /**
     * Null until setClickListener is called. Until then, taps on cities that are not added are
     * only tracked.
     */
    OnCityHotClickListener clickListener;

    class CityHotViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;
        private ImageView locationIcon;
        private LinearLayout rootLayout;

        public CityHotViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tv_cityName);
            locationIcon = itemView.findViewById(R.id.iv_location);
            rootLayout=itemView.findViewById(R.id.item_root);
        }
    }

    public interface OnCityHotClickListener {
        void onClick(int position, String name);
    }

    public void setClickListener(OnCityHotClickListener listener) {
        this.clickListener = listener;
    }


    @NonNull
    @Override
    public CityHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityname, parent, false);
        return new CityHotViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only CityHotViewHolder instances.
        CityHotViewHolder viewHolder = (CityHotViewHolder) holder;
        CityInfo cityInfo = cities.get(position);

        viewHolder.cityNameView.setText(cityInfo.getFirstLevelName());
        // Row 0 always shows the location icon and the highlighted background, whether or not its
        // city was added. Other rows start plain, as a reused row may have been row 0 or added.
        if (position ==0){
            viewHolder.locationIcon.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setBackgroundResource(R.drawable.corner_18_stroke_141ea2ff);
        } else {
            viewHolder.locationIcon.setVisibility(View.GONE);
            viewHolder.rootLayout.setBackgroundResource(0);
        }

        //已存在的城市标示蓝色背景
        if (cityInfo.isAdded()){
            // This runs after the row-0 step, so an added city on a later row still ends up
            // highlighted. For example, row 3 with isAdded true first gets background 0, then this
            // drawable.
            viewHolder.rootLayout.setBackgroundResource(R.drawable.corner_18_stroke_141ea2ff);

        }

        // The listener captures this bind's position and cityInfo. A rebind of the holder replaces
        // it, so a tap always uses the row's latest bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // An added city only gets the toast and click tracking; the listener is not
                // called.
                if (cityInfo.isAdded()) {
                    ToastUtil.show(AppContextHolder.getInstance().getContext(),"当前城市已存在");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (clickListener != null) {
                    // Passes the bound position and the first-level name shown in the row.
                    clickListener.onClick(position, cityInfo.getFirstLevelName());
                }
                // Tracking runs on both paths, so each tap is tracked exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setCities(List<CityInfo> newCities) {
        // The list is kept by reference, not copied. Later changes to it show only after another
        // notify.
        this.cities = newCities;
        notifyDataSetChanged();
    }
}
