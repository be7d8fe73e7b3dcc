/*
 * Tracks whether fine location permission is granted and reports it to a UI through Callbacks.
 * checkPermission reads three flags: granted, rationale advised, and a cached marker showing a
 * request was already made. It launches a request only when all three are false and the caller
 * allows it. Once the system request returns, the marker is saved and checkPermission runs again
 * with requesting off, so the UI is rebound with the new state.
 */
package nz.qualario.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions.RxPermissions
import javax.inject.Inject
import nz.qualario.cache.CacheService

class LocationPermissionHelper @Inject constructor(
  val cacheService: CacheService,
  val fragment: Fragment,
  val rxPermissions: RxPermissions,
  val callbacks: Callbacks
) {

  private fun requestPermission() {
    val permission = rxPermissions.request("android.permission.ACCESS_FINE_LOCATION")
    // The result value is ignored, so the marker is saved whether the user granted or denied. The
    // re-check passes false so it cannot start another request.
    permission.subscribe {
      cacheService.saveData("v4_location_permission_requested", true)
      checkPermission(false)
    }
  }

  fun checkPermission(requestIfNeeded: Boolean) {
    val shouldShowRationale = shouldShowRationale()
    val hasPermission = hasLocationPermission()
    val permissionRequested = permissionRequested()
    // Example: first launch, not granted, no rationale, no marker, so requested is true and
    // onBindView gets (false, false, true).
    val requested = if (requestIfNeeded && !hasPermission && !shouldShowRationale &&
        !permissionRequested) {
      requestPermission()
      true
    } else {
      false
    }
    callbacks.onBindView(hasPermission, shouldShowRationale, requested)

    if (hasPermission && !requested) {
      callbacks.onPermissionGranted()
    }
  }

  private fun permissionRequested(): Boolean {
    return (cacheService.getData("v4_location_permission_requested") as Boolean?)
        .orFalse()
  }

  private fun shouldShowRationale(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
    } else false
  }

  private fun hasLocationPermission(): Boolean {
    // Without an attached activity the permission is treated as granted
    if (fragment.activity == null) return true
    return rxPermissions.isGranted("android.permission.ACCESS_FINE_LOCATION")
  }

  private fun openSettings() {
    val intent = Intent()
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    val uri = Uri.fromParts("package", fragment.activity!!.packageName, null)
    intent.data = uri
    fragment.activity!!.startActivity(intent)
  }

  fun requestLocationPermission() {
    // When a rationale is advised the system dialog can still appear, so ask again; otherwise send
    // the user to this app's details screen in system settings.
    if (shouldShowRationale()) requestPermission() else openSettings()
  }

  fun onResume() {
    // Passing false means returning from settings only refreshes the UI and never starts a new
    // request.
    if (fragment.userVisibleHint) checkPermission(false)
  }

  interface Callbacks {
    fun onBindView(hasPermission: Boolean, showRationale: Boolean, hide: Boolean)

    fun onPermissionGranted()
  }
}
