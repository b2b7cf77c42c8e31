/*
 * Gives each policy kind a hyphenated section identifier, held in section; no lookup from a
 * section string back to a constant exists here.
 */
package com.fenleren.hotels.common.domain

enum class TypePolicy(val section: String) {
    PRIVACY_POLICY("privacy-policy"),
    BEAST_RATES_GUARANTEED("best-rates-guaranteed"),
    REWARDS_TERMS_CONDITIONS("rewards-terms-conditions"),
    TERMS_OF_SALE("terms-of-sale"),
    DIGITAL_KEY("digital-key")
}
