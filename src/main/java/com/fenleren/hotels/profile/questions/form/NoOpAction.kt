/*
 * A () -> Unit callback whose invocation does nothing and returns Unit.
 */
package com.fenleren.hotels.profile.questions.form

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
