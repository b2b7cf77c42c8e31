/*
 * Carries statement transactions plus the total and page counts sent with them.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.StatementDTO

data class StatementsResponse(
    val transactions: List<StatementDTO>,
    val total: Int,
    val totalPages: Int
)
