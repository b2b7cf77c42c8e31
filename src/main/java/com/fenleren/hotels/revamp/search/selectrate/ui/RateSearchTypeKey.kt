/*
 * Builds a string key for a rate. It is the rateCode when the rate implements HasRateCode and the
 * code is non-null, otherwise it is the rate's id.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType

private object RateSearchTypeKey : (RateSearchType) -> String {

    override fun invoke(listItem: RateSearchType): String {
        return (listItem as? HasRateCode)?.rateCode ?: listItem.id
    }

}
