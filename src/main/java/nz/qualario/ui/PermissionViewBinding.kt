/*
 * Switches a screen between three states from the location-permission inputs: everything hidden,
 * the list and tabs shown, or the permission prompt shown alone. When the prompt is shown, its
 * text, button label and icon depend on whether a rationale should be shown.
 */
package nz.qualario.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import nz.qualario.R

class PermissionViewBinding(
    private val permissionContainer: View,
    private val recyclerView: View,
    private val tabContainer: View
) {
    fun bind(
        hasPermission: Boolean,
        showRationale: Boolean,
        hide: Boolean
    ) {
        // hide takes priority over hasPermission, so all three views are GONE whatever the other
        // flags are.
        if (hide) {
            permissionContainer.visibility = View.GONE
            recyclerView.visibility = View.GONE
            tabContainer.visibility = View.GONE
        } else if (hasPermission) {
            permissionContainer.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            tabContainer.visibility = View.VISIBLE
        } else {
            permissionContainer.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            tabContainer.visibility = View.GONE
            // The rationale case labels the button "Allow" with the location icon; the other case
            // labels it "Open Settings" with the disabled-location icon. The prompt's child views
            // are looked up again on every call rather than cached.
            if (showRationale) {
                permissionContainer.findViewById<TextView>(R.id.permission_request_text).text = "We just want to access your location to display nearby Goody businesses while you are using the App"
                permissionContainer.findViewById<Button>(R.id.request_button).text = "Allow"
                permissionContainer.findViewById<ImageView>(R.id.icon_image).setImageResource(R.drawable.ic_location_permission)
            } else {
                permissionContainer.findViewById<TextView>(R.id.permission_request_text).text = "To view nearby stores, you must allow Goody permission to access your location while you are using the app."
                permissionContainer.findViewById<Button>(R.id.request_button).text = "Open Settings"
                permissionContainer.findViewById<ImageView>(R.id.icon_image).setImageResource(R.drawable.ic_location_disabled)
            }
        }
    }
}
