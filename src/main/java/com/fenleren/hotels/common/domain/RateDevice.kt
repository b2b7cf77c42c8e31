/*
 * Rate device enum with one constant, APP, which is looked up by its string value.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class RateDevice(val value: String) {
    @SerializedName("app")
    APP("app");

    companion object {
        private val map = RateDevice.entries.associateBy(RateDevice::value)

        /**
         * Unlike RateCategory, the lookup uses value, so "app" finds APP and any other id returns
         * the default.
         */
        fun get(id: String, default: RateDevice = APP): RateDevice {
            return map[id] ?: default
        }
    }
}
