/*
 * Holds a policy from the content API and maps it field for field to the domain Policy.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Policy

data class PolicyDTO(
    val code: String,
    val title: String,
    val richDescription: String,
) {
    fun toDomain() = Policy(
        code = code,
        title = title,
        richDescription = richDescription,
    )
}
