/*
 * Maps integer status codes, which step by 10 from 0 to 60, to DoorStatus constants and back.
 */
package com.dortanex.sdk.domain

import kotlin.jvm.JvmStatic

enum class DoorStatus constructor(private val value: Int) {
    UNDEFINED(0), STORAGE(10), COMMISSIONING(20), PRODUCTION(30), DEMO(40), DISABLED(50), ARCHIVED(
        60
    );

    fun intValue(): Int {
        return value
    }

    companion object {

        /**
         * Scans the constants in order; any unknown code, e.g. 15, yields UNDEFINED instead of
         * throwing.
         */
        @JvmStatic
        fun valueOf(value: Int): DoorStatus {
            for (key in DoorStatus.values()) {
                if (key.value == value) {
                    return key
                }
            }
            return UNDEFINED
        }
    }
}
