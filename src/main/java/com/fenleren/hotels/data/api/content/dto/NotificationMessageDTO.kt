/*
 * Raw notification whose dates stay strings and whose page list may be null; the list extension
 * converts them.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.NotificationShowPage

data class NotificationMessageDTO(
    val text: String,
    val startDate: String?,
    val endDate: String?,
    val showPage: NotificationShowPage?,
    val allowedPages: List<String>?
)
