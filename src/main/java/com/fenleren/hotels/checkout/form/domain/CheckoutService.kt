package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor

/**
 * The request carries only the first name, last name, email and country code.
 */
private val MyDetailsViewModel.russianRequest: SendUserDataToRussiaInteractor.Request
    get() = SendUserDataToRussiaInteractor.Request(
        name,
        lastName,
        email,
        country.code
    )
