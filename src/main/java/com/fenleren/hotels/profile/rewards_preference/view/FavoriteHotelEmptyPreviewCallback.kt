package com.fenleren.hotels.profile.rewards_preference.view

/**
 * Lambda: no-op callback used by the empty preview.
 */
internal object FavoriteHotelEmptyPreviewCallback : () -> Unit {
    /**
     * Does nothing; lets the empty preview run without real navigation.
     */
    override fun invoke() = Unit
}
