package com.fenleren.hotels.ratetheapp.domain

/**
 * Read/write access to the attempt count.
 */
interface AppRatingConfirmationRepository {
    /**
     * -1 means never show again, 0 means show now, and positive values count down.
     */
    var attempts: Int
}
