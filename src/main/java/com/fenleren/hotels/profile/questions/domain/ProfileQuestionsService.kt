/*
 * Builds the list of profile-completion questions for the signed-in customer and stores their
 * answers. Question lists come from the questions repository and are reordered around a requested
 * question type. They are handed to the answers repository through addProperties, then narrowed to
 * the questions the customer account reports as missing. Answers are sent with the token from user
 * preferences, after which the loyalty customer and then the customer account are refreshed. Each
 * step is chained on Either results through inlineFlatMap.
 */
package com.fenleren.hotels.profile.questions.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

class ProfileQuestionsService(
    private val repository: ProfileQuestionsRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val customerAccountRepository: CustomerAccountRepository,
    private val answersRepository: ProfileQuestionsAnswersRepository
) {

    fun getAnswerFlow(type: ProfileCompletionQuestionType): Flow<ProfileQuestionsPropertyAnswers?> {
        return answersRepository.getAnswerFlow(type)
    }

    fun saveAnswers(type: ProfileCompletionQuestionType, answers: List<CatalogProfileItem>) =
        answersRepository.setAnswerProperty(type, answers)

    fun clearAnswers() = answersRepository.clearAnswers()

    /**
     * The preferences token fetches the loyalty customer, whose program type chooses the B2B or
     * B2C list. Only questions whose questionType is in the account's missingQuestions are kept,
     * and a null account keeps none.
     */
    suspend fun getQuestions(type: ProfileCompletionQuestionType): Either<DomainException, List<ProfileProperty>> =
        userPreferencesRepository
            .getUserPreferences()
            .inlineFlatMap { preferences ->
                loyaltyCustomerRepository.getCachedOrNetworkLoyaltyCustomer(preferences.token)
                    .inlineFlatMap { loyaltyCustomer ->
                        getQuestionsBy(loyaltyCustomer.programType, preferences.token, loyaltyCustomer.memberType, type)
                    }
            }.inlineFlatMap { questions ->
                val propertyResults = questions.map {
                    // The account is read inside map, so getCustomerAccount is called once for
                    // each question rather than once per request.
                    val account = customerAccountRepository.getCustomerAccount()
                    if (account?.missingQuestions?.contains(it.questionType) == true) {
                        it

                    } else {
                        null
                    }
                }
                val results = propertyResults.filterNotNull()
                Either.Right(results)
            }

    /**
     * Unlike getQuestions, this ignores the loyalty program and reads the card profile list.
     */
    suspend fun getQuestionsNew(type: ProfileCompletionQuestionType):  Either<DomainException, List<ProfileProperty>> =

        repository
            .getCardsProfile()
            .inlineFlatMap {
                // For [X, T, Y] with T requested this gives [T, X, Y]. Only the first T is kept,
                // because filter drops every other entry of that type, so [T1, X, T2] becomes [T1,
                // X]. With no match the list stays as it is.
                val sorted = it.find { property -> property.questionType == type }
                    ?.let { result -> listOf(result) + it.filter { property -> property.questionType != type } }
                    ?: it

                // The reordered list, with all questions and not only the missing ones, is handed
                // to the answers repository before filtering.
                answersRepository.addProperties(sorted)

                val account = customerAccountRepository.getCustomerAccount()

                // The order here follows account.missingQuestions, not sorted, so the front
                // position from the previous step is lost. That is why the rotation below is
                // needed. Missing questions with no matching property are dropped.
                val missingProperties = account?.missingQuestions?.map { question -> sorted.find { it.questionType == question } }
                    ?.filterNotNull()
                val index = missingProperties?.indexOfFirst { it.questionType == type } ?: -1

                if (missingProperties != null) {
                    // Rotate the list so that the requested question comes first
                    if(index >= 0) {
                        // For missingProperties = [A, B, C, D] with the requested type at index 2, this gives [C,
                        // D, A, B].
                        Either.Right(missingProperties.subList(index, missingProperties.size) + missingProperties.subList(0, index))
                    } else {
                        Either.Right(missingProperties)
                    }
                } else {
                    // A null account or missingQuestions gives an empty list, not an error.
                    Either.Right(listOf())
                }
            }


    /**
     * Only ProgramType.B2B uses the token and member type. Any other value, including null, takes
     * the B2C list.
     */
    private suspend fun getQuestionsBy(
        programType: ProgramType?,
        authentication: String,
        memberType: MemberType,
        questionType: ProfileCompletionQuestionType
    ): Either<DomainException, List<ProfileProperty>> =
        if (programType == ProgramType.B2B) {
            repository.getQuestionsB2B(authentication, memberType)

        } else {
            repository.getQuestionsB2C()

        }.inlineFlatMap {
            // false sorts before true, so properties of the given question type end up last
            val keyToComparable = it.sortedBy { property -> property.questionType == questionType }

            Either.Right(keyToComparable)

        }.inlineFlatMap {
            // The sorted list is stored before it is returned to getQuestions for filtering.
            answersRepository.addProperties(it)
            Either.Right(it)
        }

    /**
     * The value from repository.updateAnswers is passed through unchanged, and the results of the
     * two refresh calls are not inspected.
     */
    suspend fun updateAnswers(answers: List<ProfileQuestionAnswer>): Either<DomainException, Unit> =
        getAuthenticationToken { token ->
            repository.updateAnswers(token, answers)
                .inlineFlatMap {
                    loyaltyCustomerRepository.updateLoyaltyCustomer(token)
                    Either.Right(it)

                }.inlineFlatMap {
                    customerAccountRepository.updateCustomerAccount(token)
                    Either.Right(it)
                }
        }

    /**
     * Supplies the token from stored user preferences to block, so callers need not read
     * preferences themselves.
     */
    private suspend fun <T> getAuthenticationToken(
        block: suspend (String) -> Either<DomainException, T>
    ): Either<DomainException, T> =
        userPreferencesRepository
            .getUserPreferences()
            .inlineFlatMap {
                block(it.token)
            }
}
