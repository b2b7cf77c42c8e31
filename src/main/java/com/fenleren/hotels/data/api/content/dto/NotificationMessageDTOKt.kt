/*
 * Turns notification DTOs into domain NotificationMessenger objects and keeps only those that pass
 * filterByDates, whose date rule lives in the domain package.
 */
@file:JvmName("NotificationMessageDTOKt")

package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.common.domain.filterByDates
import com.fenleren.hotels.common.parseIsoDate

/**
 * Null start or end dates stay null rather than reaching parseIsoDate, and a null page list
 * becomes an empty list.
 */
fun List<NotificationMessageDTO>.toDomainFilteredByDates(): List<NotificationMessenger> {
    // Mapping runs first so the filter works on parsed dates, not on raw strings.
    return map {
        NotificationMessenger(
            text = it.text,
            startDate = it.startDate?.parseIsoDate(),
            endDate = it.endDate?.parseIsoDate(),
            showPage = it.showPage,
            allowedPages = it.allowedPages.orEmpty()
        )
    }.filterByDates()
}
