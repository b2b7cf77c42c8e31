/*
 * Experience settings for the guest-count alert; shown() runs the callback given at construction.
 */
package com.fenleren.hotels.qubit.domain

class QuBitPropertyCheckedExperience(
    val showAlert: Boolean,
    val minimumCount: Int,
    private val shownCallback: () -> Unit
) : QuBitExperience {

    override fun shown() = shownCallback()

}
