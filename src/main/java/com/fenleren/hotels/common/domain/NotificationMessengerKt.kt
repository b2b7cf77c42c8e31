/*
 * Filters notifications by target page or by today's date and maps the remaining ones to their
 * text; without a page name, property filtering keeps only ALL_PAGES and PROPERTY_PAGES entries.
 */
@file:JvmName("NotificationMessengerKt")

package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

fun List<NotificationMessenger>.getBookingFunnelMessages(): List<String> {
    // A null showPage passes this filter, so such notifications still reach the booking funnel.
    return filter {
        it.showPage != NotificationShowPage.NONE && it.showPage != NotificationShowPage.PROPERTY_PAGES
    }
        .formatMessages()
}

fun List<NotificationMessenger>.getPropertyMessages(propertyPageName: PropertyPageNames? = null): List<String> {
    return filterNotificationsByPropertyPage(propertyPageName).formatMessages()
}

private fun List<NotificationMessenger>.filterNotificationsByPropertyPage(propertyPageName: PropertyPageNames?): List<NotificationMessenger> {
    return if (propertyPageName != null) {
        filter {
            it.isAllowedInPropertyPage(propertyPageName)
        }
    } else {
        filter {
            it.showPage.isPropertyPage
        }
    }
}

fun NotificationMessenger.isAllowedInPropertyPage(propertyPageName: PropertyPageNames): Boolean {
    // Because && binds tighter than ||, an allowedPages entry matching the page text wins
    // regardless of showPage, and an empty list falls back to the category.
    return allowedPages.isEmpty() && showPage.isPropertyPage || allowedPages.contains(propertyPageName.text)
}

private fun List<NotificationMessenger>.formatMessages(): List<String> {
    return map { it.text }
}

private val NotificationShowPage?.isPropertyPage
    get() = this in listOf(NotificationShowPage.PROPERTY_PAGES, NotificationShowPage.ALL_PAGES)

fun List<NotificationMessenger>.filterByDates(): List<NotificationMessenger> {
    val today = LocalDate.now()
    return filter { notification ->
        with(notification) {
            // A missing start or end date keeps the notification; otherwise today must fall inside
            // the inclusive range.
            startDate == null ||
                    endDate == null ||
                    ((today >= startDate) && (today <= endDate))
        }
    }
}
