/*
 * Fetches one Qubit experience and turns its payload into a domain object, returning failures as
 * Either.left instead of throwing. Both public methods pass an ids object and a mapper to one
 * shared inline helper. The helper suspends until the SDK calls either its success or its error
 * callback, and each callback resumes the coroutine once. BuildConfig.IS_QUBIT_PROD picks between
 * the prod and uat ids and sets the last three SDK arguments.
 */
package com.fenleren.hotels.qubit.data

import android.util.Log
import com.qubit.android.sdk.api.QubitSDK
import com.qubit.android.sdk.internal.experience.Experience
import com.fenleren.hotels.BuildConfig
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.qubit.domain.QuBitExperience
import com.fenleren.hotels.qubit.domain.QuBitExperienceRepository
import com.fenleren.hotels.qubit.domain.QuBitPropertyCheckedExperience
import com.fenleren.hotels.qubit.domain.UniqueSellingPointExperience
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.funktionale.either.Either

class QuBitExperienceSDKRepository : QuBitExperienceRepository {

    /**
     * The mapper binds experience::shown, so the domain object can report later that this exact
     * experience was displayed.
     */
    override suspend fun getPropertyCheckedExperience(): Either<DomainException, QuBitPropertyCheckedExperience> =
        getExperience(ShowNumberOfGuests) { data: QuBitPropertyCheckedExperienceData, experience ->
            QuBitPropertyCheckedExperience(data.showAlert, data.minimumCount, experience::shown)
        }

    override suspend fun getUniqueSellingPointsExperience(): Either<DomainException, UniqueSellingPointExperience> =
        getExperience(UniqueSellingPoints) { data: UniqueSellingPointsExperienceData, experience ->
            data.toExperience(experience::shown)
        }

    /**
     * DATA is reified so castedPayload can deserialize into the concrete data class; mapper is
     * crossinline because it runs inside the SDK callback lambda.
     */
    private suspend inline fun <reified DATA : Any, EXP : QuBitExperience> getExperience(
        ids: ExperienceIds,
        crossinline mapper: (DATA, Experience) -> EXP
    ): Either<DomainException, EXP> = suspendCoroutine { continuation ->
        QubitSDK.getExperiences(
            listOfNotNull(if (BuildConfig.IS_QUBIT_PROD) ids.prod else ids.uat),
            { experiences ->
                continuation.resume(
                    experiences
                        .map { experience ->
                            try {
                                // Every returned experience is mapped, but only the first result
                                // is kept, and an empty response becomes QUBIT_MISSING_EXPIRIENCE.
                                val data: DATA = experience.experiencePayload.castedPayload()
                                Either.right<DomainException, EXP>(mapper(data, experience))
                            } catch (e: Throwable) {
                                // Parse or mapper failures become UNKNOWN_ERROR; a failing first
                                // entry is returned even if later ones would map.
                                Either.left<DomainException, EXP>(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
                            }
                        }
                        .firstOrNull()
                        ?: Either.left(InternalException(problem = InternalProblem.QUBIT_MISSING_EXPIRIENCE))
                )
            },
            { throwable ->
                Log.e("QuBit", "Error: ", throwable)
                // SDK failures are logged and returned as QUBIT_ERROR with the original throwable
                // as cause.
                continuation.resume(Either.left(InternalException(cause = throwable, problem = InternalProblem.QUBIT_ERROR)))
            },
            if (BuildConfig.IS_QUBIT_PROD) null else ids.uatVariation,
            !BuildConfig.IS_QUBIT_PROD,
            !BuildConfig.IS_QUBIT_PROD
        )
    }
}
