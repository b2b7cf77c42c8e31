/*
 * Guest name data with empty names and null original-language names by default, passed up to
 * CheckoutGuest, whose toString replaces the data-class one.
 */
package com.fenleren.hotels.common.domain

data class CheckoutOtherGuest(
        override val name: String = "",
        override val surname: String = "",
        override val originalLanguageName : String? = null,
        override val originalLanguageLastName : String? = null
) : CheckoutGuest(name, surname, originalLanguageName, originalLanguageLastName) {

    override fun toString(): String = super.toString()
}
