package com.fenleren.hotels.upselling.ui

/**
 * Data class to encapsulate the data required for launching the upselling feature.
 *
 * This class is used to pass necessary information to the [UpsellingContract] when initializing
 * the upselling activity. It contains the pre-booking ID and a flag indicating whether the
 * navigation is initiated from the checkout screen.
 *
 * **Key Properties:**
 * - [prebookingId]: The ID of the pre-booking.
 * - [navigateFromCheckout]: A boolean flag indicating whether the navigation to the upselling
 *   screen is initiated from the checkout screen.
 */
data class UpsellingContractData(
    val prebookingId: String,
    val navigateFromCheckout: Boolean
)
