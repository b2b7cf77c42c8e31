/*
 * Holds a page of reviews together with review languages and paging data, all non-null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PagingDTO
import com.fenleren.hotels.data.api.content.dto.ReviewDTO
import com.fenleren.hotels.data.api.content.dto.ReviewLanguageDTO

data class ReviewsResponse(
    val reviews: List<ReviewDTO>,
    val reviewLanguages: List<ReviewLanguageDTO>,
    val paging: PagingDTO,
)
