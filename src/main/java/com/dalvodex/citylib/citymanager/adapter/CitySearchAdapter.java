/*
 * Lists search results as first-, second- and third-level names joined by "-". It reports the
 * tapped row's position and third-level name to an optional listener. setCities replaces the list
 * and redraws every row.
 */
package com.dalvodex.citylib.citymanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.citylib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfo;

public class CitySearchAdapter extends RecyclerView.Adapter {

    private List<CityInfo> cities = new ArrayList<>();
    OnCitySearchClickListener clickListener;

    private CitySearchViewHolder holder;

    public interface OnCitySearchClickListener {
        void onClick(int position,String name);
    }

    /**
     * Until this is called the listener is null, and taps are only tracked.
     */
    public void setClickListener(OnCitySearchClickListener listener) {
        this.clickListener = listener;
    }


    class CitySearchViewHolder extends RecyclerView.ViewHolder {
        private TextView cityNameView;


        public CitySearchViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tv_cityName);
        }

    }


    @NonNull
    @Override
    public CitySearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use a layout of their own; only its tv_cityName view is looked up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_city_prov, parent, false);
        return new CitySearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CitySearchViewHolder instances.
        CitySearchViewHolder viewHolder = (CitySearchViewHolder)holder;
        CityInfo cityInfo = cities.get(position);

        // String concatenation turns a null part into the text "null". For example, parts A, B and
        // C give "A-B-C", while A, B and a null part give "A-B-null".
        viewHolder.cityNameView.setText(cityInfo.getFirstLevelName()+"-"+cityInfo.getSecondLevelName()+"-"+cityInfo.getThirdLevelName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (clickListener != null){
                    // Only the third-level name is passed, even though the row shows all three.
                    clickListener.onClick(position,cityInfo.getThirdLevelName());
                }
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
