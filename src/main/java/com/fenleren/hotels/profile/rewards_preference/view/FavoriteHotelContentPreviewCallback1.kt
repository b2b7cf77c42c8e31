package com.fenleren.hotels.profile.rewards_preference.view

/**
 * Lambda: no-op callback used by the favorite hotel content preview.
 */
internal object FavoriteHotelContentPreviewCallback1 : () -> Unit {
    /**
     * Does nothing; gives the preview one shared instance instead of a new lambda.
     */
    override fun invoke() = Unit
}
