/*
 * Records when an analytics id was created and reports it only while it is still inside the
 * validity window.
 */
package com.fenleren.hotels.deeplinks.domain

import org.threeten.bp.LocalDate

data class ExpireAnalyticsData(
    private val id: String,
    private val createdAt: LocalDate = LocalDate.now(),
) {
    /**
     * True once the id is more than DeepLinkAnalyticsEntity.VALID_DAYS days old.
     */
    val isExpired: Boolean
        get() = LocalDate.now().minusDays(DeepLinkAnalyticsEntity.VALID_DAYS).isAfter(createdAt)

    val unExpiredId: String?
        get() = if (isExpired) null else id
}
