/*
 * Holds the rate picked at checkout: its id, per-night entries, conditions and meal details; name,
 * type, code, source and meal plan may each be null.
 */
package com.fenleren.hotels.confirmation.domain.model

import com.fenleren.hotels.common.domain.Conditions
import com.fenleren.hotels.common.domain.Night
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.entity.RateType

data class CheckoutRate(
        val id: String,
        val name: String?,
        val type: RateType?,
        val nights: List<Night>,
        val conditions: Conditions,
        val breakfastIncluded: Boolean,
        val sourceOfBusiness: String?,
        val code: String?,
        val mealPlan: MealPlan?,
)
