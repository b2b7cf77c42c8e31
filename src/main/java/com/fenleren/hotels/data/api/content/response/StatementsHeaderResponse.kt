package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.statements.domain.StatementsHeader

data class StatementsHeaderResponse(
    val title: String?,
    val description: String?
) {
    /**
     * Copies both fields one-to-one, so a null title or description reaches the domain as null.
     */
    fun toDomain(): StatementsHeader = StatementsHeader(
        title = title,
        description = description
    )
}
