/*
 * Request body carrying one token string and nothing else.
 */
package com.fenleren.hotels.data.api.email.request

data class DecryptTokenEmailRequest(
    val token: String
)
