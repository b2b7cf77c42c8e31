package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import org.threeten.bp.LocalDate

/**
 * Default brand filters cover every brand except DEFAULT, and only those flagged for offer
 * filters.
 */
data class OffersFiltersPreferences(
   val brandFilters: List<BrandFilter> = BrandType.entries
      .filter { it != BrandType.DEFAULT }
      .filter { it.showOnOfferFilters }
      .map { BrandFilter(it) },
   val destination: Destination? = null,
   val checkInDate: LocalDate? = null,
   val checkOutDate: LocalDate? = null,
   val categoryFilters: List<CategoryFilter> = emptyList(),
   val rRewardsMemberBenefits: Boolean = false
) {

   // Falls back to one night whenever either date is missing.
   val numberOfNights: Int =
      checkOutDate?.let { checkOut ->
         checkInDate?.daysUntil(checkOut)
      } ?: 1

   // No filter is applied only when dates or destination are missing, every brand is checked,
   // no category is checked and member benefits are off.
   val isFilterApplied: Boolean = !((checkInDate == null || checkOutDate == null) && destination == null &&
      brandFilters.all { it.isChecked } && categoryFilters.none { it.isChecked } && !rRewardsMemberBenefits)
}
