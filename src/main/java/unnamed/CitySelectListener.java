/*
 * Click handler for a city search result. It saves the picked name as the lock screen's city,
 * passes the matching CityInfo to the city manager's selection callback and closes the search
 * page.
 */
package unnamed;

import com.dalvodex.citylib.citymanager.adapter.CitySearchAdapter;
import com.oppo.wallpaper.activity.LocationSearchActivity;

/** A picked search result becomes the lock screen's city, and the search closes. */
public class CitySelectListener implements CitySearchAdapter.OnCitySearchClickListener {
    private final LocationSearchActivity activity;

    public CitySelectListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position, String name) {
        AppSettings.saveCity(name);
        // position indexes the page's stored list set by CitiesObserver, so it must stay aligned
        // with the adapter. getInstance takes the application context from the activity.
        CityDataManager.getInstance(activity).selectCity(LocationSearchActivity.getCities(activity).get(position));
        activity.finish();
    }
}
