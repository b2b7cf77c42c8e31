/*
 * Holds one rate's checkout data as an immutable value; only identifier, nights, conditions and
 * breakfastIncluded reject null.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.api.dto.ConditionsDTO
import com.fenleren.hotels.data.entity.RateType

/**
 * Generated equals, hashCode and copy cover all ten properties, nights included.
 */
data class CheckoutRateDTO(

    val identifier: String,

    val name: String?,

    val type: RateType?,

    val code: String?,

    val nights: List<NightDTO>,

    val conditions: ConditionsDTO,

    val breakfastIncluded: Boolean,

    val sourceOfBusiness: String?,

    val mealPlan: MealPlan?,

    val crowd: Crowd?

)
