/*
 * Registers a location listener whose callback wraps the city info and optional location model
 * into a LocationEvent and posts it on the event bus, so subscribers receive updates without
 * holding this view model.
 */
package com.dalvodex.citylib.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalvodex.citylib.location.LocationModel
import unnamed.CityInfo
import unnamed.EventBusHelper
import unnamed.LocationClient
import unnamed.LocationEvent
import unnamed.LocationListener

//定位信息的viewmodel
class LocationViewModel(application: Application) : AndroidViewModel(application) {

    //初始化定位
    fun initLocation() {
        fun listener(cityInfo: CityInfo?, locationModel: LocationModel? = null) {
            val locationEvent = LocationEvent()
            locationEvent.cityInfo = cityInfo
            locationEvent.locationModel = locationModel
            // A new event is built on every callback, so subscribers never share one instance
            // between updates.
            EventBusHelper.getInstance().post(locationEvent)
        }

        LocationClient.getInstance(getApplication()).addListener(LocationListener(::listener))

    }
}
