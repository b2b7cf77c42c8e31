/*
 * Describes a place by code, display name and parent code, with an optional image that defaults to
 * null.
 */
package com.fenleren.hotels.discovery.destinations.domain

import com.fenleren.hotels.common.domain.ExternalMedia

data class DiscoveryPlace(
    val code: String,
    val name: String,
    val parentCode: String,
    val image: ExternalMedia? = null,
)
