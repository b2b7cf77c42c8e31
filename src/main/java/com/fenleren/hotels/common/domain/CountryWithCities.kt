/*
 * Bundles a country's cities so it can travel between Android components as a Parcelable, and
 * turns it into a priced destination from the hotel prices of all its cities. The parcel layout is
 * code, name, an image flag and the image, the city count, then each city serialized.
 * writeToParcel and Creator must keep this same order.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination
import com.fenleren.hotels.offers.newOffers.multihotel.domain.minimumPrice
import java.io.Serializable

data class CountryWithCities(
	val code: String,
	val name: String,
	val image: ExternalImage?,
	val cities: List<CityWithHotels>,
) : Parcelable, Serializable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(name)

		// Flag 1 comes before the image and 0 marks it absent.
		image?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		parcel.writeInt(cities.size)
		// Cities go through Java serialization, since CityWithHotels is only Serializable.
		cities.forEach { parcel.writeSerializable(it) }
	}

	fun toDestinationWithPrice(
		prices: List<OfferMultiHotelDestination.OfferMultiHotelDestinationHotel>
	): OfferMultiHotelDestination.OfferMultiHotelDestinationCountry {
		// Collects hotel codes across every city, so one price list covers the whole country.
		val countryHotelCodes = cities.flatMap { it.hotels }.map { it.code }

		val countryPrices = prices.filter {
			countryHotelCodes.contains(it.hotel.code)
		}

		return OfferMultiHotelDestination.OfferMultiHotelDestinationCountry(
			minimumPrice(countryPrices),
			this
		)
	}

	class Creator : Parcelable.Creator<CountryWithCities> {
		override fun createFromParcel(source: Parcel) = CountryWithCities(
			code = source.readString()!!,
			name = source.readString()!!,
			image = if (source.readInt() == 0) null
			else ExternalImage.CREATOR.createFromParcel(source),
			cities = (0 until source.readInt()).map { source.readSerializable() as CityWithHotels }
		)

		override fun newArray(size: Int): Array<CountryWithCities?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CountryWithCities> = Creator()
	}
}
