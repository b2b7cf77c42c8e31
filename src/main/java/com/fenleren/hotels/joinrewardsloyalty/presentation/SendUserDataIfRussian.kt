/*
 * Sends the enrollment's name, email and country code to the view model's service, only when
 * countryCode exactly equals "RU".
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput

suspend fun sendUserDataIfRussian(
	enroll: EnrollWithPasswordInput,
	model: JoinViewModel,
) {
	if (enroll.countryCode == "RU") {
		model.service.sendUserDataToRussia(
			enroll.firstName,
			enroll.lastName,
			enroll.email,
			enroll.countryCode,
		)
	}
}
