/*
 * Holds a notification's text, an optional date window, a page category and allowed page names.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

data class NotificationMessenger(
    val text: String,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val showPage: NotificationShowPage?,
    val allowedPages: List<String>
)
