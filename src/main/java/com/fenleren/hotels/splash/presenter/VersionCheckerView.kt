/*
 * Update prompts; the recommended one also carries an optional deep link.
 */
package com.fenleren.hotels.splash.presenter

import com.fenleren.hotels.deeplinks.domain.DeepLink

interface VersionCheckerView {
    fun showRecommendedUpdate(deepLink: DeepLink?, shouldOpenMessageCenter: Boolean)
    fun showMandatoryUpdate()
}
