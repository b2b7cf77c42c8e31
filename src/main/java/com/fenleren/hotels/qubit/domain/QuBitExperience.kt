package com.fenleren.hotels.qubit.domain

/**
 * Anything displayed to the user that must report the display through shown().
 */
interface QuBitExperience {

    /**
     * Invoked when the experience is shown to the user.
     */
    fun shown()

}
