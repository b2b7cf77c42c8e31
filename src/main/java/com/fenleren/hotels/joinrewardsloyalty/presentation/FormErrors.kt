/*
 * Holds at most one error per join-form field, where null means that field has no error. Every
 * property defaults to null, so FormErrors() is an error-free form and copy() can set single
 * fields.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationError

data class FormErrors(
  val emailError: FieldError? = null,
  val passwordError: FieldError? = null,
  val repeatPasswordError: FieldError? = null,
  val firstNameError: FieldError? = null,
  val lastNameError: FieldError? = null,
  val firstNameTransliteratedError: FieldError? = null,
  val lastNameTransliteratedError: FieldError? = null,
  val countryError: FieldError? = null,
  val languageError: FieldError? = null,
  val phoneError: PhoneVerificationError? = null,
)
