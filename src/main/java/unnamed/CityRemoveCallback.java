package unnamed;

import com.dalvodex.citylib.citymanager.adapter.CityManagerAdapter;

import java.util.List;

/** After a removal, takes the deleted row out of the list that showed it. */
public class CityRemoveCallback implements Runnable {
    private final CityManagerAdapter.DeleteClickListener listener;

    public CityRemoveCallback(CityManagerAdapter.DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        List<CityInfo> cities = listener.adapter.getCityListOrNull();
        if (cities != null && listener.position < cities.size()) {
            cities.remove(listener.position);
            listener.adapter.notifyDataSetChanged();
        }
    }
}
