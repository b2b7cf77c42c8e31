/*
 * Builds the parcelable row model for one hotel on the results page. It pairs the hotel view model
 * with an optional downtown distance, an optional bubble rating, a mutable payment filter and the
 * search type. The secondary constructors resolve distance and rating from domain lists through
 * the helpers in HotelResultViewModelKt. writeToParcel and CREATOR must keep the same field order.
 */
package com.fenleren.hotels.resultspage.root.presenter

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.HotelDistance
import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.common.domain.HotelWithRatingAndDistance
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel

data class HotelResultViewModel(
    val hotel: HotelDestinationViewModel,
    val distance: Double?,
    val rating: Double?,
    var paymentMethod: PaymentTypeFilter,
    val searchType: RateSearchType
) : Parcelable {
    /**
     * Looks up this hotel's distance and rating by hotel code. A null list or a list with no
     * matching entry leaves that value null, and payment starts at PaymentTypeFilter.default.
     */
    constructor(
            hotel: HotelDestinationViewModel,
            distanceUnit: DistanceUnits,
            distance: List<HotelDistance>?,
            ratings: List<HotelRating>?,
        searchType: RateSearchType
    ) : this(
        hotel,
        createDownTownDistance(hotel.code, distance, distanceUnit),
        createBubbleRating(hotel.code, ratings),
        PaymentTypeFilter.default,
        searchType
    )

    constructor(it: HotelWithRatingAndDistance, distanceUnits: DistanceUnits, searchType: RateSearchType) : this(
        HotelDestinationViewModel(it.hotel),
        distanceUnits,
        it.distance,
        it.rating,
        searchType
    )

    /**
     * Takes the distance straight from the destination in the requested unit and leaves the rating
     * null.
     */
    constructor(
        hotelDestination: HotelDestination,
        distanceUnits: DistanceUnits,
        searchType: RateSearchType
    ) : this(
        HotelDestinationViewModel(hotelDestination),
        hotelDestination.distance.getDistance(distanceUnits),
        null,
        PaymentTypeFilter.default,
        searchType
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        hotel.writeToParcel(out, flags)
        // Each nullable double is written as a presence flag: 1 followed by the value, or 0 alone
        // when it is null.
        distance?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        rating?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        out.writeString(paymentMethod.name)
        out.writeParcelable(searchType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelResultViewModel> = object : Parcelable.Creator<HotelResultViewModel> {

            // Reads fields in the same order writeToParcel wrote them. A flag of 0 gives null
            // without reading a double, and a payment name with no matching constant makes valueOf
            // throw.
            override fun createFromParcel(parcel: Parcel) : HotelResultViewModel {
                return HotelResultViewModel(
                    HotelDestinationViewModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    PaymentTypeFilter.valueOf(parcel.readString()!!),
                    parcel.readParcelable<Parcelable>(HotelResultViewModel::class.java.classLoader) as RateSearchType
                )
            }

            override fun newArray(size: Int): Array<HotelResultViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
