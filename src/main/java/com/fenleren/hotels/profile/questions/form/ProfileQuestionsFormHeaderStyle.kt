/*
 * Holds a single showProgress flag that defaults to false when it is not given.
 */
package com.fenleren.hotels.profile.questions.form

data class ProfileQuestionsFormHeaderStyle(val showProgress: Boolean = false)
