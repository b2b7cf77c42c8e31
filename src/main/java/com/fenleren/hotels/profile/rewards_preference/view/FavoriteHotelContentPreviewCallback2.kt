package com.fenleren.hotels.profile.rewards_preference.view

/**
 * Lambda: second no-op callback used by the favorite hotel content preview.
 */
internal object FavoriteHotelContentPreviewCallback2 : () -> Unit {
    /**
     * Does nothing; a separate object from the first preview callback.
     */
    override fun invoke() = Unit
}
