/*
 * Opens the MFA flow and reports either a domain error or a string result.
 */
package com.fenleren.hotels.mfa

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.mfa.ui.MFADestination
import org.funktionale.either.Either

interface MFARouter {

    suspend fun navigateToMFA(destination: MFADestination): Either<DomainException, String>

}
