/*
 * Holds a displayable, parcelable price made of an amount, a currency and a points count, built
 * either from a Night's own price or from a Price that may be null.
 */
package com.fenleren.hotels.common.view.viewmodel

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.fenleren.hotels.common.domain.Night
import com.fenleren.hotels.common.domain.Price
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class PriceViewModel(val amount: Float? = 0f, val currency: String?, val points: Int? = null) :
    Parcelable {

    constructor(night: Night) : this(
        amount = night.price.amount,
        currency = night.price.currency,
        points = night.price.points?.points
    )

    /**
     * A null price gives a null amount, currency and points, not the 0f amount default.
     */
    constructor(price: Price?) : this(
        amount = price?.amount,
        currency = price?.currency,
        points = price?.points?.points
    )
}
