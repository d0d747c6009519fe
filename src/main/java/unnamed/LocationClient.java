/*
 * Keeps one client per application context; each addListener registers the listener and asks the
 * best enabled provider for one fix on the main looper. When a fix arrives, the first Geocoder
 * address fills both a LocationModel and a CityInfo. Every registered listener gets the pair, both
 * null when no address was found or the lookup failed. Listeners stay in the list after being
 * told, so they hear later fixes too.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.dalvodex.citylib.location.LocationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Locates the device with Android's LocationManager and looks up its address with Geocoder. */
public class LocationClient implements android.location.LocationListener {
    private static final String TAG = "LocationClient";
    private static LocationClient instance;
    private final Context context;
    final Geocoder geocoder;
    private final List<LocationListener> listeners = new ArrayList<>();

    private LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    /** One client per application. */
    public static synchronized LocationClient getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt for a different application context, so the held context and geocoder match the
        // caller's application.
        if (instance == null || instance.context != app) {
            instance = new LocationClient(app);
        }
        return instance;
    }

    /** Adds the listener and asks the best enabled provider for one fix (none enabled: no fix). */
    public void addListener(LocationListener listener) {
        listeners.add(listener);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the choice to enabled providers; with none, the listener stays registered
        // and hears the fix a later call requests.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        try {
            // Each call asks for its own fix, so two listeners added in a row cause two fixes, and
            // each fix reaches both.
            manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without location permission the request is only logged; the listener stays
            // registered.
            Log.w(TAG, "no location permission", e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        CityInfo cityInfo = null;
        LocationModel model = null;
        try {
            // Runs on the main looper where the update was requested, asking for at most one
            // address.
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                model = new LocationModel();
                model.setProvince(address.getAdminArea());
                model.setCity(address.getLocality());
                model.setDistrict(address.getSubLocality());
                model.setStreet(address.getThoroughfare());
                model.setAddress(address.getAddressLine(0));
                cityInfo = new CityInfo();
                // CityInfo's first level is the locality and its second the sub-locality, the same
                // values as its city and district.
                cityInfo.setFirstLevelName(address.getLocality());
                cityInfo.setSecondLevelName(address.getSubLocality());
                cityInfo.setAddress(address.getAddressLine(0));
                cityInfo.setProvince(address.getAdminArea());
                cityInfo.setCity(address.getLocality());
                cityInfo.setDistrict(address.getSubLocality());
                cityInfo.setStreet(address.getThoroughfare());
            }
        } catch (IOException e) {
            Log.w(TAG, "no address for the location", e);
        }
        // Listeners are called on a copy, so one that adds a listener inside its callback does not
        // break the loop.
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocated(cityInfo, model);
        }
    }
}
