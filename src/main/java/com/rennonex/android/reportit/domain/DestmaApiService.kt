/*
 * Declares the Retrofit calls for signing in, each posted to iResponse.php with every argument
 * sent as a URL query parameter rather than a body, and each returning an RxJava Single that emits
 * the parsed reply once or an error. The act argument picks the server operation, so callers must
 * pass the act that matches the method.
 */
package com.rennonex.android.reportit.domain

import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.model.ReportitBase
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in acts of iResponse.php: password, PIN, device registration and the master PIN.
 */
interface DestmaApiService {

    /**
     * Returns CustomerInfoRS, the same reply type as the PIN, master PIN and profile calls.
     */
    @POST("iResponse.php")
    fun performAdminLogin(
        @Query("act") action: String,
        @Query("Email") email: String,
        @Query("Password") password: String,
        @Query("DeviceType") deviceType: String,
        @Query("PushToken") pushToken: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<CustomerInfoRS>

    /**
     * The PIN goes as five separate query values, Pin1 to Pin5, one per position, alongside
     * PinToken; callers must split the entry in order.
     */
    @POST("iResponse.php")
    fun verifyAdminPin(
        @Query("act") action: String,
        @Query("PinToken") pinToken: String,
        @Query("Pin1") pin1: String,
        @Query("Pin2") pin2: String,
        @Query("Pin3") pin3: String,
        @Query("Pin4") pin4: String,
        @Query("Pin5") pin5: String,
        @Query("PushToken") pushToken: String,
        @Query("DeviceType") deviceType: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<CustomerInfoRS>

    /**
     * Returns only the base reply, with no customer info, unlike the other sign-in calls here.
     */
    @POST("iResponse.php")
    fun performAdminRegisterDevice(
        @Query("act") action: String,
        @Query("Email") email: String,
        @Query("InvitationCode") invitationCode: String,
        @Query("DeviceType") deviceType: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<ReportitBase>

    /**
     * Also sends the module, OS and app versions as plain strings, with no format checked here.
     */
    @POST("iResponse.php")
    fun verifyMasterPin(
        @Query("act") action: String,
        @Query("MasterPin") masterPin: String,
        @Query("Module") module: String,
        @Query("OSVersion") osVersion: String,
        @Query("AppVersion") appVersion: String,
        @Query("DeviceType") deviceType: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<CustomerInfoRS>

    /**
     * Token is nullable; Retrofit leaves out a query parameter whose value is null, so a missing
     * token sends no Token key at all.
     */
    @POST("iResponse.php")
    fun getMyProfile(
        @Query("act") action: String,
        @Query("Token") token: String?,
        @Query("AndroidId") androidId: String
    ): Single<CustomerInfoRS>
}
