/*
 * Lists the user's saved cities with temperature, remind, select and delete controls. setEditMode
 * switches the rows between two layouts. Row 0 is laid out differently from the others: it shows
 * the address or first-level name, an area line and the location icon. When editMode is false, row
 * 0 offers the remind button but no delete button. A row tap reaches itemClickListener only while
 * editMode is true. The delete icon hands the city to CityDataManager through DeleteClickListener.
 * The remind button marks one city as remind-selected, notifies selectListener and sets
 * selectionMade.
 */
package com.dalvodex.citylib.citymanager.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.citylib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CityDataManager;
import unnamed.CityInfo;
import unnamed.CityRemoveCallback;

public class CityManagerAdapter extends RecyclerView.Adapter {
    private List<CityInfo> cities = new ArrayList<>();
    /**
     * Starts true. In this mode rows show temperature and weather and hide the delete,
     * remind-button and select controls until setEditMode(false) is called.
     */
    Boolean editMode = true;
    /**
     * Becomes true on the first remind-button tap. Nothing in this class sets it back to false. It
     * is read through getSelectionMade.
     */
    Boolean selectionMade = false;
    OnCityManagerClickListener itemClickListener;
    OnCitySelectListener selectListener;
    /**
     * Assigned on the first bind only and kept after that.
     */
    private CityManagerViewHolder firstViewHolder;

    class CityManagerViewHolder extends RecyclerView.ViewHolder {
        public TextView addressView;
        private TextView areaView;
        private TextView remindView;
        private TextView setRemindView;
        private ImageView locationIcon;
        private ImageView weatherIcon;
        private ImageView deleteIcon;
        private ImageView selectIcon;
        private TextView temperatureView;


        public CityManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tv_address);
            areaView = itemView.findViewById(R.id.tv_area);
            remindView = itemView.findViewById(R.id.tv_remind);
            setRemindView = itemView.findViewById(R.id.tv_setremind);
            locationIcon = itemView.findViewById(R.id.iv_location);
            weatherIcon = itemView.findViewById(R.id.iv_weather);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            selectIcon = itemView.findViewById(R.id.iv_select);
            temperatureView = itemView.findViewById(R.id.tv_temperature);
        }
    }

    // Removes the bound city; the removal callback reads the adapter and position
    public static class DeleteClickListener implements View.OnClickListener {
        public final CityManagerAdapter adapter;
        final CityInfo cityInfo;
        public final int position;

        /**
         * Created on every bind, so position is the row's position as of that bind.
         */
        DeleteClickListener(CityManagerAdapter adapter, CityInfo cityInfo, int position) {
            this.adapter = adapter;
            this.cityInfo = cityInfo;
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The city to remove is identified by its first-level name, not by position. The
            // context comes from AppContextHolder, not from the clicked view.
            CityDataManager.getInstance(AppContextHolder.getInstance().getContext()).removeCity(cityInfo.getFirstLevelName(), new CityRemoveCallback(this));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    @NonNull
    @Override
    public CityManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_citys_manager, parent, false);
        return new CityManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (firstViewHolder == null) {
            firstViewHolder = (CityManagerViewHolder) holder;
        }
        // The cast holds because onCreateViewHolder creates only CityManagerViewHolder instances.
        CityManagerViewHolder viewHolder = (CityManagerViewHolder) holder;
        CityInfo cityInfo = cities.get(position);

        // Row 0 prefers the address as its main line, with the first-level name below it. If the
        // address is null or empty, row 0 shows the first-level name above the second-level name
        // instead.
        if (position == 0) {
            String address = cityInfo.getAddress();
            if (!TextUtils.isEmpty(address)) {
                viewHolder.addressView.setText(address);
                viewHolder.areaView.setText(cityInfo.getFirstLevelName());
            } else {
                viewHolder.addressView.setText(cityInfo.getFirstLevelName());
                viewHolder.areaView.setText(cityInfo.getSecondLevelName());
            }
            viewHolder.areaView.setVisibility(View.VISIBLE);
            viewHolder.locationIcon.setVisibility(View.VISIBLE);
        } else {
            // Other rows show only the first-level name. They hide the area line, remind label and
            // location icon, which clears what a reused row-0 holder had shown.
            viewHolder.addressView.setText(cityInfo.getFirstLevelName());
            viewHolder.areaView.setVisibility(View.GONE);
            viewHolder.remindView.setVisibility(View.GONE);
            viewHolder.locationIcon.setVisibility(View.GONE);
        }
        // Mode visibility is set here first. The weather and remind steps below can hide or show
        // some of the same views again.
        if (editMode) {
            //编辑状态下
            viewHolder.temperatureView.setVisibility(View.VISIBLE);
            viewHolder.weatherIcon.setVisibility(View.VISIBLE);
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.setRemindView.setVisibility(View.GONE);
            viewHolder.selectIcon.setVisibility(View.GONE);
        } else {
            //非编辑状态下
            if (position == 0) {
                viewHolder.remindView.setVisibility(View.VISIBLE);
                viewHolder.temperatureView.setVisibility(View.GONE);
                viewHolder.weatherIcon.setVisibility(View.GONE);
                viewHolder.remindView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of the delete and select icons on row
                // 0.
                viewHolder.deleteIcon.setVisibility(View.INVISIBLE);
                viewHolder.selectIcon.setVisibility(View.INVISIBLE);
                viewHolder.setRemindView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.remindView.setVisibility(View.GONE);
                viewHolder.temperatureView.setVisibility(View.GONE);
                viewHolder.weatherIcon.setVisibility(View.GONE);
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                viewHolder.setRemindView.setVisibility(View.VISIBLE);
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
            }
        }

        // Temperature text needs max, min and weather all to be non-null. For example, max 30 and
        // min 22 give "30℃ / 22℃". A null weather hides both the temperature and the weather icon,
        // even in edit mode.
        if (cityInfo.getMaxTemperature() != null && cityInfo.getMinTemperature() != null && cityInfo.getWeather() != null) {
            viewHolder.temperatureView.setText(String.format("%s℃ / %s℃", cityInfo.getMaxTemperature(), cityInfo.getMinTemperature()));
        }else {
            viewHolder.temperatureView.setVisibility(View.GONE);
            viewHolder.weatherIcon.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Row taps reach the listener only while editMode is true; otherwise they are only
                // tracked.
                if (itemClickListener != null&&editMode) {
                    itemClickListener.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A new listener on every bind keeps the captured city and position current for reused
        // holders.
        viewHolder.deleteIcon.setOnClickListener(new DeleteClickListener(this, cityInfo, position));

        viewHolder.setRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The flag is set before the loop, so getSelectionMade reports true even when no
                // selectListener is set.
                selectionMade = true;
                // Exactly one city ends up remind-selected: the tapped row's. For example, tapping
                // row 2 of 4 marks row 2 and clears rows 0, 1 and 3. selectListener is called
                // once, with that index.
                for (int i = 0; i < cities.size(); i++) {

                    if (i == position) {
                        cities.get(i).setRemindSelected(true);
                        if (selectListener != null) {
                            selectListener.onClick(i);
                        }
                    } else {
                        cities.get(i).setRemindSelected(false);
                    }
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Remind state is applied last, so it decides the button's final text, clickability and
        // background. A city whose remind is set gets a button that cannot be clicked and uses the
        // set-remind text and gradient. Any other city gets a clickable button in the other style.
        if (cityInfo.isRemindSet()) {
            //已设置
            viewHolder.setRemindView.setClickable(false);
            // The remind label appears only while editMode is true; otherwise it keeps the
            // visibility set earlier in this bind.
            if (editMode) {
                viewHolder.remindView.setVisibility(View.VISIBLE);
            }
            viewHolder.setRemindView.setText(R.string.text_has_setremind_tip);
            viewHolder.setRemindView.setBackgroundResource(R.drawable.corner_16_gradient_ffbdbdbd_ffcccccc);
        } else {
            //未设置
            viewHolder.setRemindView.setClickable(true);
            // Hidden here regardless of mode, so a reused holder does not keep a label from a city
            // whose remind was set.
            viewHolder.remindView.setVisibility(View.GONE);
            viewHolder.setRemindView.setText(R.string.text_setremind_tip);
            viewHolder.setRemindView.setBackgroundResource(R.drawable.corner_16_gradient_ff218aff_ff17b8ff);

        }

    }

    /**
     * Redraws every row, since each bind reads editMode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();

    }




    public interface OnCityManagerClickListener {
        void onClick(int position);
    }

    public interface OnCitySelectListener {
        void onClick(int position);
    }

    public Boolean getSelectionMade() {
        return selectionMade;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setCities(List<CityInfo> newCities) {
        // The list is kept by reference, not copied. The remind-button handler updates these same
        // CityInfo objects.
        this.cities = newCities;
        notifyDataSetChanged();
    }

    public List<CityInfo> getCityListOrNull(){
        // Returns null instead of an empty list, so callers test for no cities with a null check.
        return cities.size()>0 ? cities : null;
    }


    public void setItemClickListener(OnCityManagerClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectListener(OnCitySelectListener listener) {
        this.selectListener = listener;
    }



}
