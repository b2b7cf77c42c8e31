/*
 * Wires the profile questions feature into Koin dependency injection with two modules, which are
 * exported together as one list. The main module holds one answers store, one questions repository
 * and one service; each question screen's view model is created fresh per request and gets these
 * shared instances. Each flow has one navigator, registered as a single under a qualifier built
 * from its destination type, so every view model in that flow drives the same navigator. Activity
 * and question type are passed in as definition parameters when a view model is requested.
 */
package com.fenleren.hotels.profile.questions.di

import android.content.ComponentCallbacks
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.address.ProfileQuestionsAddressViewModel
import com.fenleren.hotels.profile.questions.data.ProfileQuestionsAnswersMemoryRepository
import com.fenleren.hotels.profile.questions.data.ProfileQuestionsRepositoryImpl
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsAnswersRepository
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsRepository
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsService
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormDestination
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormViewModel
import com.fenleren.hotels.profile.questions.phone.PhoneFormViewModel
import com.fenleren.hotels.profile.questions.tags.ProfileQuestionsTagsViewModel
import com.fenleren.hotels.profile.questions.travel_document.ProfileQuestionsDocumentViewModel
import com.fenleren.hotels.profile.questions.ui.ProfileQuestionsDestination
import com.fenleren.hotels.profile.questions.ui.ProfileQuestionsViewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.ext.getFullName

private val profileQuestionsFormModule = module {
    // The questions must be supplied as a definition parameter; there is no default.
    factory { (questions: List<ProfileProperty>) ->
        ProfileQuestionsFormViewModel(
            questions = questions,
            service = get(),
            navigator = get<Navigator<ProfileQuestionsFormDestination>>(
                TypeQualifier(ProfileQuestionsFormDestination::class),
            ),
        )
    }

    // Navigator is registered under a qualifier keyed by its destination type
    single<Navigator<ProfileQuestionsFormDestination>>(TypeQualifier(ProfileQuestionsFormDestination::class)) { params ->
        FlowNavigator(params.getOrNull<ComponentCallbacks>())
    }
}

private val profileQuestionsMainModule = module {
    // One instance serves requests for both the concrete memory class and the answers interface,
    // so answers are kept in memory for as long as the Koin container lives.
    single { ProfileQuestionsAnswersMemoryRepository() } bind ProfileQuestionsAnswersRepository::class
    single<ProfileQuestionsRepository> {
        ProfileQuestionsRepositoryImpl(
            contentApi = get(),
            loyaltyApi = get(),
            zimbaApi = get(),
            cache = get(named(ProfileProperty::class.getFullName())),
        )
    }
    single {
        ProfileQuestionsService(
            repository = get(),
            userPreferencesRepository = get(),
            loyaltyCustomerRepository = get(),
            customerAccountRepository = get(),
            answersRepository = get(),
        )
    }

    // Parameters are matched by position, so callers must pass the activity first and the question
    // type second.
    factory { (activity: FragmentActivity, baseType: ProfileCompletionQuestionType) ->
        ProfileQuestionsViewModel(
            type = baseType,
            service = get(),
            navigator = get<Navigator<ProfileQuestionsDestination>>(
                TypeQualifier(ProfileQuestionsDestination::class),
            ),
            router = getRouter(activity),
        )
    }

    factory { (baseType: ProfileCompletionQuestionType) ->
        ProfileQuestionsTagsViewModel(
            type = baseType,
            service = get(),
            navigator = get<Navigator<ProfileQuestionsDestination>>(
                TypeQualifier(ProfileQuestionsDestination::class),
            ),
        )
    }

    factory {
        ProfileQuestionsAddressViewModel(
            service = get(),
        )
    }

    factory {
        ProfileQuestionsDocumentViewModel(
            profileService = get(),
            formService = get(),
        )
    }

    factory {
        PhoneFormViewModel()
    }

    // The main questions screen and the tags screen both get this one navigator, so navigation
    // state is shared between them.
    single<Navigator<ProfileQuestionsDestination>>(TypeQualifier(ProfileQuestionsDestination::class)) { params ->
        FlowNavigator(params.getOrNull<ComponentCallbacks>())
    }
}

/**
 * The form module declares no service, so its service dependency has to come from another loaded
 * module, such as the main one.
 */
val profileQuestionsModule = listOf(profileQuestionsMainModule, profileQuestionsFormModule)
