/*
 * Picks the exit animation for a question page from the shared form state's page and question
 * count.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

class ComposableExitTransition(private val state: ProfileQuestionsFormState) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    /**
     * Slides out leftward over 700 ms unless on the last page; with 5 questions, page 3 slides and
     * page 4 gets null.
     */
    override fun invoke(
        composable: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? = if (state.page < state.questions.size - 1) composable.slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(700)
    ) else null
}
