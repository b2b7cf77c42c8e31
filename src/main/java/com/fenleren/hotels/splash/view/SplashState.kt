/*
 * Holds splash visibility and which upgrade prompt, recommended or forced, to show.
 */
package com.fenleren.hotels.splash.view

data class SplashState(
    val visible: Boolean = false,
    val display: Display = Display.RECOMMEND_UPGRADE
) {
    enum class Display {
        RECOMMEND_UPGRADE,
        FORCE_UPGRADE
    }
}
