package com.fenleren.hotels.home.root.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

/**
 * Crossfade for the upcoming card: the new content fades in after the old one has faded out.
 */
object UpcomingCardTransition : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        with(scope) {
            // The 300 ms delay matches the fade-out length, so the old content is gone at 300 ms
            // and the new content is opaque at 600 ms.
            fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 300, easing = EaseIn)) togetherWith
                    fadeOut(animationSpec = tween(durationMillis = 300, easing = EaseOut))
        }
}

/** The transition spec of the upcoming card's AnimatedContent. */
internal fun upcomingHomeBottomCardTransition(): AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
    { UpcomingCardTransition(this) }
