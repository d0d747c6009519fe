/*
 * Observer of city search results that hands each new list to the search page.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.oppo.wallpaper.activity.LocationSearchActivity;

import java.util.List;

/** Lists the cities found for the search text. */
public class CitiesObserver implements Observer<List<CityInfo>> {
    private final LocationSearchActivity activity;

    public CitiesObserver(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<CityInfo> cities) {
        // The same list goes to the page and to its adapter, so a row position in the adapter
        // indexes the page's stored list, which CitySelectListener relies on.
        LocationSearchActivity.setCities(activity, cities);
        LocationSearchActivity.getAdapter(activity).setCities(cities);
    }
}
