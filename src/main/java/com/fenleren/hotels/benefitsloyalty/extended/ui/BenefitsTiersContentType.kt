package com.fenleren.hotels.benefitsloyalty.extended.ui

import com.fenleren.hotels.benefitsloyalty.domain.Benefits

private class BenefitsTiersContentType(private val items: List<Benefits>) : (Int) -> Any? {
  // Items have no content type; the item is only read.
  override fun invoke(index: Int): Any? {
    // An out-of-range index throws here before null is returned.
    items[index]
    return null
  }
}
