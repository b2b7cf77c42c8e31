package com.fenleren.hotels.onboarding.ui

/**
 * Onboarding actions
 *
 */
sealed class OnboardingAction {
    /**
     * Skip action
     */
    data object SkipAction : OnboardingAction()

    /**
     * Start action
     */
    data object StartAction : OnboardingAction()

    /**
     * Notification action
     */
    data object NotificationAction: OnboardingAction()

    /**
     * Login action
     */
    data object LoginAction: OnboardingAction()

    /**
     * Join action
     */
    data object JoinAction: OnboardingAction()
}
