/*
 * Gson maps each JSON key to a private field by its SerializedName and by reflection, so the
 * getters and setters only read and write those fields, with no checks or conversions. The profile
 * is stored as JSON, so renaming a Java field leaves stored data readable, but changing a
 * SerializedName value would make profiles saved earlier lose that field when read back. Every
 * value except doAllowBNPL is a String, so a key missing from the JSON leaves null.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer or admin, kept as JSON in the "PROVEAM_PROFILE" preference. The token
 * goes with every request that needs a signed-in user.
 */
public class CustomerInfo {

    /**
     * Null until a profile holding a Token has been read or setToken has been called, so a caller
     * reading it before sign-in gets null.
     */
    @SerializedName("Token")
    private String token;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("UserType")
    private String userType;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Email")
    private String email;
    /**
     * Mapped from MemberEmail, a key separate from Email, and nothing here copies one into the
     * other or falls back between them.
     */
    @SerializedName("MemberEmail")
    private String member_email;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Photo")
    private String photo;
    @SerializedName("AccountId")
    private String accountId;
    @SerializedName("City")
    private String city;
    @SerializedName("CityId")
    private String cityId;
    /**
     * One string for the whole location, separate from city and cityId, and this class does not
     * keep them in step.
     */
    @SerializedName("UserLocationFull")
    private String userLocationFull;
    @SerializedName("AccountStatusMessage")
    private String accountStatusMessage;
    /**
     * A primitive boolean, so a profile JSON without DoAllowBNPL reads as false rather than null.
     */
    @SerializedName("DoAllowBNPL")
    private boolean doAllowBNPL;
    /**
     * Kept as text exactly as received, and nothing here parses it as a date or compares it with
     * today.
     */
    @SerializedName("PaidMembershipExpiryDate")
    private String paidMembershipExpiryDate;
    /**
     * Both BNPL limits arrive as formatted text, so no arithmetic can be done with them here
     * without parsing them first.
     */
    @SerializedName("BNPLCreditLimitPerMonthFormatted")
    private String bnplCreditLimitPerMonthFormatted;
    @SerializedName("BNPLCreditLimitRemainingFormatted")
    private String bnplCreditLimitRemainingFormatted;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMember_email() {
        return member_email;
    }

    public void setMember_email(String member_email) {
        this.member_email = member_email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getUserLocationFull() {
        return userLocationFull;
    }

    public void setUserLocationFull(String userLocationFull) {
        this.userLocationFull = userLocationFull;
    }

    public String getAccountStatusMessage() {
        return accountStatusMessage;
    }

    public void setAccountStatusMessage(String accountStatusMessage) {
        this.accountStatusMessage = accountStatusMessage;
    }

    /**
     * Named with get rather than is, and since Gson ignores accessors this does not change how the
     * field is read or written.
     */
    public boolean getDoAllowBNPL() {
        return doAllowBNPL;
    }

    public void setDoAllowBNPL(boolean doAllowBNPL) {
        this.doAllowBNPL = doAllowBNPL;
    }

    public String getPaidMembershipExpiryDate() {
        return paidMembershipExpiryDate;
    }

    public void setPaidMembershipExpiryDate(String paidMembershipExpiryDate) {
        this.paidMembershipExpiryDate = paidMembershipExpiryDate;
    }

    public String getBnplCreditLimitPerMonthFormatted() {
        return bnplCreditLimitPerMonthFormatted;
    }

    public void setBnplCreditLimitPerMonthFormatted(String bnplCreditLimitPerMonthFormatted) {
        this.bnplCreditLimitPerMonthFormatted = bnplCreditLimitPerMonthFormatted;
    }

    public String getBnplCreditLimitRemainingFormatted() {
        return bnplCreditLimitRemainingFormatted;
    }

    public void setBnplCreditLimitRemainingFormatted(String bnplCreditLimitRemainingFormatted) {
        this.bnplCreditLimitRemainingFormatted = bnplCreditLimitRemainingFormatted;
    }
}
