/*
 * A point given as non-null latitude and longitude Doubles.
 */
package com.dortanex.zdk

interface GeoLocation {
    val latitude: Double

    val longitude: Double
}
