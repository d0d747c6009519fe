package unnamed

import com.dalvodex.citylib.location.LocationModel

/** Hears LocationClient's results: the located city and address, each null when not found. */
fun interface LocationListener {
    fun onLocated(cityInfo: CityInfo?, locationModel: LocationModel?)
}
