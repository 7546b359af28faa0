/*
 * Carries one country both as a Gson-parsed reply item and as a Room row of the countries table,
 * with name, id and phone code. Room builds rows through the empty constructor and the setters,
 * because the two-argument constructor is marked @Ignore; that constructor leaves phoneCode null.
 */
package com.rennonex.android.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the country list, as the server sends it and as the countries table keeps it,
 * keyed by countryId.
 */
@Entity(tableName = "countries")
public class ParseSearchCountry {

    /**
     * Kept in the lower-case column country, while the reply's key is Country.
     */
    @SerializedName("Country")
    @ColumnInfo(name = "country")
    private String country;
    /**
     * The primary key must not be null, so it starts as an empty string; Gson runs the empty
     * constructor first, so a reply with no CountryId keeps that empty value.
     */
    @SerializedName("CountryId")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "countryId")
    private String countryId = "";
    @SerializedName("PhoneCode")
    @ColumnInfo(name = "PhoneCode")
    private String phoneCode;

    public ParseSearchCountry() {
    }

    @Ignore
    public ParseSearchCountry(String country, String countryId) {
        this.country = country;
        this.countryId = countryId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
