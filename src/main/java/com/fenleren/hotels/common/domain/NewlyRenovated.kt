package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.common.parseIsoDateTime
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
data class NewlyRenovated(
    val startDate: String?,
    val endDate: String?,
) : Parcelable {
    /**
     * Returns null when the start date is missing or unparseable; an end before the start gives an
     * empty range.
     */
    fun asRange(): ClosedRange<LocalDateTime>? {
        val startDateTime = parseIsoDateTime(startDate ?: return null) ?: return null
        // Without a valid end date the range lasts three months from the start.
        val endDateTime = endDate?.let { parseIsoDateTime(it) } ?: startDateTime.plusMonths(3)
        return startDateTime..endDateTime
    }
}
