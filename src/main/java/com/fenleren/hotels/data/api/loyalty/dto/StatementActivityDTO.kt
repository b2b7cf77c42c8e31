/*
 * Turns one statement line item into a StatementActivity, formatting its points as a string whose
 * sign comes from the transaction type passed in by the parent statement.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.statements.domain.StatementActivity

data class StatementActivityDTO(
    val points: Int,

    val description: String
) {
    fun toDomain(type: TransactionTypeEnum): StatementActivity {
        return StatementActivity(
            description = description,
            points = getFormattedPoints(points, type)
        )
    }

    /**
     * The points value is never negated, so the sign comes only from the type: EARN adds the
     * prefix "+ " and REDEEM adds "- ".
     */
    private fun getFormattedPoints(points: Int, type: TransactionTypeEnum): String = when (type) {
        TransactionTypeEnum.EARN -> "+ ${points.formatPointsToLocale()}"
        TransactionTypeEnum.REDEEM -> "- ${points.formatPointsToLocale()}"
    }
}
