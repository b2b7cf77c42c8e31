/*
 * Holds one Color value, contentColor, in an equality-comparable data class.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.ui.graphics.Color

data class ProfileQuestionsFormContentStyle(val contentColor: Color)
