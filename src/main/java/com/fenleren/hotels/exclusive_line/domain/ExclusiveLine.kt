/*
 * Holds an exclusive line's contact data, cached under its id, with a per-country phone lookup.
 */
package com.fenleren.hotels.exclusive_line.domain

import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.data.cache.Cacheable

data class ExclusiveLine(
    val id: String,
    val defaultPhone: String,
    val description: String?,
    val title: String?,
    val countryCodePhone: Map<String, String>,
    val links: List<Link>

) : Cacheable {

    override val key: String = id

    /**
     * A country code with no entry in countryCodePhone returns defaultPhone instead.
     */
    fun phone(countryCode: String): String = countryCodePhone[countryCode] ?: defaultPhone

    fun isNotEmptyBody() = title != null || description != null

}
