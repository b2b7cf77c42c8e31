/*
 * Holds, as one immutable value, everything the join form screen shows: the typed field values and
 * their focus flags, the chosen country and language with the lists to pick from, the
 * transliterated name fields, loading and error flags, and the consent checkboxes. Being a data
 * class, it is changed by making copies with copy().
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollBenefit
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordVerification
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * A fresh instance is an empty form. Text fields are blank, the telephone starts with an empty
 * number and "US", country, language and serviceError stay null until set, and both loading flags
 * are false. Four consent checkboxes pass true to CheckboxComponentState, while the newsletter
 * checkbox takes that class's no-argument default.
 */
data class JoinState(
    val name: String = "",
    val lastName: String = "",
    val email: String = "",
    val focusedEmail: Boolean = false,
    val password: String = "",
    val repeatPassword: String = "",
    val telephone: Telephone = Telephone("", "US"),
    val focusedTelephone: Boolean = false,
    val country: Country? = null,
    val language: LoyaltyLanguage? = null,
    val passwordVerification: JoinPasswordVerification = JoinPasswordVerification("", ""),
    val formErrors: FormErrors = FormErrors(),
    val benefits: List<EnrollBenefit> = emptyList(),
    val countries: List<Country> = emptyList(),
    val languages: List<LoyaltyLanguage> = emptyList(),
    val loadingBenefits: Boolean = false,
    val loading: Boolean = false,
    val serviceError: DomainException? = null,
    val showLogged: Boolean = false,
    val shouldShowTransliteratedFields: Boolean = false,
    val nameTransliterated: String = "",
    val lastNameTransliterated: String = "",
    val isInChina: Boolean = false,
    val termsAndConditionsCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val personalDataPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaTermsOfServiceAndPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaCrossBorderDataTransferCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val radissonNewsletterCheckbox: CheckboxComponentState = CheckboxComponentState()
)
