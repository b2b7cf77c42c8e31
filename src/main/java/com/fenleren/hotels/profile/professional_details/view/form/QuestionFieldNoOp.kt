/*
 * Provides a shared callback that does nothing when invoked.
 */
package com.fenleren.hotels.profile.professional_details.view.form

internal object QuestionFieldNoOp : () -> Unit {
    override operator fun invoke() {}
}
