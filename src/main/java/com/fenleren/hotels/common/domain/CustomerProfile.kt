/*
 * Holds a customer's profile and lets it cross Android component boundaries as a Parcelable, while
 * Cacheable exposes the rewards number as its cache key. writeToParcel writes the fields in one
 * fixed sequence, and CREATOR.createFromParcel reads them back positionally in that same sequence,
 * so any field added, removed or reordered must change both sides together. Nullable nested
 * objects, nullable enums and the nullable Int carry a leading int flag, 0 for absent and 1 for a
 * following value, while nullable strings rely on writeString accepting null. Enums travel as
 * their constant name and are rebuilt with valueOf.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetails
import com.fenleren.hotels.profile.travel_information.domain.ReasonForTravel

data class CustomerProfile(
	val title: TreatmentTitle?,
	val firstName: String,
	val lastName: String,
	val email: String,
	val countryCode: String,
	val postalCode: String?,
	val city: String?,
	val state: String?,
	val rewardsNumber: String,
	val language: String,
	val redeemPreferences: RedeemPreferences,
	val marketingEmailsConsent: Boolean,
	val organizeMeetingsOrEvents: Boolean,
	val programType: ProgramType,
	val isTravelAgent: Boolean,
	val travelAgent: TravelAgent?,
	val completeAddress: CustomerAddress?,
	val streetName: String?,
	val streetNumber: String?,
	val memberTypeExtended: MemberTypeExtended?,
	val telephone: Telephone?,
	val birthDate: String?,
	val gender: String?,
	val placeOfBirth: String?,
	val children: Int?,
	val reasonForTravel: ReasonForTravel?,
	val crowd: Crowd?,
	val tierType: TierType?,
	val favoriteHotel: FavoriteHotel?,
	val professionalDetails: ProfessionalDetails?,
	val companyName: String?,
	val userDocument: UserDocument?,
	val multifactor: Boolean,
	val phoneVerified: Boolean
) : Parcelable, Cacheable {
	/**
	 * Computed once at construction from rewardsNumber, so two profiles with the same
	 * rewardsNumber produce the same key.
	 */
	override val key: String = rewardsNumber

	// Falls back to the travel agent flag when no extended member type is known
	val memberType: MemberType =
		memberTypeExtended?.code
			?: if (isTravelAgent) MemberType.TravelAgent
			else MemberType.Customer

	/**
	 * Zero means the parcel carries no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order of writes here is the wire format: createFromParcel has no field names to go by,
	 * so one write out of place shifts every later read onto the wrong value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null title writes only 0 and no name, and the reader then skips readString, keeping
		// later positions aligned.
		if (title == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(title.name)
		}
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(email)
		parcel.writeString(countryCode)
		parcel.writeString(postalCode)
		parcel.writeString(city)
		parcel.writeString(state)
		parcel.writeString(rewardsNumber)
		parcel.writeString(language)
		// Non-null, so it is written without a presence flag and read back directly through
		// RedeemPreferences.CREATOR.
		redeemPreferences.writeToParcel(parcel, flags)
		parcel.writeInt(if (marketingEmailsConsent) 1 else 0)
		parcel.writeInt(if (organizeMeetingsOrEvents) 1 else 0)
		parcel.writeString(programType.name)
		parcel.writeInt(if (isTravelAgent) 1 else 0)
		if (travelAgent == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			travelAgent.writeToParcel(parcel, flags)
		}
		if (completeAddress == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			completeAddress.writeToParcel(parcel, flags)
		}
		parcel.writeString(streetName)
		parcel.writeString(streetNumber)
		if (memberTypeExtended == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			memberTypeExtended.writeToParcel(parcel, flags)
		}
		if (telephone == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			telephone.writeToParcel(parcel, flags)
		}
		parcel.writeString(birthDate)
		parcel.writeString(gender)
		parcel.writeString(placeOfBirth)
		// Parcel has no nullable int, hence the flag: children = 2 writes 1 then 2, while null
		// writes a single 0.
		if (children == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(children)
		}
		if (reasonForTravel == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Stored by constant name, so renaming a ReasonForTravel constant makes valueOf throw
			// IllegalArgumentException when reading a parcel written with the old name.
			parcel.writeString(reasonForTravel.name)
		}
		if (crowd == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(crowd.name)
		}
		if (tierType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(tierType.name)
		}
		if (favoriteHotel == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			favoriteHotel.writeToParcel(parcel, flags)
		}
		if (professionalDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			professionalDetails.writeToParcel(parcel, flags)
		}
		parcel.writeString(companyName)
		if (userDocument == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			userDocument.writeToParcel(parcel, flags)
		}
		// The two trailing booleans are read by the last two readInt calls in createFromParcel, in
		// this order.
		parcel.writeInt(if (multifactor) 1 else 0)
		parcel.writeInt(if (phoneVerified) 1 else 0)
	}

	/**
	 * Android's Parcelable machinery looks up a field named CREATOR to rebuild instances, which is
	 * why the companion carries that name.
	 */
	companion object CREATOR : Parcelable.Creator<CustomerProfile> {
		override fun createFromParcel(parcel: Parcel): CustomerProfile {
			// Arguments are positional and follow writeToParcel exactly; takeIf { it != 0 }?.let
			// reads the payload only after a nonzero flag. Non-null strings use !!, so a parcel
			// holding null there throws NullPointerException.
			return CustomerProfile(
				parcel.readInt().takeIf { it != 0 }?.let { TreatmentTitle.valueOf(parcel.readString()!!) },
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString()!!,
				RedeemPreferences.CREATOR.createFromParcel(parcel),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				ProgramType.valueOf(parcel.readString()!!),
				parcel.readInt() != 0,
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<TravelAgent>().createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CustomerAddress>().createFromParcel(parcel) },
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<MemberTypeExtended>().createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Telephone>().createFromParcel(parcel) },
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { ReasonForTravel.valueOf(parcel.readString()!!) },
				parcel.readInt().takeIf { it != 0 }?.let { Crowd.valueOf(parcel.readString()!!) },
				parcel.readInt().takeIf { it != 0 }?.let { TierType.valueOf(parcel.readString()!!) },
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FavoriteHotel>().createFromParcel(parcel) },
				parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<ProfessionalDetails>().createFromParcel(parcel) },
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { UserDocument.CREATOR.createFromParcel(parcel) },
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		/**
		 * Returns an array of the requested size with every slot null, for the framework to fill.
		 */
		override fun newArray(size: Int): Array<CustomerProfile?> {
			return arrayOfNulls(size)
		}
	}
}
