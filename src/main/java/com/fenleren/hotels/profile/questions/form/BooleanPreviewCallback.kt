/*
 * Provides a shared handler that accepts a Boolean and does nothing with it.
 */
package com.fenleren.hotels.profile.questions.form

internal object BooleanPreviewCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
