/*
 * Supplies sensor data by passing each call on to the botman library's CYFMonitor.
 */
package com.fenleren.hotels.common

import com.akamai.botman.CYFMonitor

class AkamaiSensorDataProvider : SensorDataProvider {
    override fun getSensorData(): String = CYFMonitor.getSensorData()
}
