/*
 * Keeps two composable lambdas that take a back stack entry and serve as navigation screen
 * content. emptyScreen draws only a box filling the available space and ignores the entry.
 * tagsScreen reads the searchType argument, turns it into a question type (null when the argument
 * is absent), and passes that to Koin as the parameter for the tags view model, which then drives
 * the tags component.
 */
package com.fenleren.hotels.profile.questions.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.tags.ProfileQuestionsTagsComponent
import com.fenleren.hotels.profile.questions.tags.ProfileQuestionsTagsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The lambdas are mutable fields of one object, so every caller shares them and a reassignment
 * affects all callers.
 */
@Suppress("static_field_leak", "class_naming_rule")
object ComposableSingletonsProfileQuestionsComponentKt {
  @JvmField
  public var emptyScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
      Box(Modifier.fillMaxSize())
    }

  // Resolves the tags view model for the question type passed in the "searchType" argument
  @JvmField
  public var tagsScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry: NavBackStackEntry ->
      val profileCompletionQuestionType: ProfileCompletionQuestionType? = backStackEntry.arguments?.getString("searchType")?.let { searchType: String -> ProfileCompletionQuestionType.get(searchType) }
      val profileQuestionsTagsViewModel: ProfileQuestionsTagsViewModel = koinViewModel(
        parameters = { parametersOf(profileCompletionQuestionType) },
      )
      ProfileQuestionsTagsComponent(profileQuestionsTagsViewModel)
    }
}
