/*
 * Two upselling states with no attached data or behavior: EMPTY, MODIFY.
 */
package com.fenleren.hotels.checkout

enum class UpsellingStatus {
    EMPTY, MODIFY
}
