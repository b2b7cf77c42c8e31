/*
 * Turns the Android version thresholds and an app-open count into the splash domain's
 * MinVersionApp.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.AppVersionDTO
import com.fenleren.hotels.splash.domain.MinVersionApp

class MinVersionAppResponse(
    val android: AppVersionDTO,
    val numTimesOpenAppToShowMinRecommendedAlert: Int
) {
    /**
     * Arguments are positional, so the order must stay mandatory version, recommended version,
     * then the open count.
     */
    fun toDomain(): MinVersionApp {
        return MinVersionApp(
            android.minMandatoryVersion,
            android.minRecommendedVersion,
            numTimesOpenAppToShowMinRecommendedAlert
        )
    }
}
