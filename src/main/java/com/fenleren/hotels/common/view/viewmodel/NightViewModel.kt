/*
 * Builds a parcelable, Compose-stable view of one Night: its date, a price view, two tax flags and
 * whether its rate type is SAVER. The secondary constructors chain down to the one taking a ready
 * PriceViewModel, which copies the remaining fields from the Night.
 */
package com.fenleren.hotels.common.view.viewmodel

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Night
import com.fenleren.hotels.common.domain.RatePerNightType
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

@Stable
@Parcelize
data class NightViewModel(
    val date: LocalDate,
    val price: PriceViewModel,
    val taxIncluded: Boolean,
    val isSaver: Boolean,
    val isTaxInclusive: Boolean
) : Parcelable {

    constructor(night: Night, exchangeRate: ExchangeRate?) : this(
        night,
        priceViewModel = PriceViewModel(night.price.convertPriceNullable(exchangeRate))
    )

    /**
     * isSaver is true only for RatePerNightType.SAVER, and false for every other rate type.
     */
    constructor(night: Night, priceViewModel: PriceViewModel) : this(
        date = night.date,
        price = priceViewModel,
        taxIncluded = night.price.taxIncluded,
        isSaver = night.rate.type == RatePerNightType.SAVER,
        isTaxInclusive = night.isTaxInclusive
    )

    constructor(night: Night) : this(night, null)

}
