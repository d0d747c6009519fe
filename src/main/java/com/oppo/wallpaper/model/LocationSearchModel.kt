/*
 * Keeps the city search results in the locations LiveData that the search screen observes. Each
 * query is handed to SearchRunnable and run through ThreadUtils.
 */
package com.oppo.wallpaper.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import unnamed.CityInfo
import unnamed.SearchRunnable
import unnamed.ThreadUtils

class LocationSearchModel(application: Application) : AndroidViewModel(application) {

    val locations: MutableLiveData<List<CityInfo>> = MutableLiveData()

    fun search(contentText: String) {
        ThreadUtils.execute(SearchRunnable(this, contentText))
    }
}
