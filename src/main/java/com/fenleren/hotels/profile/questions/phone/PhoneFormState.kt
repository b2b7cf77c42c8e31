/*
 * Phone form state; the no-argument constructor gives an empty number with the default locale's
 * country.
 */
package com.fenleren.hotels.profile.questions.phone

import com.fenleren.hotels.profile.myprofile.domain.Telephone

import java.util.Locale

internal data class PhoneFormState(
	val telephone: Telephone,
) {
	constructor() : this(
		Telephone(
			"",
			Locale.getDefault().country
		)
	)
}
