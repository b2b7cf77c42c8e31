/*
 * Holds the query parameters for one page of loyalty statements; the defaults request offset 1
 * with limit 5.
 */
package com.fenleren.hotels.statements.data

import com.fenleren.hotels.data.api.loyalty.dto.TransactionCategoryEnum
import com.fenleren.hotels.data.api.loyalty.dto.TransactionTypeEnum

private const val PAGE_LIMIT = 5

@Suppress("MagicNumber")
data class StatementsRequest(
    val typeEnum: TransactionTypeEnum? = null,
    val categoryEnum: TransactionCategoryEnum? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val offset: Int = 1,
    val limit: Int = PAGE_LIMIT
) {
    /**
     * Builds the next page after statementsSize items have been loaded: with 5 items, offset is 6
     * and limit is 10.
     */
    constructor(statementsSize: Int) : this(
        offset = statementsSize + 1,
        limit = statementsSize + PAGE_LIMIT
    )
}
