/*
 * Closed set of sign-in failures; only General carries data, so a when over it needs no else
 * branch.
 */
package com.fenleren.hotels.profile.signin.view

import com.fenleren.hotels.domain.exception.DomainException

sealed class SignInError {
    data object InvalidCredentials : SignInError()
    data object EmptyCredentials : SignInError()
    data object CorporateUser : SignInError()
    class General(val exception: DomainException) : SignInError()
    data object NoConnectivity : SignInError()
}
