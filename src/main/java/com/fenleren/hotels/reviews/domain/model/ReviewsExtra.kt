/*
 * Extra review data that holds optional notification messages and can be built from an API
 * response.
 */
package com.fenleren.hotels.reviews.domain.model

import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.response.ReviewsExtraResponse

data class ReviewsExtra(val notificationMessages: List<NotificationMessenger>?) {
    constructor(entity: ReviewsExtraResponse) : this(
        notificationMessages = entity.notificationMessages?.toDomainFilteredByDates()
    )
}
