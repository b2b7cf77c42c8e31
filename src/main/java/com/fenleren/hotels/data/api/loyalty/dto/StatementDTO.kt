/*
 * Maps a loyalty statement into the domain Statement. The total points get a sign prefix from the
 * transaction type, and the ISO date strings are parsed. Each activity is converted with this
 * statement's own type, so its line items carry the same sign. Optional dates and a missing
 * activity list stay null instead of being parsed.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.statements.domain.Statement

data class StatementDTO(
    val type: TransactionTypeEnum,

    val totalPoints: Int,

    val postedDate: String,

    val title: String,

    val dateFrom: String?,

    val dateTo: String?,

    val hotelName: String?,

    val category: TransactionCategoryEnum,

    val description: String?,

    val activities: List<StatementActivityDTO>?
) {
    fun toDomain(): Statement {
        return Statement(
            type = type,
            totalPoints = getFormattedPoints(totalPoints),
            postedDate = parseIsoDate(postedDate),
            title = title,
            dateFrom = dateFrom?.run { parseIsoDate(this) },
            dateTo = dateTo?.run { parseIsoDate(this) },
            hotelName = hotelName,
            category = category,
            description = description,
            activities = activities?.map { it.toDomain(type) }
        )
    }

    /**
     * Uses the class's own type rather than a parameter, so the total's sign always matches the
     * statement.
     */
    private fun getFormattedPoints(points: Int): String = when (type) {
        TransactionTypeEnum.EARN -> "+ ${points.formatPointsToLocale()}"
        TransactionTypeEnum.REDEEM -> "- ${points.formatPointsToLocale()}"
    }
}
