/*
 * Checkout guest that holds only names, with empty-string defaults, plus a constructor that copies
 * the names from any CheckoutGuest.
 */
package com.fenleren.hotels.common.domain

data class CheckoutMainGuestCopy(
    override val name: String = "",
    override val surname: String = "",
    override val originalLanguageName: String? = null,
    override val originalLanguageLastName: String? = null
) : CheckoutGuest(name, surname, originalLanguageName, originalLanguageLastName) {

    /**
     * A CheckoutMainGuest's rewardsNumber is not carried over.
     */
    constructor(guest: CheckoutGuest) : this(
        name = guest.name,
        surname = guest.surname,
        originalLanguageName = guest.originalLanguageName,
        originalLanguageLastName = guest.originalLanguageLastName)

    /**
     * Keeps the "name surname" form instead of the generated data-class form.
     */
    override fun toString() = "$name $surname"
}
