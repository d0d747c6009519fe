/*
 * Holds one place's address parts as strings with getters and setters, and lets the object travel
 * in a Parcel between Android components. writeToParcel and the Parcel constructor must handle
 * fields in the same order (city, district, street, town, address) because a Parcel is read back
 * by position. CREATOR is the static factory Android looks up to rebuild instances.
 */
package com.dalvodex.citylib.location;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LocationModelCreator;

public class LocationModel implements Parcelable {

    private String name;
    private String province;
    private String city;
    private String district;
    private String street;
    private String town;
    private String address;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Adding or reordering a write here needs the matching change in LocationModel(Parcel);
        // otherwise every later field is read into the wrong slot.
        parcel.writeString(city);
        parcel.writeString(district);
        parcel.writeString(street);
        parcel.writeString(town);
        parcel.writeString(address);
    }

    /**
     * Empty constructor for building a model field by field through the setters.
     */
    public LocationModel() {
    }

    public static final Creator<LocationModel> CREATOR = new LocationModelCreator();

    public LocationModel(Parcel in) {
        city = in.readString();
        district = in.readString();
        street = in.readString();
        town = in.readString();
        address = in.readString();
    }
}
