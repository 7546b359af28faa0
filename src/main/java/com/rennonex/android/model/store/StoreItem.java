/*
 * Holds a store's seventeen text fields, filled by Gson from the reply keys named in the
 * annotations and carried between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must list the fields in the same order, because a Parcel stores values by position
 * with no names. CREATOR is what Android calls to rebuild an item, or an array of items, from a
 * Parcel.
 */
package com.rennonex.android.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A store (a school or shop profile). The chosen one is kept as JSON in the "pref_store"
 * preference, and passed to screens as a Parcelable under the key "StoreItem".
 */
public class StoreItem implements Parcelable {

    /**
     * The Java name storeId reads the ProfileId key, so look for ProfileId in the reply, not
     * StoreId.
     */
    @SerializedName("ProfileId")
    private String storeId;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName("Image")
    private String image;
    /**
     * Distance, latitude and longitude stay strings exactly as sent; anyone needing numbers must
     * parse them and handle empty or malformed text.
     */
    @SerializedName("Distance")
    private String distance;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Email")
    private String email;
    @SerializedName("Address")
    private String address;
    @SerializedName("Description")
    private String description;
    @SerializedName("AccountId")
    private String accountId;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("WhatsApp")
    private String whatsApp;
    @SerializedName("Facebook")
    private String facebook;
    @SerializedName("Instagram")
    private String instagram;
    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    /**
     * Gson uses this no-argument constructor, so every key missing from the reply leaves its field
     * null.
     */
    public StoreItem() {
    }

    /**
     * Reads fields back in writeToParcel's order; readString returns null where null was written,
     * so absent fields survive the trip. Adding a field means adding it at the same position in
     * both methods, else every later field shifts: a field written after title but not read here
     * would make subTitle take that value, image take subTitle's, and so on to the end.
     */
    protected StoreItem(Parcel in) {
        storeId = in.readString();
        title = in.readString();
        subTitle = in.readString();
        image = in.readString();
        distance = in.readString();
        phone = in.readString();
        mobile = in.readString();
        email = in.readString();
        address = in.readString();
        description = in.readString();
        accountId = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        whatsApp = in.readString();
        facebook = in.readString();
        instagram = in.readString();
        currencySymbol = in.readString();
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    // The same order as the constructor that reads a Parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(image);
        dest.writeString(distance);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(accountId);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(whatsApp);
        dest.writeString(facebook);
        dest.writeString(instagram);
        dest.writeString(currencySymbol);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {
        @Override
        public StoreItem createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which must read in the order writeToParcel
            // wrote.
            return new StoreItem(in);
        }

        @Override
        public StoreItem[] newArray(int size) {
            // Called when an array of items is unparcelled; it returns empty slots that Android
            // then fills one by one through createFromParcel.
            return new StoreItem[size];
        }
    };
}
