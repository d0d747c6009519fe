package unnamed

import com.dalvodex.citylib.location.LocationModel

/** Posted on the event bus when the device has been located; either part may be missing. */
class LocationEvent {
    var cityInfo: CityInfo? = null
    var locationModel: LocationModel? = null
}
