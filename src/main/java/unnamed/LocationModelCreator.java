/*
 * Rebuilds a LocationModel from a parcel through its Parcel constructor and makes typed arrays of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvodex.citylib.location.LocationModel;

/** LocationModel.CREATOR: rebuilds a model from a parcel. */
public class LocationModelCreator implements Parcelable.Creator<LocationModel> {

    @Override
    public LocationModel createFromParcel(Parcel in) {
        return new LocationModel(in);
    }

    @Override
    public LocationModel[] newArray(int size) {
        return new LocationModel[size];
    }
}
