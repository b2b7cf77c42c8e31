/*
 * Checks a whole list of permissions, returning one Boolean.
 */
package com.fenleren.hotels.common

interface PermissionsHelper {

    fun checkPermissions(permissions: List<String>): Boolean
}
