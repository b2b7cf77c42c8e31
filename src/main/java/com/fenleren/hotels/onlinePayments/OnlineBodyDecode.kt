/*
 * Pulls the redirect parameter out of a query-style body, and the decode counts as valid only when
 * redirect is non-empty.
 */
package com.fenleren.hotels.onlinePayments

data class OnlineBodyDecode(val body: String?) {
    /**
     * For example, "x?redirect=abc&y" keeps only redirect=abc, because "y" does not split into
     * exactly two parts.
     */
    private val map =
        (body ?: "").substringAfter("?").split("&").map { param -> param.split("=") }
            .filter { it.size == 2 }
            .associate { it[0] to it[1] }

    val redirect: String = map["redirect"] ?: ""
    fun isValidDecode() = redirect.isNotEmpty()
}
