/*
 * These intent extra keys are written by openCompose and read by ComposeActivity.
 */
package com.fenleren.hotels.navigation

object ComposeNavigation {
    const val EXTRA_NAVIGATION_DESTINATION = "extra:navigation_destination"
    const val EXTRA_NAVIGATION_ARGS = "extra:navigation_args"
}
