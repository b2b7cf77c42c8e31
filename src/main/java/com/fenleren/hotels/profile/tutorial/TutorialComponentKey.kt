/*
 * Tutorial target keys: five COMPONENT_ entries and two BOTTOM_BAR_ entries.
 */
package com.fenleren.hotels.profile.tutorial

enum class TutorialComponentKey {
    COMPONENT_BENEFITS,
    COMPONENT_MEMBERSHIP_AND_TIERS,
    COMPONENT_MY_PROFILE,
    COMPONENT_MY_STATEMENTS,
    COMPONENT_TUTORIAL,
    BOTTOM_BAR_ACCOUNT,
    BOTTOM_BAR_RESERVATIONS
}
