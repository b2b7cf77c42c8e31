/*
 * Response holding a single key string, with no parsing.
 */
package com.fenleren.hotels.data.api.secure

data class KeyResponse(
    val key: String
)
