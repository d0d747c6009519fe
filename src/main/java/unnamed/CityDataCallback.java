package unnamed;

import com.oppo.wallpaper.activity.LocationSettingActivity;

/** Shows the city chosen for the lock screen on the location settings page. */
public class CityDataCallback {
    private final LocationSettingActivity activity;

    public CityDataCallback(LocationSettingActivity activity) {
        this.activity = activity;
    }

    public void onCity(CityInfo cityInfo) {
        LocationSettingActivity.dispatchLocation(activity, cityInfo);
    }
}
