/*
 * Supplies sensor data to callers as a single String value.
 */
package com.fenleren.hotels.common

interface SensorDataProvider {

    fun getSensorData(): String
}
