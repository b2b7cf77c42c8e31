/*
 * Wraps a non-nullable list of upselling cards in one response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.UpsellingCardDTO

data class UpsellingGenericCardsResponse(
    val upsellingCards: List<UpsellingCardDTO>
)
