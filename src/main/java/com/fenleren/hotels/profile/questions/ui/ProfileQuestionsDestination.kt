/*
 * Names the navigation routes of the profile questions flow; four screens use fixed routes, while
 * FormSearch fills a query placeholder with the chosen question type so the search screen receives
 * it as an argument.
 */
package com.fenleren.hotels.profile.questions.ui

import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

sealed interface ProfileQuestionsDestination : ComposeDestination {

  data object Start : ProfileQuestionsDestination {
    override val route: String = "profile/questions/start"
  }

  data object Form : ProfileQuestionsDestination {
    override val route: String = "profile/questions/form"
  }

  data object Completed : ProfileQuestionsDestination {
    override val route: String = "profile/questions/completed"
  }

  data object Uncompleted : ProfileQuestionsDestination {
    override val route: String = "profile/questions/uncompleted"
  }

  class FormSearch(val type: ProfileCompletionQuestionType) : ProfileQuestionsDestination {

    override val route: String = Companion.route

    /**
     * Swaps the {searchType} placeholder for the type's name, so a type named X gives
     * profile/questions/form/search?type=X, while route keeps the unfilled pattern.
     */
    override val destination: String = route.replace("{$searchTypeArg}", type.name)

    companion object : ComposeRoute {
      const val searchTypeArg = "searchType"

      override val route: String = "profile/questions/form/search?type={$searchTypeArg}"
    }
  }

  companion object {
    private const val route = "profile/questions"
  }
}
