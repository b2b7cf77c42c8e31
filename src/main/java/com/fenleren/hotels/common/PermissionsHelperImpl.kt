/*
 * Returns true only when the activity holds every requested permission; all() stops at the first
 * denied one and returns true for an empty list.
 */
package com.fenleren.hotels.common

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

class PermissionsHelperImpl(val activity: FragmentActivity) : PermissionsHelper {

    override fun checkPermissions(permissions: List<String>): Boolean {
        return permissions.all {
            activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
