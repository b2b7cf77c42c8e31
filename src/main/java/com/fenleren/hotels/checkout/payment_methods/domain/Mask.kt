/*
 * Describes card number display masks as space-separated groups of x, and regroups a raw number to
 * follow a mask's layout.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

import com.fenleren.hotels.common.extensions.chunked
import com.fenleren.hotels.common.extensions.clearSpaces

sealed class Mask(val value: String) {

    /**
     * For amex
     */
    data object Amex : Mask("xxxx xxxxxx xxxx xxxxx")

    /**
     * For Diner club
     */
    data object DinerClub : Mask("xxxx xxxxxx xxxx")

    data object Default : Mask("xxxx xxxx xxxx xxxx")

    data object BCA : Mask("xxxx xxxx xxxx xxxx xxx")

    data object Long : Mask("xxxx xxxx xxxx xxxx xxxx")

    fun formatNumber(number: String): String {
        val clearNumber = number.clearSpaces()

        /**
         * Group lengths come from the mask, so Amex gives 4, 6, 4, 5.
         */
        val list = value.split(" ").map { it.length }
        /**
         * The joined result is cut to at most the mask's own length, so digits beyond the mask are
         * dropped.
         */
        return clearNumber.chunked(list).joinToString(" ").substring(0, value.length.coerceAtMost(clearNumber.chunked(list).joinToString(" ").length))
    }
}
