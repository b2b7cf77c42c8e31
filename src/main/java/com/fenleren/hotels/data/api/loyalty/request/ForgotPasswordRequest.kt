package com.fenleren.hotels.data.api.loyalty.request

/**
 * Request body carrying one email string, with no check on its format.
 */
data class ForgotPasswordRequest(
    val email: String
)
