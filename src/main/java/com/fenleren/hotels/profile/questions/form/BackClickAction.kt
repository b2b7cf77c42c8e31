/*
 * Wraps a back-click lambda in a class and forwards each call to it unchanged.
 */
package com.fenleren.hotels.profile.questions.form

internal class BackClickAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() = onBackClicked()
}
