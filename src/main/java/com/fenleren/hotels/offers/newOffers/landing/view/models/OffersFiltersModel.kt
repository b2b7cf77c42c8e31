/*
 * Holds the immutable state of the offers filter panel, and each setter returns a changed copy.
 * Setters that touch appliedFilters end by calling updateAppliedFilters, which recomputes
 * hasAppliedFilters so the flag follows the filters. Domain categories and brands are mapped to
 * item models by the extension functions in OffersFiltersModelKt.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category

/**
 * hasAppliedFilters is derived from appliedFilters, so building or copying this class directly can
 * leave the two out of step.
 */
data class OffersFiltersModel(
    val loading: Boolean,
    val categories: List<OffersFilterItemModel.Category>,
    val brands: List<OffersFilterItemModel.Brand>,
    val appliedFilters: AppliedFiltersModel,
    val hasAppliedFilters: Boolean,
) {

    fun setLoading(loading: Boolean): OffersFiltersModel {
        return this.copy(loading = loading)
    }

    fun setCategories(categories: List<Category>): OffersFiltersModel {
        return this.copy(categories = categories.toModel())
    }

    fun setBrands(brands: List<BrandType>): OffersFiltersModel {
        return this.copy(brands = brands.toModelBrandType())
    }

    fun setSelectedCategory(category: OffersFilterItemModel.Category?): OffersFiltersModel {
        return update(category).updateAppliedFilters()
    }

    fun setSelectedBrand(brand: OffersFilterItemModel.Brand?): OffersFiltersModel {
        return update(brand).updateAppliedFilters()
    }

    /**
     * Copies the five listed fields of filters onto the current appliedFilters; any other field it
     * has keeps its current value.
     */
    fun setAppliedFilters(filters: AppliedFiltersModel): OffersFiltersModel {
        return this
            .copy(
                appliedFilters = appliedFilters.copy(
                    category = filters.category,
                    brand = filters.brand,
                    rewardsMembersOnly = filters.rewardsMembersOnly,
                    checkInDate = filters.checkInDate,
                    destinationFilter = filters.destinationFilter,
                )
            )
            .updateAppliedFilters()
    }

    /**
     * If rewards is off, the copy has it on and hasAppliedFilters becomes true.
     */
    fun toggleRewards(): OffersFiltersModel {
        return update(!appliedFilters.rewardsMembersOnly).updateAppliedFilters()
    }

    fun resetAllFilters(): OffersFiltersModel {
        return this.copy(appliedFilters = EMPTY_FILTERS).updateAppliedFilters()
    }

    /**
     * listOfNotNull drops nulls, and a false rewards flag is mapped to null so that only true
     * counts. All nulls with rewards off give an empty list and false, while rewards on alone
     * gives true.
     */
    private fun updateAppliedFilters(): OffersFiltersModel {
        val filtersApplied = listOfNotNull(
            appliedFilters.category,
            appliedFilters.brand,
            if (appliedFilters.rewardsMembersOnly) true else null,
            appliedFilters.checkInDate,
            appliedFilters.destinationFilter,
        )
        return copy(hasAppliedFilters = filtersApplied.isNotEmpty())
    }

    /**
     * These three overloads differ only by parameter type. A literal null argument would be
     * ambiguous between the category and brand overloads, so callers pass typed values.
     */
    private fun update(category: OffersFilterItemModel.Category?): OffersFiltersModel {
        return copy(appliedFilters = appliedFilters.copy(category = category))
    }

    private fun update(brand: OffersFilterItemModel.Brand?): OffersFiltersModel {
        return copy(appliedFilters = appliedFilters.copy(brand = brand))
    }

    private fun update(isCheckedRewardsMembers: Boolean): OffersFiltersModel {
        return copy(appliedFilters = appliedFilters.copy(rewardsMembersOnly = isCheckedRewardsMembers))
    }

    companion object {
        /**
         * All filters are absent and rewards is off; resetAllFilters restores this state.
         */
        val EMPTY_FILTERS = AppliedFiltersModel(
            category = null,
            brand = null,
            rewardsMembersOnly = false,
            checkInDate = null,
            destinationFilter = null,
        )
        val EMPTY_STATE = OffersFiltersModel(
            loading = false,
            categories = emptyList(),
            brands = emptyList(),
            appliedFilters = EMPTY_FILTERS,
            hasAppliedFilters = false,
        )
    }
}
