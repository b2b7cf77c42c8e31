/*
 * Provides a shared zero-argument action whose invocation has no effect.
 */
package com.fenleren.hotels.profile.questions.form

internal object PreviewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
