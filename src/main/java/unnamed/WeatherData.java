/*
 * Mutable bean of four place-name strings, each null until its setter runs; city is the only field
 * that also has a getter.
 */
package unnamed;

/** The place whose weather is asked for. */
public class WeatherData {
    private String city;
    private String province;
    private String district;
    private String street;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
