/*
 * Round-trips a LocationModel through a Parcel and checks which fields survive. City, street and
 * address come back. Province and name were set but read back null. District was never set and
 * stays null.
 */
package com.dalvodex.citylib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationModelTest {

    @Test
    public void parcelCarriesTheAddressPartsOnly() {
        LocationModel model = new LocationModel();
        model.setName("家");
        model.setProvince("浙江省");
        model.setCity("杭州市");
        model.setStreet("文三路");
        model.setAddress("浙江省杭州市文三路");
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first written value.
        parcel.setDataPosition(0);
        LocationModel copy = LocationModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("杭州市", copy.getCity());
        assertNull(copy.getDistrict());
        assertEquals("文三路", copy.getStreet());
        assertEquals("浙江省杭州市文三路", copy.getAddress());
        assertNull(copy.getProvince());
        assertNull(copy.getName());
    }
}
