package com.fenleren.hotels.profile.activateaccount.view

import com.fenleren.hotels.common.view.error.FieldError

/** The error shown under each field of the activate-account form; null when the field is valid. */
data class ActivateAccountFormErrors(
    val name: FieldError? = null,
    val lastName: FieldError? = null,
    val rewardsNumber: FieldError? = null,
    val email: FieldError? = null,
    val password: FieldError? = null,
    val repeatPassword: FieldError? = null,
)
