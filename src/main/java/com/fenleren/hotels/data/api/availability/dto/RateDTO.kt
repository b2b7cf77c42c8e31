/*
 * Holds one rate as an immutable data class that groups pricing, per-night entries, conditions,
 * meal plan and availability flags; equality, hashing and copy use every constructor field.
 */
package com.fenleren.hotels.data.api.availability.dto

import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateDevice
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.api.dto.ConditionsDTO
import com.fenleren.hotels.data.api.dto.DealOfTheDayDTO
import com.fenleren.hotels.data.entity.RateType

/**
 * Nullable fields may be absent, while nights and conditions are non-null; undiscountedRate nests
 * another RateDTO of the same shape, so a rate can carry its undiscounted counterpart.
 */
data class RateDTO(
    val identifier: String,
    val name: String,
    val roomId: String,
    val redeemable: Boolean,
    val type: RateType?,
    val category: RateCategory,
    val memberOnly: Boolean?,
    val averagePricing: DiscountRatePricingDTO?,
    val totalPriceWithTax: PriceWithTaxesDTO?,
    val nights: List<DiscountNightDTO>,
    val conditions: ConditionsDTO,
    val breakfastIncluded: Boolean,
    val mealPlan: MealPlan?,
    val numberOfRoomsLeft: Int?,
    val commissionPercentage: Int?,
    val undiscountedRate: RateDTO?,
    val matchesSearch: Boolean?,
    val code: String?,
    val description: String?,
    val accessible: Boolean,
    val device: RateDevice?,
    val dealOfTheDay: DealOfTheDayDTO?,
    val crowdDiscount: Boolean?,
    val professional: Boolean?
)
