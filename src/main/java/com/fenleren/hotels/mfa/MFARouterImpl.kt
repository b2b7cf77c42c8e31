/*
 * Starts the MFA screen in ComposeActivity, then builds the result from the MFA authentication
 * stored in user preferences. The destination's args and route go into the intent extras. The
 * stored pair is read as a cancel flag and the tokens: a cancellation becomes a left
 * InternalException, and anything else becomes a right holding the tokens.
 */
package com.fenleren.hotels.mfa

import android.content.Context
import android.content.Intent
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.mfa.ui.MFADestination
import com.fenleren.hotels.navigation.ComposeActivity
import org.funktionale.either.Either

internal class MFARouterImpl(
    private val context: Context,
    private val preferencesRepository: UserPreferencesRepository
): MFARouter {

    override suspend fun navigateToMFA(destination: MFADestination): Either<DomainException, String> {
        Intent(context, ComposeActivity::class.java).apply {
            // NEW_TASK is needed because context may not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra:navigation_args", destination.args)
            putExtra("extra:navigation_destination", destination.destination)
        }.also { context.startActivity(it) }

        return preferencesRepository.getMFAAuthentication()
            .let { (isMfaCanceled, mfaTokens) ->
                when {
                    // The cancel flag takes priority, so the tokens are ignored whenever it is
                    // set.
                    isMfaCanceled -> Either.left(InternalException(problem = InternalProblem.MFA_CANCELED))
                    else -> Either.right(mfaTokens)
                }
            }
    }
}
