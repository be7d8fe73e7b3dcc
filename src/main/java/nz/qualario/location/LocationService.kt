/*
 * Measures distances in meters from the device to given coordinates with Location.distanceBetween;
 * the overload without a Location reads the last passive fix and yields null when none is
 * available.
 */
package nz.qualario.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton
import nz.qualario.injection.ForApplication
import nz.qualario.util.Utils

@Singleton
class LocationService @Inject constructor(val locationManager: LocationManager, @param:ForApplication val context: Context) {

    fun distanceTo(currentLocation: Location, longitude: Double, latitude: Double): Float {
        val fs = FloatArray(1)
        // distanceBetween takes latitude before longitude, the reverse of this method's own
        // parameter order.
        Location.distanceBetween(
                currentLocation.latitude, currentLocation.longitude,
                latitude, longitude, fs)
        return fs[0]
    }

    val currentLocation: Location?
        get() = if (Utils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The passive provider reuses fixes that other providers already produced and starts
            // none of its own, so the result may be null.
            locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        } else null

    fun distanceTo(longitude: Double, latitude: Double): Float? {
        val currentLocation = currentLocation ?: return null
        val fs = FloatArray(1)
        Location.distanceBetween(
                currentLocation.latitude, currentLocation.longitude,
                latitude, longitude, fs)
        return fs[0]
    }
}
