/*
 * Checks how LocationClient turns a fix into a LocationEvent. LocationViewModel.initLocation
 * starts location updates, a simulated GPS fix is looked up in the stubbed geocoder, and one event
 * arrives on the EventBusHelper bus carrying a LocationModel with the city and province and a
 * CityInfo with the locality and the first address line. Calling onLocationChanged directly while
 * the geocoder knows no address posts an event with both parts null. The test object subscribes
 * itself and is unregistered after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.dalvodex.citylib.model.LocationViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {
    public final List<LocationEvent> events = new ArrayList<>();

    @Subscribe
    public void onLocation(LocationEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // The bus is a singleton, so without this the test object would stay registered after the
        // test.
        EventBusHelper.getInstance().unregister(this);
    }

    @Test
    public void locatingPostsTheCityAndAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before initLocation asks for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EventBusHelper.getInstance().register(this);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路");
        // geocoder is read directly because this test is in LocationClient's package.
        shadowOf(LocationClient.getInstance(app).geocoder).setFromLocation(Arrays.asList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.13);

        // initLocation must run before the fix is simulated so that a listener is registered to
        // receive it.
        new LocationViewModel(app).initLocation();
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Draining the looper delivers the fix and the event posted in response.
        ShadowLooper.idleMainLooper();

        assertEquals(1, events.size());
        assertEquals("杭州市", events.get(0).getLocationModel().getCity());
        assertEquals("浙江省", events.get(0).getLocationModel().getProvince());
        assertEquals("杭州市", events.get(0).getCityInfo().getFirstLevelName());
        assertEquals("浙江省杭州市西湖区文三路", events.get(0).getCityInfo().getAddress());

        // a place the geocoder knows no address for
        shadowOf(LocationClient.getInstance(app).geocoder).setFromLocation(Collections.emptyList());
        events.clear();
        // A direct call with no looper idling, so the event must be posted before the call
        // returns.
        LocationClient.getInstance(app).onLocationChanged(location);
        assertNull(events.get(0).getCityInfo());
        assertNull(events.get(0).getLocationModel());
    }
}
