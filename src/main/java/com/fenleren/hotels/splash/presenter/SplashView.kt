/*
 * Screen contract adding background preload, gif, privacy dialog and navigation to loading and
 * alert abilities.
 */
package com.fenleren.hotels.splash.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView

interface SplashView : LoadingView, AlertView {
    suspend fun preloadHomeBackground(url: String)
    fun checkCookiesAndNavigate()
    fun showPrivacyPolicyDialog(
        isFirstDialog: Boolean,
        onAcceptAction: () -> Unit,
        onRejectAction: () -> Unit
    )
    suspend fun showGif()
}
