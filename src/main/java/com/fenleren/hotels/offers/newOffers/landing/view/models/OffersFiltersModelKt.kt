/*
 * Maps domain brands, categories and applied filters to view models, and builds domain applied
 * filters back from the panel's selections and flags. The check-in date and destination filter
 * become presence flags only, true or null, so their values are dropped in the view model.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

internal fun List<BrandType>.toModelBrandType() = map { it.toModel() }

/**
 * The icon is the brand's name with a "circular_" prefix.
 */
internal fun BrandType.toModel() = OffersFilterItemModel.Brand(
    code = this.code,
    title = this.title,
    icon = "circular_${this.name}",
)

internal fun List<Category>.toModel() = map { it.toModel() }

internal fun Category.toModel() = OffersFilterItemModel.Category(
    code = this.id,
    title = this.name,
)

/**
 * A null rewardsMembersOnly becomes false.
 */
internal fun OfferHomeAppliedFilters.toModel() = AppliedFiltersModel(
    category = category?.toModel(),
    brand = brand?.toModel(),
    rewardsMembersOnly = rewardsMembersOnly ?: false,
    checkInDate = checkInDate.toBoolean(),
    destinationFilter = destinationFilter.toBoolean(),
)

/**
 * Keeps the receiver's dates and destination filter only where the flags allow. hasDates governs
 * check-in and check-out together, and unchecked rewards becomes null, not false.
 */
internal fun OfferHomeAppliedFilters.toDestinationFilter(
    selectedCategory: OffersFilterItemModel.Category?,
    selectedBrand: OffersFilterItemModel.Brand?,
    hasDates: Boolean,
    hasDestinationFilter: Boolean,
    rewardsChecked: Boolean,
): OfferHomeAppliedFilters {
    return copy(
        category = selectedCategory?.toDestinationFilter(),
        brand = selectedBrand?.toDestinationFilter(),
        checkInDate = if (hasDates) checkInDate else null,
        checkOutDate = if (hasDates) checkOutDate else null,
        destinationFilter = if (hasDestinationFilter) destinationFilter else null,
        rewardsMembersOnly = if (rewardsChecked) true else null,
    )
}

internal fun OffersFilterItemModel.Category.toDestinationFilter() =
    Category(id = this.code, name = this.title)

/**
 * Looks the brand up again by its code through BrandType.get.
 */
internal fun OffersFilterItemModel.Brand.toDestinationFilter() = BrandType.get(this.code)

// true when a value is present, null otherwise
internal fun Any?.toBoolean() = if (this != null) true else null
