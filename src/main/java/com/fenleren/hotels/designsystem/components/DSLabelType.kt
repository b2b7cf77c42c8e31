package com.fenleren.hotels.designsystem.components

/**
 * Enumeration representing different types of labels used in the design system.
 */
enum class DSLabelType {
    /**
     * Represents a label for deals.
     */
    DEALS,

    /**
     * Represents a label for displaying the name of a city.
     */
    CITY_NAME,

    /**
     * Represents a label for a member discount.
     */
    DISCOUNT_MEMBER,

    /**
     * Represents a label for a generic discount.
     */
    DISCOUNT_GENERIC,

    /**
     * Represents a label for discounted deals.
     */
    DISCOUNT_DEALS,

    /**
     * Represents a label for membership.
     */
    MEMBERSHIP,
}
