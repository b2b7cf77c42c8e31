/*
 * Filter chip items for offer categories and brands, sharing a code, a title and an icon; a
 * category uses its code as its icon.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

sealed class OffersFilterItemModel(
    val code: String,
    val title: String,
    val icon: String,
) {
    class Category(
        code: String,
        title: String,
    ) : OffersFilterItemModel(
        code = code,
        title = title,
        icon = code,
    )

    class Brand(
        code: String,
        title: String,
        icon: String,
    ) : OffersFilterItemModel(
        code = code,
        title = title,
        icon = icon,
    )

    /**
     * Equality and hash use only code, even across subclasses, so a Category and a Brand with the
     * same code are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is OffersFilterItemModel) && (code == other.code)
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
}
