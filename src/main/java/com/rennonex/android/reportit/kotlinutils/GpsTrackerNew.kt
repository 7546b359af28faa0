/*
 * Supplies the device location. When Google Play services is available, it uses the fused
 * provider's last location and 5-second high-accuracy updates. Otherwise it reads the GPS provider
 * directly. Callers pass a LocationCallback to startLocationUpdate and must pass the same instance
 * to stopLocationUpdate, because the GPS path keys its wrapped listeners by that callback.
 * location is the shared state: it is set by init, and on the GPS path it is also set by each fix.
 */
package com.rennonex.android.reportit.kotlinutils

import android.content.Context
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The device's location, from Google Play services' fused provider, or, on a device without
 * Google Play services, from its own GPS provider.
 */
@SuppressLint("MissingPermission")
class GpsTrackerNew(val context: Context) {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var location: Location? = null
    /**
     * This is checked once, at construction. If availability changes later, the instance keeps the
     * path it picked.
     */
    private val playServices =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Maps each callback to the LocationListener made for it, so the exact instance can be
     * unregistered later. It is used only without Play services.
     */
    private val listeners = HashMap<LocationCallback, LocationListener>()

    // The coordinates of the fix; 0.0 while there is none.
    val latitude: Double
        get() = location?.latitude ?: 0.0
    val longitude: Double
        get() = location?.longitude ?: 0.0

    init {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // The fused result arrives asynchronously and overwrites whatever location holds at that
        // moment, including the GPS value set just below.
        fusedLocationClient.lastLocation
            ?.addOnSuccessListener {
                location = it
            }
        if (!playServices) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
    }

    fun startLocationUpdate(locationCallback: LocationCallback) {
        if (!playServices) {
            // Wrapping each fix in a LocationResult gives callers the same callback shape on both
            // paths.
            val listener = LocationListener {
                location = it
                locationCallback.onLocationResult(LocationResult.create(listOf(it)))
            }
            listeners[locationCallback] = listener
            // This asks for fixes at most every 5000 ms with a minimum distance of 0, so fixes
            // arrive even when the device is standing still. They are delivered on the main
            // thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0f, listener, Looper.getMainLooper())
            return
        }
        val locationRequest = LocationRequest()
        locationRequest.interval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // On this path only the callback receives fixes, and location keeps its last value.
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback,
            Looper.getMainLooper()
        )
    }

    fun stopLocationUpdate(locationCallback: LocationCallback) {
        if (!playServices) {
            // An unknown callback yields null from remove, so nothing is unregistered.
            listeners.remove(locationCallback)?.let { locationManager.removeUpdates(it) }
            return
        }
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
