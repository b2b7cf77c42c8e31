/*
 * Builds a lazy-list key for an index by passing the index and that index's benefit to key.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import com.fenleren.hotels.benefitsloyalty.domain.Benefits

private class BenefitsTiersItemsKey(
  private val key: (Int, Benefits) -> Any,
  private val items: List<Benefits>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any = key(index, items[index])
}
