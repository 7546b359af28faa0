package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city of the city list, as the server sends it, with whether the service reaches it.
 */
public class ParseSearchCity {

    @SerializedName("Title")
    private String city;
    @SerializedName("CityId")
    private String cityId;
    @SerializedName("IsServiceAvailable")
    private Boolean isServiceAvailable;

    public ParseSearchCity(String city, String cityId) {
        this.city = city;
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public Boolean getIsServiceAvailable() {
        return isServiceAvailable;
    }
}
