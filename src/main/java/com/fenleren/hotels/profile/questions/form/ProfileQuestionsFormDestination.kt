/*
 * Describes navigation to the profile questions form as a route pattern with a section placeholder
 * and a concrete path built per question.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

sealed interface ProfileQuestionsFormDestination : ComposeDestination {

    class Page(private val question: ProfileProperty) : ProfileQuestionsFormDestination {
        /**
         * Every Page reports the shared companion pattern as its route, so all pages match the one
         * registered route.
         */
        override val route: String = Companion.route
        /**
         * Fills the placeholder with the question's hashCode, so a question whose hashCode is 42
         * gives "profile/questions/form/42".
         */
        override val destination: String
            get() = "profile/questions/form/${question.hashCode()}"

        companion object : ComposeRoute {
            override val route: String = "profile/questions/form/{$ARG_SECTION}"
            const val ARG_SECTION = "section"
        }
    }
}
