/*
 * Holds a checkout guest's contact, address and booking details, built either from explicit values
 * or from a customer profile plus a country list. At construction it gathers seven free-text
 * fields into transliterableFields in a fixed order, and applyTransliterableFields takes a list in
 * that same order and returns a copy with those fields replaced. The class writes itself to an
 * Android Parcel and rebuilds itself by hand. writeToParcel and createFromParcel must keep the
 * same field sequence, and each nullable object or enum is preceded by a 0/1 presence int.
 */
package com.fenleren.hotels.checkout.my_details.presentation.custom

import com.fenleren.hotels.common.domain.CheckoutMainGuest
import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddressStreet
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class MyDetailsViewModel(
    val name: String,
    val lastName: String,
    val email: String,
    val additionalEmail: String? = null,
    val city: String?,
    val postalCode: String?,
    val telephone: Telephone?,
    val streetName: String?,
    val streetNumber: String?,
    val country: Country,
    val radissonRewardsNumber: String?,
    val travelAgencyName: String?,
    val treatmentTitle: TreatmentTitle?,
    val bookingFor: BookingFor,
    val iata: String?,
    val hasCommission: Boolean,
    val originalLanguageName: String? = null,
    val originalLanguageLastName: String? = null,
    val crowd: Crowd? = null,
    val programType: ProgramType? = null,
    val isTravelAgent: Boolean = false
) : Parcelable {

    /**
     * Always seven strings, in this order: streetName, streetNumber, city, postalCode,
     * travelAgencyName, name, lastName. It is computed once in init, so every copy recomputes it
     * from its own values.
     */
    val transliterableFields: List<String>

    init {
        // Name fields are only transliterated when no original-language name is set
        val fields = listOf(
            streetName,
            streetNumber,
            city,
            postalCode,
            travelAgencyName,
            if (originalLanguageName.isNullOrBlank()) name else null,
            if (originalLanguageName.isNullOrBlank()) lastName else null
        )
        // Nulls become empty strings, so positions stay stable. For example, a null city gives ""
        // at index 2. Both name slots are also "" whenever originalLanguageName is non-blank.
        transliterableFields = fields.map { it ?: "" }
    }

    /**
     * Blank address parts become null, and streetName and streetNumber are cut to 60 and 10
     * characters. The email is lowercased with Locale.ROOT. An unmatched country code yields a
     * Country with that code and an empty name. bookingFor is always MY_SELF.
     */
    constructor(
        customer: CustomerProfile,
        countries: List<Country>,
        hasCommission: Boolean
    ) : this(
        name = customer.firstName,
        lastName = customer.lastName,
        email = customer.email.lowercase(Locale.ROOT),
        additionalEmail = null,
        city = customer.city?.takeIf { it.isNotBlank() },
        postalCode = customer.postalCode?.takeIf { it.isNotBlank() },
        telephone = customer.telephone,
        streetName = customer.streetName?.takeIf { it.isNotBlank() }?.take(60),
        streetNumber = customer.streetNumber?.takeIf { it.isNotBlank() }?.take(10),
        country = countries.find { it.code == customer.countryCode }
            ?: Country(code = customer.countryCode, name = ""),
        radissonRewardsNumber = customer.rewardsNumber,
        travelAgencyName = null,
        treatmentTitle = customer.title,
        bookingFor = BookingFor.MY_SELF,
        iata = customer.travelAgent?.branch?.iata,
        hasCommission = hasCommission,
        originalLanguageName = null,
        originalLanguageLastName = null,
        crowd = customer.crowd,
        programType = customer.programType,
        isTravelAgent = customer.isTravelAgent

    )

    /**
     * The guest these details describe, as the main guest of the first room.
     */
    val mainGuest: CheckoutMainGuest
        get() = CheckoutMainGuest(name, lastName, radissonRewardsNumber, originalLanguageName, originalLanguageLastName)

    /**
     * Index i updates the same field that index i of transliterableFields came from. Address
     * fields use getOrNull, so a list shorter than five sets the missing ones to null rather than
     * keeping them. name and lastName keep their current values when their index is missing or
     * when originalLanguageName is non-blank. For example, a five-element list leaves both names
     * unchanged.
     */
    fun applyTransliterableFields(fields: List<String>): MyDetailsViewModel {
        return this.copy(
            streetName = fields.getOrNull(0),
            streetNumber = fields.getOrNull(1),
            city = fields.getOrNull(2),
            postalCode = fields.getOrNull(3),
            travelAgencyName = fields.getOrNull(4),
            name = (if (originalLanguageName.isNullOrBlank()) fields.getOrNull(5) else null) ?: name,
            lastName = (if (originalLanguageName.isNullOrBlank()) fields.getOrNull(6) else null) ?: lastName
        )
    }

    /**
     * Depends only on hasCommission, not on the bookingFor field: true gives OTHER, false gives
     * MY_SELF.
     */
    val defaultBookingForInitialTab: BookingFor
        get() = if (hasCommission) {
            BookingFor.OTHER
        } else {
            BookingFor.MY_SELF
        }

    /**
     * state is always null, and the street name, street number, postal code and city can each be
     * null.
     */
    val completeAddress get(): CustomerAddress {
        return CustomerAddress(
            countryCode = country.code,
            street = CustomerAddressStreet(
                name = streetName,
                number = streetNumber
            ),
            postalCode = postalCode,
            city = city,
            state = null
        )
    }

    /**
     * Values are written positionally, so this order must match the argument order read in
     * createFromParcel. Booleans are written as 1 or 0, and enums as their name strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(additionalEmail)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        // A 0 flag tells the reader to skip Telephone and produce null. A 1 flag means the
        // Telephone's own parcel data follows.
        if (telephone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telephone.writeToParcel(parcel, flags)
        }
        parcel.writeString(streetName)
        parcel.writeString(streetNumber)
        // Country is non-null, so it is written without a presence flag.
        country.writeToParcel(parcel, flags)
        parcel.writeString(radissonRewardsNumber)
        parcel.writeString(travelAgencyName)
        if (treatmentTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(treatmentTitle.name)
        }
        // bookingFor is non-null, so its name is written without a flag.
        parcel.writeString(bookingFor.name)
        parcel.writeString(iata)
        parcel.writeInt(if (hasCommission) 1 else 0)
        parcel.writeString(originalLanguageName)
        parcel.writeString(originalLanguageLastName)
        if (crowd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(crowd.name)
        }
        if (programType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(programType.name)
        }
        parcel.writeInt(if (isTravelAgent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back in constructor order. The first three strings are asserted non-null, so a null
     * name, lastName or email throws NullPointerException. valueOf throws IllegalArgumentException
     * for an enum name it does not know.
     */
    companion object CREATOR : Parcelable.Creator<MyDetailsViewModel> {
        override fun createFromParcel(parcel: Parcel): MyDetailsViewModel {
            return MyDetailsViewModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Telephone>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                Country.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TreatmentTitle.valueOf(parcel.readString()!!),
                BookingFor.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Crowd.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ProgramType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MyDetailsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
