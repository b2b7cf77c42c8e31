/*
 * The paging window of a result set: the total count, the offset and the limit.
 */
package com.fenleren.hotels.reviews.domain.model

data class Paging(
        val total: Int,
        val offset: Int,
        val limit: Int
)
