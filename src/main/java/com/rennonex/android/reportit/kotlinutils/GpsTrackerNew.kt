package com.rennonex.android.reportit.kotlinutils

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class GpsTrackerNew(val context: Context) {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var location: Location? = null

    // The coordinates of the fix; 0.0 while there is none.
    val latitude: Double get() = location?.latitude ?: 0.0
    val longitude: Double get() = location?.longitude ?: 0.0

    init {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Completes asynchronously and may deliver null when no fix is cached, so location can
        // still be null right after construction.
        fusedLocationClient.lastLocation
            ?.addOnSuccessListener {
                location = it
            }
    }

    fun startLocationUpdate(locationCallback: LocationCallback) {
        val locationRequest = LocationRequest()
        // In milliseconds: about one update every 5 seconds.
        locationRequest.interval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Updates arrive on the main thread; pass this same callback instance to
        // stopLocationUpdate to end them.
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback,
            Looper.getMainLooper()
        )
    }

    fun stopLocationUpdate(locationCallback: LocationCallback) {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
